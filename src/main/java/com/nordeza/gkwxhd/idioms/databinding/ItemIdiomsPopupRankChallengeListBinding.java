/*
 * Binds a ranking-challenge list row: a LinearLayout root holding a card container, two images, a
 * nine-avatar grid and five text views. inflate builds the tree from
 * item_idioms_popup_rank_challenge_list and forwards the root to bind. bind finds each of the nine
 * children in a fixed order and exits at the first absent one. It then throws with that id's
 * resource name; otherwise it casts the root and builds the binding. The fields are public and
 * final, so callers fill the row through them, and the root is available through getRoot.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;
import com.nordeza.gkwxhd.idioms.view.NineGridAvatarView;
import com.pichs.common.widget.cardview.XCardLinearLayout;

/**
 *排行榜挑战 列表 
 */
public final class ItemIdiomsPopupRankChallengeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.cl_content. findViewById searches the root and all its descendants, so the
   * views below may sit inside this container.
   */
  @NonNull
  public final XCardLinearLayout clContent;

  @NonNull
  public final AppCompatImageView ivArrowDown;

  @NonNull
  public final AppCompatImageView ivRanking;

  /**
   * Typed as the app's NineGridAvatarView, so the view with id nine_grid_view must be that class
   * or bind fails its cast.
   */
  @NonNull
  public final NineGridAvatarView nineGridView;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as AppCompatTextView, unlike the plain TextView fields, so the view with id tv_ranking
   * must be at least that type.
   */
  @NonNull
  public final AppCompatTextView tvRanking;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView tvTotalUserTips;

  private ItemIdiomsPopupRankChallengeListBinding(@NonNull LinearLayout rootView,
      @NonNull XCardLinearLayout clContent, @NonNull AppCompatImageView ivArrowDown,
      @NonNull AppCompatImageView ivRanking, @NonNull NineGridAvatarView nineGridView,
      @NonNull TextView tvName, @NonNull AppCompatTextView tvRanking, @NonNull TextView tvScore,
      @NonNull TextView tvTeamName, @NonNull TextView tvTotalUserTips) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivArrowDown = ivArrowDown;
    this.ivRanking = ivRanking;
    this.nineGridView = nineGridView;
    this.tvName = tvName;
    this.tvRanking = tvRanking;
    this.tvScore = tvScore;
    this.tvTeamName = tvTeamName;
    this.tvTotalUserTips = tvTotalUserTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdiomsPopupRankChallengeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIdiomsPopupRankChallengeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's layout params, and false keeps the returned view the root
    // instead of the parent.
    View root = inflater.inflate(R.layout.item_idioms_popup_rank_challenge_list, parent, false);
    // When attaching is requested the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdiomsPopupRankChallengeListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Each lookup sets id first, so when the block breaks, id names exactly the view that was
    // missing.
    missingId: {
      id = R.id.cl_content;
      XCardLinearLayout clContent = (XCardLinearLayout) rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_arrow_down;
      AppCompatImageView ivArrowDown = (AppCompatImageView) rootView.findViewById(id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.iv_ranking;
      AppCompatImageView ivRanking = (AppCompatImageView) rootView.findViewById(id);
      if (ivRanking == null) {
        break missingId;
      }

      // A view with this id whose class is not NineGridAvatarView throws a ClassCastException
      // here, not the missing-view exception.
      id = R.id.nine_grid_view;
      NineGridAvatarView nineGridView = (NineGridAvatarView) rootView.findViewById(id);
      if (nineGridView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The view is cast to AppCompatTextView, which the layout's tv_ranking view must satisfy.
      id = R.id.tv_ranking;
      AppCompatTextView tvRanking = (AppCompatTextView) rootView.findViewById(id);
      if (tvRanking == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = (TextView) rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = (TextView) rootView.findViewById(id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tv_total_user_tips;
      TextView tvTotalUserTips = (TextView) rootView.findViewById(id);
      if (tvTotalUserTips == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only after all nine children are found. So a
      // wrong root type fails here, after the lookups.
      return new ItemIdiomsPopupRankChallengeListBinding((LinearLayout) rootView, clContent,
          ivArrowDown, ivRanking, nineGridView, tvName, tvRanking, tvScore, tvTeamName,
          tvTotalUserTips);
    }
    // Converts the failed id into its resource name, such as package:id/tv_score, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
