/*
 * Holds typed, final references to the ten views with ids in activity_record_list, filled once by
 * the constructor when the data binding library builds the concrete binding. Callers create it
 * with inflate, which builds the tree from the layout, or with bind, which wraps a tree already
 * inflated from it. Every overload ends by passing the layout id to the library, which returns the
 * matching binding class.
 */
package com.nordeza.bijiben.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nordeza.bijiben.R;
import com.nordeza.bijiben.weight.PenJzvdStd;
import com.nordeza.common.widget.FloatViewGroup;
import com.nordeza.common.widget.NoViewPager;
import com.pichs.common.widget.cardview.XCardLinearLayout;

public abstract class ActivityRecordListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FloatViewGroup floatView;

  @NonNull
  public final Button ivCloud;

  @NonNull
  public final Button ivLocalCache;

  @NonNull
  public final PenJzvdStd jzDrawVideo;

  @NonNull
  public final XCardLinearLayout linearLayout2;

  @NonNull
  public final ImageView penBack;

  @NonNull
  public final TextView textView;

  @NonNull
  public final NoViewPager vpContent;

  /**
   * Arguments must follow field order. back and penBack are both ImageView, and ivCloud and
   * ivLocalCache are both Button, so swapping either pair here or in the subclass call would
   * compile but bind the wrong view.
   */
  protected ActivityRecordListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, CardView cardView, FloatViewGroup floatView, Button ivCloud,
      Button ivLocalCache, PenJzvdStd jzDrawVideo, XCardLinearLayout linearLayout2,
      ImageView penBack, TextView textView, NoViewPager vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.cardView = cardView;
    this.floatView = floatView;
    this.ivCloud = ivCloud;
    this.ivLocalCache = ivLocalCache;
    this.jzDrawVideo = jzDrawVideo;
    this.linearLayout2 = linearLayout2;
    this.penBack = penBack;
    this.textView = textView;
    this.vpContent = vpContent;
  }

  /**
   * Uses the default component from DataBindingUtil, which may be null. root supplies layout
   * parameters, and it receives the tree only when attachToRoot is true.
   */
  @NonNull
  public static ActivityRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecordListBinding>inflateInternal(inflater, R.layout.activity_record_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller places getRoot() itself.
   */
  @NonNull
  public static ActivityRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRecordListBinding>inflateInternal(inflater, R.layout.activity_record_list, null, false, component);
  }

  /**
   * The view must be the root of a tree already inflated from activity_record_list.
   */
  public static ActivityRecordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant that takes an explicit component instead of the default one. The layout id picks the
   * binding class, which is why the cast holds.
   */
  @Deprecated
  public static ActivityRecordListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRecordListBinding)bind(component, view, R.layout.activity_record_list);
  }
}
