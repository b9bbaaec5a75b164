/*
 * Wraps the picture tile layout item_training_expr_picture, whose root is an XCardFrameLayout
 * holding four image views and a progress bar. Both inflate overloads pass the inflated root to
 * bind. bind resolves all five children by ID in a fixed order and stores them with the root.
 */
package com.nordeza.gkwxhd.trainingcamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.trainingcamp.R;
import com.pichs.common.widget.cardview.XCardFrameLayout;
import com.pichs.common.widget.progressbar.XProgressBar;

public final class ItemTrainingExprPictureBinding implements ViewBinding {
  @NonNull
  private final XCardFrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivReload;

  @NonNull
  public final AppCompatImageView ivVideoTag;

  @NonNull
  public final XProgressBar progressbar;

  /**
   * Private, so every instance comes from bind, after all five lookups have succeeded.
   */
  private ItemTrainingExprPictureBinding(@NonNull XCardFrameLayout rootView,
      @NonNull AppCompatImageView ivDelete, @NonNull AppCompatImageView ivImage,
      @NonNull AppCompatImageView ivReload, @NonNull AppCompatImageView ivVideoTag,
      @NonNull XProgressBar progressbar) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivImage = ivImage;
    this.ivReload = ivReload;
    this.ivVideoTag = ivVideoTag;
    this.progressbar = progressbar;
  }

  @Override
  @NonNull
  public XCardFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with a null parent and no attachment.
   */
  @NonNull
  public static ItemTrainingExprPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainingExprPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout-parameter creation only. Attaching happens in the next step
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_training_expr_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainingExprPictureBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so the error below can name the missing view.
    int id;
    // Order of checks is iv_delete, iv_image, iv_reload, iv_video_tag, then progressbar, and the
    // first miss ends the block. If only iv_reload were absent, the first two views would be found
    // and the last two never searched.
    missingId: {
      id = R.id.iv_delete;
      AppCompatImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_reload;
      AppCompatImageView ivReload = rootView.findViewById(id);
      if (ivReload == null) {
        break missingId;
      }

      id = R.id.iv_video_tag;
      AppCompatImageView ivVideoTag = rootView.findViewById(id);
      if (ivVideoTag == null) {
        break missingId;
      }

      id = R.id.progressbar;
      // The progress bar comes from the same widget library as the root card, so the layout must
      // declare that type under this ID for the assignment to succeed.
      XProgressBar progressbar = rootView.findViewById(id);
      if (progressbar == null) {
        break missingId;
      }

      // Casting requires the root to be an XCardFrameLayout. Another root type throws
      // ClassCastException rather than the missing-view error.
      return new ItemTrainingExprPictureBinding((XCardFrameLayout) rootView, ivDelete, ivImage,
          ivReload, ivVideoTag, progressbar);
    }
    // Turns the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
