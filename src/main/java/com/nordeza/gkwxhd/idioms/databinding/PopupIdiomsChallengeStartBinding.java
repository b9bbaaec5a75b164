/*
 * Gives typed access to the views of the popup_idioms_challenge_start layout: eleven child views,
 * among them an IdiomsRankTeamChart and a nested ConstraintLayout. The inflate overloads build the
 * tree and hand its root to bind. bind resolves the ids in a fixed order and calls the private
 * constructor only when all of them are present. Fields are final and set once, each pointing into
 * the tree that getRoot returns. A missing id makes bind throw, naming the first one it failed to
 * find.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;
import com.nordeza.gkwxhd.idioms.view.IdiomsRankTeamChart;
import com.pichs.common.widget.view.XImageView;
import com.pichs.common.widget.view.XTextView;

public final class PopupIdiomsChallengeStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IdiomsRankTeamChart chart;

  /**
   * A ConstraintLayout inside the root, distinct from rootView; the lookup in bind finds it among
   * the root's descendants.
   */
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final View ivBg;

  @NonNull
  public final XImageView ivClose;

  @NonNull
  public final ImageView ivYupei;

  @NonNull
  public final LinearLayout llBroadcast;

  @NonNull
  public final FrameLayout pagContainer;

  @NonNull
  public final TextView tvBroadcast;

  @NonNull
  public final TextView tvMonthTips;

  @NonNull
  public final XTextView tvStart;

  @NonNull
  public final TextView tvTodayAddScore;

  private PopupIdiomsChallengeStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull IdiomsRankTeamChart chart, @NonNull ConstraintLayout clTitle, @NonNull View ivBg,
      @NonNull XImageView ivClose, @NonNull ImageView ivYupei, @NonNull LinearLayout llBroadcast,
      @NonNull FrameLayout pagContainer, @NonNull TextView tvBroadcast, @NonNull TextView tvMonthTips,
      @NonNull XTextView tvStart, @NonNull TextView tvTodayAddScore) {
    // Reached only from bind after every null check, so each stored view is non-null.
    this.rootView = rootView;
    this.chart = chart;
    this.clTitle = clTitle;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivYupei = ivYupei;
    this.llBroadcast = llBroadcast;
    this.pagContainer = pagContainer;
    this.tvBroadcast = tvBroadcast;
    this.tvMonthTips = tvMonthTips;
    this.tvStart = tvStart;
    this.tvTodayAddScore = tvTodayAddScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same top view that bind received, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static PopupIdiomsChallengeStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the caller gets a detached root with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupIdiomsChallengeStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, because with true it would return the parent rather than
    // the inflated root that bind must receive; a parent only supplies layout params.
    View root = inflater.inflate(R.layout.popup_idioms_challenge_start, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupIdiomsChallengeStartBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.chart;
      IdiomsRankTeamChart chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      View ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      XImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_yupei;
      ImageView ivYupei = rootView.findViewById(id);
      if (ivYupei == null) {
        break missingId;
      }

      id = R.id.ll_broadcast;
      LinearLayout llBroadcast = rootView.findViewById(id);
      if (llBroadcast == null) {
        break missingId;
      }

      id = R.id.pag_container;
      FrameLayout pagContainer = rootView.findViewById(id);
      if (pagContainer == null) {
        break missingId;
      }

      id = R.id.tv_broadcast;
      TextView tvBroadcast = rootView.findViewById(id);
      if (tvBroadcast == null) {
        break missingId;
      }

      id = R.id.tv_month_tips;
      TextView tvMonthTips = rootView.findViewById(id);
      if (tvMonthTips == null) {
        break missingId;
      }

      id = R.id.tv_start;
      XTextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_today_add_score;
      TextView tvTodayAddScore = rootView.findViewById(id);
      if (tvTodayAddScore == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout, or ClassCastException is
      // thrown even after all eleven ids resolved.
      return new PopupIdiomsChallengeStartBinding((ConstraintLayout) rootView, chart, clTitle, ivBg,
          ivClose, ivYupei, llBroadcast, pagContainer, tvBroadcast, tvMonthTips, tvStart,
          tvTodayAddScore);
    }
    // Runs only after a break; with tv_start and tv_today_add_score both absent, id is tv_start's,
    // the earlier lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
