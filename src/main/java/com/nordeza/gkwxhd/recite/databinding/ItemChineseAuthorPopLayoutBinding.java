/*
 * Binds a popup item layout holding a RecyclerView and a leading TextView under a ConstraintLayout
 * root. The inflate methods build the layout and hand it to bind. bind resolves the RecyclerView,
 * then the TextView, stopping at the first missing id and reporting it by resource name.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;

public final class ItemChineseAuthorPopLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the view as found. Neither its adapter nor its layout manager is set here.
   */
  @NonNull
  public final RecyclerView indexCategoryRcv;

  @NonNull
  public final TextView tvIndexFirst;

  private ItemChineseAuthorPopLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView indexCategoryRcv, @NonNull TextView tvIndexFirst) {
    this.rootView = rootView;
    this.indexCategoryRcv = indexCategoryRcv;
    this.tvIndexFirst = tvIndexFirst;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChineseAuthorPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChineseAuthorPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, and attaching happens only through the explicit addView, so bind
    // receives this layout's root.
    View root = inflater.inflate(R.layout.item_chinese_author_pop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both views must exist. If index_category_rcv is absent, tv_index_first is never looked up and
   * the exception names index_category_rcv.
   */
  @NonNull
  public static ItemChineseAuthorPopLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.index_category_rcv;
      RecyclerView indexCategoryRcv = rootView.findViewById(id);
      if (indexCategoryRcv == null) {
        break missingId;
      }

      id = R.id.tv_index_first;
      TextView tvIndexFirst = rootView.findViewById(id);
      if (tvIndexFirst == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemChineseAuthorPopLayoutBinding((ConstraintLayout) rootView, indexCategoryRcv,
          tvIndexFirst);
    }
    // Resolving the name can itself throw Resources.NotFoundException if the id has no resource
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
