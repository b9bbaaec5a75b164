/*
 * Binds the item_chinese_history layout: a ConstraintLayout root, a line_bottom View, an
 * XLinearLayout ll_content and four TextViews, tv_poetry_title, tv_score, tv_times and
 * tv_update_time. inflate creates the root and passes it to bind, which resolves the six ids in
 * order. bind stops at the first absent id and throws a NullPointerException with its resource
 * name. Only a full set of lookups yields a binding, so every public field is non-null.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;
import com.pichs.common.widget.view.XLinearLayout;

public final class ItemChineseHistoryBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout so getRoot returns the concrete type without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final XLinearLayout llContent;

  @NonNull
  public final TextView tvPoetryTitle;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTimes;

  @NonNull
  public final TextView tvUpdateTime;

  private ItemChineseHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull View lineBottom,
      @NonNull XLinearLayout llContent, @NonNull TextView tvPoetryTitle, @NonNull TextView tvScore,
      @NonNull TextView tvTimes, @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.lineBottom = lineBottom;
    this.llContent = llContent;
    this.tvPoetryTitle = tvPoetryTitle;
    this.tvScore = tvScore;
    this.tvTimes = tvTimes;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChineseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChineseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is this layout's own root; the parent, if any, only
    // provides layout params.
    View root = inflater.inflate(R.layout.item_chinese_history, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChineseHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.line_bottom;
      View lineBottom = rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.ll_content;
      // A view with id ll_content that is not an XLinearLayout throws ClassCastException on this
      // assignment.
      XLinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_poetry_title;
      TextView tvPoetryTitle = rootView.findViewById(id);
      if (tvPoetryTitle == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_times;
      TextView tvTimes = rootView.findViewById(id);
      if (tvTimes == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = rootView.findViewById(id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      return new ItemChineseHistoryBinding((ConstraintLayout) rootView, lineBottom, llContent,
          tvPoetryTitle, tvScore, tvTimes, tvUpdateTime);
    }
    // If tv_score and tv_times are both missing, id still holds tv_score, since the block was left
    // at that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
