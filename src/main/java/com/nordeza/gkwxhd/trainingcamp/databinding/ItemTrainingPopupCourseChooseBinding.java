/*
 * Wraps the layout item_training_popup_course_choose, which has an image view and two text views
 * under a ConstraintLayout root. Both inflate overloads finish in bind. bind finds the three views
 * by ID in a fixed order, fails with the first missing ID, and otherwise builds the holder that
 * getRoot and the public fields expose.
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
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.trainingcamp.R;

public final class ItemTrainingPopupCourseChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ItemTrainingPopupCourseChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivImage, @NonNull TextView tvRecord, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvRecord = tvRecord;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, leaving the root detached.
   */
  @NonNull
  public static ItemTrainingPopupCourseChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainingPopupCourseChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get layout parameters for that container even though it is not
    // attached here. With attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_training_popup_course_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainingPopupCourseChooseBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so the error below can name the missing view.
    int id;
    // Checks run as iv_image, tv_record, then tv_title. If iv_image is found but tv_record is
    // absent, id is R.id.tv_record when the block exits, and tv_title is not searched.
    missingId: {
      id = R.id.iv_image;
      AppCompatImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = rootView.findViewById(id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemTrainingPopupCourseChooseBinding((ConstraintLayout) rootView, ivImage,
          tvRecord, tvTitle);
    }
    // Names the failing ID in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
