/*
 * Exposes each view with an id in the activity_paper_info layout as a typed public final field, so
 * screen code can reach the paper image, the GameView, the recycler lists and the step, grade and
 * navigation controls without findViewById. A concrete subclass resolves the views and passes them
 * in through the protected constructor, and the static inflate and bind methods are the entry
 * points that produce it. The overloads without a component argument substitute DataBindingUtil's
 * default component and forward to the deprecated overloads, which call into ViewDataBinding with
 * the layout id activity_paper_info.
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

public abstract class ActivityPaperInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addTipLayout;

  @NonNull
  public final FrameLayout clPaper;

  @NonNull
  public final ConstraintLayout constContent;

  @NonNull
  public final ConstraintLayout constRight;

  @NonNull
  public final TextView editGrade;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final FrameLayout flPaper;

  @NonNull
  public final FrameLayout frameAdd;

  /**
   * Declared as the app's own GameView type rather than View, so callers can use its methods
   * directly without a cast.
   */
  @NonNull
  public final GameView gameView;

  @NonNull
  public final ImageView imageAdd;

  @NonNull
  public final TextView imgRtr;

  @NonNull
  public final TextView imgSource;

  @NonNull
  public final ImageView imgTip;

  @NonNull
  public final LinearLayout imgTypeLayout;

  @NonNull
  public final TextView imgWord;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPaper;

  @NonNull
  public final View ivRightBg;

  @NonNull
  public final TextView knowledgeBtn;

  @NonNull
  public final LinearLayout knowledgeLayout;

  @NonNull
  public final TextView knowledgeNum1;

  @NonNull
  public final TextView knowledgeTip;

  @NonNull
  public final LinearLayout linearNext;

  @NonNull
  public final LinearLayout linearPagerBottom;

  @NonNull
  public final FrameLayout paperLayout;

  @NonNull
  public final TextView reviewBtn;

  @NonNull
  public final ConstraintLayout reviewLayout;

  /**
   * rv and rvKnowledge are separate RecyclerView instances; each needs its own adapter and layout
   * manager from the caller before it shows any items.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvKnowledge;

  @NonNull
  public final LinearLayout rvLayout;

  @NonNull
  public final ImageView scaleAdd;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView submitBtn;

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

  /**
   * textShare is an ImageView, so callers set a drawable on it, not text.
   */
  @NonNull
  public final ImageView textShare;

  @NonNull
  public final TextView textTip;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  @NonNull
  public final LinearLayout wrongLayout;

  @NonNull
  public final LinearLayout wrongLayout1;

  @NonNull
  public final LinearLayout wrongLayout2;

  @NonNull
  public final TextView wrongNum;

  @NonNull
  public final TextView wrongNum1;

  @NonNull
  public final ConstraintLayout wrongTip;

  /**
   * Parameters are in alphabetical order of field name, not layout order. A subclass must pass
   * each view in exactly this position: many neighbours share a type, such as the run of TextViews
   * from text1 to textPrePager, so a swapped argument still compiles but wires the wrong view into
   * the field.
   */
  protected ActivityPaperInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addTipLayout, FrameLayout clPaper, ConstraintLayout constContent,
      ConstraintLayout constRight, TextView editGrade, LinearLayout editLayout,
      FrameLayout flPaper, FrameLayout frameAdd, GameView gameView, ImageView imageAdd,
      TextView imgRtr, TextView imgSource, ImageView imgTip, LinearLayout imgTypeLayout,
      TextView imgWord, ImageView ivBack, ImageView ivPaper, View ivRightBg,
      TextView knowledgeBtn, LinearLayout knowledgeLayout, TextView knowledgeNum1,
      TextView knowledgeTip, LinearLayout linearNext, LinearLayout linearPagerBottom,
      FrameLayout paperLayout, TextView reviewBtn, ConstraintLayout reviewLayout, RecyclerView rv,
      RecyclerView rvKnowledge, LinearLayout rvLayout, ImageView scaleAdd,
      NestedScrollView scrollView, TextView submitBtn, TextView text1, TextView textAddCancel,
      TextView textNextPager, TextView textPaperTips, TextView textPrePager, ImageView textShare,
      TextView textTip, TextView tvGrade, TextView tvStep, TextView tvSubject, View viewLeft,
      View viewRight, LinearLayout wrongLayout, LinearLayout wrongLayout1,
      LinearLayout wrongLayout2, TextView wrongNum, TextView wrongNum1,
      ConstraintLayout wrongTip) {
    // _localFieldCount is the number of observable fields the binding tracks;
    // ActivityPaperInfoBindingImpl passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.addTipLayout = addTipLayout;
    this.clPaper = clPaper;
    this.constContent = constContent;
    this.constRight = constRight;
    this.editGrade = editGrade;
    this.editLayout = editLayout;
    this.flPaper = flPaper;
    this.frameAdd = frameAdd;
    this.gameView = gameView;
    this.imageAdd = imageAdd;
    this.imgRtr = imgRtr;
    this.imgSource = imgSource;
    this.imgTip = imgTip;
    this.imgTypeLayout = imgTypeLayout;
    this.imgWord = imgWord;
    this.ivBack = ivBack;
    this.ivPaper = ivPaper;
    this.ivRightBg = ivRightBg;
    this.knowledgeBtn = knowledgeBtn;
    this.knowledgeLayout = knowledgeLayout;
    this.knowledgeNum1 = knowledgeNum1;
    this.knowledgeTip = knowledgeTip;
    this.linearNext = linearNext;
    this.linearPagerBottom = linearPagerBottom;
    this.paperLayout = paperLayout;
    this.reviewBtn = reviewBtn;
    this.reviewLayout = reviewLayout;
    this.rv = rv;
    this.rvKnowledge = rvKnowledge;
    this.rvLayout = rvLayout;
    this.scaleAdd = scaleAdd;
    this.scrollView = scrollView;
    this.submitBtn = submitBtn;
    this.text1 = text1;
    this.textAddCancel = textAddCancel;
    this.textNextPager = textNextPager;
    this.textPaperTips = textPaperTips;
    this.textPrePager = textPrePager;
    this.textShare = textShare;
    this.textTip = textTip;
    this.tvGrade = tvGrade;
    this.tvStep = tvStep;
    this.tvSubject = tvSubject;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
    this.wrongLayout = wrongLayout;
    this.wrongLayout1 = wrongLayout1;
    this.wrongLayout2 = wrongLayout2;
    this.wrongNum = wrongNum;
    this.wrongNum1 = wrongNum1;
    this.wrongTip = wrongTip;
  }

  @NonNull
  public static ActivityPaperInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component keeps in effect any component set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaperInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_paper_info and builds the binding in one step; with attachToRoot true the
    // new tree is added to root, otherwise root only lends layout parameters and may be null.
    return ViewDataBinding.<ActivityPaperInfoBinding>inflateInternal(inflater, R.layout.activity_paper_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPaperInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPaperInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false, so layout parameters
    // declared on the root element are not applied until the caller adds the view to a container.
    return ViewDataBinding.<ActivityPaperInfoBinding>inflateInternal(inflater, R.layout.activity_paper_info, null, false, component);
  }

  public static ActivityPaperInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaperInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Unlike inflate, this wraps a view that already exists; the view is expected to be the root
    // of an activity_paper_info tree, and the result is cast to this type.
    return (ActivityPaperInfoBinding)bind(component, view, R.layout.activity_paper_info);
  }
}
