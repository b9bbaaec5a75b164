/*
 * Holds typed references to the views of the activity_up_wrong layout, and creates them either by
 * inflating that layout or by binding a view already inflated from it. Every inflate overload ends
 * in ViewDataBinding.inflateInternal with R.layout.activity_up_wrong, and every bind overload ends
 * in ViewDataBinding.bind with the same layout id. The library then builds a subclass such as
 * ActivityUpWrongBindingImpl, which passes each view it found to the protected constructor. Three
 * of the fields are bindings of nested layouts rather than views, and each of them exposes that
 * layout's views through its own fields.
 */
package com.nordeza.gkwxhd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.ui.weigit.ProgressWebView;
import com.pichs.common.widget.roundview.XRoundFrameLayout;
import com.pichs.common.widget.roundview.XRoundTextView;

public abstract class ActivityUpWrongBinding extends ViewDataBinding {
  @NonNull
  public final XRoundTextView btnCommit;

  @NonNull
  public final XRoundTextView btnOcr;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView imgAnswer;

  @NonNull
  public final ImageView imgAnswerClear;

  @NonNull
  public final ImageView imgSource;

  @NonNull
  public final ImageView imgSourceClear;

  /**
   * Binding object of the nested layout_up_wrong_content_top layout, not a view; its views are
   * reached through its own fields.
   */
  @NonNull
  public final LayoutUpWrongContentTopBinding includeContentTop;

  @NonNull
  public final ImageView ivZhishidianArrow;

  @NonNull
  public final XRoundFrameLayout layoutAnswer;

  @NonNull
  public final LinearLayout layoutAnswerTip;

  /**
   * Nested binding for fragment_screen_child, so its views are reached as, for example,
   * layoutChild.recyChild.
   */
  @NonNull
  public final FragmentScreenChildBinding layoutChild;

  /**
   * Nested binding for layout_knowledge_point_list, exposing fields such as recyclerChange and
   * btnPointCommit of that layout.
   */
  @NonNull
  public final LayoutKnowledgePointListBinding layoutPoint;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final XRoundFrameLayout layoutSource;

  @NonNull
  public final LinearLayout layoutSourceTip;

  @NonNull
  public final RelativeLayout rlSeason;

  @NonNull
  public final RelativeLayout rlSubject;

  @NonNull
  public final RelativeLayout rlType;

  @NonNull
  public final LinearLayout rlZhishidian;

  @NonNull
  public final TextView tvSeason;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvSubjectTip;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvZhishidian;

  @NonNull
  public final TextView tvZhishidianLabel;

  @NonNull
  public final ProgressWebView uploadContentParseWeb;

  @NonNull
  public final ProgressWebView uploadContentTopicWeb;

  @NonNull
  public final View viewFrom;

  protected ActivityUpWrongBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XRoundTextView btnCommit, XRoundTextView btnOcr, ImageView iconBack, ImageView imgAnswer,
      ImageView imgAnswerClear, ImageView imgSource, ImageView imgSourceClear,
      LayoutUpWrongContentTopBinding includeContentTop, ImageView ivZhishidianArrow,
      XRoundFrameLayout layoutAnswer, LinearLayout layoutAnswerTip,
      FragmentScreenChildBinding layoutChild, LayoutKnowledgePointListBinding layoutPoint,
      LinearLayout layoutRight, XRoundFrameLayout layoutSource, LinearLayout layoutSourceTip,
      RelativeLayout rlSeason, RelativeLayout rlSubject, RelativeLayout rlType,
      LinearLayout rlZhishidian, TextView tvSeason, TextView tvSubject, TextView tvSubjectTip,
      TextView tvType, TextView tvZhishidian, TextView tvZhishidianLabel,
      ProgressWebView uploadContentParseWeb, ProgressWebView uploadContentTopicWeb, View viewFrom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.btnOcr = btnOcr;
    this.iconBack = iconBack;
    this.imgAnswer = imgAnswer;
    this.imgAnswerClear = imgAnswerClear;
    this.imgSource = imgSource;
    this.imgSourceClear = imgSourceClear;
    this.includeContentTop = includeContentTop;
    this.ivZhishidianArrow = ivZhishidianArrow;
    this.layoutAnswer = layoutAnswer;
    this.layoutAnswerTip = layoutAnswerTip;
    this.layoutChild = layoutChild;
    this.layoutPoint = layoutPoint;
    this.layoutRight = layoutRight;
    this.layoutSource = layoutSource;
    this.layoutSourceTip = layoutSourceTip;
    this.rlSeason = rlSeason;
    this.rlSubject = rlSubject;
    this.rlType = rlType;
    this.rlZhishidian = rlZhishidian;
    this.tvSeason = tvSeason;
    this.tvSubject = tvSubject;
    this.tvSubjectTip = tvSubjectTip;
    this.tvType = tvType;
    this.tvZhishidian = tvZhishidian;
    this.tvZhishidianLabel = tvZhishidianLabel;
    this.uploadContentParseWeb = uploadContentParseWeb;
    this.uploadContentTopicWeb = uploadContentTopicWeb;
    this.viewFrom = viewFrom;
  }

  /**
   * Inflates activity_up_wrong using root to build the layout parameters, and adds the new view to
   * root only when attachToRoot is true. The component comes from DataBindingUtil's default, which
   * may be null.
   */
  @NonNull
  public static ActivityUpWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form, but an explicit component object, possibly null, is handed to
   * the binding instead of the default.
   */
  @NonNull
  @Deprecated
  public static ActivityUpWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUpWrongBinding>inflateInternal(inflater, R.layout.activity_up_wrong, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is not attached to anything and the root's layout_
   * attributes are not turned into layout parameters.
   */
  @NonNull
  public static ActivityUpWrongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false for attachment, which matches the single-argument form above.
    return ViewDataBinding.<ActivityUpWrongBinding>inflateInternal(inflater, R.layout.activity_up_wrong, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_up_wrong; the lookup is made against
   * R.layout.activity_up_wrong, so the view must be that layout's root.
   */
  public static ActivityUpWrongBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpWrongBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUpWrongBinding)bind(component, view, R.layout.activity_up_wrong);
  }
}
