/*
 * Binds the popup_training_grade_select layout, whose root is an XCardConstraintLayout holding one
 * required RecyclerView. inflate builds the tree and bind fetches the list by ID. getRoot returns
 * the card type itself rather than a plain ConstraintLayout.
 */
package com.nordeza.gkwxhd.trainingcamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.trainingcamp.R;
import com.pichs.common.widget.cardview.XCardConstraintLayout;

public final class PopupTrainingGradeSelectBinding implements ViewBinding {
  @NonNull
  private final XCardConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private PopupTrainingGradeSelectBinding(@NonNull XCardConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public XCardConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTrainingGradeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTrainingGradeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added to parent here,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.popup_training_grade_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTrainingGradeSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so recycler_view is the sole ID this method can ever report as missing.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be an XCardConstraintLayout; any other root type
      // throws ClassCastException here.
      return new PopupTrainingGradeSelectBinding((XCardConstraintLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
