/*
 * Binds the item_training_book_list layout to four typed child views and its root. inflate builds
 * the tree and calls bind. bind looks up each child by ID in order and throws a
 * NullPointerException naming the first missing ID. The root is cast to ConstraintLayout only when
 * the result is constructed. Unlike the include bindings, no public field also refers to the root;
 * it is reachable only through getRoot.
 */
package com.nordeza.gkwxhd.trainingcamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.trainingcamp.R;
import com.pichs.common.widget.cardview.XCardFrameLayout;

public final class ItemTrainingBookListBinding implements ViewBinding {
  /**
   * The only reference to the root; no public field shares it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCover;

  /**
   * Typed as XCardFrameLayout, so the view carrying ll_cover must be one, or the lookup's implicit
   * cast throws ClassCastException.
   */
  @NonNull
  public final XCardFrameLayout llCover;

  @NonNull
  public final AppCompatTextView tvBookName;

  @NonNull
  public final AppCompatTextView tvVerName;

  private ItemTrainingBookListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCover, @NonNull XCardFrameLayout llCover,
      @NonNull AppCompatTextView tvBookName, @NonNull AppCompatTextView tvVerName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.llCover = llCover;
    this.tvBookName = tvBookName;
    this.tvVerName = tvVerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainingBookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainingBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching happens only
    // through the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_training_book_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainingBookListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_cover;
      AppCompatImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_cover;
      XCardFrameLayout llCover = rootView.findViewById(id);
      if (llCover == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      AppCompatTextView tvBookName = rootView.findViewById(id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_ver_name;
      AppCompatTextView tvVerName = rootView.findViewById(id);
      if (tvVerName == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup. A missing child therefore throws
      // NullPointerException before a wrong root type could throw ClassCastException.
      return new ItemTrainingBookListBinding((ConstraintLayout) rootView, ivCover, llCover,
          tvBookName, tvVerName);
    }
    // id still holds the failed lookup; with iv_cover and tv_book_name both absent, iv_cover is
    // named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
