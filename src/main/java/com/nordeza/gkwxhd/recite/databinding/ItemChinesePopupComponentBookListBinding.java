/*
 * Wraps a list-item layout in a binding that holds typed references to its title, read and recite
 * counts, score icons, guidelines and divider. The `inflate` overloads build the view tree and
 * hand it to `bind`. `bind` looks up each required child by id in a fixed order and builds the
 * binding only if all are found. Otherwise it throws with the name of the first id that was
 * absent. Callers then read the public fields, or call `getRoot()` to get the top view.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;
import com.pichs.common.widget.view.XConstraintLayout;
import com.pichs.common.widget.view.XTextView;

public final class ItemChinesePopupComponentBookListBinding implements ViewBinding {
  /**
   * This holds the view handed to `bind`. Because `bind` casts that same view into `clRoot`, this
   * field and `clRoot` always refer to one object.
   */
  @NonNull
  private final XConstraintLayout rootView;

  @NonNull
  public final XConstraintLayout clRoot;

  @NonNull
  public final Guideline guidelineRead;

  @NonNull
  public final Guideline guidelineRecite;

  @NonNull
  public final AppCompatImageView ivReadScoreIcon;

  @NonNull
  public final AppCompatImageView ivReciteScoreIcon;

  @NonNull
  public final XTextView tvReadCount;

  @NonNull
  public final XTextView tvReciteCount;

  @NonNull
  public final XTextView tvTitle;

  @NonNull
  public final View viewDivider;

  private ItemChinesePopupComponentBookListBinding(@NonNull XConstraintLayout rootView,
      @NonNull XConstraintLayout clRoot, @NonNull Guideline guidelineRead,
      @NonNull Guideline guidelineRecite, @NonNull AppCompatImageView ivReadScoreIcon,
      @NonNull AppCompatImageView ivReciteScoreIcon, @NonNull XTextView tvReadCount,
      @NonNull XTextView tvReciteCount, @NonNull XTextView tvTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.guidelineRead = guidelineRead;
    this.guidelineRecite = guidelineRecite;
    this.ivReadScoreIcon = ivReadScoreIcon;
    this.ivReciteScoreIcon = ivReciteScoreIcon;
    this.tvReadCount = tvReadCount;
    this.tvReciteCount = tvReciteCount;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public XConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChinesePopupComponentBookListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and it is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChinesePopupComponentBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` is always false here, so the parent only supplies layout params and the
    // inflater returns the inflated item rather than the parent. Attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.item_chinese_popup_component_book_list, parent, false);
    // When `attachToParent` is true, `parent` must be non-null, since `addView` is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChinesePopupComponentBookListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // `clRoot` is the root itself, cast rather than looked up, so it can never be the missing
      // view. A root of any other type throws `ClassCastException` here, before any lookup runs.
      XConstraintLayout clRoot = (XConstraintLayout) rootView;

      // Each id is stored before its lookup so that, on a break, `id` names the view that was not
      // found. For example, if `guideline_recite` is absent, `id` still holds
      // `R.id.guideline_recite` when the block is left.
      id = R.id.guideline_read;
      Guideline guidelineRead = rootView.findViewById(id);
      if (guidelineRead == null) {
        break missingId;
      }

      id = R.id.guideline_recite;
      Guideline guidelineRecite = rootView.findViewById(id);
      if (guidelineRecite == null) {
        break missingId;
      }

      id = R.id.iv_read_score_icon;
      AppCompatImageView ivReadScoreIcon = rootView.findViewById(id);
      if (ivReadScoreIcon == null) {
        break missingId;
      }

      id = R.id.iv_recite_score_icon;
      AppCompatImageView ivReciteScoreIcon = rootView.findViewById(id);
      if (ivReciteScoreIcon == null) {
        break missingId;
      }

      id = R.id.tv_read_count;
      XTextView tvReadCount = rootView.findViewById(id);
      if (tvReadCount == null) {
        break missingId;
      }

      id = R.id.tv_recite_count;
      XTextView tvReciteCount = rootView.findViewById(id);
      if (tvReciteCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      XTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The same root is passed twice, once as the private root and once as the public `clRoot`
      // field.
      return new ItemChinesePopupComponentBookListBinding((XConstraintLayout) rootView, clRoot,
          guidelineRead, guidelineRecite, ivReadScoreIcon, ivReciteScoreIcon, tvReadCount,
          tvReciteCount, tvTitle, viewDivider);
    }
    // This is reached only through a break. `getResourceName` turns the id into the
    // `package:id/entry` form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
