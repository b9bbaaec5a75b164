/*
 * Holds typed references for the item_shudu_key_board layout: the root, an AppCompatImageView
 * ivDelete and an XTextView tvNumber. inflate builds the tree and passes it to bind. bind checks
 * the two child ids in order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.nordeza.gkwxhd.shudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.shudu.R;
import com.pichs.common.widget.cardview.XCardConstraintLayout;
import com.pichs.common.widget.view.XTextView;

public final class ItemShuduKeyBoardBinding implements ViewBinding {
  @NonNull
  private final XCardConstraintLayout rootView;

  /**
   * The same object as rootView. bind fills it from the root itself, so clRoot and getRoot always
   * return one view.
   */
  @NonNull
  public final XCardConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final XTextView tvNumber;

  private ItemShuduKeyBoardBinding(@NonNull XCardConstraintLayout rootView,
      @NonNull XCardConstraintLayout clRoot, @NonNull AppCompatImageView ivDelete,
      @NonNull XTextView tvNumber) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivDelete = ivDelete;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public XCardConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShuduKeyBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShuduKeyBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done next, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_shudu_key_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShuduKeyBoardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used as clRoot without an id lookup, so this step cannot reach the
      // missing-view error. A root of another class throws ClassCastException here, before id is
      // set.
      XCardConstraintLayout cl_root = (XCardConstraintLayout) rootView;

      // If iv_delete is absent, id stays at R.id.iv_delete and tv_number is never checked.
      id = R.id.iv_delete;
      AppCompatImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_number;
      XTextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      return new ItemShuduKeyBoardBinding((XCardConstraintLayout) rootView, cl_root, ivDelete,
          tvNumber);
    }
    // The label and this local share the name missingId, which Java allows because labels have
    // their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
