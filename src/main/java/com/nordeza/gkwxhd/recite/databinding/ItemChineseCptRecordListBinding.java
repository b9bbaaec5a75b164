/*
 * Holds typed references to the views of the item_chinese_cpt_record_list layout: its
 * ConstraintLayout root plus bottom_line, iv_score_icon, tv_count and tv_date. Both inflate
 * overloads end in bind, which looks each child up by id once and either builds the binding or
 * throws naming the first id it could not find. The constructor is private, so bind is the only
 * way to get an instance.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;

public final class ItemChineseCptRecordListBinding implements ViewBinding {
  /**
   * The same object passed to bind, kept as a ConstraintLayout so getRoot needs no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final AppCompatImageView ivScoreIcon;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvDate;

  private ItemChineseCptRecordListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull AppCompatImageView ivScoreIcon,
      @NonNull AppCompatTextView tvCount, @NonNull AppCompatTextView tvDate) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivScoreIcon = ivScoreIcon;
    this.tvCount = tvCount;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChineseCptRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChineseCptRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false always returns the layout's own root; the parent, if given, only
    // supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_chinese_cpt_record_list, parent, false);
    // A true flag requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChineseCptRecordListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.iv_score_icon;
      AppCompatImageView ivScoreIcon = rootView.findViewById(id);
      if (ivScoreIcon == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      return new ItemChineseCptRecordListBinding((ConstraintLayout) rootView, bottomLine,
          ivScoreIcon, tvCount, tvDate);
    }
    // With both tv_count and tv_date absent, id holds tv_count here, because lookups stop at the
    // first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
