/*
 * Wraps the base_layout_loading view, whose only exposed view is its root LinearLayout, returned
 * by getRoot() and held in llLoading. inflate produces the view and bind null-checks and casts it.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;

public final class BaseLayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final LinearLayout llLoading;

  private BaseLayoutLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLoading) {
    this.rootView = rootView;
    this.llLoading = llLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. It is attached by hand afterwards, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.base_layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutLoadingBinding bind(@NonNull View rootView) {
    // A null view is rejected here with the message "rootView", before the cast can silently pass
    // null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
    LinearLayout llLoading = (LinearLayout) rootView;

    return new BaseLayoutLoadingBinding((LinearLayout) rootView, llLoading);
  }
}
