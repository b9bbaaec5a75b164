/*
 * Binds the popup_training_videos_task_record layout to five child views under a ConstraintLayout
 * root: a plain View, a RecyclerView and three TextViews. Callers get a binding through inflate,
 * which ends in bind, or call bind on a root they inflated themselves. bind resolves line_top1,
 * recycler_view, tv_study, tv_this_task_record and tv_watch_times in that order. It throws
 * NullPointerException naming the first one that is absent.
 */
package com.nordeza.gkwxhd.trainingcamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.trainingcamp.R;

public final class PopupTrainingVideosTaskRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so bind accepts any view that carries the line_top1 id. Callers that need a
   * subclass must cast it themselves.
   */
  @NonNull
  public final View lineTop1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvStudy;

  @NonNull
  public final TextView tvThisTaskRecord;

  @NonNull
  public final TextView tvWatchTimes;

  private PopupTrainingVideosTaskRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lineTop1, @NonNull RecyclerView recyclerView, @NonNull TextView tvStudy,
      @NonNull TextView tvThisTaskRecord, @NonNull TextView tvWatchTimes) {
    this.rootView = rootView;
    this.lineTop1 = lineTop1;
    this.recyclerView = recyclerView;
    this.tvStudy = tvStudy;
    this.tvThisTaskRecord = tvThisTaskRecord;
    this.tvWatchTimes = tvWatchTimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTrainingVideosTaskRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root comes back detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTrainingVideosTaskRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_training_videos_task_record, parent, false);
    // parent must be non-null when attachToParent is true, or this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTrainingVideosTaskRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each lookup is tested right after it runs, so id always holds the id of the view that
    // failed. If only tv_watch_times is absent, the message names that resource after four
    // successful lookups.
    missingId: {
      id = R.id.line_top1;
      View lineTop1 = rootView.findViewById(id);
      if (lineTop1 == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_study;
      TextView tvStudy = rootView.findViewById(id);
      if (tvStudy == null) {
        break missingId;
      }

      id = R.id.tv_this_task_record;
      TextView tvThisTaskRecord = rootView.findViewById(id);
      if (tvThisTaskRecord == null) {
        break missingId;
      }

      id = R.id.tv_watch_times;
      TextView tvWatchTimes = rootView.findViewById(id);
      if (tvWatchTimes == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new PopupTrainingVideosTaskRecordBinding((ConstraintLayout) rootView, lineTop1,
          recyclerView, tvStudy, tvThisTaskRecord, tvWatchTimes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
