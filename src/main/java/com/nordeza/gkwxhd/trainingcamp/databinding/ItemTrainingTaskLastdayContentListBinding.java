/*
 * Binds the item_training_task_lastday_content_list layout to ten typed fields, among them a
 * ConstraintLayout Group, several image and text views, and an XTextView. inflate produces the
 * tree, and bind resolves each field by id under its root in the order the fields are declared.
 * bind returns the holder only if all ten are found and the root is a ConstraintLayout.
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
import com.pichs.common.widget.cardview.XCardConstraintLayout;
import com.pichs.common.widget.view.XTextView;

public final class ItemTrainingTaskLastdayContentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XTextView btnToStudy;

  @NonNull
  public final XCardConstraintLayout clComments;

  /**
   * A ConstraintLayout Group draws nothing itself; it lists other views in the layout, and setting
   * its visibility applies to all of them. Toggling this one field can therefore show or hide
   * several views at once.
   */
  @NonNull
  public final Group groupStudyLock;

  @NonNull
  public final AppCompatImageView ivExpr;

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
  public final TextView tvTitle;

  /**
   * Stores the given views as they are. It runs only from bind, after every argument has been
   * checked for null.
   */
  private ItemTrainingTaskLastdayContentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull XTextView btnToStudy, @NonNull XCardConstraintLayout clComments,
      @NonNull Group groupStudyLock, @NonNull AppCompatImageView ivExpr,
      @NonNull AppCompatImageView ivStudyLock, @NonNull AppCompatImageView ivStudyScore,
      @NonNull AppCompatImageView ivTitle, @NonNull TextView tvComments,
      @NonNull TextView tvStudyScore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnToStudy = btnToStudy;
    this.clComments = clComments;
    this.groupStudyLock = groupStudyLock;
    this.ivExpr = ivExpr;
    this.ivStudyLock = ivStudyLock;
    this.ivStudyScore = ivStudyScore;
    this.ivTitle = ivTitle;
    this.tvComments = tvComments;
    this.tvStudyScore = tvStudyScore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainingTaskLastdayContentListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without layout parameters taken
    // from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainingTaskLastdayContentListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as this layout's root.
    // The manual addView afterwards is what makes attachToParent true require a non-null parent.
    View root = inflater.inflate(R.layout.item_training_task_lastday_content_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainingTaskLastdayContentListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if group_study_lock is missing, btn_to_study and cl_comments are found, id
    // stays R.id.group_study_lock, and the seven later lookups are skipped.
    missingId: {
      id = R.id.btn_to_study;
      XTextView btnToStudy = rootView.findViewById(id);
      if (btnToStudy == null) {
        break missingId;
      }

      id = R.id.cl_comments;
      XCardConstraintLayout clComments = rootView.findViewById(id);
      if (clComments == null) {
        break missingId;
      }

      id = R.id.group_study_lock;
      Group groupStudyLock = rootView.findViewById(id);
      if (groupStudyLock == null) {
        break missingId;
      }

      id = R.id.iv_expr;
      AppCompatImageView ivExpr = rootView.findViewById(id);
      if (ivExpr == null) {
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
        break missingId;
      }

      id = R.id.tv_study_score;
      TextView tvStudyScore = rootView.findViewById(id);
      if (tvStudyScore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemTrainingTaskLastdayContentListBinding((ConstraintLayout) rootView, btnToStudy,
          clComments, groupStudyLock, ivExpr, ivStudyLock, ivStudyScore, ivTitle, tvComments,
          tvStudyScore, tvTitle);
    }
    // The name is looked up through the view's Resources only on failure, so a successful bind
    // never touches resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
