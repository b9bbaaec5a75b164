/*
 * Holds typed references to the fifteen child views of the popup_component_result layout,
 * including a nested ConstraintLayout, an image view, three XProgressBar fields and their tvScore
 * and tvTitle text views of the same suffix, under a ConstraintLayout root. Both inflate overloads
 * build the view tree and hand it to bind. bind looks up every child by id and creates the
 * instance through the private constructor. A binding is never returned with an unset field,
 * because any missing child makes bind throw a NullPointerException that names it. getRoot returns
 * the root for the caller to show.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;
import com.pichs.common.widget.progressbar.XProgressBar;
import com.pichs.common.widget.roundview.XRoundTextView;

public final class PopupComponentResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field, this is set once in the constructor and never reassigned, so a
   * binding stays tied to the tree it was bound to; a new tree needs a new bind call.
   */
  @NonNull
  public final ConstraintLayout clScoreLevel;

  @NonNull
  public final AppCompatImageView ivGradeLevelBg;

  @NonNull
  public final XProgressBar progressAccuracy;

  @NonNull
  public final XProgressBar progressFluency;

  @NonNull
  public final XProgressBar progressIntegrity;

  @NonNull
  public final TextView tvGradeLevel;

  @NonNull
  public final TextView tvGradePassPeople;

  @NonNull
  public final XRoundTextView tvReadAgain;

  @NonNull
  public final TextView tvReadFinish;

  @NonNull
  public final TextView tvScoreAccuracy;

  @NonNull
  public final TextView tvScoreFluency;

  @NonNull
  public final TextView tvScoreIntegrity;

  @NonNull
  public final TextView tvTitleAccuracy;

  @NonNull
  public final TextView tvTitleFluency;

  @NonNull
  public final TextView tvTitleIntegrity;

  private PopupComponentResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clScoreLevel, @NonNull AppCompatImageView ivGradeLevelBg,
      @NonNull XProgressBar progressAccuracy, @NonNull XProgressBar progressFluency,
      @NonNull XProgressBar progressIntegrity, @NonNull TextView tvGradeLevel,
      @NonNull TextView tvGradePassPeople, @NonNull XRoundTextView tvReadAgain,
      @NonNull TextView tvReadFinish, @NonNull TextView tvScoreAccuracy,
      @NonNull TextView tvScoreFluency, @NonNull TextView tvScoreIntegrity,
      @NonNull TextView tvTitleAccuracy, @NonNull TextView tvTitleFluency,
      @NonNull TextView tvTitleIntegrity) {
    this.rootView = rootView;
    this.clScoreLevel = clScoreLevel;
    this.ivGradeLevelBg = ivGradeLevelBg;
    this.progressAccuracy = progressAccuracy;
    this.progressFluency = progressFluency;
    this.progressIntegrity = progressIntegrity;
    this.tvGradeLevel = tvGradeLevel;
    this.tvGradePassPeople = tvGradePassPeople;
    this.tvReadAgain = tvReadAgain;
    this.tvReadFinish = tvReadFinish;
    this.tvScoreAccuracy = tvScoreAccuracy;
    this.tvScoreFluency = tvScoreFluency;
    this.tvScoreIntegrity = tvScoreIntegrity;
    this.tvTitleAccuracy = tvTitleAccuracy;
    this.tvTitleFluency = tvTitleFluency;
    this.tvTitleIntegrity = tvTitleIntegrity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the full overload with no parent, so the root comes back detached and without container
   * layout params, and the caller must add getRoot() itself.
   */
  @NonNull
  public static PopupComponentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupComponentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params without adding the root; the addView
    // step below attaches it, and bind then sees the same tree either way.
    View root = inflater.inflate(R.layout.popup_component_result, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each id in a fixed order and stops at the first absent view, so only the earliest
   * missing view is reported; with both tv_grade_level and tv_read_finish absent, the error names
   * tv_grade_level.
   */
  @NonNull
  public static PopupComponentResultBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // A break leaves this labeled block, skips the return and falls through to the throw, so
    // reaching the end of the method means a lookup found nothing.
    missingId: {
      id = R.id.cl_score_level;
      // findViewById searches rootView and its descendants; if the id belongs to a view of another
      // class, assigning it to the typed local throws a ClassCastException instead of breaking.
      ConstraintLayout clScoreLevel = rootView.findViewById(id);
      if (clScoreLevel == null) {
        break missingId;
      }

      id = R.id.iv_grade_level_bg;
      AppCompatImageView ivGradeLevelBg = rootView.findViewById(id);
      if (ivGradeLevelBg == null) {
        break missingId;
      }

      id = R.id.progress_accuracy;
      XProgressBar progressAccuracy = rootView.findViewById(id);
      if (progressAccuracy == null) {
        break missingId;
      }

      id = R.id.progress_fluency;
      XProgressBar progressFluency = rootView.findViewById(id);
      if (progressFluency == null) {
        break missingId;
      }

      id = R.id.progress_integrity;
      XProgressBar progressIntegrity = rootView.findViewById(id);
      if (progressIntegrity == null) {
        break missingId;
      }

      id = R.id.tv_grade_level;
      TextView tvGradeLevel = rootView.findViewById(id);
      if (tvGradeLevel == null) {
        break missingId;
      }

      id = R.id.tv_grade_pass_people;
      TextView tvGradePassPeople = rootView.findViewById(id);
      if (tvGradePassPeople == null) {
        break missingId;
      }

      id = R.id.tv_read_again;
      XRoundTextView tvReadAgain = rootView.findViewById(id);
      if (tvReadAgain == null) {
        break missingId;
      }

      id = R.id.tv_read_finish;
      TextView tvReadFinish = rootView.findViewById(id);
      if (tvReadFinish == null) {
        break missingId;
      }

      id = R.id.tv_score_accuracy;
      TextView tvScoreAccuracy = rootView.findViewById(id);
      if (tvScoreAccuracy == null) {
        break missingId;
      }

      id = R.id.tv_score_fluency;
      TextView tvScoreFluency = rootView.findViewById(id);
      if (tvScoreFluency == null) {
        break missingId;
      }

      id = R.id.tv_score_integrity;
      TextView tvScoreIntegrity = rootView.findViewById(id);
      if (tvScoreIntegrity == null) {
        break missingId;
      }

      id = R.id.tv_title_accuracy;
      TextView tvTitleAccuracy = rootView.findViewById(id);
      if (tvTitleAccuracy == null) {
        break missingId;
      }

      id = R.id.tv_title_fluency;
      TextView tvTitleFluency = rootView.findViewById(id);
      if (tvTitleFluency == null) {
        break missingId;
      }

      id = R.id.tv_title_integrity;
      TextView tvTitleIntegrity = rootView.findViewById(id);
      if (tvTitleIntegrity == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; the cast throws ClassCastException if bind
      // was given a view that is not a ConstraintLayout.
      return new PopupComponentResultBinding((ConstraintLayout) rootView, clScoreLevel,
          ivGradeLevelBg, progressAccuracy, progressFluency, progressIntegrity, tvGradeLevel,
          tvGradePassPeople, tvReadAgain, tvReadFinish, tvScoreAccuracy, tvScoreFluency,
          tvScoreIntegrity, tvTitleAccuracy, tvTitleFluency, tvTitleIntegrity);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_read_again yields a
    // message ending in :id/tv_read_again.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
