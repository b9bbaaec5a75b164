/*
 * Binds the views of include_training_signup_none_next to typed final fields. inflate builds the
 * tree and delegates to bind, which casts the root and looks up five required children in a fixed
 * order. It then either constructs the binding or throws a NullPointerException naming the first
 * absent ID. The root is exposed both through getRoot and as clTrainingStart.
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

import com.nordeza.gkwxhd.trainingcamp.R;
import com.pichs.common.widget.view.XTextView;

public final class IncludeTrainingSignupNoneNextBinding implements ViewBinding {
  /**
   * Shares its object with clTrainingStart; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTrainingStart;

  @NonNull
  public final AppCompatImageView ivCray;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final XTextView tvHarvest;

  @NonNull
  public final TextView tvLevelSigning;

  @NonNull
  public final TextView tvMessage;

  /**
   * Arguments are positional, and several share a type (AppCompatImageView, TextView), so a
   * reordering here must be matched in bind or views would be silently swapped.
   */
  private IncludeTrainingSignupNoneNextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTrainingStart, @NonNull AppCompatImageView ivCray,
      @NonNull AppCompatImageView ivTitle, @NonNull XTextView tvHarvest,
      @NonNull TextView tvLevelSigning, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.clTrainingStart = clTrainingStart;
    this.ivCray = ivCray;
    this.ivTitle = ivTitle;
    this.tvHarvest = tvHarvest;
    this.tvLevelSigning = tvLevelSigning;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTrainingSignupNoneNextBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTrainingSignupNoneNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind casts, not the
    // parent; attaching, when asked for, happens next.
    View root = inflater.inflate(R.layout.include_training_signup_none_next, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTrainingSignupNoneNextBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child is present.
      ConstraintLayout clTrainingStart = (ConstraintLayout) rootView;

      id = R.id.iv_cray;
      AppCompatImageView ivCray = rootView.findViewById(id);
      if (ivCray == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_harvest;
      XTextView tvHarvest = rootView.findViewById(id);
      if (tvHarvest == null) {
        break missingId;
      }

      id = R.id.tv_level_signing;
      TextView tvLevelSigning = rootView.findViewById(id);
      if (tvLevelSigning == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      return new IncludeTrainingSignupNoneNextBinding((ConstraintLayout) rootView, clTrainingStart,
          ivCray, ivTitle, tvHarvest, tvLevelSigning, tvMessage);
    }
    // getResourceName gives the full package:type/entry form of the failing ID, which goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
