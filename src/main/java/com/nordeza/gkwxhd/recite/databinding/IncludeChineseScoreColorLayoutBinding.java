/*
 * Same pattern as the component score color binding, but the root and only field are an
 * XCardLinearLayout. Both fields reference the one root view. bind only null-checks and casts, so
 * the root type is the layout's sole requirement.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;
import com.pichs.common.widget.cardview.XCardLinearLayout;

public final class IncludeChineseScoreColorLayoutBinding implements ViewBinding {
  @NonNull
  private final XCardLinearLayout rootView;

  @NonNull
  public final XCardLinearLayout includeChineseCultureReadBottomBar;

  private IncludeChineseScoreColorLayoutBinding(@NonNull XCardLinearLayout rootView,
      @NonNull XCardLinearLayout includeChineseCultureReadBottomBar) {
    this.rootView = rootView;
    this.includeChineseCultureReadBottomBar = includeChineseCultureReadBottomBar;
  }

  @Override
  @NonNull
  public XCardLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeChineseScoreColorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeChineseScoreColorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, and the addView below does any attaching, so bind always receives
    // this layout's root.
    View root = inflater.inflate(R.layout.include_chinese_score_color_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeChineseScoreColorLayoutBinding bind(@NonNull View rootView) {
    // Checked at runtime because the @NonNull annotation alone does not stop a null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException if the root is not an XCardLinearLayout. The same object is then used as
    // both root and bar.
    XCardLinearLayout includeChineseCultureReadBottomBar = (XCardLinearLayout) rootView;

    return new IncludeChineseScoreColorLayoutBinding((XCardLinearLayout) rootView,
        includeChineseCultureReadBottomBar);
  }
}
