/*
 * Wraps a signup popup rooted in a ConstraintLayout and exposes six typed child views: a nested
 * ConstraintLayout, two AppCompatImageViews, an XTextView and two TextViews. The inflate overloads
 * produce the root view and pass it to bind. bind checks the six ids in a fixed order, throws on
 * the first one that finds nothing, and otherwise constructs the binding. All fields are final and
 * set once in the private constructor, so one binding always points at the views of one inflated
 * tree.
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
import com.pichs.common.widget.view.XTextView;

public final class PopupTrainingSignupPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSignupSuccess;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final XTextView tvChangeMessage;

  /**
   * tvSignupSuccess is typed as AppCompatImageView, so its layout entry must be that class or a
   * subclass of it.
   */
  @NonNull
  public final AppCompatImageView tvSignupSuccess;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private PopupTrainingSignupPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSignupSuccess, @NonNull AppCompatImageView ivClose,
      @NonNull XTextView tvChangeMessage, @NonNull AppCompatImageView tvSignupSuccess,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clSignupSuccess = clSignupSuccess;
    this.ivClose = ivClose;
    this.tvChangeMessage = tvChangeMessage;
    this.tvSignupSuccess = tvSignupSuccess;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTrainingSignupPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTrainingSignupPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing false lets the root take layout params from the parent without
    // being attached to it. The manual addView below then attaches it only on request.
    View root = inflater.inflate(R.layout.popup_training_signup_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTrainingSignupPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cl_signup_success;
      ConstraintLayout clSignupSuccess = rootView.findViewById(id);
      if (clSignupSuccess == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_change_message;
      XTextView tvChangeMessage = rootView.findViewById(id);
      if (tvChangeMessage == null) {
        break missingId;
      }

      id = R.id.tv_signup_success;
      // The result of findViewById is cast to the variable's type at this assignment. A view of
      // another class under this id throws ClassCastException instead of breaking out of the
      // block.
      AppCompatImageView tvSignupSuccess = rootView.findViewById(id);
      if (tvSignupSuccess == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopupTrainingSignupPopupBinding((ConstraintLayout) rootView, clSignupSuccess,
          ivClose, tvChangeMessage, tvSignupSuccess, tvTime, tvTitle);
    }
    // Example: if cl_signup_success and iv_close are found but tv_change_message is not, id still
    // holds R.id.tv_change_message and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
