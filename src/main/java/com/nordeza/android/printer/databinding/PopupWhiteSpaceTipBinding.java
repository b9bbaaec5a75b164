/*
 * Wraps the R.layout.popup_white_space_tip layout, whose one required view is tvSpaceLen. inflate
 * or bind yield an instance only when that view exists under a ConstraintLayout root; otherwise
 * bind throws naming the id.
 */
package com.nordeza.android.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.android.printer.R;

public final class PopupWhiteSpaceTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSpaceLen;

  private PopupWhiteSpaceTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSpaceLen) {
    this.rootView = rootView;
    this.tvSpaceLen = tvSpaceLen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWhiteSpaceTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWhiteSpaceTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. Attaching separately keeps the layout's root as the
    // returned view, and it requires a parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_white_space_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWhiteSpaceTipBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // With one lookup the block has a single failing exit: a null tvSpaceLen breaks out with id
    // equal to R.id.tvSpaceLen, which the exception below reports by name.
    missingId: {
      id = R.id.tvSpaceLen;
      TextView tvSpaceLen = rootView.findViewById(id);
      if (tvSpaceLen == null) {
        break missingId;
      }

      return new PopupWhiteSpaceTipBinding((ConstraintLayout) rootView, tvSpaceLen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
