/*
 * Gives typed access to the views of the activity_chinese_culture_search layout. The inflate
 * overloads build the view tree and pass its root to bind. bind looks up each required child by id
 * and stops at the first one that is absent. Otherwise it returns an instance whose public final
 * fields hold the views it found. The constructor is private, so every instance comes from bind
 * with all fields non-null, and getRoot returns the same FrameLayout that rootLayout refers to.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;
import com.pichs.common.widget.cardview.XCardConstraintLayout;
import com.pichs.common.widget.cardview.XCardImageView;
import com.pichs.common.widget.roundview.XRoundView;
import com.pichs.common.widget.view.XEditText;
import com.pichs.common.widget.view.XImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityChineseCultureSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout clContent;

  @NonNull
  public final ConstraintLayout clToolbar;

  @NonNull
  public final ImageView clearHistory;

  @NonNull
  public final RecyclerView contentRecyclerView;

  @NonNull
  public final LinearLayout deleteGroup;

  @NonNull
  public final XEditText etSearch;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final XImageView ivBack;

  @NonNull
  public final ImageView ivClearKeywords;

  @NonNull
  public final XCardImageView ivSearch;

  @NonNull
  public final XCardConstraintLayout llSearch;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvDeleteTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final XRoundView viewDeleteTipIcon;

  @NonNull
  public final View viewHeader;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null when
   * stored.
   */
  private ActivityChineseCultureSearchBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout clContent, @NonNull ConstraintLayout clToolbar,
      @NonNull ImageView clearHistory, @NonNull RecyclerView contentRecyclerView,
      @NonNull LinearLayout deleteGroup, @NonNull XEditText etSearch,
      @NonNull RecyclerView historyRecyclerView, @NonNull XImageView ivBack,
      @NonNull ImageView ivClearKeywords, @NonNull XCardImageView ivSearch,
      @NonNull XCardConstraintLayout llSearch, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull FrameLayout rootLayout, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvDeleteTip, @NonNull TextView tvTitle,
      @NonNull XRoundView viewDeleteTipIcon, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clToolbar = clToolbar;
    this.clearHistory = clearHistory;
    this.contentRecyclerView = contentRecyclerView;
    this.deleteGroup = deleteGroup;
    this.etSearch = etSearch;
    this.historyRecyclerView = historyRecyclerView;
    this.ivBack = ivBack;
    this.ivClearKeywords = ivClearKeywords;
    this.ivSearch = ivSearch;
    this.llSearch = llSearch;
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.tvDeleteTip = tvDeleteTip;
    this.tvTitle = tvTitle;
    this.viewDeleteTipIcon = viewDeleteTipIcon;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChineseCultureSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params on the layout's root are not resolved against any
    // container; the three-argument overload can supply one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChineseCultureSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params can be generated for it, but attachToRoot
    // is false so the add below stays under this method's control; with attachToParent true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_chinese_culture_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing the exception comes after the root has
    // already been attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityChineseCultureSearchBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Lookups run in field order, so when several ids are absent the error names the earliest;
    // e.g. with both cl_toolbar and tv_title gone it reports cl_toolbar.
    missingId: {
      id = R.id.cl_content;
      // findViewById searches rootView and all its descendants; its result is cast to the declared
      // type on assignment, so a view with this id but another class throws ClassCastException
      // instead of reaching the null check.
      LinearLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_toolbar;
      ConstraintLayout clToolbar = rootView.findViewById(id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.clear_history;
      ImageView clearHistory = rootView.findViewById(id);
      if (clearHistory == null) {
        break missingId;
      }

      id = R.id.content_recycler_view;
      RecyclerView contentRecyclerView = rootView.findViewById(id);
      if (contentRecyclerView == null) {
        break missingId;
      }

      id = R.id.delete_group;
      LinearLayout deleteGroup = rootView.findViewById(id);
      if (deleteGroup == null) {
        break missingId;
      }

      id = R.id.et_search;
      XEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.history_recycler_view;
      RecyclerView historyRecyclerView = rootView.findViewById(id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      XImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear_keywords;
      ImageView ivClearKeywords = rootView.findViewById(id);
      if (ivClearKeywords == null) {
        break missingId;
      }

      id = R.id.iv_search;
      XCardImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      XCardConstraintLayout llSearch = rootView.findViewById(id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast instead of searched for, so this step cannot break out; a root that is
      // not a FrameLayout throws ClassCastException here, before scroll_view is checked.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_delete_tip;
      TextView tvDeleteTip = rootView.findViewById(id);
      if (tvDeleteTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_delete_tip_icon;
      XRoundView viewDeleteTipIcon = rootView.findViewById(id);
      if (viewDeleteTipIcon == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = rootView.findViewById(id);
      if (viewHeader == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the root is cast again for the private
      // field, so rootView and rootLayout hold the same object.
      return new ActivityChineseCultureSearchBinding((FrameLayout) rootView, clContent, clToolbar,
          clearHistory, contentRecyclerView, deleteGroup, etSearch, historyRecyclerView, ivBack,
          ivClearKeywords, ivSearch, llSearch, refreshLayout, rootLayout, scrollView, tvDeleteTip,
          tvTitle, viewDeleteTipIcon, viewHeader);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // name, and an id unknown to these resources would instead make it throw
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning means callers never receive an instance with null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
