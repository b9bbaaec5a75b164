/*
 * Binds include_training_signup_start, exposing twelve child views looked up by ID plus clRoot,
 * which is the root itself. Callers either inflate through this class or pass an existing tree to
 * bind. Both paths end in the same checks, so a binding exists only when all twelve IDs resolve to
 * views of the declared types. Lookups run in the order written in bind and stop at the first
 * failure, which is reported by the resource name of that ID.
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
import com.pichs.common.widget.view.XTextView;

public final class IncludeTrainingSignupStartBinding implements ViewBinding {
  /**
   * The same object as clRoot; returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final XImageView ivDesc;

  @NonNull
  public final AppCompatImageView ivEndTraining;

  @NonNull
  public final AppCompatImageView ivTitle;

  /**
   * Typed as ConstraintLayout, so the view carrying ll_countdown in the layout must be one, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llCountdown;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvCountdownTips;

  @NonNull
  public final XTextView tvHarvest;

  @NonNull
  public final TextView tvLevelSigning;

  @NonNull
  public final XSpanTouchFixTextView tvScoreReward;

  @NonNull
  public final XTextView tvSignup;

  @NonNull
  public final TextView tvSignupTimeRange;

  @NonNull
  public final TextView tvTrainingSignUpContent;

  /**
   * Argument order must match the call in bind. Many parameters share a type (TextView,
   * AppCompatImageView, XTextView, ConstraintLayout), so a swap would still compile and bind the
   * wrong view to a field.
   */
  private IncludeTrainingSignupStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull XImageView ivDesc,
      @NonNull AppCompatImageView ivEndTraining, @NonNull AppCompatImageView ivTitle,
      @NonNull ConstraintLayout llCountdown, @NonNull TextView tvCountdown,
      @NonNull TextView tvCountdownTips, @NonNull XTextView tvHarvest,
      @NonNull TextView tvLevelSigning, @NonNull XSpanTouchFixTextView tvScoreReward,
      @NonNull XTextView tvSignup, @NonNull TextView tvSignupTimeRange,
      @NonNull TextView tvTrainingSignUpContent) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivDesc = ivDesc;
    this.ivEndTraining = ivEndTraining;
    this.ivTitle = ivTitle;
    this.llCountdown = llCountdown;
    this.tvCountdown = tvCountdown;
    this.tvCountdownTips = tvCountdownTips;
    this.tvHarvest = tvHarvest;
    this.tvLevelSigning = tvLevelSigning;
    this.tvScoreReward = tvScoreReward;
    this.tvSignup = tvSignup;
    this.tvSignupTimeRange = tvSignupTimeRange;
    this.tvTrainingSignUpContent = tvTrainingSignUpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTrainingSignupStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve layout params; the caller adds getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTrainingSignupStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root rather than the parent, which is what bind
    // casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.include_training_signup_start, parent, false);
    // Attaching needs a non-null parent; a null one throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTrainingSignupStartBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The cast precedes every lookup, so a root of the wrong type throws ClassCastException
      // before any ID is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_desc;
      XImageView ivDesc = rootView.findViewById(id);
      if (ivDesc == null) {
        break missingId;
      }

      id = R.id.iv_end_training;
      AppCompatImageView ivEndTraining = rootView.findViewById(id);
      if (ivEndTraining == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_countdown;
      // A nested ConstraintLayout; the inferred cast throws ClassCastException if ll_countdown
      // resolves to a different view class.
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

      id = R.id.tv_harvest;
      XTextView tvHarvest = rootView.findViewById(id);
      if (tvHarvest == null) {
        break missingId;
      }

      id = R.id.tv_level_signing;
      TextView tvLevelSigning = rootView.findViewById(id);
      if (tvLevelSigning == null) {
        break missingId;
      }

      id = R.id.tv_score_reward;
      XSpanTouchFixTextView tvScoreReward = rootView.findViewById(id);
      if (tvScoreReward == null) {
        break missingId;
      }

      id = R.id.tv_signup;
      XTextView tvSignup = rootView.findViewById(id);
      if (tvSignup == null) {
        break missingId;
      }

      id = R.id.tv_signup_time_range;
      TextView tvSignupTimeRange = rootView.findViewById(id);
      if (tvSignupTimeRange == null) {
        break missingId;
      }

      id = R.id.tv_training_sign_up_content;
      TextView tvTrainingSignUpContent = rootView.findViewById(id);
      if (tvTrainingSignUpContent == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; rootView is cast again though it is the
      // same object as clRoot.
      return new IncludeTrainingSignupStartBinding((ConstraintLayout) rootView, clRoot, ivDesc,
          ivEndTraining, ivTitle, llCountdown, tvCountdown, tvCountdownTips, tvHarvest,
          tvLevelSigning, tvScoreReward, tvSignup, tvSignupTimeRange, tvTrainingSignUpContent);
    }
    // id holds the lookup that broke out. For example, if only tv_countdown is absent, the four
    // earlier lookups succeed, id is R.id.tv_countdown here, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
