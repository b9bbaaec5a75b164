/*
 * Binds the popup_idioms_game_play_guide layout, whose root is a FrameLayout with no child views
 * looked up by id. inflate builds the tree and passes the root to bind, which wraps it.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;

public final class PopupIdiomsGamePlayGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Same object as the private root field, exposed publicly; bind passes the one cast view for
   * both.
   */
  @NonNull
  public final FrameLayout rootView;

  private PopupIdiomsGamePlayGuideBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout rootView) {
    this.root = root;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupIdiomsGamePlayGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupIdiomsGamePlayGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_idioms_game_play_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupIdiomsGamePlayGuideBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts and yield a binding holding null, since
    // casting null does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout rootView1 = (FrameLayout) rootView;

    return new PopupIdiomsGamePlayGuideBinding((FrameLayout) rootView, rootView1);
  }
}
