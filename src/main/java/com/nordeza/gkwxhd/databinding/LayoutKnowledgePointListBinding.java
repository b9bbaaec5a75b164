/*
 * Gives typed access to the seven views of the layout_knowledge_point_list layout, created by
 * inflating that layout or by binding a view already inflated from it. The same layout appears
 * nested in ActivityUpWrongBinding as layoutPoint, where this binding is reached as a field. Every
 * inflate and bind overload resolves to ViewDataBinding with R.layout.layout_knowledge_point_list.
 * The library then builds a subclass that casts the views it found into these fields.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.gkwxhd.R;
import com.pichs.common.widget.roundview.XRoundTextView;

public abstract class LayoutKnowledgePointListBinding extends ViewDataBinding {
  @NonNull
  public final XRoundTextView btnPointCommit;

  @NonNull
  public final LinearLayout iconPointBack;

  /**
   * Root view of the layout: LayoutKnowledgePointListBindingImpl fills it from slot 0 and clears
   * its tag.
   */
  @NonNull
  public final LinearLayout layoutKnowledgePointList;

  @NonNull
  public final LinearLayout layoutPointEmpty;

  @NonNull
  public final ImageView pointProgress;

  @NonNull
  public final RecyclerView recyclerChange;

  @NonNull
  public final TextView textPointTitle;

  protected LayoutKnowledgePointListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, XRoundTextView btnPointCommit, LinearLayout iconPointBack,
      LinearLayout layoutKnowledgePointList, LinearLayout layoutPointEmpty, ImageView pointProgress,
      RecyclerView recyclerChange, TextView textPointTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPointCommit = btnPointCommit;
    this.iconPointBack = iconPointBack;
    this.layoutKnowledgePointList = layoutKnowledgePointList;
    this.layoutPointEmpty = layoutPointEmpty;
    this.pointProgress = pointProgress;
    this.recyclerChange = recyclerChange;
    this.textPointTitle = textPointTitle;
  }

  /**
   * Uses root for layout parameters, attaches only when attachToRoot is true, and takes the
   * default component from DataBindingUtil.
   */
  @NonNull
  public static LayoutKnowledgePointListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutKnowledgePointListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutKnowledgePointListBinding>inflateInternal(inflater, R.layout.layout_knowledge_point_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is unattached and the root's layout_ attributes are not
   * applied.
   */
  @NonNull
  public static LayoutKnowledgePointListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutKnowledgePointListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutKnowledgePointListBinding>inflateInternal(inflater, R.layout.layout_knowledge_point_list, null, false, component);
  }

  public static LayoutKnowledgePointListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a layout_knowledge_point_list inflation, because the lookup uses
   * that layout id.
   */
  @Deprecated
  public static LayoutKnowledgePointListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutKnowledgePointListBinding)bind(component, view, R.layout.layout_knowledge_point_list);
  }
}
