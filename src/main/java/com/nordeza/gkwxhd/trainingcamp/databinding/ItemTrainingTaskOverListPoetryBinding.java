/*
 * Binds the item_training_task_over_list_poetry layout to final typed fields, one per required
 * view. The inflate overloads create the views and hand the root to bind. bind resolves each child
 * by id in a fixed order and either builds the instance or throws for the first id that resolves
 * to nothing. The root view is also stored as clStudy, so those two fields share one object.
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

public final class ItemTrainingTaskOverListPoetryBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same view as clStudy.
   */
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

  private ItemTrainingTaskOverListPoetryBinding(@NonNull XCardConstraintLayout rootView,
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
  public static ItemTrainingTaskOverListPoetryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root comes back detached, and its XML layout attributes have
    // no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainingTaskOverListPoetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_training_task_over_list_poetry, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainingTaskOverListPoetryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs first, so a root that is not an XCardConstraintLayout throws
      // ClassCastException before any id is looked up.
      XCardConstraintLayout clStudy = (XCardConstraintLayout) rootView;

      id = R.id.iv_title;
      AppCompatImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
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

      return new ItemTrainingTaskOverListPoetryBinding((XCardConstraintLayout) rootView, clStudy,
          ivTitle, tvDesc, tvSeeAgain, tvTitle);
    }
    // getResourceName turns the saved int id into a name of the form package:id/entry, so a
    // missing tv_title gives a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
