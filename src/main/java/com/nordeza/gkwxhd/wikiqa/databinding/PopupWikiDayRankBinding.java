/*
 * Binds the popup_wiki_day_rank layout, a ConstraintLayout containing a RecyclerView, an
 * empty-state image and text, a title, an XRoundLinearLayout and an icon. Both inflate overloads
 * end in bind, which resolves these six views in a fixed order and constructs the binding only
 * when none is null. The binding holds plain references and sets no adapter, visibility or
 * listener on them.
 */
package com.nordeza.gkwxhd.wikiqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.wikiqa.R;
import com.pichs.common.widget.roundview.XRoundLinearLayout;

public final class PopupWikiDayRankBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView iconClear;

  public final XRoundLinearLayout itemLayout;

  public final TextView itemTitle;

  public final AppCompatImageView ivRankNoData;

  public final RecyclerView recyclerView;

  public final TextView tvRankNoData;

  private PopupWikiDayRankBinding(ConstraintLayout rootView, ImageView iconClear,
      XRoundLinearLayout itemLayout, TextView itemTitle, AppCompatImageView ivRankNoData,
      RecyclerView recyclerView, TextView tvRankNoData) {
    this.rootView = rootView;
    this.iconClear = iconClear;
    this.itemLayout = itemLayout;
    this.itemTitle = itemTitle;
    this.ivRankNoData = ivRankNoData;
    this.recyclerView = recyclerView;
    this.tvRankNoData = tvRankNoData;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PopupWikiDayRankBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupWikiDayRankBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that a supplied parent only gives layout params; with attachToParent
    // true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_wiki_day_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupWikiDayRankBinding bind(View rootView) {
    // On a missing view, id holds that view's resource ID when leaving the block.
    int id;
    missingId: {
      // If, say, icon_clear and recycler_view were both missing, the chain breaks at icon_clear
      // first and the exception names only that ID; recycler_view would be reported only once
      // icon_clear exists.
      id = R.id.icon_clear;
      ImageView iconClear = rootView.findViewById(id);
      if (iconClear == null) {
        break missingId;
      }

      id = R.id.item_layout;
      XRoundLinearLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      // iv_rank_no_data and tv_rank_no_data are also used by popup_wiki_rank_level, but the search
      // is limited to rootView's tree, so each binding finds its own copies.
      id = R.id.iv_rank_no_data;
      AppCompatImageView ivRankNoData = rootView.findViewById(id);
      if (ivRankNoData == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_rank_no_data;
      TextView tvRankNoData = rootView.findViewById(id);
      if (tvRankNoData == null) {
        break missingId;
      }

      return new PopupWikiDayRankBinding((ConstraintLayout) rootView, iconClear, itemLayout,
          itemTitle, ivRankNoData, recyclerView, tvRankNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
