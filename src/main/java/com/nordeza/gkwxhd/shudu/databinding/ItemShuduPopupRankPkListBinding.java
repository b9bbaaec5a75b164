/*
 * Wraps one inflated item_shudu_popup_rank_pk_list row in an object whose final fields point at
 * its five required child views. inflate creates the view tree and delegates to bind. bind looks
 * up the children in a fixed order and either returns the binding or throws an exception naming
 * the first ID it could not find.
 */
package com.nordeza.gkwxhd.shudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.shudu.R;
import com.pichs.common.widget.cardview.XCardImageView;
import com.pichs.common.widget.cardview.XCardLinearLayout;

public final class ItemShuduPopupRankPkListBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, but bind casts the root only after every child has been found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XCardLinearLayout clContent;

  @NonNull
  public final XCardImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRankTime;

  @NonNull
  public final AppCompatTextView tvRanking;

  private ItemShuduPopupRankPkListBinding(@NonNull ConstraintLayout rootView,
      @NonNull XCardLinearLayout clContent, @NonNull XCardImageView ivAvatar,
      @NonNull TextView tvName, @NonNull TextView tvRankTime, @NonNull AppCompatTextView tvRanking) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvRankTime = tvRankTime;
    this.tvRanking = tvRanking;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached root with no parent to size it, so the caller must add it to a container.
   */
  @NonNull
  public static ItemShuduPopupRankPkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps its return value the row root rather than the parent.
   * addView attaches it afterwards and throws NullPointerException if attachToParent is true and
   * parent is null.
   */
  @NonNull
  public static ItemShuduPopupRankPkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shudu_popup_rank_pk_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShuduPopupRankPkListBinding bind(@NonNull View rootView) {
    // id is written before every lookup so that, after a break, it still names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.cl_content;
      XCardLinearLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      XCardImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // tvName and tvRankTime are plain TextView, so any TextView subclass with these IDs
      // satisfies the lookup.
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank_time;
      TextView tvRankTime = rootView.findViewById(id);
      if (tvRankTime == null) {
        break missingId;
      }

      id = R.id.tv_ranking;
      AppCompatTextView tvRanking = rootView.findViewById(id);
      if (tvRanking == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a ConstraintLayout passes every lookup and then
      // fails with ClassCastException instead of the missing-view error.
      return new ItemShuduPopupRankPkListBinding((ConstraintLayout) rootView, clContent, ivAvatar,
          tvName, tvRankTime, tvRanking);
    }
    // Reached only through a break; if tv_ranking is the missing view, the message ends with its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
