/*
 * Wraps the list-row layout item_training_class_list in a holder that keeps its three text views
 * and bottom divider as final fields. Both inflate overloads end in bind, and callers can also
 * pass an already inflated root to bind directly. bind looks up each child once by ID, and the
 * instance keeps those references next to the root that getRoot returns.
 */
package com.nordeza.gkwxhd.trainingcamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.trainingcamp.R;

public final class ItemTrainingClassListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAiClass;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvStudyClass;

  @NonNull
  public final View viewBottomLine;

  /**
   * Private, so instances come only from bind, after it has found every view.
   */
  private ItemTrainingClassListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAiClass, @NonNull TextView tvDay, @NonNull TextView tvStudyClass,
      @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.tvAiClass = tvAiClass;
    this.tvDay = tvDay;
    this.tvStudyClass = tvStudyClass;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached.
   */
  @NonNull
  public static ItemTrainingClassListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainingClassListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters that fit
    // that parent. Attaching is a separate step below.
    View root = inflater.inflate(R.layout.item_training_class_list, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainingClassListBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.tv_ai_class;
      TextView tvAiClass = rootView.findViewById(id);
      if (tvAiClass == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_study_class;
      TextView tvStudyClass = rootView.findViewById(id);
      if (tvStudyClass == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = rootView.findViewById(id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // Casting assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new ItemTrainingClassListBinding((ConstraintLayout) rootView, tvAiClass, tvDay,
          tvStudyClass, viewBottomLine);
    }
    // Reached only through a break, so id still holds the ID that failed. For example, if
    // tv_study_class is absent, the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
