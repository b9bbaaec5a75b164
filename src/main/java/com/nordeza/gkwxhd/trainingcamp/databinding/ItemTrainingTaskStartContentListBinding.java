/*
 * Holds typed references to the eleven required child views of the
 * item_training_task_start_content_list layout, whose root is a ConstraintLayout. The inflate
 * overloads create the view tree and pass its root to bind. bind looks the children up one by one
 * in alphabetical order of their ids and stops at the first one that is absent. On success a
 * private constructor stores all twelve views in final fields; on failure bind throws with the
 * missing id's resource name.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.trainingcamp.R;
import com.pichs.common.widget.cardview.XCardFrameLayout;
import com.pichs.common.widget.view.XTextView;

public final class ItemTrainingTaskStartContentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XTextView btnToStudy;

  @NonNull
  public final XCardFrameLayout clComments;

  /**
   * A ConstraintLayout Group: its visibility is applied to every view it references in the layout,
   * so one call can show or hide that whole set together.
   */
  @NonNull
  public final Group groupStudyLock;

  @NonNull
  public final AppCompatImageView ivStudyLock;

  @NonNull
  public final AppCompatImageView ivStudyScore;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final TextView tvStudyScore;

  @NonNull
  public final TextView tvTaskTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWatchTimes;

  /**
   * Private, so only bind creates instances, and only once every child lookup has returned a view.
   */
  private ItemTrainingTaskStartContentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull XTextView btnToStudy, @NonNull XCardFrameLayout clComments,
      @NonNull Group groupStudyLock, @NonNull AppCompatImageView ivStudyLock,
      @NonNull AppCompatImageView ivStudyScore, @NonNull AppCompatImageView ivTitle,
      @NonNull TextView tvComments, @NonNull TextView tvStudyScore, @NonNull TextView tvTaskTips,
      @NonNull TextView tvTitle, @NonNull TextView tvWatchTimes) {
    this.rootView = rootView;
    this.btnToStudy = btnToStudy;
    this.clComments = clComments;
    this.groupStudyLock = groupStudyLock;
    this.ivStudyLock = ivStudyLock;
    this.ivStudyScore = ivStudyScore;
    this.ivTitle = ivTitle;
    this.tvComments = tvComments;
    this.tvStudyScore = tvStudyScore;
    this.tvTaskTips = tvTaskTips;
    this.tvTitle = tvTitle;
    this.tvWatchTimes = tvWatchTimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainingTaskStartContentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainingTaskStartContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent for layout params but never attaches here. Attaching is done by addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_training_task_start_content_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainingTaskStartContentListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_to_study;
      // findViewById searches the root and all its descendants. The result is cast to the declared
      // type, so a view of another class fails with ClassCastException.
      XTextView btnToStudy = rootView.findViewById(id);
      if (btnToStudy == null) {
        break missingId;
      }

      id = R.id.cl_comments;
      XCardFrameLayout clComments = rootView.findViewById(id);
      if (clComments == null) {
        break missingId;
      }

      id = R.id.group_study_lock;
      Group groupStudyLock = rootView.findViewById(id);
      if (groupStudyLock == null) {
        break missingId;
      }

      id = R.id.iv_study_lock;
      AppCompatImageView ivStudyLock = rootView.findViewById(id);
      if (ivStudyLock == null) {
        break missingId;
      }

      id = R.id.iv_study_score;
      AppCompatImageView ivStudyScore = rootView.findViewById(id);
      if (ivStudyScore == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_comments;
      TextView tvComments = rootView.findViewById(id);
      if (tvComments == null) {
        // Order matters for reporting: if tv_comments and tv_title were both absent, the break
        // here leaves id set to tv_comments, so only tv_comments is named.
        break missingId;
      }

      id = R.id.tv_study_score;
      TextView tvStudyScore = rootView.findViewById(id);
      if (tvStudyScore == null) {
        break missingId;
      }

      id = R.id.tv_task_tips;
      TextView tvTaskTips = rootView.findViewById(id);
      if (tvTaskTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_watch_times;
      TextView tvWatchTimes = rootView.findViewById(id);
      if (tvWatchTimes == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups pass, so a root that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      return new ItemTrainingTaskStartContentListBinding((ConstraintLayout) rootView, btnToStudy,
          clComments, groupStudyLock, ivStudyLock, ivStudyScore, ivTitle, tvComments,
          tvStudyScore, tvTaskTips, tvTitle, tvWatchTimes);
    }
    // Resolves the saved id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
