/*
 * Binds the popup_idioms_play_leading layout, whose ConstraintLayout root is the only view kept;
 * no children are looked up by id.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;

public final class PopupIdiomsPlayLeadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PopupIdiomsPlayLeadingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupIdiomsPlayLeadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupIdiomsPlayLeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches only through the addView below, which needs a non-null parent if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.popup_idioms_play_leading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupIdiomsPlayLeadingBinding bind(@NonNull View rootView) {
    // Guards against null explicitly: with no lookups, nothing else touches the view before the
    // cast, and casting null does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PopupIdiomsPlayLeadingBinding((ConstraintLayout) rootView);
  }
}
