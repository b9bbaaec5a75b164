/*
 * Binds the popup_book_tips layout, a ConstraintLayout root with five required children. Inflate
 * builds the view tree and delegates to bind. Bind resolves imageBooks, imageCheck, textBookTips,
 * textNoShow and textStart in that order. It constructs the holder only when all five are found,
 * and otherwise throws NullPointerException naming the first missing id.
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

public final class PopupBookTipsBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind accepts only a ConstraintLayout here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a RecyclerView, not an ImageView, so callers set an adapter and layout manager on it
   * rather than an image.
   */
  @NonNull
  public final RecyclerView imageBooks;

  @NonNull
  public final ImageView imageCheck;

  @NonNull
  public final TextView textBookTips;

  /**
   * Bound as a LinearLayout, not a TextView; it acts as a container, and text set on it must go
   * through its children.
   */
  @NonNull
  public final LinearLayout textNoShow;

  @NonNull
  public final TextView textStart;

  private PopupBookTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView imageBooks, @NonNull ImageView imageCheck,
      @NonNull TextView textBookTips, @NonNull LinearLayout textNoShow,
      @NonNull TextView textStart) {
    this.rootView = rootView;
    this.imageBooks = imageBooks;
    this.imageCheck = imageCheck;
    this.textBookTips = textBookTips;
    this.textNoShow = textNoShow;
    this.textStart = textStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBookTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBookTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes LayoutParams during inflation; adding the view to it is decided by
    // attachToParent.
    View root = inflater.inflate(R.layout.popup_book_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBookTipsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order of the constructor's arguments, and the first null result ends the
    // search.
    missingId: {
      id = R.id.imageBooks;
      RecyclerView imageBooks = rootView.findViewById(id);
      if (imageBooks == null) {
        break missingId;
      }

      id = R.id.imageCheck;
      ImageView imageCheck = rootView.findViewById(id);
      if (imageCheck == null) {
        break missingId;
      }

      id = R.id.textBookTips;
      TextView textBookTips = rootView.findViewById(id);
      if (textBookTips == null) {
        break missingId;
      }

      // The assignment casts implicitly, so if the view with this id is not a LinearLayout,
      // ClassCastException is thrown here rather than the missing-id error.
      id = R.id.textNoShow;
      LinearLayout textNoShow = rootView.findViewById(id);
      if (textNoShow == null) {
        break missingId;
      }

      id = R.id.textStart;
      TextView textStart = rootView.findViewById(id);
      if (textStart == null) {
        break missingId;
      }

      return new PopupBookTipsBinding((ConstraintLayout) rootView, imageBooks, imageCheck,
          textBookTips, textNoShow, textStart);
    }
    // Reached only through a break. The id still holds the failing lookup, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
