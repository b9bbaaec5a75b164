/*
 * Holds typed references to the views of the activity_paper_info_old layout, one public final
 * field per view with an id, set once through the protected constructor by the subclass that
 * resolves them. Callers get an instance through the static inflate methods, which inflate the
 * layout and bind it, or through bind, which wraps an existing view tree. The overloads without a
 * component argument supply DataBindingUtil's default component and forward to the deprecated
 * overloads, which hand the layout id activity_paper_info_old to ViewDataBinding.
 */
package com.nordeza.gkwxhd.paperanalysis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.gkwxhd.paperanalysis.R;
import com.nordeza.gkwxhd.paperanalysis.views.GameView;

public abstract class ActivityPaperInfoOldBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addTipLayout;

  @NonNull
  public final FrameLayout clPaper;

  @NonNull
  public final ConstraintLayout constContent;

  @NonNull
  public final ConstraintLayout constRight;

  @NonNull
  public final FrameLayout flPaper;

  @NonNull
  public final FrameLayout frameAdd;

  /**
   * Typed as the app's GameView, so its own methods can be reached without a cast.
   */
  @NonNull
  public final GameView gameView;

  @NonNull
  public final ImageView imageAdd;

  @NonNull
  public final ImageView imgTip;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPaper;

  @NonNull
  public final View ivRightBg;

  @NonNull
  public final LinearLayout linearNext;

  @NonNull
  public final LinearLayout linearPagerBottom;

  @NonNull
  public final FrameLayout paperLayout;

  /**
   * The only RecyclerView this binding exposes; it needs an adapter and a layout manager from the
   * caller before it shows any items.
   */
  @NonNull
  public final RecyclerView rvKnowledge;

  @NonNull
  public final ImageView scaleAdd;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView textAddCancel;

  @NonNull
  public final TextView textNextPager;

  @NonNull
  public final TextView textPaperTips;

  @NonNull
  public final TextView textPrePager;

  @NonNull
  public final TextView textTip;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  @NonNull
  public final ConstraintLayout wrongTip;

  /**
   * Parameters run in alphabetical order of field name. Runs of the same type, such as the
   * TextViews from text1 to tvStep, mean a swapped argument still compiles but binds the wrong
   * view, so a subclass must keep exactly this order.
   */
  protected ActivityPaperInfoOldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addTipLayout, FrameLayout clPaper, ConstraintLayout constContent,
      ConstraintLayout constRight, FrameLayout flPaper, FrameLayout frameAdd, GameView gameView,
      ImageView imageAdd, ImageView imgTip, ImageView ivBack, ImageView ivPaper, View ivRightBg,
      LinearLayout linearNext, LinearLayout linearPagerBottom, FrameLayout paperLayout,
      RecyclerView rvKnowledge, ImageView scaleAdd, NestedScrollView scrollView, TextView text1,
      TextView textAddCancel, TextView textNextPager, TextView textPaperTips, TextView textPrePager,
      TextView textTip, TextView tvGrade, TextView tvStep, View viewLeft, View viewRight,
      ConstraintLayout wrongTip) {
    // The count passed here is the number of observable fields the subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.addTipLayout = addTipLayout;
    this.clPaper = clPaper;
    this.constContent = constContent;
    this.constRight = constRight;
    this.flPaper = flPaper;
    this.frameAdd = frameAdd;
    this.gameView = gameView;
    this.imageAdd = imageAdd;
    this.imgTip = imgTip;
    this.ivBack = ivBack;
    this.ivPaper = ivPaper;
    this.ivRightBg = ivRightBg;
    this.linearNext = linearNext;
    this.linearPagerBottom = linearPagerBottom;
    this.paperLayout = paperLayout;
    this.rvKnowledge = rvKnowledge;
    this.scaleAdd = scaleAdd;
    this.scrollView = scrollView;
    this.text1 = text1;
    this.textAddCancel = textAddCancel;
    this.textNextPager = textNextPager;
    this.textPaperTips = textPaperTips;
    this.textPrePager = textPrePager;
    this.textTip = textTip;
    this.tvGrade = tvGrade;
    this.tvStep = tvStep;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
    this.wrongTip = wrongTip;
  }

  @NonNull
  public static ActivityPaperInfoOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaperInfoOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree joins root; with false, root, which may be null,
    // only supplies layout parameters.
    return ViewDataBinding.<ActivityPaperInfoOldBinding>inflateInternal(inflater, R.layout.activity_paper_info_old, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaperInfoOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaperInfoOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so layout parameters declared on the root element are not applied
    // until the view is added to a container.
    return ViewDataBinding.<ActivityPaperInfoOldBinding>inflateInternal(inflater, R.layout.activity_paper_info_old, null, false, component);
  }

  public static ActivityPaperInfoOldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaperInfoOldBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must already be the root of an inflated activity_paper_info_old tree; the
    // result is cast to this type.
    return (ActivityPaperInfoOldBinding)bind(component, view, R.layout.activity_paper_info_old);
  }
}
