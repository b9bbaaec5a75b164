/*
 * Wraps the layout_arrow layout, which is a single ImageView serving as both the root and the
 * exposed ivArrow. Because there is no child to look up, bind only checks for null and casts.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;

public final class LayoutArrowBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Always the same view as rootView, since the layout has no children to bind.
   */
  @NonNull
  public final ImageView ivArrow;

  private LayoutArrowBinding(@NonNull ImageView rootView, @NonNull ImageView ivArrow) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The result is the ImageView itself, because attachToRoot is false. A parent, when given,
    // only supplies its layout params. With attachToParent true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.layout_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArrowBinding bind(@NonNull View rootView) {
    // This binding has no findViewById call that would fail first on a null root, so the null
    // check is done explicitly, and the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException here.
    ImageView ivArrow = (ImageView) rootView;
    return new LayoutArrowBinding((ImageView) rootView, ivArrow);
  }
}
