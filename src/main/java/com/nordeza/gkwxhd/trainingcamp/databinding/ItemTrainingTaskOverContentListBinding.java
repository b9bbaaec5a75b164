/*
 * Wraps the item_training_task_over_content_list layout in an object holding one typed reference
 * per required view. Either inflate overload builds the view tree and passes its root to bind.
 * bind looks each child up by id and returns a complete instance, or throws naming the first id it
 * could not find. The root doubles as clStudy, so both fields hold the same object.
 */
package com.nordeza.gkwxhd.trainingcamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.trainingcamp.R;
import com.pichs.common.widget.cardview.XCardConstraintLayout;
import com.pichs.common.widget.cardview.XCardTextView;

public final class ItemTrainingTaskOverContentListBinding implements ViewBinding {
  @NonNull
  private final XCardConstraintLayout rootView;

  @NonNull
  public final XCardConstraintLayout clStudy;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final XCardTextView tvSeeAgain;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded; no field
   * is ever null.
   */
  private ItemTrainingTaskOverContentListBinding(@NonNull XCardConstraintLayout rootView,
      @NonNull XCardConstraintLayout clStudy, @NonNull AppCompatImageView ivTitle,
      @NonNull TextView tvDesc, @NonNull XCardTextView tvSeeAgain, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clStudy = clStudy;
    this.ivTitle = ivTitle;
    this.tvDesc = tvDesc;
    this.tvSeeAgain = tvSeeAgain;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public XCardConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainingTaskOverContentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainingTaskOverContentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params, and attaching happens
    // below. If attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_training_task_over_content_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainingTaskOverContentListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // even when every child exists.
      XCardConstraintLayout clStudy = (XCardConstraintLayout) rootView;

      id = R.id.iv_title;
      AppCompatImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        // Example: with iv_title present and tv_desc absent, id still holds R.id.tv_desc at the
        // break. tv_see_again and tv_title are never checked, and tv_desc is the id reported.
        break missingId;
      }

      id = R.id.tv_see_again;
      XCardTextView tvSeeAgain = rootView.findViewById(id);
      if (tvSeeAgain == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemTrainingTaskOverContentListBinding((XCardConstraintLayout) rootView, clStudy,
          ivTitle, tvDesc, tvSeeAgain, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
