/*
 * Holds typed references to the views of the popup_idioms_rank_level layout: a ConstraintLayout
 * root, a RecyclerView, an image and text view for an empty state, and several other text views.
 * Callers either inflate the layout through one of the two inflate methods or hand an existing
 * view to bind, and both paths end in bind. bind looks up eleven child views by resource id and
 * builds an instance only if every one is found. The fields are final and set once in the private
 * constructor, so an instance never changes which views it points to.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;
import com.pichs.common.widget.cardview.XCardLinearLayout;
import com.pichs.common.widget.roundview.XRoundTextView;
import com.pichs.common.widget.view.XTextView;

public final class PopupIdiomsRankLevelBinding implements ViewBinding {
  /**
   * Root of the tree. It stays private and is reached only through getRoot, unlike the child
   * views, which are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRankNoData;

  @NonNull
  public final XCardLinearLayout llList;

  @NonNull
  public final RecyclerView recyclerViewRank;

  @NonNull
  public final TextView tvChallengeTime;

  @NonNull
  public final TextView tvChenghao;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final XRoundTextView tvRanKChengjiu;

  @NonNull
  public final XRoundTextView tvRanKJingqu;

  @NonNull
  public final XTextView tvRankLevel;

  @NonNull
  public final TextView tvRankNoData;

  @NonNull
  public final TextView tvRankNumber;

  /**
   * Private, so instances come only from bind, which passes in views that were all found in the
   * same tree.
   */
  private PopupIdiomsRankLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivRankNoData, @NonNull XCardLinearLayout llList,
      @NonNull RecyclerView recyclerViewRank, @NonNull TextView tvChallengeTime,
      @NonNull TextView tvChenghao, @NonNull TextView tvNickname,
      @NonNull XRoundTextView tvRanKChengjiu, @NonNull XRoundTextView tvRanKJingqu,
      @NonNull XTextView tvRankLevel, @NonNull TextView tvRankNoData,
      @NonNull TextView tvRankNumber) {
    this.rootView = rootView;
    this.ivRankNoData = ivRankNoData;
    this.llList = llList;
    this.recyclerViewRank = recyclerViewRank;
    this.tvChallengeTime = tvChallengeTime;
    this.tvChenghao = tvChenghao;
    this.tvNickname = tvNickname;
    this.tvRanKChengjiu = tvRanKChengjiu;
    this.tvRanKJingqu = tvRanKJingqu;
    this.tvRankLevel = tvRankLevel;
    this.tvRankNoData = tvRankNoData;
    this.tvRankNumber = tvRankNumber;
  }

  /**
   * Returns the view passed to bind, already typed as ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupIdiomsRankLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater drops the layout_* attributes on the root, so the root has no
    // layout parameters until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupIdiomsRankLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. With true, inflate would return parent, and bind
    // would then search and cast parent instead of the new root. parent, when given, still
    // supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.popup_idioms_rank_level, parent, false);
    // A true flag needs a non-null parent; with a null parent this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupIdiomsRankLevelBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view; id then holds its resource id.
    int id;
    // Lookups run in alphabetical order of resource name, so when several views are absent the
    // message names the first in that order. For example, tv_ranK_chengjiu is checked before
    // tv_rank_level because uppercase K sorts before lowercase k.
    missingId: {
      id = R.id.iv_rank_no_data;
      // findViewById matches rootView itself as well as its descendants.
      AppCompatImageView ivRankNoData = rootView.findViewById(id);
      if (ivRankNoData == null) {
        break missingId;
      }

      id = R.id.ll_list;
      XCardLinearLayout llList = rootView.findViewById(id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.recycler_view_rank;
      RecyclerView recyclerViewRank = rootView.findViewById(id);
      if (recyclerViewRank == null) {
        break missingId;
      }

      id = R.id.tv_challenge_time;
      TextView tvChallengeTime = rootView.findViewById(id);
      if (tvChallengeTime == null) {
        break missingId;
      }

      id = R.id.tv_chenghao;
      TextView tvChenghao = rootView.findViewById(id);
      if (tvChenghao == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_ranK_chengjiu;
      XRoundTextView tvRanKChengjiu = rootView.findViewById(id);
      if (tvRanKChengjiu == null) {
        break missingId;
      }

      id = R.id.tv_ranK_jingqu;
      XRoundTextView tvRanKJingqu = rootView.findViewById(id);
      if (tvRanKJingqu == null) {
        break missingId;
      }

      id = R.id.tv_rank_level;
      XTextView tvRankLevel = rootView.findViewById(id);
      if (tvRankLevel == null) {
        break missingId;
      }

      id = R.id.tv_rank_no_data;
      TextView tvRankNoData = rootView.findViewById(id);
      if (tvRankNoData == null) {
        break missingId;
      }

      id = R.id.tv_rank_number;
      TextView tvRankNumber = rootView.findViewById(id);
      if (tvRankNumber == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new PopupIdiomsRankLevelBinding((ConstraintLayout) rootView, ivRankNoData, llList,
          recyclerViewRank, tvChallengeTime, tvChenghao, tvNickname, tvRanKChengjiu, tvRanKJingqu,
          tvRankLevel, tvRankNoData, tvRankNumber);
    }
    // Turns the numeric id into its full package:type/entry name, so the message names the absent
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
