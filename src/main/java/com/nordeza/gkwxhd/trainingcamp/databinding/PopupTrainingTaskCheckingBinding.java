/*
 * Binds the task-checking popup, whose ConstraintLayout root holds sixteen typed children:
 * layouts, image views, a RecyclerView, two FrameLayout containers and several text views.
 * Inflation and binding run along one path: inflate builds the tree without attaching it, adds it
 * to the parent if asked, then bind resolves each child in the order its fields are declared. The
 * first child whose id finds nothing stops the lookups and is reported by name in a
 * NullPointerException. When all sixteen resolve, the private constructor stores them as final
 * fields, and the class holds no other state.
 */
package com.nordeza.gkwxhd.trainingcamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.trainingcamp.R;
import com.pichs.common.widget.cardview.XCardFrameLayout;
import com.pichs.common.widget.cardview.XCardLinearLayout;
import com.pichs.common.widget.cardview.XCardTextView;

public final class PopupTrainingTaskCheckingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clStudy;

  @NonNull
  public final XCardFrameLayout flTasks;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCloseTaskList;

  @NonNull
  public final AppCompatImageView ivScore;

  @NonNull
  public final XCardLinearLayout llPrepare;

  @NonNull
  public final FrameLayout pagGoldboxContainer;

  @NonNull
  public final FrameLayout pagTaskContainer;

  /**
   * bind sets no adapter on recyclerTasks, so it shows no rows until a caller sets one.
   */
  @NonNull
  public final RecyclerView recyclerTasks;

  @NonNull
  public final TextView tvScoreAdd;

  @NonNull
  public final TextView tvScoreGet;

  @NonNull
  public final TextView tvStudy;

  @NonNull
  public final TextView tvTaskChecking;

  @NonNull
  public final TextView tvTaskNotComplete;

  @NonNull
  public final XCardTextView tvTaskTitle;

  @NonNull
  public final TextView tvTitleTaskTips;

  /**
   * Takes seventeen positional parameters, many of them TextView. The call in bind must list them
   * in this order, because swapping two arguments of the same type still compiles but wires the
   * wrong views to the fields.
   */
  private PopupTrainingTaskCheckingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clStudy, @NonNull XCardFrameLayout flTasks,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivCloseTaskList,
      @NonNull AppCompatImageView ivScore, @NonNull XCardLinearLayout llPrepare,
      @NonNull FrameLayout pagGoldboxContainer, @NonNull FrameLayout pagTaskContainer,
      @NonNull RecyclerView recyclerTasks, @NonNull TextView tvScoreAdd,
      @NonNull TextView tvScoreGet, @NonNull TextView tvStudy, @NonNull TextView tvTaskChecking,
      @NonNull TextView tvTaskNotComplete, @NonNull XCardTextView tvTaskTitle,
      @NonNull TextView tvTitleTaskTips) {
    this.rootView = rootView;
    this.clStudy = clStudy;
    this.flTasks = flTasks;
    this.ivClose = ivClose;
    this.ivCloseTaskList = ivCloseTaskList;
    this.ivScore = ivScore;
    this.llPrepare = llPrepare;
    this.pagGoldboxContainer = pagGoldboxContainer;
    this.pagTaskContainer = pagTaskContainer;
    this.recyclerTasks = recyclerTasks;
    this.tvScoreAdd = tvScoreAdd;
    this.tvScoreGet = tvScoreGet;
    this.tvStudy = tvStudy;
    this.tvTaskChecking = tvTaskChecking;
    this.tvTaskNotComplete = tvTaskNotComplete;
    this.tvTaskTitle = tvTaskTitle;
    this.tvTitleTaskTips = tvTitleTaskTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTrainingTaskCheckingBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut with no parent: the root is inflated without parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTrainingTaskCheckingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept out of the inflate call and handled below, so the returned view is
    // always the layout root rather than the parent, which bind needs for its cast. A true value
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.popup_training_task_checking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTrainingTaskCheckingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookups run in field order. With a partly broken layout only the first missing id is
      // reported, so fixing it may reveal the next one.
      id = R.id.cl_study;
      ConstraintLayout clStudy = rootView.findViewById(id);
      if (clStudy == null) {
        break missingId;
      }

      id = R.id.fl_tasks;
      XCardFrameLayout flTasks = rootView.findViewById(id);
      if (flTasks == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_close_task_list;
      AppCompatImageView ivCloseTaskList = rootView.findViewById(id);
      if (ivCloseTaskList == null) {
        break missingId;
      }

      id = R.id.iv_score;
      AppCompatImageView ivScore = rootView.findViewById(id);
      if (ivScore == null) {
        break missingId;
      }

      id = R.id.ll_prepare;
      XCardLinearLayout llPrepare = rootView.findViewById(id);
      if (llPrepare == null) {
        break missingId;
      }

      id = R.id.pag_goldbox_container;
      FrameLayout pagGoldboxContainer = rootView.findViewById(id);
      if (pagGoldboxContainer == null) {
        break missingId;
      }

      id = R.id.pag_task_container;
      FrameLayout pagTaskContainer = rootView.findViewById(id);
      if (pagTaskContainer == null) {
        break missingId;
      }

      id = R.id.recycler_tasks;
      RecyclerView recyclerTasks = rootView.findViewById(id);
      if (recyclerTasks == null) {
        break missingId;
      }

      id = R.id.tv_score_add;
      TextView tvScoreAdd = rootView.findViewById(id);
      if (tvScoreAdd == null) {
        break missingId;
      }

      id = R.id.tv_score_get;
      TextView tvScoreGet = rootView.findViewById(id);
      if (tvScoreGet == null) {
        break missingId;
      }

      id = R.id.tv_study;
      TextView tvStudy = rootView.findViewById(id);
      if (tvStudy == null) {
        break missingId;
      }

      id = R.id.tv_task_checking;
      TextView tvTaskChecking = rootView.findViewById(id);
      if (tvTaskChecking == null) {
        break missingId;
      }

      id = R.id.tv_task_not_complete;
      TextView tvTaskNotComplete = rootView.findViewById(id);
      if (tvTaskNotComplete == null) {
        break missingId;
      }

      // tvTaskTitle is an XCardTextView, so the layout must declare that class or a subclass under
      // tv_task_title, or this assignment throws ClassCastException.
      id = R.id.tv_task_title;
      XCardTextView tvTaskTitle = rootView.findViewById(id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_task_tips;
      TextView tvTitleTaskTips = rootView.findViewById(id);
      if (tvTitleTaskTips == null) {
        break missingId;
      }

      // The root is cast only here, after all sixteen lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view exception.
      return new PopupTrainingTaskCheckingBinding((ConstraintLayout) rootView, clStudy, flTasks,
          ivClose, ivCloseTaskList, ivScore, llPrepare, pagGoldboxContainer, pagTaskContainer,
          recyclerTasks, tvScoreAdd, tvScoreGet, tvStudy, tvTaskChecking, tvTaskNotComplete,
          tvTaskTitle, tvTitleTaskTips);
    }
    // Example: if only tv_study is missing, the eleven earlier lookups pass, id is R.id.tv_study,
    // and the message names that id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
