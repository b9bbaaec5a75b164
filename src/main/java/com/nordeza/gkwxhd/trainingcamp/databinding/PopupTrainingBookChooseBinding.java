/*
 * Binds the popup_training_book_choose layout, rooted at a ConstraintLayout, to eleven typed child
 * views, among them a GifImageView, a SmartRefreshLayout and a RecyclerView. The inflate overloads
 * build the view tree and pass its root to bind. bind finds every child by id in alphabetical
 * order and either returns an instance holding all of them plus the root, or throws a
 * NullPointerException naming the first missing id. All fields are final and set once.
 */
package com.nordeza.gkwxhd.trainingcamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.trainingcamp.R;
import com.pichs.common.widget.cardview.XCardConstraintLayout;
import com.pichs.common.widget.roundview.XRoundConstraintLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public final class PopupTrainingBookChooseBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is not among the views looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GifImageView gifLoading;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivGradeArrow;

  @NonNull
  public final AppCompatImageView ivPlaceHolder;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final XCardConstraintLayout llContent;

  @NonNull
  public final XRoundConstraintLayout llGrade;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView tvGrade;

  @NonNull
  public final TextView tvPlaceHolder;

  /**
   * Private; only bind calls it, once all eleven lookups have produced a view.
   */
  private PopupTrainingBookChooseBinding(@NonNull ConstraintLayout rootView,
      @NonNull GifImageView gifLoading, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivGradeArrow, @NonNull AppCompatImageView ivPlaceHolder,
      @NonNull AppCompatImageView ivTitle, @NonNull XCardConstraintLayout llContent,
      @NonNull XRoundConstraintLayout llGrade, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatTextView tvGrade,
      @NonNull TextView tvPlaceHolder) {
    this.rootView = rootView;
    this.gifLoading = gifLoading;
    this.ivClose = ivClose;
    this.ivGradeArrow = ivGradeArrow;
    this.ivPlaceHolder = ivPlaceHolder;
    this.ivTitle = ivTitle;
    this.llContent = llContent;
    this.llGrade = llGrade;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvGrade = tvGrade;
    this.tvPlaceHolder = tvPlaceHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTrainingBookChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTrainingBookChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToParent is false lets the inflater build layout params from
    // it without adding the root. Adding happens only in the branch below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.popup_training_book_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTrainingBookChooseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.gif_loading;
      // findViewById searches the whole subtree under the root, so children nested inside other
      // containers are found as well as direct children.
      GifImageView gifLoading = rootView.findViewById(id);
      if (gifLoading == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_grade_arrow;
      AppCompatImageView ivGradeArrow = rootView.findViewById(id);
      if (ivGradeArrow == null) {
        break missingId;
      }

      id = R.id.iv_place_holder;
      AppCompatImageView ivPlaceHolder = rootView.findViewById(id);
      if (ivPlaceHolder == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_content;
      XCardConstraintLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_grade;
      XRoundConstraintLayout llGrade = rootView.findViewById(id);
      if (llGrade == null) {
        // Example: with ll_grade absent but the five ids before it present, id holds R.id.ll_grade
        // when the break jumps out. The four later ids are never checked, and the message names
        // ll_grade.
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

      id = R.id.tv_grade;
      AppCompatTextView tvGrade = rootView.findViewById(id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_place_holder;
      TextView tvPlaceHolder = rootView.findViewById(id);
      if (tvPlaceHolder == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a wrongly typed root surfaces
      // as ClassCastException.
      return new PopupTrainingBookChooseBinding((ConstraintLayout) rootView, gifLoading, ivClose,
          ivGradeArrow, ivPlaceHolder, ivTitle, llContent, llGrade, recyclerView, refreshLayout,
          tvGrade, tvPlaceHolder);
    }
    // getResourceName yields package:id/entry for the saved id, which makes the message name the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
