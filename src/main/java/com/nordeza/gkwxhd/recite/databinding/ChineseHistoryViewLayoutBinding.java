/*
 * Binds the chinese_history_view_layout tree to eleven typed fields: ten are found by id under the
 * root, and rootLayout is the root itself. inflate creates the tree detached, adds it to a parent
 * only when asked, and hands it to bind. bind fills the fields in order and either returns a
 * complete instance or throws a NullPointerException naming the first id it did not find.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ChineseHistoryViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final LinearLayout llTopInfo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Looked up by its id like the other child views, unlike rootLayout, which is taken directly
   * from the root.
   */
  @NonNull
  public final ConstraintLayout rootBg;

  /**
   * Same object as the private rootView and as the value getRoot returns, because bind passes the
   * root for both.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvPoetryTitle;

  @NonNull
  public final TextView tvReadCount;

  @NonNull
  public final TextView tvTitleScore;

  @NonNull
  public final TextView tvTitleTimes;

  @NonNull
  public final TextView tvTitleUpdateTime;

  private ChineseHistoryViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lineBottom, @NonNull LinearLayout llTopInfo, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ConstraintLayout rootBg,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvPoetryTitle,
      @NonNull TextView tvReadCount, @NonNull TextView tvTitleScore, @NonNull TextView tvTitleTimes,
      @NonNull TextView tvTitleUpdateTime) {
    this.rootView = rootView;
    this.lineBottom = lineBottom;
    this.llTopInfo = llTopInfo;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rootBg = rootBg;
    this.rootLayout = rootLayout;
    this.tvPoetryTitle = tvPoetryTitle;
    this.tvReadCount = tvReadCount;
    this.tvTitleScore = tvTitleScore;
    this.tvTitleTimes = tvTitleTimes;
    this.tvTitleUpdateTime = tvTitleUpdateTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChineseHistoryViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching lets the root's layout params come from parent,
   * while the layout's own root is still what gets bound.
   */
  @NonNull
  public static ChineseHistoryViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chinese_history_view_layout, parent, false);
    // When attachToParent is true, parent must be non-null; if bind then throws, the root stays
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks line_bottom, ll_top_info, recycler_view, refresh_layout and root_bg, then casts the
   * root, then checks the four text views. The first null found sets the id that the exception
   * names.
   */
  @NonNull
  public static ChineseHistoryViewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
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

      id = R.id.root_bg;
      ConstraintLayout rootBg = rootView.findViewById(id);
      if (rootBg == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a ConstraintLayout throws a
      // ClassCastException before the remaining text views are checked; it needs no null test
      // because it is the view passed in.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_poetry_title;
      TextView tvPoetryTitle = rootView.findViewById(id);
      if (tvPoetryTitle == null) {
        break missingId;
      }

      id = R.id.tv_read_count;
      TextView tvReadCount = rootView.findViewById(id);
      if (tvReadCount == null) {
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

      // rootView is passed twice, once as the private root and once as rootLayout, so both fields
      // refer to the same object.
      return new ChineseHistoryViewLayoutBinding((ConstraintLayout) rootView, lineBottom, llTopInfo,
          recyclerView, refreshLayout, rootBg, rootLayout, tvPoetryTitle, tvReadCount, tvTitleScore,
          tvTitleTimes, tvTitleUpdateTime);
    }
    // Only reached by breaking out of the block; the message gives the resource name of the id
    // that was being checked, such as one ending in id/tv_read_count.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
