/*
 * Wraps the popup_training_course_choose layout so callers can reach its views as typed fields.
 * inflate builds the view tree and hands its root to bind, which looks up six required children by
 * ID and passes them, with the root, to the private constructor. Because bind is the only route to
 * an instance, every stored reference is non-null once a binding exists. A missing ID aborts with
 * an exception rather than producing a partial binding.
 */
package com.nordeza.gkwxhd.trainingcamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.trainingcamp.R;
import com.pichs.common.widget.cardview.XCardConstraintLayout;

public final class PopupTrainingCourseChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XCardConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivPlaceHolder;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvPlaceHolder;

  private PopupTrainingCourseChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull XCardConstraintLayout clContent, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivPlaceHolder, @NonNull AppCompatImageView ivTitle,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvPlaceHolder) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.ivPlaceHolder = ivPlaceHolder;
    this.ivTitle = ivTitle;
    this.recyclerView = recyclerView;
    this.tvPlaceHolder = tvPlaceHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTrainingCourseChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no LayoutParams from a
    // container; use the three-argument form when the popup must be sized against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTrainingCourseChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching is done here by hand, which keeps bind
    // working on the layout root rather than on the parent. A true attachToParent therefore needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.popup_training_course_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTrainingCourseChooseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first view not found. Lookups run in the order written and stop at the first
    // miss.
    missingId: {
      id = R.id.cl_content;
      XCardConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_place_holder;
      AppCompatImageView ivPlaceHolder = rootView.findViewById(id);
      if (ivPlaceHolder == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_place_holder;
      TextView tvPlaceHolder = rootView.findViewById(id);
      if (tvPlaceHolder == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException, not with the missing-view message.
      return new PopupTrainingCourseChooseBinding((ConstraintLayout) rootView, clContent, ivClose,
          ivPlaceHolder, ivTitle, recyclerView, tvPlaceHolder);
    }
    // getResourceName returns the package:type/entry form. For example, a layout lacking iv_close,
    // after cl_content was found, yields a message ending in id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
