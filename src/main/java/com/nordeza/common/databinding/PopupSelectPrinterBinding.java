/*
 * Binds popup_select_printer: a ConstraintLayout root and three TextViews, exposed as non-null
 * fields. inflate creates the view tree and, if asked, attaches it; bind then resolves
 * tvMiniPrinter, tvPrinter and tvTitle in that order. It throws NullPointerException naming the
 * first one absent, so a returned binding has every field set.
 */
package com.nordeza.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.R;

public final class PopupSelectPrinterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMiniPrinter;

  @NonNull
  public final TextView tvPrinter;

  @NonNull
  public final TextView tvTitle;

  private PopupSelectPrinterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMiniPrinter, @NonNull TextView tvPrinter, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvMiniPrinter = tvMiniPrinter;
    this.tvPrinter = tvPrinter;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSelectPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and its XML layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSelectPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root, not the parent, is returned; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.popup_select_printer, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSelectPrinterBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Three lookups; whichever fails first leaves its ID in id, e.g. a missing tvPrinter leaves
    // R.id.tvPrinter.
    missingId: {
      id = R.id.tvMiniPrinter;
      TextView tvMiniPrinter = rootView.findViewById(id);
      if (tvMiniPrinter == null) {
        break missingId;
      }

      id = R.id.tvPrinter;
      TextView tvPrinter = rootView.findViewById(id);
      if (tvPrinter == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new PopupSelectPrinterBinding((ConstraintLayout) rootView, tvMiniPrinter, tvPrinter,
          tvTitle);
    }
    // The resource name makes the exception message identify the missing view rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
