/*
 * Gives typed access to one row of the yesterday rank-challenge list, whose root must be an
 * XCardLinearLayout. The row holds four teams, and each team has a FrameLayout container, a flag
 * image and a score text, plus one day label. Both inflate overloads end in bind, which finds each
 * child by id in a fixed order and fails on the first absent one. The root itself is stored twice,
 * as rootView for getRoot and as the public llRoot, so both fields always point to the same
 * object.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;
import com.pichs.common.widget.cardview.XCardLinearLayout;

public final class PopfragmentItemIdiomsRankChallengeYesterdayListBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same instance as llRoot because bind passes the one root for
   * both.
   */
  @NonNull
  private final XCardLinearLayout rootView;

  @NonNull
  public final FrameLayout flTeamDragon;

  @NonNull
  public final FrameLayout flTeamRosefinch;

  @NonNull
  public final FrameLayout flTeamTiger;

  @NonNull
  public final FrameLayout flTeamTortoise;

  @NonNull
  public final AppCompatImageView ivFlagDragon;

  @NonNull
  public final AppCompatImageView ivFlagRosefinch;

  @NonNull
  public final AppCompatImageView ivFlagTiger;

  @NonNull
  public final AppCompatImageView ivFlagTortoise;

  /**
   * No id lookup fills this field: bind takes it from the root by a cast, so it is never a
   * separate child view.
   */
  @NonNull
  public final XCardLinearLayout llRoot;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvScoreDragon;

  @NonNull
  public final TextView tvScoreRosefinch;

  @NonNull
  public final TextView tvScoreTiger;

  @NonNull
  public final TextView tvScoreTortoise;

  private PopfragmentItemIdiomsRankChallengeYesterdayListBinding(@NonNull XCardLinearLayout rootView,
      @NonNull FrameLayout flTeamDragon, @NonNull FrameLayout flTeamRosefinch,
      @NonNull FrameLayout flTeamTiger, @NonNull FrameLayout flTeamTortoise,
      @NonNull AppCompatImageView ivFlagDragon, @NonNull AppCompatImageView ivFlagRosefinch,
      @NonNull AppCompatImageView ivFlagTiger, @NonNull AppCompatImageView ivFlagTortoise,
      @NonNull XCardLinearLayout llRoot, @NonNull TextView tvDay, @NonNull TextView tvScoreDragon,
      @NonNull TextView tvScoreRosefinch, @NonNull TextView tvScoreTiger,
      @NonNull TextView tvScoreTortoise) {
    this.rootView = rootView;
    this.flTeamDragon = flTeamDragon;
    this.flTeamRosefinch = flTeamRosefinch;
    this.flTeamTiger = flTeamTiger;
    this.flTeamTortoise = flTeamTortoise;
    this.ivFlagDragon = ivFlagDragon;
    this.ivFlagRosefinch = ivFlagRosefinch;
    this.ivFlagTiger = ivFlagTiger;
    this.ivFlagTortoise = ivFlagTortoise;
    this.llRoot = llRoot;
    this.tvDay = tvDay;
    this.tvScoreDragon = tvScoreDragon;
    this.tvScoreRosefinch = tvScoreRosefinch;
    this.tvScoreTiger = tvScoreTiger;
    this.tvScoreTortoise = tvScoreTortoise;
  }

  @Override
  @NonNull
  public XCardLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopfragmentItemIdiomsRankChallengeYesterdayListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the row gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopfragmentItemIdiomsRankChallengeYesterdayListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so that the row's own root comes back instead of the parent, with
    // the parent used only for layout params. The manual addView that follows needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.popfragment_item_idioms_rank_challenge_yesterday_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopfragmentItemIdiomsRankChallengeYesterdayListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    // Each lookup sets id before calling findViewById, so a break always leaves id naming the view
    // that was null. The order is containers, then flags, then the day label and scores, and that
    // order decides which absent view is reported when several are absent.
    missingId: {
      id = R.id.fl_team_dragon;
      FrameLayout flTeamDragon = rootView.findViewById(id);
      if (flTeamDragon == null) {
        break missingId;
      }

      id = R.id.fl_team_rosefinch;
      FrameLayout flTeamRosefinch = rootView.findViewById(id);
      if (flTeamRosefinch == null) {
        break missingId;
      }

      id = R.id.fl_team_tiger;
      FrameLayout flTeamTiger = rootView.findViewById(id);
      if (flTeamTiger == null) {
        break missingId;
      }

      id = R.id.fl_team_tortoise;
      FrameLayout flTeamTortoise = rootView.findViewById(id);
      if (flTeamTortoise == null) {
        break missingId;
      }

      id = R.id.iv_flag_dragon;
      AppCompatImageView ivFlagDragon = rootView.findViewById(id);
      if (ivFlagDragon == null) {
        break missingId;
      }

      id = R.id.iv_flag_rosefinch;
      AppCompatImageView ivFlagRosefinch = rootView.findViewById(id);
      if (ivFlagRosefinch == null) {
        break missingId;
      }

      id = R.id.iv_flag_tiger;
      AppCompatImageView ivFlagTiger = rootView.findViewById(id);
      if (ivFlagTiger == null) {
        break missingId;
      }

      id = R.id.iv_flag_tortoise;
      AppCompatImageView ivFlagTortoise = rootView.findViewById(id);
      if (ivFlagTortoise == null) {
        break missingId;
      }

      // The cast comes after the eight container and flag lookups, so a root of the wrong type
      // throws ClassCastException only once those have been found. id is not changed here, because
      // a cast cannot yield null.
      XCardLinearLayout llRoot = (XCardLinearLayout) rootView;

      id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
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

      // Four FrameLayouts, four flag images and four TextViews share types, so an argument placed
      // in the wrong position would still compile but bind the wrong view. These arguments follow
      // the constructor's parameter order exactly.
      return new PopfragmentItemIdiomsRankChallengeYesterdayListBinding((XCardLinearLayout) rootView,
          flTeamDragon, flTeamRosefinch, flTeamTiger, flTeamTortoise, ivFlagDragon, ivFlagRosefinch,
          ivFlagTiger, ivFlagTortoise, llRoot, tvDay, tvScoreDragon, tvScoreRosefinch, tvScoreTiger,
          tvScoreTortoise);
    }
    // The id is turned into its resource name, so the exception names the view, not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
