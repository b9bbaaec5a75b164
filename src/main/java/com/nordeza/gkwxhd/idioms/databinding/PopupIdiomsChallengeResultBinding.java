/*
 * Gives typed access to the views of the popup_idioms_challenge_result layout, including an
 * IdiomsRankTeamChart. The inflate overloads build the tree and pass its root to bind, which
 * resolves ten child ids in order, starting with chart, and passes them to the private
 * constructor. The fields never change after construction, and all of them live inside the tree
 * returned by getRoot. Any missing id stops the lookups and makes bind throw, so a returned
 * binding is always complete.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;
import com.nordeza.gkwxhd.idioms.view.IdiomsRankTeamChart;

public final class PopupIdiomsChallengeResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IdiomsRankTeamChart chart;

  @NonNull
  public final View ivBg;

  @NonNull
  public final ImageView ivYupei;

  @NonNull
  public final LinearLayout llMonthScore;

  @NonNull
  public final LinearLayout llTotalLevel;

  @NonNull
  public final LinearLayout llTotalScore;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMonthScore;

  @NonNull
  public final TextView tvTodayLevel;

  @NonNull
  public final TextView tvTodayScore;

  private PopupIdiomsChallengeResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull IdiomsRankTeamChart chart, @NonNull View ivBg, @NonNull ImageView ivYupei,
      @NonNull LinearLayout llMonthScore, @NonNull LinearLayout llTotalLevel,
      @NonNull LinearLayout llTotalScore, @NonNull TextView tvConfirm,
      @NonNull TextView tvMonthScore, @NonNull TextView tvTodayLevel,
      @NonNull TextView tvTodayScore) {
    // Each argument has passed a null check in bind, so these references are never null.
    this.rootView = rootView;
    this.chart = chart;
    this.ivBg = ivBg;
    this.ivYupei = ivYupei;
    this.llMonthScore = llMonthScore;
    this.llTotalLevel = llTotalLevel;
    this.llTotalScore = llTotalScore;
    this.tvConfirm = tvConfirm;
    this.tvMonthScore = tvMonthScore;
    this.tvTodayLevel = tvTodayLevel;
    this.tvTodayScore = tvTodayScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupIdiomsChallengeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the inflated root gets no layout params from a container
    // and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupIdiomsChallengeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only shapes layout params; the attach flag is always false so the
    // inflater returns the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.popup_idioms_challenge_result, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupIdiomsChallengeResultBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // chart is checked first, so a layout lacking both chart and iv_bg reports chart in the
      // exception.
      id = R.id.chart;
      IdiomsRankTeamChart chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      View ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_yupei;
      ImageView ivYupei = rootView.findViewById(id);
      if (ivYupei == null) {
        break missingId;
      }

      id = R.id.ll_month_score;
      LinearLayout llMonthScore = rootView.findViewById(id);
      if (llMonthScore == null) {
        break missingId;
      }

      id = R.id.ll_total_level;
      LinearLayout llTotalLevel = rootView.findViewById(id);
      if (llTotalLevel == null) {
        break missingId;
      }

      id = R.id.ll_total_score;
      LinearLayout llTotalScore = rootView.findViewById(id);
      if (llTotalScore == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_month_score;
      TextView tvMonthScore = rootView.findViewById(id);
      if (tvMonthScore == null) {
        break missingId;
      }

      id = R.id.tv_today_level;
      TextView tvTodayLevel = rootView.findViewById(id);
      if (tvTodayLevel == null) {
        break missingId;
      }

      id = R.id.tv_today_score;
      TextView tvTodayScore = rootView.findViewById(id);
      if (tvTodayScore == null) {
        break missingId;
      }

      // The top view must be a ConstraintLayout; any other type throws ClassCastException even
      // when every lookup succeeded.
      return new PopupIdiomsChallengeResultBinding((ConstraintLayout) rootView, chart, ivBg,
          ivYupei, llMonthScore, llTotalLevel, llTotalScore, tvConfirm, tvMonthScore, tvTodayLevel,
          tvTodayScore);
    }
    // id still holds the value set just before the failing lookup, so the message names exactly
    // the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
