/*
 * Binds the item_wiki_day_rank_rv layout, whose XRoundLinearLayout root also serves as itemLayout,
 * together with five required children: ivCrown, tvCrown, tvName, tvTime and tvTouxian. bind casts
 * the root first and then resolves each child by ID. It stops at the first null with a
 * NullPointerException naming the missing ID, and only a complete set reaches the private
 * constructor. Its fields match ItemRvWikiRankBinding minus ivImg, but here the root is the item
 * container itself.
 */
package com.nordeza.gkwxhd.wikiqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.wikiqa.R;
import com.pichs.common.widget.roundview.XRoundLinearLayout;

public final class ItemWikiDayRankRvBinding implements ViewBinding {
  @NonNull
  private final XRoundLinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final XRoundLinearLayout itemLayout;

  @NonNull
  public final AppCompatImageView ivCrown;

  @NonNull
  public final AppCompatTextView tvCrown;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTouxian;

  private ItemWikiDayRankRvBinding(@NonNull XRoundLinearLayout rootView,
      @NonNull XRoundLinearLayout itemLayout, @NonNull AppCompatImageView ivCrown,
      @NonNull AppCompatTextView tvCrown, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvTime, @NonNull AppCompatTextView tvTouxian) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivCrown = ivCrown;
    this.tvCrown = tvCrown;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTouxian = tvTouxian;
  }

  @Override
  @NonNull
  public XRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWikiDayRankRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWikiDayRankRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflater returns the item root, which bind needs; attaching, if
    // asked for, is done separately with addView.
    View root = inflater.inflate(R.layout.item_wiki_day_rank_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWikiDayRankRvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast up front: a root of another type throws ClassCastException before any child is looked
      // up.
      XRoundLinearLayout itemLayout = (XRoundLinearLayout) rootView;

      // From here on each ID is stored before its lookup, so a null result leaves id naming the
      // view that was not found.
      id = R.id.iv_crown;
      AppCompatImageView ivCrown = rootView.findViewById(id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.tv_crown;
      AppCompatTextView tvCrown = rootView.findViewById(id);
      if (tvCrown == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_touxian;
      AppCompatTextView tvTouxian = rootView.findViewById(id);
      if (tvTouxian == null) {
        break missingId;
      }

      return new ItemWikiDayRankRvBinding((XRoundLinearLayout) rootView, itemLayout, ivCrown,
          tvCrown, tvName, tvTime, tvTouxian);
    }
    // Converts that stored ID into its resource name for the exception message, for example the
    // name of tv_time if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
