/*
 * Gives typed access to the views of the fragment_cloud layout: two card containers, an arrow
 * icon, two text views, and a RecyclerView inside a SmartRefreshLayout. The static inflate and
 * bind methods come in pairs, with the short form supplying DataBindingUtil.getDefaultComponent()
 * and the deprecated form forwarding to ViewDataBinding along with R.layout.fragment_cloud.
 * ViewDataBinding then builds the concrete subclass, whose constructor passes the found views to
 * the protected constructor here in its fixed parameter order.
 */
package com.nordeza.bijiben.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.bijiben.R;
import com.pichs.common.widget.cardview.XCardConstraintLayout;
import com.pichs.common.widget.cardview.XCardLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentCloudBinding extends ViewDataBinding {
  /**
   * The field shares its name with its type XCardLinearLayout, so inside this class the bare name
   * refers to the field wherever Java allows it.
   */
  @NonNull
  public final XCardLinearLayout XCardLinearLayout;

  @NonNull
  public final XCardConstraintLayout clExplain;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Contains the list shown in recyclerView; the refresh gesture is handled by this widget, not by
   * the list itself.
   */
  @NonNull
  public final SmartRefreshLayout refreshlayout;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvMange;

  /**
   * The order of the view parameters is the contract with the subclass: swapping two views of the
   * same type, such as tvDescribe and tvMange, would still compile but wire the wrong views.
   */
  protected FragmentCloudBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XCardLinearLayout XCardLinearLayout, XCardConstraintLayout clExplain, ImageView ivArrowDown,
      RecyclerView recyclerView, SmartRefreshLayout refreshlayout, TextView tvDescribe,
      TextView tvMange) {
    // Passes _localFieldCount to the base class, which sizes its tracking of observable fields
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.XCardLinearLayout = XCardLinearLayout;
    this.clExplain = clExplain;
    this.ivArrowDown = ivArrowDown;
    this.recyclerView = recyclerView;
    this.refreshlayout = refreshlayout;
    this.tvDescribe = tvDescribe;
    this.tvMange = tvMange;
  }

  @NonNull
  public static FragmentCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent's layout parameters are applied, and attachToRoot decides whether the inflated
    // tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to create for the new tree.
    return ViewDataBinding.<FragmentCloudBinding>inflateInternal(inflater, R.layout.fragment_cloud, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the tree comes back detached.
    return ViewDataBinding.<FragmentCloudBinding>inflateInternal(inflater, R.layout.fragment_cloud, null, false, component);
  }

  /**
   * Use this for a view tree that is already inflated; no new views are made.
   */
  public static FragmentCloudBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCloudBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view really came from fragment_cloud.
    return (FragmentCloudBinding)bind(component, view, R.layout.fragment_cloud);
  }
}
