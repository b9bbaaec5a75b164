/*
 * Binds the item_rv_wiki_rank layout: a LinearLayout root holding itemLayout and six more required
 * views, namely ivCrown, the round image ivImg, tvCrown, tvName, tvTime and tvTouxian. Instances
 * come only from bind. bind resolves all seven children by ID in field order and throws a
 * NullPointerException naming the first ID it cannot find. Unlike ItemWikiDayRankRvBinding,
 * itemLayout here is a descendant found by ID, not the root itself.
 */
package com.nordeza.gkwxhd.wikiqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.wikiqa.R;
import com.pichs.common.widget.roundview.XRoundImageView;
import com.pichs.common.widget.roundview.XRoundLinearLayout;

public final class ItemRvWikiRankBinding implements ViewBinding {
  /**
   * Distinct from itemLayout: the root is a plain LinearLayout, and itemLayout is a child found by
   * its own ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRoundLinearLayout itemLayout;

  @NonNull
  public final AppCompatImageView ivCrown;

  @NonNull
  public final XRoundImageView ivImg;

  @NonNull
  public final AppCompatTextView tvCrown;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTouxian;

  private ItemRvWikiRankBinding(@NonNull LinearLayout rootView,
      @NonNull XRoundLinearLayout itemLayout, @NonNull AppCompatImageView ivCrown,
      @NonNull XRoundImageView ivImg, @NonNull AppCompatTextView tvCrown,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvTouxian) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivCrown = ivCrown;
    this.ivImg = ivImg;
    this.tvCrown = tvCrown;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTouxian = tvTouxian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvWikiRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvWikiRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent reaches the inflater only for layout params; attachment, if asked for, happens
    // through addView so that bind still receives the item root.
    View root = inflater.inflate(R.layout.item_rv_wiki_rank, parent, false);
    // When attachToParent is true, a null parent fails on the next line with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvWikiRankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup exits the block with id set to that view's ID, and the lookups after
    // it are skipped. For example, if tv_name is absent, item_layout through tv_crown are found,
    // id becomes R.id.tv_name, and the exception names that ID.
    missingId: {
      id = R.id.item_layout;
      XRoundLinearLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.iv_crown;
      AppCompatImageView ivCrown = rootView.findViewById(id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.iv_img;
      XRoundImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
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

      // The root is cast only after every child was found, so a missing child is reported before a
      // wrong root type would be.
      return new ItemRvWikiRankBinding((LinearLayout) rootView, itemLayout, ivCrown, ivImg,
          tvCrown, tvName, tvTime, tvTouxian);
    }
    // Converts the numeric ID into its resource name so that the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
