/*
 * Binds one row of the wiki_item_anwser_result_list layout: a root ConstraintLayout, an image
 * under iv_tag and a round text view under tv_result. inflate, with or without a parent, passes
 * the row to bind, which checks both ids in turn and builds the object only when both exist.
 * Otherwise it throws a NullPointerException naming the first absent id.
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

public final class WikiItemAnwserResultListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTag;

  @NonNull
  public final XRoundTextView tvResult;

  private WikiItemAnwserResultListBinding(@NonNull ConstraintLayout rootView,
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
  public static WikiItemAnwserResultListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WikiItemAnwserResultListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the row take layout params from it while the row
    // itself is returned, not the parent.
    View root = inflater.inflate(R.layout.wiki_item_anwser_result_list, parent, false);
    if (attachToParent) {
      // Attaching by hand requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WikiItemAnwserResultListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_tag is looked up before tv_result, so when both are absent, iv_tag is the one reported.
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

      // Uses the same two ids as the placeholder result binding but its own layout; a root that is
      // not a ConstraintLayout throws ClassCastException.
      return new WikiItemAnwserResultListBinding((ConstraintLayout) rootView, ivTag, tvResult);
    }
    // Builds the exception text from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
