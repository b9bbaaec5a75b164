/*
 * Typed view holder for the activity_chinese_culture layout. The static inflate methods build the
 * view tree and hand it to bind. bind looks up each of the 25 required child views by id and
 * passes them, with the root cast to ConstraintLayout, to the private constructor. Callers then
 * reach single views through the public final fields and the whole tree through getRoot. The
 * fields are set once and never reassigned, so a binding stays tied to the tree it was built from.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.pichs.common.widget.cardview.XCardLinearLayout;
import com.pichs.common.widget.cardview.XCardTextView;
import com.pichs.common.widget.view.XImageView;
import com.pichs.common.widget.view.XLinearLayout;
import com.pichs.common.widget.view.XTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityChineseCultureBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XCardLinearLayout clTabBar;

  @NonNull
  public final XCardConstraintLayout clToolbar;

  @NonNull
  public final XImageView ivBack;

  @NonNull
  public final ImageView ivFlowerBg;

  @NonNull
  public final AppCompatImageView ivGradeArrow;

  @NonNull
  public final XImageView ivHistory;

  @NonNull
  public final XImageView ivSearch;

  @NonNull
  public final XLinearLayout llGrade;

  @NonNull
  public final LinearLayout llNodataPlaceholder;

  @NonNull
  public final XLinearLayout llRandomPoetry;

  @NonNull
  public final ConstraintLayout llTabLayout;

  @NonNull
  public final FrameLayout pagContainer;

  @NonNull
  public final RecyclerView recyclerMenu;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final XCardTextView tvAll;

  @NonNull
  public final XCardTextView tvBeisong;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final XTextView tvRandomPoetry;

  @NonNull
  public final XCardTextView tvRead;

  @NonNull
  public final XTextView tvResetSelector;

  @NonNull
  public final TextView tvSelectNames;

  @NonNull
  public final XCardTextView tvStudyProgress;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final XCardTextView tvUnlearn;

  /**
   * Called only from bind after every lookup succeeded, so no argument is null; the parameter
   * order must match the call at the end of bind.
   */
  private ActivityChineseCultureBinding(@NonNull ConstraintLayout rootView,
      @NonNull XCardLinearLayout clTabBar, @NonNull XCardConstraintLayout clToolbar,
      @NonNull XImageView ivBack, @NonNull ImageView ivFlowerBg,
      @NonNull AppCompatImageView ivGradeArrow, @NonNull XImageView ivHistory,
      @NonNull XImageView ivSearch, @NonNull XLinearLayout llGrade,
      @NonNull LinearLayout llNodataPlaceholder, @NonNull XLinearLayout llRandomPoetry,
      @NonNull ConstraintLayout llTabLayout, @NonNull FrameLayout pagContainer,
      @NonNull RecyclerView recyclerMenu, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull XCardTextView tvAll,
      @NonNull XCardTextView tvBeisong, @NonNull TextView tvGrade,
      @NonNull XTextView tvRandomPoetry, @NonNull XCardTextView tvRead,
      @NonNull XTextView tvResetSelector, @NonNull TextView tvSelectNames,
      @NonNull XCardTextView tvStudyProgress, @NonNull TextView tvTitle,
      @NonNull XCardTextView tvUnlearn) {
    this.rootView = rootView;
    this.clTabBar = clTabBar;
    this.clToolbar = clToolbar;
    this.ivBack = ivBack;
    this.ivFlowerBg = ivFlowerBg;
    this.ivGradeArrow = ivGradeArrow;
    this.ivHistory = ivHistory;
    this.ivSearch = ivSearch;
    this.llGrade = llGrade;
    this.llNodataPlaceholder = llNodataPlaceholder;
    this.llRandomPoetry = llRandomPoetry;
    this.llTabLayout = llTabLayout;
    this.pagContainer = pagContainer;
    this.recyclerMenu = recyclerMenu;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvAll = tvAll;
    this.tvBeisong = tvBeisong;
    this.tvGrade = tvGrade;
    this.tvRandomPoetry = tvRandomPoetry;
    this.tvRead = tvRead;
    this.tvResetSelector = tvResetSelector;
    this.tvSelectNames = tvSelectNames;
    this.tvStudyProgress = tvStudyProgress;
    this.tvTitle = tvTitle;
    this.tvUnlearn = tvUnlearn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the inflated root receives no layout params from a parent.
   */
  @NonNull
  public static ActivityChineseCultureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChineseCultureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent and bind searches the right tree. A given parent still supplies layout params to the
    // root.
    View root = inflater.inflate(R.layout.activity_chinese_culture, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChineseCultureBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so it still holds the id of the failing lookup after a
    // break. The view locals are scoped to the block and cannot be used past it.
    int id;
    // Lookups run in a fixed order and the first null result breaks out, so only the first missing
    // id is reported even if several are absent.
    missingId: {
      id = R.id.cl_tab_bar;
      // findViewById searches rootView and its descendants. The result is assigned to the declared
      // type, so a view of another class under this id throws ClassCastException here.
      XCardLinearLayout clTabBar = rootView.findViewById(id);
      if (clTabBar == null) {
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

      id = R.id.iv_flower_bg;
      ImageView ivFlowerBg = rootView.findViewById(id);
      if (ivFlowerBg == null) {
        break missingId;
      }

      id = R.id.iv_grade_arrow;
      AppCompatImageView ivGradeArrow = rootView.findViewById(id);
      if (ivGradeArrow == null) {
        break missingId;
      }

      id = R.id.iv_history;
      XImageView ivHistory = rootView.findViewById(id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.iv_search;
      XImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_grade;
      XLinearLayout llGrade = rootView.findViewById(id);
      if (llGrade == null) {
        break missingId;
      }

      id = R.id.ll_nodata_placeholder;
      LinearLayout llNodataPlaceholder = rootView.findViewById(id);
      if (llNodataPlaceholder == null) {
        break missingId;
      }

      id = R.id.ll_random_poetry;
      XLinearLayout llRandomPoetry = rootView.findViewById(id);
      if (llRandomPoetry == null) {
        break missingId;
      }

      id = R.id.ll_tab_layout;
      ConstraintLayout llTabLayout = rootView.findViewById(id);
      if (llTabLayout == null) {
        break missingId;
      }

      id = R.id.pag_container;
      FrameLayout pagContainer = rootView.findViewById(id);
      if (pagContainer == null) {
        break missingId;
      }

      id = R.id.recycler_menu;
      RecyclerView recyclerMenu = rootView.findViewById(id);
      if (recyclerMenu == null) {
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

      id = R.id.tv_all;
      XCardTextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_beisong;
      XCardTextView tvBeisong = rootView.findViewById(id);
      if (tvBeisong == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = rootView.findViewById(id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_random_poetry;
      XTextView tvRandomPoetry = rootView.findViewById(id);
      if (tvRandomPoetry == null) {
        break missingId;
      }

      id = R.id.tv_read;
      XCardTextView tvRead = rootView.findViewById(id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.tv_reset_selector;
      XTextView tvResetSelector = rootView.findViewById(id);
      if (tvResetSelector == null) {
        break missingId;
      }

      id = R.id.tv_select_names;
      TextView tvSelectNames = rootView.findViewById(id);
      if (tvSelectNames == null) {
        break missingId;
      }

      id = R.id.tv_study_progress;
      XCardTextView tvStudyProgress = rootView.findViewById(id);
      if (tvStudyProgress == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unlearn;
      XCardTextView tvUnlearn = rootView.findViewById(id);
      if (tvUnlearn == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded. The cast requires the layout's root element to
      // be a ConstraintLayout.
      return new ActivityChineseCultureBinding((ConstraintLayout) rootView, clTabBar, clToolbar,
          ivBack, ivFlowerBg, ivGradeArrow, ivHistory, ivSearch, llGrade, llNodataPlaceholder,
          llRandomPoetry, llTabLayout, pagContainer, recyclerMenu, recyclerView, refreshLayout,
          tvAll, tvBeisong, tvGrade, tvRandomPoetry, tvRead, tvResetSelector, tvSelectNames,
          tvStudyProgress, tvTitle, tvUnlearn);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, e.g.
    // the tv_unlearn entry if that is the view missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding with NullPointerException instead of returning a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
