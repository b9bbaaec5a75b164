/*
 * Connects the activity_idioms_game layout to typed fields. inflate builds the view tree from the
 * layout resource, optionally adds it to a parent, and hands it to bind. bind looks up each
 * required child by ID and passes them all to the private constructor. Because the constructor is
 * private, bind is the only way to get an instance, so every public field refers to a view found
 * under the given root. A missing child stops binding with a NullPointerException naming that ID,
 * and getRoot returns the same root that bind received.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;
import com.nordeza.gkwxhd.idioms.game.FlyRecyclerView;
import com.pichs.common.widget.cardview.XCardImageView;
import com.pichs.common.widget.cardview.XCardTextView;
import com.pichs.common.widget.roundview.XRoundConstraintLayout;
import com.pichs.common.widget.view.XConstraintLayout;
import com.pichs.common.widget.view.XLinearLayout;

/**
 * A view binding class for the layout activity_idioms_game
 */
public final class ActivityIdiomsGameBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept private and exposed only through getRoot. bind casts the view it
   * receives to XConstraintLayout, so the layout's root must be that type.
   */
  @NonNull
  private final XConstraintLayout rootView;

  /**
   * Each public field below is final and set once by the constructor. bind checks every one
   * against null first, so none is null on a built instance.
   */
  @NonNull
  public final XRoundConstraintLayout cl10Score;

  @NonNull
  public final XRoundConstraintLayout cl20Score;

  @NonNull
  public final XConstraintLayout clChallengeInfo;

  @NonNull
  public final XLinearLayout clMenu;

  @NonNull
  public final XConstraintLayout clTeamScore;

  @NonNull
  public final XRoundConstraintLayout clTotalScore;

  @NonNull
  public final FrameLayout flAnimation;

  @NonNull
  public final FrameLayout flCheckLight;

  @NonNull
  public final FrameLayout flGuide;

  @NonNull
  public final FrameLayout flGuideTop;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility applies to each view it
   * references, so a set of views can be hidden or shown through this one field.
   */
  @NonNull
  public final Group goupXiaoxiaoleDisappear;

  /**
   * Guidelines are invisible positioning aids for ConstraintLayout. They are bound like any other
   * view and must be present for bind to succeed.
   */
  @NonNull
  public final Guideline guidelineChallengeInfo;

  @NonNull
  public final Guideline guidelineTeamToday;

  @NonNull
  public final TextView idiomsXiaoxiaoleTips;

  @NonNull
  public final AppCompatImageView iv10Score;

  @NonNull
  public final AppCompatImageView iv10ScoreIcon;

  @NonNull
  public final AppCompatImageView iv20Score;

  @NonNull
  public final AppCompatImageView iv20ScoreIcon;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final XCardImageView ivMusicBackground;

  @NonNull
  public final AppCompatImageView ivMusicBackgroundBan;

  @NonNull
  public final XCardImageView ivMusicEffect;

  @NonNull
  public final AppCompatImageView ivMusicEffectBan;

  @NonNull
  public final AppCompatImageView ivTotalScore;

  /**
   * Typed as FlyRecyclerView rather than plain RecyclerView, so the view under recycler_view_end
   * must be that class or its assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final FlyRecyclerView recyclerViewEnd;

  @NonNull
  public final RecyclerView recyclerViewGame;

  @NonNull
  public final RecyclerView recyclerViewResult;

  @NonNull
  public final XCardTextView tv10Score;

  @NonNull
  public final XCardTextView tv20Score;

  @NonNull
  public final TextView tvChallengeCurLevel;

  @NonNull
  public final TextView tvChallengeCurLevelScore;

  @NonNull
  public final TextView tvChallengeCurLevelScoreTip;

  @NonNull
  public final TextView tvChallengeCurLevelTip;

  @NonNull
  public final TextView tvTeamMonthScore;

  @NonNull
  public final TextView tvTeamMonthScoreTip;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView tvTeamTodayScore;

  @NonNull
  public final TextView tvTeamTodayScoreTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalScore;

  @NonNull
  public final View viewTitleMask;

  /**
   * Only stores its arguments and does no lookups or checks of its own, which is why bind does all
   * the null checks before calling it. Many neighbouring parameters share a type (TextView,
   * AppCompatImageView, FrameLayout), so a swapped argument order would still compile but bind
   * fields to the wrong views.
   */
  private ActivityIdiomsGameBinding(@NonNull XConstraintLayout rootView,
      @NonNull XRoundConstraintLayout cl10Score, @NonNull XRoundConstraintLayout cl20Score,
      @NonNull XConstraintLayout clChallengeInfo, @NonNull XLinearLayout clMenu,
      @NonNull XConstraintLayout clTeamScore, @NonNull XRoundConstraintLayout clTotalScore,
      @NonNull FrameLayout flAnimation, @NonNull FrameLayout flCheckLight,
      @NonNull FrameLayout flGuide, @NonNull FrameLayout flGuideTop,
      @NonNull Group goupXiaoxiaoleDisappear, @NonNull Guideline guidelineChallengeInfo,
      @NonNull Guideline guidelineTeamToday, @NonNull TextView idiomsXiaoxiaoleTips,
      @NonNull AppCompatImageView iv10Score, @NonNull AppCompatImageView iv10ScoreIcon,
      @NonNull AppCompatImageView iv20Score, @NonNull AppCompatImageView iv20ScoreIcon,
      @NonNull AppCompatImageView ivBack, @NonNull XCardImageView ivMusicBackground,
      @NonNull AppCompatImageView ivMusicBackgroundBan, @NonNull XCardImageView ivMusicEffect,
      @NonNull AppCompatImageView ivMusicEffectBan, @NonNull AppCompatImageView ivTotalScore,
      @NonNull FlyRecyclerView recyclerViewEnd, @NonNull RecyclerView recyclerViewGame,
      @NonNull RecyclerView recyclerViewResult, @NonNull XCardTextView tv10Score,
      @NonNull XCardTextView tv20Score, @NonNull TextView tvChallengeCurLevel,
      @NonNull TextView tvChallengeCurLevelScore, @NonNull TextView tvChallengeCurLevelScoreTip,
      @NonNull TextView tvChallengeCurLevelTip, @NonNull TextView tvTeamMonthScore,
      @NonNull TextView tvTeamMonthScoreTip, @NonNull TextView tvTeamName,
      @NonNull TextView tvTeamTodayScore, @NonNull TextView tvTeamTodayScoreTip,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalScore, @NonNull View viewTitleMask) {
    this.rootView = rootView;
    this.cl10Score = cl10Score;
    this.cl20Score = cl20Score;
    this.clChallengeInfo = clChallengeInfo;
    this.clMenu = clMenu;
    this.clTeamScore = clTeamScore;
    this.clTotalScore = clTotalScore;
    this.flAnimation = flAnimation;
    this.flCheckLight = flCheckLight;
    this.flGuide = flGuide;
    this.flGuideTop = flGuideTop;
    this.goupXiaoxiaoleDisappear = goupXiaoxiaoleDisappear;
    this.guidelineChallengeInfo = guidelineChallengeInfo;
    this.guidelineTeamToday = guidelineTeamToday;
    this.idiomsXiaoxiaoleTips = idiomsXiaoxiaoleTips;
    this.iv10Score = iv10Score;
    this.iv10ScoreIcon = iv10ScoreIcon;
    this.iv20Score = iv20Score;
    this.iv20ScoreIcon = iv20ScoreIcon;
    this.ivBack = ivBack;
    this.ivMusicBackground = ivMusicBackground;
    this.ivMusicBackgroundBan = ivMusicBackgroundBan;
    this.ivMusicEffect = ivMusicEffect;
    this.ivMusicEffectBan = ivMusicEffectBan;
    this.ivTotalScore = ivTotalScore;
    this.recyclerViewEnd = recyclerViewEnd;
    this.recyclerViewGame = recyclerViewGame;
    this.recyclerViewResult = recyclerViewResult;
    this.tv10Score = tv10Score;
    this.tv20Score = tv20Score;
    this.tvChallengeCurLevel = tvChallengeCurLevel;
    this.tvChallengeCurLevelScore = tvChallengeCurLevelScore;
    this.tvChallengeCurLevelScoreTip = tvChallengeCurLevelScoreTip;
    this.tvChallengeCurLevelTip = tvChallengeCurLevelTip;
    this.tvTeamMonthScore = tvTeamMonthScore;
    this.tvTeamMonthScoreTip = tvTeamMonthScoreTip;
    this.tvTeamName = tvTeamName;
    this.tvTeamTodayScore = tvTeamTodayScore;
    this.tvTeamTodayScoreTip = tvTeamTodayScoreTip;
    this.tvTitle = tvTitle;
    this.tvTotalScore = tvTotalScore;
    this.viewTitleMask = viewTitleMask;
  }

  /**
   * Returns the root passed to bind, with the narrower XConstraintLayout type that ViewBinding's
   * View return type allows.
   */
  @Override
  @NonNull
  public XConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is inflated without parent layout params and is not attached.
   * The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityIdiomsGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, the only combination that never reaches the addView
    // call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdiomsGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. A non-null
    // parent still lets the root's layout params be built from the XML. Attaching is done by hand
    // below, so inflate always gets back the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_idioms_game, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityIdiomsGameBinding bind(@NonNull View rootView) {
    // Holds the ID most recently looked up. When a lookup fails, the labelled block is left with
    // id still set to the failed ID, which the code after the block turns into the error message.
    int id;
    // Lookups run in a fixed order and the first null ends the block, so only the first missing
    // view is reported and those after it are not checked. For example, if cl_10_score is found
    // but cl_20_score is not, the break leaves id at R.id.cl_20_score and the exception names that
    // resource.
    missingId: {
      id = R.id.cl_10_score;
      // findViewById searches rootView and all of its descendants. Its generic result is cast to
      // the declared type, so a view of the wrong class at this ID throws ClassCastException
      // rather than reaching the null check.
      XRoundConstraintLayout cl10Score = rootView.findViewById(id);
      if (cl10Score == null) {
        break missingId;
      }

      id = R.id.cl_20_score;
      XRoundConstraintLayout cl20Score = rootView.findViewById(id);
      if (cl20Score == null) {
        break missingId;
      }

      id = R.id.cl_challenge_info;
      XConstraintLayout clChallengeInfo = rootView.findViewById(id);
      if (clChallengeInfo == null) {
        break missingId;
      }

      id = R.id.cl_menu;
      XLinearLayout clMenu = rootView.findViewById(id);
      if (clMenu == null) {
        break missingId;
      }

      id = R.id.cl_team_score;
      XConstraintLayout clTeamScore = rootView.findViewById(id);
      if (clTeamScore == null) {
        break missingId;
      }

      id = R.id.cl_total_score;
      XRoundConstraintLayout clTotalScore = rootView.findViewById(id);
      if (clTotalScore == null) {
        break missingId;
      }

      id = R.id.fl_animation;
      FrameLayout flAnimation = rootView.findViewById(id);
      if (flAnimation == null) {
        break missingId;
      }

      id = R.id.fl_check_light;
      FrameLayout flCheckLight = rootView.findViewById(id);
      if (flCheckLight == null) {
        break missingId;
      }

      id = R.id.fl_guide;
      FrameLayout flGuide = rootView.findViewById(id);
      if (flGuide == null) {
        break missingId;
      }

      id = R.id.fl_guide_top;
      FrameLayout flGuideTop = rootView.findViewById(id);
      if (flGuideTop == null) {
        break missingId;
      }

      id = R.id.goup_xiaoxiaole_disappear;
      Group goupXiaoxiaoleDisappear = rootView.findViewById(id);
      if (goupXiaoxiaoleDisappear == null) {
        break missingId;
      }

      id = R.id.guideline_challenge_info;
      Guideline guidelineChallengeInfo = rootView.findViewById(id);
      if (guidelineChallengeInfo == null) {
        break missingId;
      }

      id = R.id.guideline_team_today;
      Guideline guidelineTeamToday = rootView.findViewById(id);
      if (guidelineTeamToday == null) {
        break missingId;
      }

      id = R.id.idioms_xiaoxiaole_tips;
      TextView idiomsXiaoxiaoleTips = rootView.findViewById(id);
      if (idiomsXiaoxiaoleTips == null) {
        break missingId;
      }

      id = R.id.iv_10_score;
      AppCompatImageView iv10Score = rootView.findViewById(id);
      if (iv10Score == null) {
        break missingId;
      }

      id = R.id.iv_10_score_icon;
      AppCompatImageView iv10ScoreIcon = rootView.findViewById(id);
      if (iv10ScoreIcon == null) {
        break missingId;
      }

      id = R.id.iv_20_score;
      AppCompatImageView iv20Score = rootView.findViewById(id);
      if (iv20Score == null) {
        break missingId;
      }

      id = R.id.iv_20_score_icon;
      AppCompatImageView iv20ScoreIcon = rootView.findViewById(id);
      if (iv20ScoreIcon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_music_background;
      XCardImageView ivMusicBackground = rootView.findViewById(id);
      if (ivMusicBackground == null) {
        break missingId;
      }

      id = R.id.iv_music_background_ban;
      AppCompatImageView ivMusicBackgroundBan = rootView.findViewById(id);
      if (ivMusicBackgroundBan == null) {
        break missingId;
      }

      id = R.id.iv_music_effect;
      XCardImageView ivMusicEffect = rootView.findViewById(id);
      if (ivMusicEffect == null) {
        break missingId;
      }

      id = R.id.iv_music_effect_ban;
      AppCompatImageView ivMusicEffectBan = rootView.findViewById(id);
      if (ivMusicEffectBan == null) {
        break missingId;
      }

      id = R.id.iv_total_score;
      AppCompatImageView ivTotalScore = rootView.findViewById(id);
      if (ivTotalScore == null) {
        break missingId;
      }

      id = R.id.recycler_view_end;
      FlyRecyclerView recyclerViewEnd = rootView.findViewById(id);
      if (recyclerViewEnd == null) {
        break missingId;
      }

      id = R.id.recycler_view_game;
      RecyclerView recyclerViewGame = rootView.findViewById(id);
      if (recyclerViewGame == null) {
        break missingId;
      }

      id = R.id.recycler_view_result;
      RecyclerView recyclerViewResult = rootView.findViewById(id);
      if (recyclerViewResult == null) {
        break missingId;
      }

      id = R.id.tv_10_score;
      XCardTextView tv10Score = rootView.findViewById(id);
      if (tv10Score == null) {
        break missingId;
      }

      id = R.id.tv_20_score;
      XCardTextView tv20Score = rootView.findViewById(id);
      if (tv20Score == null) {
        break missingId;
      }

      id = R.id.tv_challenge_cur_level;
      TextView tvChallengeCurLevel = rootView.findViewById(id);
      if (tvChallengeCurLevel == null) {
        break missingId;
      }

      id = R.id.tv_challenge_cur_level_score;
      TextView tvChallengeCurLevelScore = rootView.findViewById(id);
      if (tvChallengeCurLevelScore == null) {
        break missingId;
      }

      id = R.id.tv_challenge_cur_level_score_tip;
      TextView tvChallengeCurLevelScoreTip = rootView.findViewById(id);
      if (tvChallengeCurLevelScoreTip == null) {
        break missingId;
      }

      id = R.id.tv_challenge_cur_level_tip;
      TextView tvChallengeCurLevelTip = rootView.findViewById(id);
      if (tvChallengeCurLevelTip == null) {
        break missingId;
      }

      id = R.id.tv_team_month_score;
      TextView tvTeamMonthScore = rootView.findViewById(id);
      if (tvTeamMonthScore == null) {
        break missingId;
      }

      id = R.id.tv_team_month_score_tip;
      TextView tvTeamMonthScoreTip = rootView.findViewById(id);
      if (tvTeamMonthScoreTip == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = rootView.findViewById(id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tv_team_today_score;
      TextView tvTeamTodayScore = rootView.findViewById(id);
      if (tvTeamTodayScore == null) {
        break missingId;
      }

      id = R.id.tv_team_today_score_tip;
      TextView tvTeamTodayScoreTip = rootView.findViewById(id);
      if (tvTeamTodayScoreTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_score;
      TextView tvTotalScore = rootView.findViewById(id);
      if (tvTotalScore == null) {
        break missingId;
      }

      id = R.id.view_title_mask;
      // Declared as plain View, so any view class at view_title_mask satisfies this lookup; only
      // its absence fails.
      View viewTitleMask = rootView.findViewById(id);
      if (viewTitleMask == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The lookups above do not check the root's own
      // type, so a root that is not an XConstraintLayout throws ClassCastException here, after
      // every child was found.
      return new ActivityIdiomsGameBinding((XConstraintLayout) rootView, cl10Score, cl20Score,
          clChallengeInfo, clMenu, clTeamScore, clTotalScore, flAnimation, flCheckLight, flGuide,
          flGuideTop, goupXiaoxiaoleDisappear, guidelineChallengeInfo, guidelineTeamToday,
          idiomsXiaoxiaoleTips, iv10Score, iv10ScoreIcon, iv20Score, iv20ScoreIcon, ivBack,
          ivMusicBackground, ivMusicBackgroundBan, ivMusicEffect, ivMusicEffectBan, ivTotalScore,
          recyclerViewEnd, recyclerViewGame, recyclerViewResult, tv10Score, tv20Score,
          tvChallengeCurLevel, tvChallengeCurLevelScore, tvChallengeCurLevelScoreTip,
          tvChallengeCurLevelTip, tvTeamMonthScore, tvTeamMonthScoreTip, tvTeamName,
          tvTeamTodayScore, tvTeamTodayScoreTip, tvTitle, tvTotalScore, viewTitleMask);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/entry name, for example one ending in id/cl_20_score, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull return honest: callers get either
    // a fully bound object or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
