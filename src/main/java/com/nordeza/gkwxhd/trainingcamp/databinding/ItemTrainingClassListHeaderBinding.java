/*
 * Wraps the header layout item_training_class_list_header, which has the same three text-view IDs
 * as the list row but no divider. Each inflate overload inflates the layout and passes the root to
 * bind. bind finds the three views by ID and stores them with the root.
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

public final class ItemTrainingClassListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAiClass;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvStudyClass;

  /**
   * Private constructor; bind is the only caller, and it passes only views it has found.
   */
  private ItemTrainingClassListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAiClass, @NonNull TextView tvDay, @NonNull TextView tvStudyClass) {
    this.rootView = rootView;
    this.tvAiClass = tvAiClass;
    this.tvDay = tvDay;
    this.tvStudyClass = tvStudyClass;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static ItemTrainingClassListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainingClassListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while not attaching lets the root's layout parameters match the container.
    // addView follows only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_training_class_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainingClassListHeaderBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so the error below can name the missing view.
    int id;
    // Lookups run in a fixed order and stop at the first one that fails. If tv_ai_class is found
    // and tv_day is not, tv_study_class is never searched.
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

      // The root is cast to ConstraintLayout, so binding a view of another type throws
      // ClassCastException.
      return new ItemTrainingClassListHeaderBinding((ConstraintLayout) rootView, tvAiClass, tvDay,
          tvStudyClass);
    }
    // id is the ID that caused the break, so the exception names that one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
