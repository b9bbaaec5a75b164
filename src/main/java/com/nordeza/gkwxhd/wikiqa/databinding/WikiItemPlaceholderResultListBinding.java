/*
 * Binds the wiki_item_placeholder_result_list layout: a root ConstraintLayout plus an
 * AppCompatImageView under iv_tag and an XRoundTextView under tv_result. The inflate overloads
 * inflate the row and hand it to bind, which resolves both ids in order. It returns an instance
 * only once both are found and otherwise throws a NullPointerException naming the first missing
 * id.
 */
package com.nordeza.gkwxhd.wikiqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.wikiqa.R;
import com.pichs.common.widget.roundview.XRoundTextView;

public final class WikiItemPlaceholderResultListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTag;

  @NonNull
  public final XRoundTextView tvResult;

  private WikiItemPlaceholderResultListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTag, @NonNull XRoundTextView tvResult) {
    this.rootView = rootView;
    this.ivTag = ivTag;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WikiItemPlaceholderResultListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WikiItemPlaceholderResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the row's own root is returned; any parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.wiki_item_placeholder_result_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WikiItemPlaceholderResultListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids match those of the answer result list binding, but each binding searches only the
      // tree it is given, so the two do not interfere.
      id = R.id.iv_tag;
      AppCompatImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_result;
      XRoundTextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException at this
      // cast.
      return new WikiItemPlaceholderResultListBinding((ConstraintLayout) rootView, ivTag, tvResult);
    }
    // Reports the first missing id by its resource name, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
