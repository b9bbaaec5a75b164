/*
 * Binds the popup_shudu_up_level layout, whose root is itself a frame layout, so the root and the
 * only public field are the same view. inflate builds the tree and passes it to bind, and bind can
 * also be called on a view already in hand.
 */
package com.nordeza.gkwxhd.shudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.shudu.R;

public final class PopupShuduUpLevelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout pagContainer;

  private PopupShuduUpLevelBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout pagContainer) {
    this.rootView = rootView;
    this.pagContainer = pagContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupShuduUpLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShuduUpLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root; the parent, when given, still
    // supplies layout params.
    View root = inflater.inflate(R.layout.popup_shudu_up_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShuduUpLevelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup here: the root view itself is cast, so a root of any other class
    // throws ClassCastException.
    FrameLayout pagContainer = (FrameLayout) rootView;

    return new PopupShuduUpLevelBinding((FrameLayout) rootView, pagContainer);
  }
}
