/*
 * Gives typed access to the seven required views of the activity_idioms_mean layout. inflate
 * builds the view tree from the layout, bind finds each view by resource ID beneath its root, and
 * the private constructor keeps the results in final fields. Any view that is not found makes bind
 * throw before an instance is created, so every field of a returned binding is non-null.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.nordeza.gkwxhd.idioms.R;
import com.pichs.common.widget.cardview.XCardImageView;

public final class ActivityIdiomsMeanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupNoData;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivNoData;

  @NonNull
  public final XCardImageView ivSelectLevel;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewpager2;

  /**
   * Two pairs of parameters share a type: ivBack and ivNoData, and tvNoData and tvTitle. bind must
   * pass them in exactly this order, because a swap would compile but bind the wrong views.
   */
  private ActivityIdiomsMeanBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupNoData, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivNoData, @NonNull XCardImageView ivSelectLevel,
      @NonNull TextView tvNoData, @NonNull TextView tvTitle, @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.groupNoData = groupNoData;
    this.ivBack = ivBack;
    this.ivNoData = ivNoData;
    this.ivSelectLevel = ivSelectLevel;
    this.tvNoData = tvNoData;
    this.tvTitle = tvTitle;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdiomsMeanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdiomsMeanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the layout's own root is what gets returned. parent
    // only supplies layout params, and the addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_idioms_mean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdiomsMeanBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first view not found, and id still holds that view's ID when control
    // leaves the block. For example, a missing tv_title is reported as tv_title even though
    // group_no_data through tv_no_data were all found.
    missingId: {
      id = R.id.group_no_data;
      Group groupNoData = rootView.findViewById(id);
      if (groupNoData == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_no_data;
      AppCompatImageView ivNoData = rootView.findViewById(id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.iv_select_level;
      XCardImageView ivSelectLevel = rootView.findViewById(id);
      if (ivSelectLevel == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = rootView.findViewById(id);
      if (viewpager2 == null) {
        break missingId;
      }

      // The cast needs the bound root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityIdiomsMeanBinding((ConstraintLayout) rootView, groupNoData, ivBack,
          ivNoData, ivSelectLevel, tvNoData, tvTitle, viewpager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
