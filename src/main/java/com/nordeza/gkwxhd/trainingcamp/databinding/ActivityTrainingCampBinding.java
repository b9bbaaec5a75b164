/*
 * Binds the activity_training_camp layout to typed fields. Either inflate builds the view tree
 * from that resource and hands its root to bind, or a caller passes bind a root it already has.
 * bind looks up fourteen child views by id in a fixed order and passes them, with the root, to the
 * private constructor. The first id that has no view stops binding with a NullPointerException
 * naming that id's resource, so every field of a returned binding is non-null. The root must be a
 * ConstraintLayout and is stored twice: as the private root behind getRoot and as the public
 * rootView field.
 */
package com.nordeza.gkwxhd.trainingcamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.trainingcamp.R;
import com.nordeza.gkwxhd.trainingcamp.view.TrainingCampNextTermView;
import com.nordeza.gkwxhd.trainingcamp.view.TrainingCampTaskViewPro;
import com.nordeza.gkwxhd.trainingcamp.view.TrainingNoneNextTermView;
import com.nordeza.gkwxhd.trainingcamp.view.TrainingSignupStartView;
import com.nordeza.gkwxhd.trainingcamp.view.TrainingSignupSuccessView;
import com.nordeza.gkwxhd.trainingcamp.view.TrainingSignupView;

