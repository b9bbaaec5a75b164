/*
 * Wraps the base_fragment_layout view so callers get its root FrameLayout from getRoot() and from
 * baseContainer. Both inflate overloads inflate the layout and pass it to bind, and bind can also
 * wrap a view that already exists.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;

public final class BaseFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the root view to both constructor
   * parameters.
   */
  @NonNull
  public final FrameLayout baseContainer;

  private BaseFragmentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout baseContainer) {
    this.rootView = rootView;
    this.baseContainer = baseContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so parent only supplies layout params here.
    // The addView below does the attaching, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.base_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFragmentLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
    FrameLayout baseContainer = (FrameLayout) rootView;

    return new BaseFragmentLayoutBinding((FrameLayout) rootView, baseContainer);
  }
}
