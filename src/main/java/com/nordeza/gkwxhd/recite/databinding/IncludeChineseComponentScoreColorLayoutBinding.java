/*
 * Binds a layout whose root view is itself the bottom bar, so no child lookup is needed. Both
 * fields end up holding the same XRoundLinearLayout. inflate builds the layout and optionally adds
 * it to a parent, then goes through bind like any externally inflated root.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;
import com.pichs.common.widget.roundview.XRoundLinearLayout;

public final class IncludeChineseComponentScoreColorLayoutBinding implements ViewBinding {
  @NonNull
  private final XRoundLinearLayout rootView;

  @NonNull
  public final XRoundLinearLayout includeChineseCultureReadBottomBar;

  private IncludeChineseComponentScoreColorLayoutBinding(@NonNull XRoundLinearLayout rootView,
      @NonNull XRoundLinearLayout includeChineseCultureReadBottomBar) {
    this.rootView = rootView;
    this.includeChineseCultureReadBottomBar = includeChineseCultureReadBottomBar;
  }

  @Override
  @NonNull
  public XRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeChineseComponentScoreColorLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeChineseComponentScoreColorLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that the manual addView below decides attachment and bind
    // receives this layout's root.
    View root = inflater.inflate(R.layout.include_chinese_component_score_color_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The bar is the root itself, so bind only checks for null and casts.
   */
  @NonNull
  public static IncludeChineseComponentScoreColorLayoutBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null argument is rejected here explicitly, with
    // the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    XRoundLinearLayout includeChineseCultureReadBottomBar = (XRoundLinearLayout) rootView;

    return new IncludeChineseComponentScoreColorLayoutBinding((XRoundLinearLayout) rootView,
        includeChineseCultureReadBottomBar);
  }
}
