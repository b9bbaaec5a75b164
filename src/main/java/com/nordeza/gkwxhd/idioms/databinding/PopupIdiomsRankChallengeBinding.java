/*
 * Binds the popup_idioms_rank_challenge layout. inflate builds the view tree from the resource and
 * hands its root to bind, which looks up ten child views by id in a fixed order and keeps them in
 * public final fields. The root itself fills two fields: the private rootView returned by getRoot
 * and the public clRoot. If any lookup fails, bind stops at that id and throws with its resource
 * name.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.nordeza.gkwxhd.idioms.R;
import com.pichs.common.widget.roundview.XRoundTextView;
import com.pichs.common.widget.view.XTextView;
import com.pichs.common.widget.view.XView;

public final class PopupIdiomsRankChallengeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind casts the root rather than looking up an id for it.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final AppCompatImageView ivRankNoData;

  @NonNull
  public final XView lineLeft;

  @NonNull
  public final XView lineRight;

  @NonNull
  public final XTextView tvCurrentRank;

  @NonNull
  public final XTextView tvHistoryRank;

  @NonNull
  public final XTextView tvRankChallenge;

  @NonNull
  public final TextView tvRankNoData;

  @NonNull
  public final XRoundTextView tvYesterdayRank;

  @NonNull
  public final ViewPager2 viewPager2;

  private PopupIdiomsRankChallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivBg,
      @NonNull AppCompatImageView ivRankNoData, @NonNull XView lineLeft, @NonNull XView lineRight,
      @NonNull XTextView tvCurrentRank, @NonNull XTextView tvHistoryRank,
      @NonNull XTextView tvRankChallenge, @NonNull TextView tvRankNoData,
      @NonNull XRoundTextView tvYesterdayRank, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivBg = ivBg;
    this.ivRankNoData = ivRankNoData;
    this.lineLeft = lineLeft;
    this.lineRight = lineRight;
    this.tvCurrentRank = tvCurrentRank;
    this.tvHistoryRank = tvHistoryRank;
    this.tvRankChallenge = tvRankChallenge;
    this.tvRankNoData = tvRankNoData;
    this.tvYesterdayRank = tvYesterdayRank;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupIdiomsRankChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupIdiomsRankChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always given to the inflater, so the parent, when present, only supplies layout
    // params. Attaching is left to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_idioms_rank_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupIdiomsRankChallengeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error message.
    int id;
    missingId: {
      // Cast before any lookup, so a root of the wrong type fails with ClassCastException before
      // any id is checked, and clRoot can never be the missing view.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_bg;
      // Lookups follow the order listed; the first that returns null ends the block, with id left
      // at that value.
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_rank_no_data;
      AppCompatImageView ivRankNoData = rootView.findViewById(id);
      if (ivRankNoData == null) {
        break missingId;
      }

      id = R.id.line_left;
      XView lineLeft = rootView.findViewById(id);
      if (lineLeft == null) {
        break missingId;
      }

      id = R.id.line_right;
      XView lineRight = rootView.findViewById(id);
      if (lineRight == null) {
        break missingId;
      }

      // Example: with lineLeft and lineRight found but tv_current_rank absent, id holds
      // R.id.tv_current_rank and the five later lookups are skipped.
      id = R.id.tv_current_rank;
      XTextView tvCurrentRank = rootView.findViewById(id);
      if (tvCurrentRank == null) {
        break missingId;
      }

      id = R.id.tv_history_rank;
      XTextView tvHistoryRank = rootView.findViewById(id);
      if (tvHistoryRank == null) {
        break missingId;
      }

      id = R.id.tv_rank_challenge;
      XTextView tvRankChallenge = rootView.findViewById(id);
      if (tvRankChallenge == null) {
        break missingId;
      }

      id = R.id.tv_rank_no_data;
      TextView tvRankNoData = rootView.findViewById(id);
      if (tvRankNoData == null) {
        break missingId;
      }

      id = R.id.tv_yesterday_rank;
      XRoundTextView tvYesterdayRank = rootView.findViewById(id);
      if (tvYesterdayRank == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root object is passed twice, once as the
      // root and once as clRoot.
      return new PopupIdiomsRankChallengeBinding((ConstraintLayout) rootView, clRoot, ivBg,
          ivRankNoData, lineLeft, lineRight, tvCurrentRank, tvHistoryRank, tvRankChallenge,
          tvRankNoData, tvYesterdayRank, viewPager2);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
