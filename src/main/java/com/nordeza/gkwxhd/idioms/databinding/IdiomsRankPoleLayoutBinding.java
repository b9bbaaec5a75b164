/*
 * Wraps one inflated rank layout and holds typed, non-null references to four
 * XCardConstraintLayout cards, four decoration images, four score labels, four name labels and a
 * line view. Callers either inflate the layout through one of the two inflate methods or pass an
 * already inflated view to bind. Both routes end in bind, which looks up every child by id and
 * fails fast if any is absent. Because the constructor is private, a binding exists only once all
 * seventeen lookups have succeeded, and its references never change afterwards.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;
import com.pichs.common.widget.cardview.XCardConstraintLayout;

public final class IdiomsRankPoleLayoutBinding implements ViewBinding {
  /**
   * Holds the same object that bind received, typed as ConstraintLayout so getRoot can return it
   * without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XCardConstraintLayout clTeamDragon;

  @NonNull
  public final XCardConstraintLayout clTeamRosefinch;

  @NonNull
  public final XCardConstraintLayout clTeamTiger;

  @NonNull
  public final XCardConstraintLayout clTeamTortoise;

  @NonNull
  public final AppCompatImageView ivDecorDragon;

  @NonNull
  public final AppCompatImageView ivDecorRosefinch;

  @NonNull
  public final AppCompatImageView ivDecorTiger;

  @NonNull
  public final AppCompatImageView ivDecorTortoise;

  @NonNull
  public final View lineYellow;

  @NonNull
  public final TextView tvScoreDragon;

  @NonNull
  public final TextView tvScoreRosefinch;

  @NonNull
  public final TextView tvScoreTiger;

  @NonNull
  public final TextView tvScoreTortoise;

  @NonNull
  public final TextView tvTeamDragon;

  @NonNull
  public final TextView tvTeamRosefinch;

  @NonNull
  public final TextView tvTeamTiger;

  @NonNull
  public final TextView tvTeamTortoise;

  private IdiomsRankPoleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull XCardConstraintLayout clTeamDragon, @NonNull XCardConstraintLayout clTeamRosefinch,
      @NonNull XCardConstraintLayout clTeamTiger, @NonNull XCardConstraintLayout clTeamTortoise,
      @NonNull AppCompatImageView ivDecorDragon, @NonNull AppCompatImageView ivDecorRosefinch,
      @NonNull AppCompatImageView ivDecorTiger, @NonNull AppCompatImageView ivDecorTortoise,
      @NonNull View lineYellow, @NonNull TextView tvScoreDragon,
      @NonNull TextView tvScoreRosefinch, @NonNull TextView tvScoreTiger,
      @NonNull TextView tvScoreTortoise, @NonNull TextView tvTeamDragon,
      @NonNull TextView tvTeamRosefinch, @NonNull TextView tvTeamTiger,
      @NonNull TextView tvTeamTortoise) {
    this.rootView = rootView;
    this.clTeamDragon = clTeamDragon;
    this.clTeamRosefinch = clTeamRosefinch;
    this.clTeamTiger = clTeamTiger;
    this.clTeamTortoise = clTeamTortoise;
    this.ivDecorDragon = ivDecorDragon;
    this.ivDecorRosefinch = ivDecorRosefinch;
    this.ivDecorTiger = ivDecorTiger;
    this.ivDecorTortoise = ivDecorTortoise;
    this.lineYellow = lineYellow;
    this.tvScoreDragon = tvScoreDragon;
    this.tvScoreRosefinch = tvScoreRosefinch;
    this.tvScoreTiger = tvScoreTiger;
    this.tvScoreTortoise = tvScoreTortoise;
    this.tvTeamDragon = tvTeamDragon;
    this.tvTeamRosefinch = tvTeamRosefinch;
    this.tvTeamTiger = tvTeamTiger;
    this.tvTeamTortoise = tvTeamTortoise;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdiomsRankPoleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdiomsRankPoleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its LayoutParams type is applied to the root. Attachment
    // is always false here, so the inflater returns the layout's own root rather than the parent,
    // and that root is what bind expects.
    View root = inflater.inflate(R.layout.idioms_rank_pole_layout, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    // Adding after inflation means the same root view is returned whether or not it is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdiomsRankPoleLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error path, with id
    // still holding the failing id. For example, if cl_team_dragon is found but cl_team_rosefinch
    // is not, the second break leaves id equal to R.id.cl_team_rosefinch.
    missingId: {
      id = R.id.cl_team_dragon;
      XCardConstraintLayout clTeamDragon = rootView.findViewById(id);
      if (clTeamDragon == null) {
        break missingId;
      }

      id = R.id.cl_team_rosefinch;
      XCardConstraintLayout clTeamRosefinch = rootView.findViewById(id);
      if (clTeamRosefinch == null) {
        break missingId;
      }

      id = R.id.cl_team_tiger;
      XCardConstraintLayout clTeamTiger = rootView.findViewById(id);
      if (clTeamTiger == null) {
        break missingId;
      }

      id = R.id.cl_team_tortoise;
      XCardConstraintLayout clTeamTortoise = rootView.findViewById(id);
      if (clTeamTortoise == null) {
        break missingId;
      }

      id = R.id.iv_decor_dragon;
      AppCompatImageView ivDecorDragon = rootView.findViewById(id);
      if (ivDecorDragon == null) {
        break missingId;
      }

      id = R.id.iv_decor_rosefinch;
      AppCompatImageView ivDecorRosefinch = rootView.findViewById(id);
      if (ivDecorRosefinch == null) {
        break missingId;
      }

      id = R.id.iv_decor_tiger;
      AppCompatImageView ivDecorTiger = rootView.findViewById(id);
      if (ivDecorTiger == null) {
        break missingId;
      }

      id = R.id.iv_decor_tortoise;
      AppCompatImageView ivDecorTortoise = rootView.findViewById(id);
      if (ivDecorTortoise == null) {
        break missingId;
      }

      // lineYellow is typed as a plain View, so any widget class with this id passes.
      id = R.id.line_yellow;
      View lineYellow = rootView.findViewById(id);
      if (lineYellow == null) {
        break missingId;
      }

      id = R.id.tv_score_dragon;
      TextView tvScoreDragon = rootView.findViewById(id);
      if (tvScoreDragon == null) {
        break missingId;
      }

      id = R.id.tv_score_rosefinch;
      TextView tvScoreRosefinch = rootView.findViewById(id);
      if (tvScoreRosefinch == null) {
        break missingId;
      }

      id = R.id.tv_score_tiger;
      TextView tvScoreTiger = rootView.findViewById(id);
      if (tvScoreTiger == null) {
        break missingId;
      }

      id = R.id.tv_score_tortoise;
      TextView tvScoreTortoise = rootView.findViewById(id);
      if (tvScoreTortoise == null) {
        break missingId;
      }

      id = R.id.tv_team_dragon;
      TextView tvTeamDragon = rootView.findViewById(id);
      if (tvTeamDragon == null) {
        break missingId;
      }

      id = R.id.tv_team_rosefinch;
      TextView tvTeamRosefinch = rootView.findViewById(id);
      if (tvTeamRosefinch == null) {
        break missingId;
      }

      id = R.id.tv_team_tiger;
      TextView tvTeamTiger = rootView.findViewById(id);
      if (tvTeamTiger == null) {
        break missingId;
      }

      id = R.id.tv_team_tortoise;
      TextView tvTeamTortoise = rootView.findViewById(id);
      if (tvTeamTortoise == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type makes this cast throw,
      // even when all seventeen children were found.
      return new IdiomsRankPoleLayoutBinding((ConstraintLayout) rootView, clTeamDragon,
          clTeamRosefinch, clTeamTiger, clTeamTortoise, ivDecorDragon, ivDecorRosefinch,
          ivDecorTiger, ivDecorTortoise, lineYellow, tvScoreDragon, tvScoreRosefinch, tvScoreTiger,
          tvScoreTortoise, tvTeamDragon, tvTeamRosefinch, tvTeamTiger, tvTeamTortoise);
    }
    // Reached only through a break, so every successful lookup sequence has already returned
    // above. getResourceName turns the numeric id into its full package:type/entry name, so the
    // message shows the view's name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
