/*
 * Holds typed references to the views of the include_training_signup_next layout, so callers reach
 * them without repeating lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind can also be called directly on a tree inflated elsewhere. It resolves every required
 * child by ID and hands them all to the private constructor. All fields are final and set once,
 * and a failed lookup throws instead of leaving a field null.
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
import com.pichs.common.widget.view.XTextView;

public final class IncludeTrainingSignupNextBinding implements ViewBinding {
  /**
   * Same object as clTrainingStart, because bind passes the cast root for both; it stays private
   * and is returned by getRoot to satisfy ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTrainingStart;

  @NonNull
  public final AppCompatImageView ivEndTraining;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final XTextView tvHarvest;

  @NonNull
  public final TextView tvLevelSigning;

  @NonNull
  public final XSpanTouchFixTextView tvScoreReward;

  @NonNull
  public final XTextView tvSignup;

  @NonNull
  public final TextView tvTrainingContent;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private IncludeTrainingSignupNextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTrainingStart, @NonNull AppCompatImageView ivEndTraining,
      @NonNull AppCompatImageView ivTitle, @NonNull XTextView tvHarvest,
      @NonNull TextView tvLevelSigning, @NonNull XSpanTouchFixTextView tvScoreReward,
      @NonNull XTextView tvSignup, @NonNull TextView tvTrainingContent) {
    this.rootView = rootView;
    this.clTrainingStart = clTrainingStart;
    this.ivEndTraining = ivEndTraining;
    this.ivTitle = ivTitle;
    this.tvHarvest = tvHarvest;
    this.tvLevelSigning = tvLevelSigning;
    this.tvScoreReward = tvScoreReward;
    this.tvSignup = tvSignup;
    this.tvTrainingContent = tvTrainingContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTrainingSignupNextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and its XML layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTrainingSignupNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so LayoutInflater returns the layout root itself rather than
    // the parent, which bind needs; a given parent is still used to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.include_training_signup_next, parent, false);
    // Requires a non-null parent when true; a null parent with attachToParent set throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTrainingSignupNextBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root is this view; the cast throws ClassCastException before any child lookup if the
      // root is not a ConstraintLayout.
      ConstraintLayout clTrainingStart = (ConstraintLayout) rootView;

      id = R.id.iv_end_training;
      // findViewById searches the root and its descendants; a found view of an unexpected class
      // fails the implicit cast with ClassCastException instead of reaching the null check.
      AppCompatImageView ivEndTraining = rootView.findViewById(id);
      if (ivEndTraining == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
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

      id = R.id.tv_training_content;
      TextView tvTrainingContent = rootView.findViewById(id);
      if (tvTrainingContent == null) {
        break missingId;
      }

      // Reached only when all six child lookups succeeded; rootView is cast again here although it
      // is the same object as clTrainingStart.
      return new IncludeTrainingSignupNextBinding((ConstraintLayout) rootView, clTrainingStart,
          ivEndTraining, ivTitle, tvHarvest, tvLevelSigning, tvScoreReward, tvSignup,
          tvTrainingContent);
    }
    // Reached only through a break, so id still holds the ID that failed. For example, if iv_title
    // and tv_signup are both absent, iv_title is checked first and is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
