/*
 * Binds include_training_signup_success, giving typed access to ten child views and the root.
 * inflate creates the tree and passes it to bind. bind casts the root and resolves each child ID
 * in order. It then either builds the binding, whose fields never change, or throws a
 * NullPointerException naming the first ID it could not find. The same root object is reachable as
 * rootView through getRoot and as clRoot.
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
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.trainingcamp.R;
import com.pichs.common.widget.textview.XSpanTouchFixTextView;
import com.pichs.common.widget.view.XImageView;

public final class IncludeTrainingSignupSuccessBinding implements ViewBinding {
  /**
   * Same object as clRoot; kept private and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clSignupSuccess;

  @NonNull
  public final XImageView ivDesc;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final ConstraintLayout llCountdown;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvCountdownTips;

  @NonNull
  public final TextView tvHarvestOver;

  @NonNull
  public final XSpanTouchFixTextView tvScoreReward;

  @NonNull
  public final TextView tvSignupLevel;

  /**
   * Holds an AppCompatImageView; bind requires the view carrying tv_signup_success to be of that
   * type, or the lookup's cast throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView tvSignupSuccess;

  /**
   * Parameters are positional, with several TextView and ConstraintLayout entries. Changing their
   * order requires the same change to the call in bind, since the compiler cannot catch a swap
   * between arguments of the same type.
   */
  private IncludeTrainingSignupSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clSignupSuccess,
      @NonNull XImageView ivDesc, @NonNull AppCompatImageView ivTitle,
      @NonNull ConstraintLayout llCountdown, @NonNull TextView tvCountdown,
      @NonNull TextView tvCountdownTips, @NonNull TextView tvHarvestOver,
      @NonNull XSpanTouchFixTextView tvScoreReward, @NonNull TextView tvSignupLevel,
      @NonNull AppCompatImageView tvSignupSuccess) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.clSignupSuccess = clSignupSuccess;
    this.ivDesc = ivDesc;
    this.ivTitle = ivTitle;
    this.llCountdown = llCountdown;
    this.tvCountdown = tvCountdown;
    this.tvCountdownTips = tvCountdownTips;
    this.tvHarvestOver = tvHarvestOver;
    this.tvScoreReward = tvScoreReward;
    this.tvSignupLevel = tvSignupLevel;
    this.tvSignupSuccess = tvSignupSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTrainingSignupSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and its layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTrainingSignupSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes LayoutInflater return the layout root rather than the parent, which bind relies
    // on when casting the root.
    View root = inflater.inflate(R.layout.include_training_signup_success, parent, false);
    // Needs a non-null parent; passing null with attachToParent true throws NullPointerException
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTrainingSignupSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Cast before any lookup; a non-ConstraintLayout root fails with ClassCastException even if
      // every child exists.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cl_signup_success;
      // findViewById checks the root itself before its descendants, so it would also match the
      // root if the root carried this ID.
      ConstraintLayout clSignupSuccess = rootView.findViewById(id);
      if (clSignupSuccess == null) {
        break missingId;
      }

      id = R.id.iv_desc;
      XImageView ivDesc = rootView.findViewById(id);
      if (ivDesc == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_countdown;
      ConstraintLayout llCountdown = rootView.findViewById(id);
      if (llCountdown == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_countdown_tips;
      TextView tvCountdownTips = rootView.findViewById(id);
      if (tvCountdownTips == null) {
        break missingId;
      }

      id = R.id.tv_harvest_over;
      TextView tvHarvestOver = rootView.findViewById(id);
      if (tvHarvestOver == null) {
        break missingId;
      }

      id = R.id.tv_score_reward;
      XSpanTouchFixTextView tvScoreReward = rootView.findViewById(id);
      if (tvScoreReward == null) {
        break missingId;
      }

      id = R.id.tv_signup_level;
      TextView tvSignupLevel = rootView.findViewById(id);
      if (tvSignupLevel == null) {
        break missingId;
      }

      id = R.id.tv_signup_success;
      AppCompatImageView tvSignupSuccess = rootView.findViewById(id);
      if (tvSignupSuccess == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed, so every argument is non-null.
      return new IncludeTrainingSignupSuccessBinding((ConstraintLayout) rootView, clRoot,
          clSignupSuccess, ivDesc, ivTitle, llCountdown, tvCountdown, tvCountdownTips,
          tvHarvestOver, tvScoreReward, tvSignupLevel, tvSignupSuccess);
    }
    // id is whatever lookup last ran before the break, so the message names the earliest absent
    // view in bind's order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
