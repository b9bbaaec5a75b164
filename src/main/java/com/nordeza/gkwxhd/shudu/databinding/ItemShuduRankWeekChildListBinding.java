/*
 * Binds the three required child views of an item_shudu_rank_week_child_list row to final fields.
 * inflate builds the tree and calls bind, which resolves the children in order and throws an
 * exception naming the first missing ID.
 */
package com.nordeza.gkwxhd.shudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.shudu.R;
import com.pichs.common.widget.roundview.XCircleImageView;

public final class ItemShuduRankWeekChildListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XCircleImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Typed as plain View, so any view class with this ID is accepted.
   */
  @NonNull
  public final View viewLine;

  private ItemShuduRankWeekChildListBinding(@NonNull ConstraintLayout rootView,
      @NonNull XCircleImageView ivAvatar, @NonNull AppCompatTextView tvName,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the caller to attach the root.
   */
  @NonNull
  public static ItemShuduRankWeekChildListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so root is the row itself. With attachToParent true, the root is
   * added as the parent's last child, and a null parent then throws NullPointerException.
   */
  @NonNull
  public static ItemShuduRankWeekChildListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shudu_rank_week_child_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShuduRankWeekChildListBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID is reported: if iv_avatar and view_line are both absent,
    // only iv_avatar is named.
    missingId: {
      id = R.id.iv_avatar;
      XCircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // rootView is cast only here, after every child has resolved, so a root of the wrong type
      // surfaces as ClassCastException rather than a missing-view error.
      return new ItemShuduRankWeekChildListBinding((ConstraintLayout) rootView, ivAvatar, tvName,
          viewLine);
    }
    // Converts the ID left in id by the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
