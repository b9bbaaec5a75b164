/*
 * Gives typed access to the views of the popup_idioms_challenge_already_today layout. Both inflate
 * overloads create the view tree and pass its root to bind, which can also be called on a tree
 * inflated elsewhere. bind resolves ten child ids in a fixed order and hands them to the private
 * constructor. Every field is assigned once and points into the tree that getRoot returns. If any
 * of the ten ids is absent, bind throws rather than return a partial binding.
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
import com.pichs.common.widget.view.XTextView;

public final class PopupIdiomsChallengeAlreadyTodayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
  public final XTextView tvConfirm;

  @NonNull
  public final TextView tvMonthScore;

  @NonNull
  public final TextView tvMyGrade;

  @NonNull
  public final TextView tvTodayLevel;

  @NonNull
  public final TextView tvTodayScore;

  private PopupIdiomsChallengeAlreadyTodayBinding(@NonNull ConstraintLayout rootView,
      @NonNull View ivBg, @NonNull ImageView ivYupei, @NonNull LinearLayout llMonthScore,
      @NonNull LinearLayout llTotalLevel, @NonNull LinearLayout llTotalScore,
      @NonNull XTextView tvConfirm, @NonNull TextView tvMonthScore, @NonNull TextView tvMyGrade,
      @NonNull TextView tvTodayLevel, @NonNull TextView tvTodayScore) {
    // Only bind calls this, and only after every lookup has succeeded, so no argument is null.
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivYupei = ivYupei;
    this.llMonthScore = llMonthScore;
    this.llTotalLevel = llTotalLevel;
    this.llTotalScore = llTotalScore;
    this.tvConfirm = tvConfirm;
    this.tvMonthScore = tvMonthScore;
    this.tvMyGrade = tvMyGrade;
    this.tvTodayLevel = tvTodayLevel;
    this.tvTodayScore = tvTodayScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupIdiomsChallengeAlreadyTodayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupIdiomsChallengeAlreadyTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept false even when a parent is given. The parent only lets the inflater
    // build matching layout params, and with true the inflater would return the parent instead of
    // the inflated root that bind needs.
    View root = inflater.inflate(R.layout.popup_idioms_challenge_already_today, parent, false);
    // attachToParent true requires a non-null parent, or this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupIdiomsChallengeAlreadyTodayBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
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
      XTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_month_score;
      TextView tvMonthScore = rootView.findViewById(id);
      if (tvMonthScore == null) {
        break missingId;
      }

      id = R.id.tv_my_grade;
      TextView tvMyGrade = rootView.findViewById(id);
      if (tvMyGrade == null) {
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

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException here even after all ten ids were found.
      return new PopupIdiomsChallengeAlreadyTodayBinding((ConstraintLayout) rootView, ivBg, ivYupei,
          llMonthScore, llTotalLevel, llTotalScore, tvConfirm, tvMonthScore, tvMyGrade,
          tvTodayLevel, tvTodayScore);
    }
    // Reached only through a break, so id is the first unmatched id in lookup order; if iv_yupei
    // and tv_confirm are both absent, the message names iv_yupei.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
