/*
 * Binds popup_pen_mask: a ConstraintLayout root, an ImageView, a LinearLayout, a RecyclerView and
 * three TextViews. Both inflate overloads end in bind, which verifies the six children in a fixed
 * order before the private constructor stores them. The binding only holds references and sets no
 * adapter, text or listener, so configuring recyclerContent and the text views is left to the code
 * that holds the binding.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;

public final class PopupPenMaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPopupDeleted;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final RecyclerView recyclerContent;

  @NonNull
  public final TextView textReset;

  @NonNull
  public final TextView textStartConnect;

  @NonNull
  public final TextView textTitle;

  private PopupPenMaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPopupDeleted, @NonNull LinearLayout linearContent,
      @NonNull RecyclerView recyclerContent, @NonNull TextView textReset,
      @NonNull TextView textStartConnect, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.ivPopupDeleted = ivPopupDeleted;
    this.linearContent = linearContent;
    this.recyclerContent = recyclerContent;
    this.textReset = textReset;
    this.textStartConnect = textStartConnect;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPenMaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; a caller that later adds it to a container must supply layout
    // params there, since none came from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPenMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params, while false keeps this call returning the root;
    // the caller's attach request is honoured just below.
    View root = inflater.inflate(R.layout.popup_pen_mask, parent, false);
    // Needs a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPenMaskBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // The lookups stop at the first absent child, e.g. when recycler_content is missing,
    // text_reset and the views after it are never searched.
    missingId: {
      id = R.id.iv_popup_deleted;
      ImageView ivPopupDeleted = rootView.findViewById(id);
      if (ivPopupDeleted == null) {
        break missingId;
      }

      id = R.id.linear_content;
      LinearLayout linearContent = rootView.findViewById(id);
      if (linearContent == null) {
        break missingId;
      }

      id = R.id.recycler_content;
      RecyclerView recyclerContent = rootView.findViewById(id);
      if (recyclerContent == null) {
        break missingId;
      }

      id = R.id.text_reset;
      TextView textReset = rootView.findViewById(id);
      if (textReset == null) {
        break missingId;
      }

      id = R.id.text_start_connect;
      TextView textStartConnect = rootView.findViewById(id);
      if (textStartConnect == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException; no check guards
      // it.
      return new PopupPenMaskBinding((ConstraintLayout) rootView, ivPopupDeleted, linearContent,
          recyclerContent, textReset, textStartConnect, textTitle);
    }
    // Builds a readable message from the ID left in id, so the thrown NullPointerException names
    // the resource, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
