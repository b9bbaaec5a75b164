/*
 * Binds the popup_training_videos_history layout to three child view fields: two
 * AppCompatImageViews and a RecyclerView. Unlike a plain ConstraintLayout binding, its root is an
 * XCardConstraintLayout. The inflate overloads inflate the layout, optionally add it to a parent,
 * and hand the root to bind. bind either builds the binding from all three found views or throws
 * NullPointerException naming the first missing id.
 */
package com.nordeza.gkwxhd.trainingcamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.trainingcamp.R;
import com.pichs.common.widget.cardview.XCardConstraintLayout;

public final class PopupTrainingVideosHistoryBinding implements ViewBinding {
  @NonNull
  private final XCardConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final RecyclerView recyclerView;

  private PopupTrainingVideosHistoryBinding(@NonNull XCardConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivTitle,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTitle = ivTitle;
    this.recyclerView = recyclerView;
  }

  /**
   * Returns the root typed as XCardConstraintLayout, narrower than the View that ViewBinding
   * declares, so callers can use that class's methods without a cast.
   */
  @Override
  @NonNull
  public XCardConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTrainingVideosHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTrainingVideosHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout params of parent are used here. Attaching happens below, so root is the
    // layout's top view whether or not it gets attached.
    View root = inflater.inflate(R.layout.popup_training_videos_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTrainingVideosHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // bind checks the child ids but not the root's type. A root that is not an
      // XCardConstraintLayout fails at this cast with ClassCastException.
      return new PopupTrainingVideosHistoryBinding((XCardConstraintLayout) rootView, ivClose,
          ivTitle, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
