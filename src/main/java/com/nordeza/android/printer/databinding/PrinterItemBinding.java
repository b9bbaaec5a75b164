/*
 * Holds the two text views of the R.layout.printer_item layout, ids tv_mac and tv_model, as tvMac
 * and tvModel. The inflate overloads inflate the layout and pass its root to bind. bind fills both
 * fields or throws naming the first id it cannot find.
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

public final class PrinterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvModel;

  /**
   * Both views are TextView, so bind must pass tvMac before tvModel; swapping them would still
   * compile and bind each field to the other view.
   */
  private PrinterItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvMac,
      @NonNull TextView tvModel) {
    this.rootView = rootView;
    this.tvMac = tvMac;
    this.tvModel = tvModel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater set the root's LayoutParams while this method decides
    // attachment.
    View root = inflater.inflate(R.layout.printer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinterItemBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      // Ids here are snake case, so a missing view is reported as tv_mac or tv_model, not by field
      // name.
      id = R.id.tv_mac;
      TextView tvMac = rootView.findViewById(id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = rootView.findViewById(id);
      if (tvModel == null) {
        break missingId;
      }

      return new PrinterItemBinding((ConstraintLayout) rootView, tvMac, tvModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
