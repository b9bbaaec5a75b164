/*
 * Wraps the layout item_training_popup_task_record, whose holder keeps only the root
 * ConstraintLayout and no child views. The inflate overloads inflate the layout and pass the root
 * to bind, which performs no ID lookups.
 */
package com.nordeza.gkwxhd.trainingcamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.trainingcamp.R;

public final class ItemTrainingPopupTaskRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the root is stored, so getRoot is the sole accessor.
   */
  private ItemTrainingPopupTaskRecordBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, leaving the root unattached.
   */
  @NonNull
  public static ItemTrainingPopupTaskRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainingPopupTaskRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the root's layout parameters fit that container. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_training_popup_task_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainingPopupTaskRecordBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is on rootView itself. A null root gives an
    // exception named "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ItemTrainingPopupTaskRecordBinding((ConstraintLayout) rootView);
  }
}
