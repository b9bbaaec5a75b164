/*
 * Binds the popup_wiki_rank_level layout, a ConstraintLayout holding two RecyclerViews, two
 * XRoundTextViews, an XCardLinearLayout, two LinearLayouts and an empty-state image and text. The
 * inflate overloads create the view tree and pass it to bind, which resolves all nine views by ID
 * and builds the binding only if every one exists. Fields are final and set once, so a binding
 * always points at the views of one inflated tree.
 */
package com.nordeza.gkwxhd.wikiqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.wikiqa.R;
import com.pichs.common.widget.cardview.XCardLinearLayout;
import com.pichs.common.widget.roundview.XRoundTextView;

public final class PopupWikiRankLevelBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView ivRankNoData;

  public final LinearLayout layoutTip;

  public final XCardLinearLayout llList;

  public final RecyclerView recyclerMonth;

  public final RecyclerView recyclerViewRank;

  public final XRoundTextView tvRankHistory;

  /**
   * Typed as LinearLayout; the view under tv_rank_level must be a LinearLayout, or bind throws
   * ClassCastException.
   */
  public final LinearLayout tvRankLevel;

  public final XRoundTextView tvRankMonth;

  public final TextView tvRankNoData;

  private PopupWikiRankLevelBinding(ConstraintLayout rootView, AppCompatImageView ivRankNoData,
      LinearLayout layoutTip, XCardLinearLayout llList, RecyclerView recyclerMonth,
      RecyclerView recyclerViewRank, XRoundTextView tvRankHistory, LinearLayout tvRankLevel,
      XRoundTextView tvRankMonth, TextView tvRankNoData) {
    this.rootView = rootView;
    this.ivRankNoData = ivRankNoData;
    this.layoutTip = layoutTip;
    this.llList = llList;
    this.recyclerMonth = recyclerMonth;
    this.recyclerViewRank = recyclerViewRank;
    this.tvRankHistory = tvRankHistory;
    this.tvRankLevel = tvRankLevel;
    this.tvRankMonth = tvRankMonth;
    this.tvRankNoData = tvRankNoData;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PopupWikiRankLevelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupWikiRankLevelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated with attachToParent false and then added by hand when requested, so bind
    // receives the popup's root and not the parent.
    View root = inflater.inflate(R.layout.popup_wiki_rank_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupWikiRankLevelBinding bind(View rootView) {
    // On a missing view, id holds that view's resource ID when leaving the block.
    int id;
    missingId: {
      // With nine lookups, a layout missing both ll_list and tv_rank_month reports only ll_list:
      // the chain leaves the block at the third check with id set to that view's ID, and the later
      // lookups never run.
      id = R.id.iv_rank_no_data;
      AppCompatImageView ivRankNoData = rootView.findViewById(id);
      if (ivRankNoData == null) {
        break missingId;
      }

      id = R.id.layout_tip;
      LinearLayout layoutTip = rootView.findViewById(id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.ll_list;
      XCardLinearLayout llList = rootView.findViewById(id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.recycler_month;
      RecyclerView recyclerMonth = rootView.findViewById(id);
      if (recyclerMonth == null) {
        break missingId;
      }

      id = R.id.recycler_view_rank;
      RecyclerView recyclerViewRank = rootView.findViewById(id);
      if (recyclerViewRank == null) {
        break missingId;
      }

      id = R.id.tv_rank_history;
      XRoundTextView tvRankHistory = rootView.findViewById(id);
      if (tvRankHistory == null) {
        break missingId;
      }

      id = R.id.tv_rank_level;
      LinearLayout tvRankLevel = rootView.findViewById(id);
      if (tvRankLevel == null) {
        break missingId;
      }

      id = R.id.tv_rank_month;
      XRoundTextView tvRankMonth = rootView.findViewById(id);
      if (tvRankMonth == null) {
        break missingId;
      }

      id = R.id.tv_rank_no_data;
      TextView tvRankNoData = rootView.findViewById(id);
      if (tvRankNoData == null) {
        break missingId;
      }

      // Reached only after all nine checks pass, so no field of the returned binding is null.
      return new PopupWikiRankLevelBinding((ConstraintLayout) rootView, ivRankNoData, layoutTip,
          llList, recyclerMonth, recyclerViewRank, tvRankHistory, tvRankLevel, tvRankMonth,
          tvRankNoData);
    }
    // The name lookup runs only on failure, turning the saved ID into a package:id/name string for
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
