/*
 * Binds the global_layout_small_animation layout, whose root is a FrameLayout, to five typed child
 * fields. inflate builds the tree and passes its root to bind. bind looks up each child by ID in
 * field order and constructs the binding only once all five are found; the first missing one ends
 * the search with a NullPointerException that names it.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;

public final class GlobalLayoutSmallAnimationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to FrameLayout, so binding a view of another
   * class throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout consContent;

  @NonNull
  public final TextView medalDetail;

  @NonNull
  public final ImageView medalImg;

  @NonNull
  public final TextView medalTitle;

  @NonNull
  public final ProgressBar progressBar;

  private GlobalLayoutSmallAnimationBinding(@NonNull FrameLayout rootView,
                                            @NonNull ConstraintLayout consContent,
                                            @NonNull TextView medalDetail,
                                            @NonNull ImageView medalImg,
                                            @NonNull TextView medalTitle,
                                            @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.consContent = consContent;
    this.medalDetail = medalDetail;
    this.medalImg = medalImg;
    this.medalTitle = medalTitle;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalLayoutSmallAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalLayoutSmallAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by the explicit addView below, so the
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.global_layout_small_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalLayoutSmallAnimationBinding bind(@NonNull View rootView) {
    int id;
    // The block label lets any failed lookup skip straight to the error path with id still holding
    // the ID that failed.
    missingId: {
      // The resource ID is cons_content while the field is consContent; the layout's ID spelling
      // is what must match.
      id = R.id.cons_content;
      ConstraintLayout consContent = rootView.findViewById(id);
      if (consContent == null) {
        break missingId;
      }

      id = R.id.medalDetail;
      TextView medalDetail = rootView.findViewById(id);
      if (medalDetail == null) {
        break missingId;
      }

      id = R.id.medalImg;
      ImageView medalImg = rootView.findViewById(id);
      if (medalImg == null) {
        break missingId;
      }

      id = R.id.medalTitle;
      TextView medalTitle = rootView.findViewById(id);
      if (medalTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new GlobalLayoutSmallAnimationBinding((FrameLayout) rootView, consContent, medalDetail,
          medalImg, medalTitle, progressBar);
    }
    // Reached only through a break; getResourceName turns the integer ID into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
