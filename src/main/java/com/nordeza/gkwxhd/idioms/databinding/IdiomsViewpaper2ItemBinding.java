/*
 * Binds a layout with a ConstraintLayout root, giving typed access to an AppCompatImageView, an
 * XViewPager2RecyclerView and a TextView. Both inflate methods end in bind, which checks the three
 * ids in order and throws on the first one that is missing.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;
import com.pichs.common.widget.scroll.XViewPager2RecyclerView;

public final class IdiomsViewpaper2ItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final XViewPager2RecyclerView recyclerView;

  @NonNull
  public final TextView tvLevel;

  private IdiomsViewpaper2ItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull XViewPager2RecyclerView recyclerView,
      @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdiomsViewpaper2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdiomsViewpaper2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off during inflation, so the layout root, not the parent, is what bind
    // receives. A true attachToParent then needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.idioms_viewpaper2_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdiomsViewpaper2ItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView;
      AppCompatImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      XViewPager2RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new IdiomsViewpaper2ItemBinding((ConstraintLayout) rootView, imageView, recyclerView,
          tvLevel);
    }
    // id holds the failing lookup. If imageView and recycler_view are found but tv_level is not,
    // the message names tv_level.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
