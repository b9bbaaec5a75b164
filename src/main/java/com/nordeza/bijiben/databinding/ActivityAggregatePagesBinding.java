/*
 * Exposes six views of the R.layout.activity_aggregate_pages layout as public final fields and
 * offers static factories that create or attach the binding. The two non-deprecated inflate
 * overloads and bind(View) fill in DataBindingUtil.getDefaultComponent() and delegate to their
 * deprecated twins. Those twins call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * the layout id. Because the class is abstract, the instance that comes back is a subclass such as
 * ActivityAggregatePagesBindingImpl, which passes the found views to the protected constructor.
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

public abstract class ActivityAggregatePagesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backTv;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final RecyclerView rvSubjectList;

  @NonNull
  public final RecyclerView rvSubjectType;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters, and so field assignments, follow the alphabetical order of the field names, backTv
   * through tvTitle, not the views' order in the layout, so a subclass must pass the views in
   * exactly this order.
   */
  protected ActivityAggregatePagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backTv,
      ImageView ivHead,
      RecyclerView rvSubjectList,
      RecyclerView rvSubjectType,
      TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backTv = backTv;
    this.ivHead = ivHead;
    this.rvSubjectList = rvSubjectList;
    this.rvSubjectType = rvSubjectType;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityAggregatePagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAggregatePagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAggregatePagesBinding>inflateInternal(inflater, R.layout.activity_aggregate_pages, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAggregatePagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAggregatePagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and attachToRoot false, so the inflated tree is returned unattached.
    return ViewDataBinding.<ActivityAggregatePagesBinding>inflateInternal(inflater, R.layout.activity_aggregate_pages, null, false, component);
  }

  public static ActivityAggregatePagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAggregatePagesBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an already inflated tree rather than inflating one, and casts the
    // ViewDataBinding result back to this type.
    return (ActivityAggregatePagesBinding)bind(component, view, R.layout.activity_aggregate_pages);
  }
}
