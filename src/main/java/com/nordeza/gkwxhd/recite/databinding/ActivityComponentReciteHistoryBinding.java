/*
 * Binds the views of the activity_component_recite_history layout to typed, non-null fields, so
 * callers reach each widget without doing their own lookups. Either inflate overload builds the
 * layout and hands its root to bind. bind finds seventeen views by id in a fixed order and passes
 * them, with the root, to the private constructor; bind can also be called on a root that already
 * exists. A missing view stops the lookups and ends in a NullPointerException, so an instance
 * exists only when every listed view was found.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;
import com.pichs.common.widget.cardview.XCardConstraintLayout;
import com.pichs.common.widget.roundview.XRoundTextView;
import com.pichs.common.widget.view.XConstraintLayout;
import com.pichs.common.widget.view.XImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityComponentReciteHistoryBinding implements ViewBinding {
  /**
   * Outermost view of the layout, cast to ConstraintLayout in bind; it is kept private and read
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XConstraintLayout clTabs;

  @NonNull
  public final XCardConstraintLayout clToolbar;

  @NonNull
  public final XImageView ivBack;

  @NonNull
  public final AppCompatImageView ivNoDate;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final LinearLayout llTopInfo;

  @NonNull
  public final ConstraintLayout noDataLayout;

  /**
   * findViewById searches the whole subtree under the root, so this view need not be a direct
   * child of it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvNoDate;

  @NonNull
  public final XRoundTextView tvPoetryHistory;

  @NonNull
  public final TextView tvPoetryTitle;

  @NonNull
  public final TextView tvTabTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleScore;

  @NonNull
  public final TextView tvTitleTimes;

  @NonNull
  public final TextView tvTitleUpdateTime;

  /**
   * Private, so bind is the only way to get an instance; it stores views that bind has already
   * checked as non-null and does no lookups itself.
   */
  private ActivityComponentReciteHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull XConstraintLayout clTabs, @NonNull XCardConstraintLayout clToolbar,
      @NonNull XImageView ivBack, @NonNull AppCompatImageView ivNoDate, @NonNull View lineBottom,
      @NonNull LinearLayout llTopInfo, @NonNull ConstraintLayout noDataLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvNoDate, @NonNull XRoundTextView tvPoetryHistory,
      @NonNull TextView tvPoetryTitle, @NonNull TextView tvTabTitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleScore, @NonNull TextView tvTitleTimes,
      @NonNull TextView tvTitleUpdateTime) {
    this.rootView = rootView;
    this.clTabs = clTabs;
    this.clToolbar = clToolbar;
    this.ivBack = ivBack;
    this.ivNoDate = ivNoDate;
    this.lineBottom = lineBottom;
    this.llTopInfo = llTopInfo;
    this.noDataLayout = noDataLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvNoDate = tvNoDate;
    this.tvPoetryHistory = tvPoetryHistory;
    this.tvPoetryTitle = tvPoetryTitle;
    this.tvTabTitle = tvTabTitle;
    this.tvTitle = tvTitle;
    this.tvTitleScore = tvTitleScore;
    this.tvTitleTimes = tvTitleTimes;
    this.tvTitleUpdateTime = tvTitleUpdateTime;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout; the value is the root that
   * was given to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have no parent to build layout
   * params from, and the caller must attach the root itself.
   */
  @NonNull
  public static ActivityComponentReciteHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for the root from its layout_*
   * attributes, while the false argument keeps the root detached until the check below.
   */
  @NonNull
  public static ActivityComponentReciteHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_component_recite_history, parent, false);
    // Adding the root by hand means the method always binds the layout's own root, never parent.
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Checks each required view in field order and stops at the first one that is null, so this
   * order decides which id an error names. For example, if cl_tabs and cl_toolbar are present but
   * iv_back is absent, id is left at R.id.iv_back and the views after it are never searched.
   */
  @NonNull
  public static ActivityComponentReciteHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_tabs;
      // findViewById is generic, so a view with this id but an incompatible type fails with a
      // ClassCastException on assignment instead of returning null.
      XConstraintLayout clTabs = rootView.findViewById(id);
      if (clTabs == null) {
        break missingId;
      }

      id = R.id.cl_toolbar;
      XCardConstraintLayout clToolbar = rootView.findViewById(id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      XImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_no_date;
      AppCompatImageView ivNoDate = rootView.findViewById(id);
      if (ivNoDate == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.ll_top_info;
      LinearLayout llTopInfo = rootView.findViewById(id);
      if (llTopInfo == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      ConstraintLayout noDataLayout = rootView.findViewById(id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_no_date;
      TextView tvNoDate = rootView.findViewById(id);
      if (tvNoDate == null) {
        break missingId;
      }

      id = R.id.tv_poetry_history;
      XRoundTextView tvPoetryHistory = rootView.findViewById(id);
      if (tvPoetryHistory == null) {
        break missingId;
      }

      id = R.id.tv_poetry_title;
      TextView tvPoetryTitle = rootView.findViewById(id);
      if (tvPoetryTitle == null) {
        break missingId;
      }

      id = R.id.tv_tab_title;
      TextView tvTabTitle = rootView.findViewById(id);
      if (tvTabTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_score;
      TextView tvTitleScore = rootView.findViewById(id);
      if (tvTitleScore == null) {
        break missingId;
      }

      id = R.id.tv_title_times;
      TextView tvTitleTimes = rootView.findViewById(id);
      if (tvTitleTimes == null) {
        break missingId;
      }

      id = R.id.tv_title_update_time;
      TextView tvTitleUpdateTime = rootView.findViewById(id);
      if (tvTitleUpdateTime == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the cast throws a ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ActivityComponentReciteHistoryBinding((ConstraintLayout) rootView, clTabs,
          clToolbar, ivBack, ivNoDate, lineBottom, llTopInfo, noDataLayout, recyclerView,
          refreshLayout, tvNoDate, tvPoetryHistory, tvPoetryTitle, tvTabTitle, tvTitle, tvTitleScore,
          tvTitleTimes, tvTitleUpdateTime);
    }
    // Only the missing-view path reaches this line. getResourceName turns the numeric id into a
    // name of the form package:id/entry, so the iv_back case above yields a message ending in
    // id/iv_back.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