public final class ActivityTrainingCampBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the cast root here and to the public rootView field, so both
   * hold the same object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final Group groupCover;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivExprSpace;

  @NonNull
  public final AppCompatImageView ivInvite;

  @NonNull
  public final AppCompatImageView ivReturn;

  @NonNull
  public final AppCompatImageView ivTrainingBottomBgCover;

  @NonNull
  public final AppCompatImageView ivTrainingCover;

  @NonNull
  public final AppCompatImageView ivTrainingTree;

  /**
   * This is not a child view. bind fills it with the cast root itself, so it is identical to
   * rootView_ and no id lookup backs it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TrainingSignupView trainingSignup;

  @NonNull
  public final TrainingCampNextTermView trainingSignupNextTerm;

  @NonNull
  public final TrainingNoneNextTermView trainingSignupNone;

  @NonNull
  public final TrainingSignupSuccessView trainingSignupOver;

  @NonNull
  public final TrainingSignupStartView trainingSignupStart;

  @NonNull
  public final TrainingCampTaskViewPro trainingTaskView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null. It
   * stores each reference and performs no checks of its own.
   */
  private ActivityTrainingCampBinding(@NonNull ConstraintLayout rootView_,
      @NonNull Group groupCover, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivExprSpace, @NonNull AppCompatImageView ivInvite,
      @NonNull AppCompatImageView ivReturn, @NonNull AppCompatImageView ivTrainingBottomBgCover,
      @NonNull AppCompatImageView ivTrainingCover, @NonNull AppCompatImageView ivTrainingTree,
      @NonNull ConstraintLayout rootView, @NonNull TrainingSignupView trainingSignup,
      @NonNull TrainingCampNextTermView trainingSignupNextTerm,
      @NonNull TrainingNoneNextTermView trainingSignupNone,
      @NonNull TrainingSignupSuccessView trainingSignupOver,
      @NonNull TrainingSignupStartView trainingSignupStart,
      @NonNull TrainingCampTaskViewPro trainingTaskView) {
    this.rootView_ = rootView_;
    this.groupCover = groupCover;
    this.ivBack = ivBack;
    this.ivExprSpace = ivExprSpace;
    this.ivInvite = ivInvite;
    this.ivReturn = ivReturn;
    this.ivTrainingBottomBgCover = ivTrainingBottomBgCover;
    this.ivTrainingCover = ivTrainingCover;
    this.ivTrainingTree = ivTrainingTree;
    this.rootView = rootView;
    this.trainingSignup = trainingSignup;
    this.trainingSignupNextTerm = trainingSignupNextTerm;
    this.trainingSignupNone = trainingSignupNone;
    this.trainingSignupOver = trainingSignupOver;
    this.trainingSignupStart = trainingSignupStart;
    this.trainingTaskView = trainingTaskView;
  }

  /**
   * Returns the exact view that was handed to bind, not a copy or a new view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates without a container, so the root gets no LayoutParams from a parent and is not
   * attached; placing getRoot in a hierarchy is left to the caller.
   */
  @NonNull
  public static ActivityTrainingCampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainingCampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. A non-null parent
    // therefore only supplies LayoutParams, and the return value is the layout's own root rather
    // than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_training_camp, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing id still throws even though the view has already
    // been added to parent.
    return bind(root);
  }

  /**
   * findViewById searches rootView and all of its descendants, so the ids may sit at any depth.
   * The root itself must still be a ConstraintLayout.
   */
  @NonNull
  public static ActivityTrainingCampBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports the id it failed on.
    int id;
    // id is set before each lookup, so after a break it still holds the id that was not found. If
    // both iv_back and iv_invite are missing, only iv_back is reported, because it is checked
    // first.
    missingId: {
      id = R.id.group_cover;
      Group groupCover = rootView.findViewById(id);
      if (groupCover == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_expr_space;
      AppCompatImageView ivExprSpace = rootView.findViewById(id);
      if (ivExprSpace == null) {
        break missingId;
      }

      id = R.id.iv_invite;
      AppCompatImageView ivInvite = rootView.findViewById(id);
      if (ivInvite == null) {
        break missingId;
      }

      id = R.id.iv_return;
      AppCompatImageView ivReturn = rootView.findViewById(id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.iv_training_bottom_bg_cover;
      AppCompatImageView ivTrainingBottomBgCover = rootView.findViewById(id);
      if (ivTrainingBottomBgCover == null) {
        break missingId;
      }

      id = R.id.iv_training_cover;
      AppCompatImageView ivTrainingCover = rootView.findViewById(id);
      if (ivTrainingCover == null) {
        break missingId;
      }

      id = R.id.iv_training_tree;
      AppCompatImageView ivTrainingTree = rootView.findViewById(id);
      if (ivTrainingTree == null) {
        break missingId;
      }

      // The cast sits partway through the lookups. A root of another type throws
      // ClassCastException here, but only once the eight earlier ids are found; a missing earlier
      // id throws the NullPointerException first.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      // These six lookups return the package's custom views. The inflater already constructed them
      // while building the tree, and bind only finds them without configuring them.
      id = R.id.training_signup;
      TrainingSignupView trainingSignup = rootView.findViewById(id);
      if (trainingSignup == null) {
        break missingId;
      }

      id = R.id.training_signup_next_term;
      TrainingCampNextTermView trainingSignupNextTerm = rootView.findViewById(id);
      if (trainingSignupNextTerm == null) {
        break missingId;
      }

      id = R.id.training_signup_none;
      TrainingNoneNextTermView trainingSignupNone = rootView.findViewById(id);
      if (trainingSignupNone == null) {
        break missingId;
      }

      id = R.id.training_signup_over;
      TrainingSignupSuccessView trainingSignupOver = rootView.findViewById(id);
      if (trainingSignupOver == null) {
        break missingId;
      }

      id = R.id.training_signup_start;
      TrainingSignupStartView trainingSignupStart = rootView.findViewById(id);
      if (trainingSignupStart == null) {
        break missingId;
      }

      id = R.id.training_task_view;
      TrainingCampTaskViewPro trainingTaskView = rootView.findViewById(id);
      if (trainingTaskView == null) {
        break missingId;
      }

      // rootView is cast again for the private root, so rootView_ and rootView2 refer to the same
      // object.
      return new ActivityTrainingCampBinding((ConstraintLayout) rootView, groupCover, ivBack,
          ivExprSpace, ivInvite, ivReturn, ivTrainingBottomBgCover, ivTrainingCover, ivTrainingTree,
          rootView2, trainingSignup, trainingSignupNextTerm, trainingSignupNone, trainingSignupOver,
          trainingSignupStart, trainingTaskView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its package:id/name
    // form, so the message ends with something like id/group_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
