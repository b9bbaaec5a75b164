/*
 * Wraps the layout item_training_popup_grade, an XFrameLayout root holding a check-mark image and
 * a grade text view. Both inflate overloads hand the root to bind. bind finds the two children and
 * builds a holder in which the private root and the public rootView both hold that same root
 * object.
 */
package com.nordeza.gkwxhd.trainingcamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.trainingcamp.R;
import com.pichs.common.widget.view.XFrameLayout;
import com.pichs.common.widget.view.XTextView;

public final class ItemTrainingPopupGradeBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as the public rootView field.
   */
  @NonNull
  private final XFrameLayout root;

  @NonNull
  public final AppCompatImageView ivChecked;

  /**
   * Public handle to the root, passed in as the same reference as root.
   */
  @NonNull
  public final XFrameLayout rootView;

  @NonNull
  public final XTextView tvGrade;

  /**
   * Private; bind supplies the root twice, once for root and once for rootView.
   */
  private ItemTrainingPopupGradeBinding(@NonNull XFrameLayout root,
      @NonNull AppCompatImageView ivChecked, @NonNull XFrameLayout rootView,
      @NonNull XTextView tvGrade) {
    this.root = root;
    this.ivChecked = ivChecked;
    this.rootView = rootView;
    this.tvGrade = tvGrade;
  }

  @Override
  @NonNull
  public XFrameLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ItemTrainingPopupGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainingPopupGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides layout-parameter creation. addView below runs only on request and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_training_popup_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainingPopupGradeBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_checked;
      AppCompatImageView ivChecked = rootView.findViewById(id);
      if (ivChecked == null) {
        break missingId;
      }

      // The root is cast here, between the two lookups. A root that is not an XFrameLayout
      // therefore throws ClassCastException before tv_grade is searched.
      XFrameLayout rootView_ = (XFrameLayout) rootView;

      id = R.id.tv_grade;
      XTextView tvGrade = rootView.findViewById(id);
      if (tvGrade == null) {
        break missingId;
      }

      // The second cast yields the same object as rootView_, so root and rootView end up
      // identical.
      return new ItemTrainingPopupGradeBinding((XFrameLayout) rootView, ivChecked, rootView_,
          tvGrade);
    }
    // id is iv_checked or tv_grade, whichever failed, and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
