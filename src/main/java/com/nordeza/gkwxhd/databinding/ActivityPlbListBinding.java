/*
 * Gives typed access to nine views of the activity_plb_list layout through final fields, including
 * an AppBarLayout, a TabLayout and a ViewPager from the AndroidX and Material libraries. Inflation
 * goes through ViewDataBinding.inflateInternal and binding through ViewDataBinding.bind, both with
 * that layout id. Overloads without a component argument supply DataBindingUtil's default one.
 */
package com.nordeza.gkwxhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.nordeza.gkwxhd.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityPlbListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView imageBack;

  /**
   * Declared as AppCompatImageView, unlike imageBack, so the view with this id must be of that
   * type for the binding to be built.
   */
  @NonNull
  public final AppCompatImageView imageHead;

  @NonNull
  public final LinearLayout llHonor;

  @NonNull
  public final TabLayout tabPLB;

  @NonNull
  public final TextView textHonorList;

  @NonNull
  public final TextView textHonorNumber;

  @NonNull
  public final TextView textPLBNumber;

  @NonNull
  public final ViewPager vpPLB;

  /**
   * Takes views in field order. Several arguments share the TextView type, so swapping
   * textHonorList, textHonorNumber or textPLBNumber compiles but binds the wrong views.
   */
  protected ActivityPlbListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ImageView imageBack, AppCompatImageView imageHead, LinearLayout llHonor,
      TabLayout tabPLB, TextView textHonorList, TextView textHonorNumber, TextView textPLBNumber,
      ViewPager vpPLB) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.imageBack = imageBack;
    this.imageHead = imageHead;
    this.llHonor = llHonor;
    this.tabPLB = tabPLB;
    this.textHonorList = textHonorList;
    this.textHonorNumber = textHonorNumber;
    this.textPLBNumber = textPLBNumber;
    this.vpPLB = vpPLB;
  }

  @NonNull
  public static ActivityPlbListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root at once. False keeps it detached, with root only
    // supplying layout parameters for the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlbListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPlbListBinding>inflateInternal(inflater, R.layout.activity_plb_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlbListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlbListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent gives the top view no container layout parameters until it is
    // added to one.
    return ViewDataBinding.<ActivityPlbListBinding>inflateInternal(inflater, R.layout.activity_plb_list, null, false, component);
  }

  public static ActivityPlbListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlbListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding being built for activity_plb_list, the layout id passed here.
    return (ActivityPlbListBinding)bind(component, view, R.layout.activity_plb_list);
  }
}
