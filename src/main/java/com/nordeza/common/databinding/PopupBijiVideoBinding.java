/*
 * Gives typed access to the popup_biji_video layout: an ImageView, a RecyclerView and a TextView
 * under a ConstraintLayout root. Inflate creates the tree, optionally adds it to a parent, then
 * hands the root to bind. Bind checks iv_popup_deleted, recyclerChange and text_title in turn, and
 * either builds the holder or throws an error naming the first absent id.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;

public final class PopupBijiVideoBinding implements ViewBinding {
  /**
   * Stored once in the constructor; getRoot returns this same instance each time it is called.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPopupDeleted;

  @NonNull
  public final RecyclerView recyclerChange;

  @NonNull
  public final TextView textTitle;

  private PopupBijiVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPopupDeleted, @NonNull RecyclerView recyclerChange,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.ivPopupDeleted = ivPopupDeleted;
    this.recyclerChange = recyclerChange;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBijiVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so no LayoutParams are derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBijiVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately from inflating, so the returned binding wraps the layout root
    // whether or not it was added to the parent.
    View root = inflater.inflate(R.layout.popup_biji_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBijiVideoBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is reassigned before every lookup, so after a break it holds the id that
    // failed, not the first one tried.
    missingId: {
      id = R.id.iv_popup_deleted;
      ImageView ivPopupDeleted = rootView.findViewById(id);
      if (ivPopupDeleted == null) {
        break missingId;
      }

      id = R.id.recyclerChange;
      RecyclerView recyclerChange = rootView.findViewById(id);
      if (recyclerChange == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      return new PopupBijiVideoBinding((ConstraintLayout) rootView, ivPopupDeleted, recyclerChange,
          textTitle);
    }
    // The message carries the full resource name of the missing view; if text_title were absent,
    // the name would end in id/text_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
