/*
 * Wraps the layout item_training_image, a ConstraintLayout holding an image view and a video-tag
 * image view. Both inflate overloads inflate the layout and pass the root to bind. bind looks up
 * the two views by ID and stores them with the root.
 */
package com.nordeza.gkwxhd.trainingcamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.trainingcamp.R;

public final class ItemTrainingImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivVideoTag;

  /**
   * Private constructor; only bind calls it, after both lookups succeed.
   */
  private ItemTrainingImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivVideoTag) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivVideoTag = ivVideoTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with a null parent and no attachment.
   */
  @NonNull
  public static ItemTrainingImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to derive layout parameters. Attaching happens below, and only when
    // asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_training_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainingImageBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so the error below can name the missing view.
    int id;
    // iv_image is looked up before iv_video_tag. If both were absent, the message would name
    // iv_image, because the first miss ends the block.
    missingId: {
      id = R.id.iv_image;
      AppCompatImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_video_tag;
      AppCompatImageView ivVideoTag = rootView.findViewById(id);
      if (ivVideoTag == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemTrainingImageBinding((ConstraintLayout) rootView, ivImage, ivVideoTag);
    }
    // id holds whichever lookup broke out, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
