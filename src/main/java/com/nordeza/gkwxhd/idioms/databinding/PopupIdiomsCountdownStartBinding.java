/*
 * Gives typed access to the three named views of the popup_idioms_countdown_start layout. inflate
 * builds the tree and delegates to bind, which finds iv_10_min, iv_countdown and tv_title in that
 * order. bind constructs the binding only when all three exist; otherwise it throws with the first
 * missing id.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;

public final class PopupIdiomsCountdownStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iv10Min;

  @NonNull
  public final AppCompatImageView ivCountdown;

  @NonNull
  public final TextView tvTitle;

  private PopupIdiomsCountdownStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iv10Min, @NonNull AppCompatImageView ivCountdown,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iv10Min = iv10Min;
    this.ivCountdown = ivCountdown;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupIdiomsCountdownStartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupIdiomsCountdownStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the inflated root; a parent only supplies layout
    // params, and attaching happens below.
    View root = inflater.inflate(R.layout.popup_idioms_countdown_start, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupIdiomsCountdownStartBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.iv_10_min;
      AppCompatImageView iv10Min = rootView.findViewById(id);
      if (iv10Min == null) {
        break missingId;
      }

      id = R.id.iv_countdown;
      AppCompatImageView ivCountdown = rootView.findViewById(id);
      if (ivCountdown == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout as the layout's top view, otherwise ClassCastException
      // is thrown.
      return new PopupIdiomsCountdownStartBinding((ConstraintLayout) rootView, iv10Min, ivCountdown,
          tvTitle);
    }
    // Only reached by a break, so id is the first of the three lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
