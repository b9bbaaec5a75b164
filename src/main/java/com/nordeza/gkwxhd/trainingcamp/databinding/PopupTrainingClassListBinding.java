/*
 * Binds the popup_training_class_list layout, whose root is an XCardConstraintLayout, to four
 * typed child views including a RecyclerView. inflate creates the tree and passes its root to
 * bind. bind looks up fl_content, iv_title, recycler_view and tv_ok in that order and builds the
 * instance only if all four exist.
 */
package com.nordeza.gkwxhd.trainingcamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.trainingcamp.R;
import com.pichs.common.widget.cardview.XCardConstraintLayout;
import com.pichs.common.widget.cardview.XCardFrameLayout;

public final class PopupTrainingClassListBinding implements ViewBinding {
  @NonNull
  private final XCardConstraintLayout rootView;

  @NonNull
  public final XCardFrameLayout flContent;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvOk;

  /**
   * Private; only bind calls it, with every view non-null.
   */
  private PopupTrainingClassListBinding(@NonNull XCardConstraintLayout rootView,
      @NonNull XCardFrameLayout flContent, @NonNull AppCompatImageView ivTitle,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivTitle = ivTitle;
    this.recyclerView = recyclerView;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public XCardConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTrainingClassListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTrainingClassListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is added below when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_training_class_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTrainingClassListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fl_content;
      XCardFrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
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
        // Example: if recycler_view is absent, the break leaves id at R.id.recycler_view, tv_ok is
        // skipped, and the exception names recycler_view.
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // The root is cast after all lookups, so a root of another type throws ClassCastException
      // here.
      return new PopupTrainingClassListBinding((XCardConstraintLayout) rootView, flContent,
          ivTitle, recyclerView, tvOk);
    }
    // Converts the saved id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
