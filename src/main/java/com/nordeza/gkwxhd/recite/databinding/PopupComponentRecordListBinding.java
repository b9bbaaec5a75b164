/*
 * Gives typed access to the popup_component_record_list layout: a constraint-layout root holding
 * an arrow image, a card linear layout, a RecyclerView, a round text view and a title. The inflate
 * overloads expand the layout and hand the root to bind. bind resolves the five required children
 * by ID in a fixed order and either builds an immutable binding or throws, naming the first child
 * it could not find.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;
import com.pichs.common.widget.cardview.XCardLinearLayout;
import com.pichs.common.widget.roundview.XRoundTextView;

public final class PopupComponentRecordListBinding implements ViewBinding {
  /**
   * Layout root, reachable through getRoot and stored after bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrowTop;

  @NonNull
  public final XCardLinearLayout llContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final XRoundTextView tvMore;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes a non-null argument for every view.
   */
  private PopupComponentRecordListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivArrowTop, @NonNull XCardLinearLayout llContent,
      @NonNull RecyclerView recyclerView, @NonNull XRoundTextView tvMore,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivArrowTop = ivArrowTop;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupComponentRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupComponentRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns this layout's root rather than the parent, so bind
    // receives the right view.
    View root = inflater.inflate(R.layout.popup_component_record_list, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupComponentRecordListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each failed findViewById breaks out of this block, so the constructor runs only when all
    // five views are present.
    missingId: {
      id = R.id.iv_arrow_top;
      AppCompatImageView ivArrowTop = rootView.findViewById(id);
      if (ivArrowTop == null) {
        break missingId;
      }

      id = R.id.ll_content;
      XCardLinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_more;
      XRoundTextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type raises ClassCastException.
      return new PopupComponentRecordListBinding((ConstraintLayout) rootView, ivArrowTop, llContent,
          recyclerView, tvMore, tvTitle);
    }
    // Example: if recycler_view is absent, id equals R.id.recycler_view at the break, and the
    // message ends with a name of the form package:id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
