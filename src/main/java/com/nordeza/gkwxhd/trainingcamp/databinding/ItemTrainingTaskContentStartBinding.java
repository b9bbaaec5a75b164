/*
 * Binds the item_training_task_content_start layout to four typed fields: a rounded container, a
 * RecyclerView, a TextView and an AdapterViewFlipper. Both inflate overloads end in bind. bind
 * finds each view by id under the root and either returns a complete holder or throws, naming the
 * first id it could not find.
 */
package com.nordeza.gkwxhd.trainingcamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.trainingcamp.R;
import com.pichs.common.widget.roundview.XRoundConstraintLayout;

public final class ItemTrainingTaskContentStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XRoundConstraintLayout clBottomFlipper;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Declared as a plain TextView, while the finish layout's holder types its tv_signup as an
   * XTextView. The declared type decides what the generic findViewById casts to, and a view of
   * another class fails that cast.
   */
  @NonNull
  public final TextView tvSignup;

  /**
   * An AdapterViewFlipper shows its children through an adapter. This class only holds the
   * reference and sets no adapter.
   */
  @NonNull
  public final AdapterViewFlipper viewFlipper;

  private ItemTrainingTaskContentStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull XRoundConstraintLayout clBottomFlipper, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvSignup, @NonNull AdapterViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.clBottomFlipper = clBottomFlipper;
    this.recyclerView = recyclerView;
    this.tvSignup = tvSignup;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainingTaskContentStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainingTaskContentStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_training_task_content_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainingTaskContentStartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There are four lookups, in field order. If only view_flipper is missing, the first three
    // succeed, id ends as R.id.view_flipper, and the throw below names it.
    missingId: {
      id = R.id.cl_bottom_flipper;
      XRoundConstraintLayout clBottomFlipper = rootView.findViewById(id);
      if (clBottomFlipper == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_signup;
      TextView tvSignup = rootView.findViewById(id);
      if (tvSignup == null) {
        break missingId;
      }

      id = R.id.view_flipper;
      AdapterViewFlipper viewFlipper = rootView.findViewById(id);
      if (viewFlipper == null) {
        break missingId;
      }

      return new ItemTrainingTaskContentStartBinding((ConstraintLayout) rootView, clBottomFlipper,
          recyclerView, tvSignup, viewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
