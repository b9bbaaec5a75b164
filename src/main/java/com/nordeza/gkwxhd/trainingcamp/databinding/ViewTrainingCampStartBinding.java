/*
 * Binds the view_training_camp_start layout to ten child views under a ConstraintLayout root. They
 * include a RecyclerView, a ViewPager2, a StepIndicator from a shared widget package, TextViews
 * and image views. Both inflate overloads inflate the layout and pass its root to bind. The
 * one-argument form returns the root detached, while the three-argument form uses parent for
 * layout params and adds the root to it when asked. bind looks up each id in field order and
 * constructs the binding only after all ten are found, so every public field is non-null for the
 * binding's lifetime.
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

public final class ViewTrainingCampStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivScoreDetailArrow;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final RecyclerView rcvDayList;

  /**
   * findViewById is generic. If the view at step_indicator is some other class, the assignment in
   * bind throws ClassCastException instead of the lookup returning null.
   */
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
   * Private; only bind calls it, after every lookup has returned a non-null view.
   */
  private ViewTrainingCampStartBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Returns the same root instance on each call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrainingCampStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrainingCampStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_training_camp_start, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ten lookups run in the order the fields are declared, and the first null stops the rest.
   * For example, if step_indicator is missing, three lookups succeed, id holds
   * R.id.step_indicator, and the remaining six are never attempted.
   */
  @NonNull
  public static ViewTrainingCampStartBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_score_detail_arrow;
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

      // The root itself is not looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, after all ten lookups have passed.
      return new ViewTrainingCampStartBinding((ConstraintLayout) rootView, ivScoreDetailArrow,
          ivTitle, rcvDayList, stepIndicator, tvBukaCouponNumber, tvBukaCouponTips,
          tvCurrentRewardScore, tvCurrentRewardScoreTips, tvTrainingTime, viewPagerTask);
    }
    // getResourceName resolves the id through the root's Resources, so the message shows the
    // resource's name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
