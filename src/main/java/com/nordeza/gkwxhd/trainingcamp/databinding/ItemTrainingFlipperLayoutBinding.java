/*
 * Wraps the layout item_training_flipper_layout, which has a single title text view inside a
 * ConstraintLayout root. The inflate overloads inflate the layout and delegate to bind, which
 * finds that one view and keeps it with the root.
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

public final class ItemTrainingFlipperLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind creates instances only after it has found tvTitle.
   */
  private ItemTrainingFlipperLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is left detached with no container-derived layout
   * parameters.
   */
  @NonNull
  public static ItemTrainingFlipperLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainingFlipperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent without attaching lets the inflater size the root for that container. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.item_training_flipper_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainingFlipperLayoutBinding bind(@NonNull View rootView) {
    // With only one lookup, the ID is checked directly instead of through a labelled block and
    // break.
    int id = R.id.tv_title;
    TextView tvTitle = rootView.findViewById(id);
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the given root is not a ConstraintLayout.
    return new ItemTrainingFlipperLayoutBinding((ConstraintLayout) rootView, tvTitle);
  }
}
