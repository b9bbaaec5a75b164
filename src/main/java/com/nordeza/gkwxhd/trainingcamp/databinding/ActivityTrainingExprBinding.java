/*
 * Binds the activity_training_expr layout. inflate builds the tree from that resource and hands
 * its root to bind, which finds seven child views by id in a fixed order and stores them with the
 * root. The first id with no matching view aborts binding with a NullPointerException that names
 * it, so a returned binding has no null field. The root must be a ConstraintLayout.
 */
package com.nordeza.gkwxhd.trainingcamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.trainingcamp.R;

public final class ActivityTrainingExprBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline draws nothing, but it is looked up like any other child. Removing it from the
   * layout therefore makes bind fail.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivFence;

  @NonNull
  public final AppCompatImageView ivPadRecord;

  @NonNull
  public final AppCompatImageView ivPadRecord1;

  @NonNull
  public final AppCompatImageView ivPhoneRecord;

  @NonNull
  public final AppCompatImageView ivPhoneRecord2;

  /**
   * Called only from bind, once all seven lookups have succeeded; it stores the references without
   * checking them.
   */
  private ActivityTrainingExprBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivFence, @NonNull AppCompatImageView ivPadRecord,
      @NonNull AppCompatImageView ivPadRecord1, @NonNull AppCompatImageView ivPhoneRecord,
      @NonNull AppCompatImageView ivPhoneRecord2) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.ivBack = ivBack;
    this.ivFence = ivFence;
    this.ivPadRecord = ivPadRecord;
    this.ivPadRecord1 = ivPadRecord1;
    this.ivPhoneRecord = ivPhoneRecord;
    this.ivPhoneRecord2 = ivPhoneRecord2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainingExprBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container LayoutParams and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainingExprBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets a non-null parent shape the LayoutParams without
    // adding the view; adding happens in the next step.
    View root = inflater.inflate(R.layout.activity_training_expr, parent, false);
    // Requires a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainingExprBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports the id it failed on.
    int id;
    // Checks run in field order, starting with guide_line, so when several ids are missing only
    // the earliest is reported.
    missingId: {
      id = R.id.guide_line;
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_fence;
      AppCompatImageView ivFence = rootView.findViewById(id);
      if (ivFence == null) {
        break missingId;
      }

      id = R.id.iv_pad_record;
      AppCompatImageView ivPadRecord = rootView.findViewById(id);
      if (ivPadRecord == null) {
        break missingId;
      }

      id = R.id.iv_pad_record1;
      AppCompatImageView ivPadRecord1 = rootView.findViewById(id);
      if (ivPadRecord1 == null) {
        break missingId;
      }

      id = R.id.iv_phone_record;
      AppCompatImageView ivPhoneRecord = rootView.findViewById(id);
      if (ivPhoneRecord == null) {
        break missingId;
      }

      id = R.id.iv_phone_record2;
      AppCompatImageView ivPhoneRecord2 = rootView.findViewById(id);
      if (ivPhoneRecord2 == null) {
        break missingId;
      }

      // The root cast comes after every lookup here. A root of the wrong type therefore throws
      // ClassCastException only when all seven children were found.
      return new ActivityTrainingExprBinding((ConstraintLayout) rootView, guideLine, ivBack,
          ivFence, ivPadRecord, ivPadRecord1, ivPhoneRecord, ivPhoneRecord2);
    }
    // Only reached through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
