/*
 * Gives typed access to the popup_component_difficulty_level layout: a constraint-layout root
 * holding two nested frame layouts, an arrow image and a RecyclerView. The inflate overloads
 * expand the layout and hand the root to bind. bind resolves the four required children by ID and
 * either returns an instance holding them or throws, naming the first child it could not find.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;
import com.pichs.common.widget.cardview.XCardFrameLayout;
import com.pichs.common.widget.view.XFrameLayout;

public final class PopupComponentDifficultyLevelBinding implements ViewBinding {
  /**
   * Layout root, exposed only through getRoot and stored after bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XCardFrameLayout flList;

  @NonNull
  public final XFrameLayout flListParent;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final RecyclerView recyclerView;

  private PopupComponentDifficultyLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull XCardFrameLayout flList, @NonNull XFrameLayout flListParent,
      @NonNull AppCompatImageView ivArrow, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.flList = flList;
    this.flListParent = flListParent;
    this.ivArrow = ivArrow;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupComponentDifficultyLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupComponentDifficultyLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root itself, which bind needs;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.popup_component_difficulty_level, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and then parent must be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupComponentDifficultyLevelBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order fl_list, fl_list_parent, iv_arrow, recycler_view; if both fl_list
    // and recycler_view are missing, only fl_list is reported.
    missingId: {
      id = R.id.fl_list;
      XCardFrameLayout flList = rootView.findViewById(id);
      if (flList == null) {
        break missingId;
      }

      id = R.id.fl_list_parent;
      XFrameLayout flListParent = rootView.findViewById(id);
      if (flListParent == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new PopupComponentDifficultyLevelBinding((ConstraintLayout) rootView, flList,
          flListParent, ivArrow, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, not IllegalStateException, which matters to
    // any caller that catches exceptions around bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
