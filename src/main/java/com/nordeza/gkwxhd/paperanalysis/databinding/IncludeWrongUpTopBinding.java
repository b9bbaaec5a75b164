/*
 * Declares typed handles to the three views of the include_wrong_up_top layout (a LinearLayout, a
 * TabLayout and a ViewPager2) and the static ways to obtain them. The inflate overloads without a
 * component pass DataBindingUtil's default component to their deprecated twins. Those twins
 * inflate R.layout.include_wrong_up_top through ViewDataBinding. bind wraps a view already
 * inflated from that layout, and the concrete subclass fills the three final fields from the view
 * tree.
 */
package com.nordeza.gkwxhd.paperanalysis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.nordeza.gkwxhd.paperanalysis.R;

/**
 * Binding for R.layout.include_wrong_up_top, the tab strip and pager of the cropped questions.
 */
public abstract class IncludeWrongUpTopBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclass passes
   * 0.
   */
  protected IncludeWrongUpTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutTop, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTop = layoutTop;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static IncludeWrongUpTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeWrongUpTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new view is added to root. With false, root only supplies layout
    // params, and a null root supplies none.
    return ViewDataBinding.<IncludeWrongUpTopBinding>inflateInternal(inflater, R.layout.include_wrong_up_top, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeWrongUpTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeWrongUpTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the layout's root gets no parent layout params and is not
    // attached anywhere.
    return ViewDataBinding.<IncludeWrongUpTopBinding>inflateInternal(inflater, R.layout.include_wrong_up_top, null, false, component);
  }

  public static IncludeWrongUpTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeWrongUpTopBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated include_wrong_up_top. The layout id selects which
    // binding class comes back, hence the cast.
    return (IncludeWrongUpTopBinding)bind(component, view, R.layout.include_wrong_up_top);
  }
}
