/*
 * Binds the views of the view_training_camp_start_pro layout to typed final fields, so callers
 * reach them without repeated id lookups. Both inflate overloads inflate the layout and pass its
 * root to bind. bind finds ten child views by id and builds an instance only when every one is
 * found. The private constructor stores these references once, and getRoot returns the layout's
 * root.
 */
package com.nordeza.gkwxhd.trainingcamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.nordeza.common.widget.StepIndicator;
import com.nordeza.gkwxhd.trainingcamp.R;

public final class ViewTrainingCampStartProBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which is the accessor that ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivScoreDetailArrow;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final RecyclerView rcvDayList;

  @NonNull
  public final StepIndicator stepIndicator;

  @NonNull
  public final TextView tvBukaCouponNumber;

  @NonNull
  public final TextView tvBukaCouponTips;

  @NonNull
  public final TextView tvCurrentRewardScore;

  @NonNull
  public final TextView tvCurrentRewardScoreTips;

  @NonNull
  public final TextView tvTrainingTime;

  @NonNull
  public final ViewPager2 viewPagerTask;

  /**
   * Reached only from bind, which has already null-checked every argument, so each field holds a
   * non-null view.
   */
  private ViewTrainingCampStartProBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivScoreDetailArrow, @NonNull AppCompatImageView ivTitle,
      @NonNull RecyclerView rcvDayList, @NonNull StepIndicator stepIndicator,
      @NonNull TextView tvBukaCouponNumber, @NonNull TextView tvBukaCouponTips,
      @NonNull TextView tvCurrentRewardScore, @NonNull TextView tvCurrentRewardScoreTips,
      @NonNull TextView tvTrainingTime, @NonNull ViewPager2 viewPagerTask) {
    this.rootView = rootView;
    this.ivScoreDetailArrow = ivScoreDetailArrow;
    this.ivTitle = ivTitle;
    this.rcvDayList = rcvDayList;
    this.stepIndicator = stepIndicator;
    this.tvBukaCouponNumber = tvBukaCouponNumber;
    this.tvBukaCouponTips = tvBukaCouponTips;
    this.tvCurrentRewardScore = tvCurrentRewardScore;
    this.tvCurrentRewardScoreTips = tvCurrentRewardScoreTips;
    this.tvTrainingTime = tvTrainingTime;
    this.viewPagerTask = viewPagerTask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrainingCampStartProBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrainingCampStartProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root itself rather than
    // the parent, so bind searches the right tree. Attaching then happens by hand just below.
    View root = inflater.inflate(R.layout.view_training_camp_start_pro, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrainingCampStartProBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // Success returns from inside this labeled block. The code after it runs only when a lookup
    // breaks out, and id then still holds the id that failed.
    missingId: {
      id = R.id.iv_score_detail_arrow;
      // findViewById searches rootView and its descendants and returns the first view carrying the
      // id.
      AppCompatImageView ivScoreDetailArrow = rootView.findViewById(id);
      if (ivScoreDetailArrow == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.rcv_day_list;
      RecyclerView rcvDayList = rootView.findViewById(id);
      if (rcvDayList == null) {
        break missingId;
      }

      id = R.id.step_indicator;
      StepIndicator stepIndicator = rootView.findViewById(id);
      if (stepIndicator == null) {
        break missingId;
      }

      id = R.id.tv_buka_coupon_number;
      TextView tvBukaCouponNumber = rootView.findViewById(id);
      if (tvBukaCouponNumber == null) {
        break missingId;
      }

      id = R.id.tv_buka_coupon_tips;
      TextView tvBukaCouponTips = rootView.findViewById(id);
      if (tvBukaCouponTips == null) {
        break missingId;
      }

      id = R.id.tv_current_reward_score;
      TextView tvCurrentRewardScore = rootView.findViewById(id);
      if (tvCurrentRewardScore == null) {
        break missingId;
      }

      id = R.id.tv_current_reward_score_tips;
      TextView tvCurrentRewardScoreTips = rootView.findViewById(id);
      if (tvCurrentRewardScoreTips == null) {
        break missingId;
      }

      id = R.id.tv_training_time;
      TextView tvTrainingTime = rootView.findViewById(id);
      if (tvTrainingTime == null) {
        break missingId;
      }

      id = R.id.view_pager_task;
      ViewPager2 viewPagerTask = rootView.findViewById(id);
      if (viewPagerTask == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after all ten lookups have succeeded.
      return new ViewTrainingCampStartProBinding((ConstraintLayout) rootView, ivScoreDetailArrow,
          ivTitle, rcvDayList, stepIndicator, tvBukaCouponNumber, tvBukaCouponTips,
          tvCurrentRewardScore, tvCurrentRewardScoreTips, tvTrainingTime, viewPagerTask);
    }
    // Turns the numeric id into its readable resource name, in the "package:type/entry" form. For
    // example, if tv_training_time is absent, the message names that id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with some views
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
