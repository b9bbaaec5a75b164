/*
 * Binds the popup_idioms_mean_leading layout. inflate builds the view tree and hands its root to
 * bind, which looks up three image views by id in a fixed order and throws on the first one
 * missing. The root ConstraintLayout is kept twice: once privately for getRoot and once in the
 * public rootView field.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;

public final class PopupIdiomsMeanLeadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final ImageView ivFinger;

  @NonNull
  public final ImageView ivStart;

  /**
   * Holds the same object as the private root, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private PopupIdiomsMeanLeadingBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivEnd,
      @NonNull ImageView ivFinger, @NonNull ImageView ivStart, @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.ivEnd = ivEnd;
    this.ivFinger = ivFinger;
    this.ivStart = ivStart;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupIdiomsMeanLeadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupIdiomsMeanLeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives false to the inflater, so attaching happens only through addView below; a true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.popup_idioms_mean_leading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupIdiomsMeanLeadingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_end;
      ImageView ivEnd = rootView.findViewById(id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.iv_finger;
      ImageView ivFinger = rootView.findViewById(id);
      if (ivFinger == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = rootView.findViewById(id);
      if (ivStart == null) {
        break missingId;
      }

      // No lookup here: the root itself is used, so it can never be the missing view.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      return new PopupIdiomsMeanLeadingBinding((ConstraintLayout) rootView, ivEnd, ivFinger,
          ivStart, rootView1);
    }
    // Example: if iv_end and iv_finger are found but iv_start is not, id still holds R.id.iv_start
    // here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
