/*
 * Wraps the layout item_training_popup_videos_task_record, a ConstraintLayout row holding a
 * divider and four text views. Each inflate overload inflates the layout and passes the root to
 * bind. bind looks up all five children in a fixed order, stops at the first that is absent, and
 * otherwise stores them with the root for getRoot and the public fields.
 */
package com.nordeza.gkwxhd.trainingcamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.trainingcamp.R;

public final class ItemTrainingPopupVideosTaskRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSection;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind constructs instances, once every lookup has succeeded.
   */
  private ItemTrainingPopupVideosTaskRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lineDivider, @NonNull TextView tvDate, @NonNull TextView tvSection,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lineDivider = lineDivider;
    this.tvDate = tvDate;
    this.tvSection = tvSection;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static ItemTrainingPopupVideosTaskRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainingPopupVideosTaskRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the inflater create layout parameters for it without attaching. The
    // manual addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.item_training_popup_videos_task_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainingPopupVideosTaskRecordBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so the error below can name the missing view.
    int id;
    // Order is line_divider, tv_date, tv_section, tv_time, then tv_title. If tv_section were
    // absent, the divider and date would be found, id would be R.id.tv_section, and the last two
    // lookups would be skipped.
    missingId: {
      id = R.id.line_divider;
      // Typed as a plain View, so any widget type under this ID is accepted.
      View lineDivider = rootView.findViewById(id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_section;
      TextView tvSection = rootView.findViewById(id);
      if (tvSection == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or it throws ClassCastException.
      return new ItemTrainingPopupVideosTaskRecordBinding((ConstraintLayout) rootView, lineDivider,
          tvDate, tvSection, tvTime, tvTitle);
    }
    // Converts the failing ID into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
