/*
 * Gives typed access to the views of the activity_analysis_record layout. The static inflate
 * overloads inflate that layout, and the bind overloads attach to a view tree that already exists;
 * each returns an instance whose six final fields hold the layout's views. The overloads without a
 * component argument fill in DataBindingUtil's default component and forward to the deprecated
 * overloads, which do the work through ViewDataBinding.
 */
package com.nordeza.gkwxhd.paperanalysis.databinding;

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

import com.nordeza.gkwxhd.paperanalysis.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityAnalysisRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView recordTitle;

  @NonNull
  public final RecyclerView rvRecord;

  /**
   * Typed as SmartRefreshLayout, so callers can use that library's pull-to-refresh API on this
   * field without a cast.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final View viewBg;

  /**
   * Only subclasses call this constructor; each view argument is stored once in a final field, so
   * the references stay fixed for the life of the binding.
   */
  protected ActivityAnalysisRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, TextView recordTitle, RecyclerView rvRecord,
      SmartRefreshLayout smartRefresh, TextView tvSubject, View viewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.recordTitle = recordTitle;
    this.rvRecord = rvRecord;
    this.smartRefresh = smartRefresh;
    this.tvSubject = tvSubject;
    this.viewBg = viewBg;
  }

  @NonNull
  public static ActivityAnalysisRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAnalysisRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: when true the inflated tree is added to root, and when
    // false root only supplies layout parameters.
    return ViewDataBinding.<ActivityAnalysisRecordBinding>inflateInternal(inflater, R.layout.activity_analysis_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAnalysisRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAnalysisRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAnalysisRecordBinding>inflateInternal(inflater, R.layout.activity_analysis_record, null, false, component);
  }

  public static ActivityAnalysisRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAnalysisRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAnalysisRecordBinding)bind(component, view, R.layout.activity_analysis_record);
  }
}
