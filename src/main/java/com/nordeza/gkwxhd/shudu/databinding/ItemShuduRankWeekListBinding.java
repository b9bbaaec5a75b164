/*
 * Collects the seventeen required child views of an item_shudu_rank_week_list item, plus its
 * ConstraintLayout root, into final fields so a caller can fill the row without searching the tree
 * again. inflate builds the view tree and passes its root to bind. bind resolves each child in
 * alphabetical ID order and either returns a fully populated binding or throws
 * NullPointerException naming the first ID it could not find. No field is null in a returned
 * instance, and the class keeps no other state.
 */
package com.nordeza.gkwxhd.shudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.shudu.R;
import com.pichs.common.widget.cardview.XCardFrameLayout;
import com.pichs.common.widget.roundview.XCircleImageView;
import com.pichs.common.widget.space.XSpace;

public final class ItemShuduRankWeekListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; none of the seventeen public fields refers to the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XSpace bottomSpace;

  @NonNull
  public final AppCompatImageView decorFirstOne;

  @NonNull
  public final AppCompatImageView decorSecondOne;

  @NonNull
  public final AppCompatImageView decorThridOne;

  @NonNull
  public final AppCompatImageView ivCircle;

  @NonNull
  public final XCircleImageView ivFirstOne;

  @NonNull
  public final AppCompatImageView ivLevelBg;

  @NonNull
  public final XCircleImageView ivSecondOne;

  @NonNull
  public final XCircleImageView ivThirdOne;

  /**
   * Typed as plain View, so any view class carrying left_line satisfies the lookup.
   */
  @NonNull
  public final View leftLine;

  @NonNull
  public final XCardFrameLayout llList;

  /**
   * bind attaches no adapter or layout manager to this list; whatever the caller sets determines
   * what it shows.
   */
  @NonNull
  public final RecyclerView recyclerRank;

  @NonNull
  public final XSpace topSpace;

  @NonNull
  public final AppCompatTextView tvFirstOne;

  @NonNull
  public final AppCompatTextView tvSecondOne;

  @NonNull
  public final AppCompatTextView tvThirdOne;

  @NonNull
  public final AppCompatTextView tvWeek;

  /**
   * Private, so bind is the only way to obtain an instance, and it passes only views it has
   * already checked for null.
   */
  private ItemShuduRankWeekListBinding(@NonNull ConstraintLayout rootView,
      @NonNull XSpace bottomSpace, @NonNull AppCompatImageView decorFirstOne,
      @NonNull AppCompatImageView decorSecondOne, @NonNull AppCompatImageView decorThridOne,
      @NonNull AppCompatImageView ivCircle, @NonNull XCircleImageView ivFirstOne,
      @NonNull AppCompatImageView ivLevelBg, @NonNull XCircleImageView ivSecondOne,
      @NonNull XCircleImageView ivThirdOne, @NonNull View leftLine,
      @NonNull XCardFrameLayout llList, @NonNull RecyclerView recyclerRank,
      @NonNull XSpace topSpace, @NonNull AppCompatTextView tvFirstOne,
      @NonNull AppCompatTextView tvSecondOne, @NonNull AppCompatTextView tvThirdOne,
      @NonNull AppCompatTextView tvWeek) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.decorFirstOne = decorFirstOne;
    this.decorSecondOne = decorSecondOne;
    this.decorThridOne = decorThridOne;
    this.ivCircle = ivCircle;
    this.ivFirstOne = ivFirstOne;
    this.ivLevelBg = ivLevelBg;
    this.ivSecondOne = ivSecondOne;
    this.ivThirdOne = ivThirdOne;
    this.leftLine = leftLine;
    this.llList = llList;
    this.recyclerRank = recyclerRank;
    this.topSpace = topSpace;
    this.tvFirstOne = tvFirstOne;
    this.tvSecondOne = tvSecondOne;
    this.tvThirdOne = tvThirdOne;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemShuduRankWeekListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, keeping root the row view rather than the parent.
   * addView attaches it afterwards, and a null parent with attachToParent true throws
   * NullPointerException there.
   */
  @NonNull
  public static ItemShuduRankWeekListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shudu_rank_week_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShuduRankWeekListBinding bind(@NonNull View rootView) {
    // id must be assigned before each findViewById; otherwise a break would report the previous
    // view's ID.
    int id;
    missingId: {
      id = R.id.bottom_space;
      // findViewById searches rootView and its descendants. A view with this ID but of another
      // class fails with ClassCastException at this assignment, not with the missing-view error.
      XSpace bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.decor_first_one;
      AppCompatImageView decorFirstOne = rootView.findViewById(id);
      if (decorFirstOne == null) {
        break missingId;
      }

      id = R.id.decor_second_one;
      AppCompatImageView decorSecondOne = rootView.findViewById(id);
      if (decorSecondOne == null) {
        break missingId;
      }

      id = R.id.decor_thrid_one;
      AppCompatImageView decorThridOne = rootView.findViewById(id);
      if (decorThridOne == null) {
        break missingId;
      }

      id = R.id.iv_circle;
      AppCompatImageView ivCircle = rootView.findViewById(id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.iv_first_one;
      XCircleImageView ivFirstOne = rootView.findViewById(id);
      if (ivFirstOne == null) {
        break missingId;
      }

      id = R.id.iv_level_bg;
      AppCompatImageView ivLevelBg = rootView.findViewById(id);
      if (ivLevelBg == null) {
        break missingId;
      }

      id = R.id.iv_second_one;
      XCircleImageView ivSecondOne = rootView.findViewById(id);
      if (ivSecondOne == null) {
        break missingId;
      }

      id = R.id.iv_third_one;
      XCircleImageView ivThirdOne = rootView.findViewById(id);
      if (ivThirdOne == null) {
        break missingId;
      }

      id = R.id.left_line;
      View leftLine = rootView.findViewById(id);
      if (leftLine == null) {
        break missingId;
      }

      id = R.id.ll_list;
      XCardFrameLayout llList = rootView.findViewById(id);
      if (llList == null) {
        break missingId;
      }

      // A missing recycler_rank is reported only if all eleven earlier lookups succeeded, because
      // the first failure breaks out before this line.
      id = R.id.recycler_rank;
      RecyclerView recyclerRank = rootView.findViewById(id);
      if (recyclerRank == null) {
        break missingId;
      }

      id = R.id.top_space;
      XSpace topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tv_first_one;
      AppCompatTextView tvFirstOne = rootView.findViewById(id);
      if (tvFirstOne == null) {
        break missingId;
      }

      id = R.id.tv_second_one;
      AppCompatTextView tvSecondOne = rootView.findViewById(id);
      if (tvSecondOne == null) {
        break missingId;
      }

      id = R.id.tv_third_one;
      AppCompatTextView tvThirdOne = rootView.findViewById(id);
      if (tvThirdOne == null) {
        break missingId;
      }

      id = R.id.tv_week;
      AppCompatTextView tvWeek = rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, so a wrong root type surfaces only after
      // every child has been found.
      return new ItemShuduRankWeekListBinding((ConstraintLayout) rootView, bottomSpace,
          decorFirstOne, decorSecondOne, decorThridOne, ivCircle, ivFirstOne, ivLevelBg,
          ivSecondOne, ivThirdOne, leftLine, llList, recyclerRank, topSpace, tvFirstOne,
          tvSecondOne, tvThirdOne, tvWeek);
    }
    // Reached only by a break. For example, with tv_week absent and every other view present, the
    // message ends with the full resource name of tv_week.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
