/*
 * Binds the wiki_popup_guide layout, holding its root ConstraintLayout and two AppCompatImageView
 * children under iv_hands and iv_line. Inflation through either overload ends in bind, which
 * resolves iv_hands first, then iv_line. It returns a full instance only when both exist and
 * otherwise throws a NullPointerException naming the first absent id.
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

public final class WikiPopupGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivHands;

  @NonNull
  public final AppCompatImageView ivLine;

  private WikiPopupGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivHands, @NonNull AppCompatImageView ivLine) {
    this.rootView = rootView;
    this.ivHands = ivHands;
    this.ivLine = ivLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WikiPopupGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WikiPopupGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root, because attaching is left to the check below.
    View root = inflater.inflate(R.layout.wiki_popup_guide, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WikiPopupGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_hands;
      // If iv_hands is missing, iv_line is never looked up, and the message names iv_hands.
      AppCompatImageView ivHands = rootView.findViewById(id);
      if (ivHands == null) {
        break missingId;
      }

      id = R.id.iv_line;
      AppCompatImageView ivLine = rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException for any other root type.
      return new WikiPopupGuideBinding((ConstraintLayout) rootView, ivHands, ivLine);
    }
    // Maps the failing numeric id back to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
