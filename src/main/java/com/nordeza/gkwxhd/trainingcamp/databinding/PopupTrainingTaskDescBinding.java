/*
 * Binds a small popup whose ConstraintLayout root holds a close image, a title TextView and a
 * FixedWebView. inflate creates the tree and passes it to bind. bind resolves the three ids in
 * order and either throws for the first missing one or returns a binding holding all three in
 * final fields.
 */
package com.nordeza.gkwxhd.trainingcamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.widget.FixedWebView;
import com.nordeza.gkwxhd.trainingcamp.R;

public final class PopupTrainingTaskDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FixedWebView webView;

  private PopupTrainingTaskDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull TextView tvTitle, @NonNull FixedWebView webView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTrainingTaskDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTrainingTaskDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout root rather than the
    // parent, which bind needs for its cast. A given parent only supplies layout params unless
    // attachToParent adds the root to it.
    View root = inflater.inflate(R.layout.popup_training_task_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTrainingTaskDescBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The web view is only located here: no page is loaded and no settings are changed.
      FixedWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new PopupTrainingTaskDescBinding((ConstraintLayout) rootView, ivClose, tvTitle,
          webView);
    }
    // Reached only through a break, so id holds the last id tried, which is the one that found no
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
