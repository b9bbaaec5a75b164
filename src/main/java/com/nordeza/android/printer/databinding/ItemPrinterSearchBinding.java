/*
 * Gives typed access to the item_printer_search layout: a ConstraintLayout root with an
 * auto-connect CheckBox, an XTextView and three TextViews. The inflate overloads pass the inflated
 * view to bind. bind finds the five children in a fixed order and either builds the holder or
 * throws, naming the first one missing.
 */
package com.nordeza.android.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.android.printer.R;
import com.pichs.common.widget.view.XTextView;

public final class ItemPrinterSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAutoConnect;

  @NonNull
  public final XTextView tvConnect;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvMacAddress;

  @NonNull
  public final TextView tvName;

  private ItemPrinterSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAutoConnect, @NonNull XTextView tvConnect, @NonNull TextView tvMac,
      @NonNull TextView tvMacAddress, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cbAutoConnect = cbAutoConnect;
    this.tvConnect = tvConnect;
    this.tvMac = tvMac;
    this.tvMacAddress = tvMacAddress;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrinterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrinterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a given parent only supplies layout params, and attaching
    // is done by hand below. With attachToParent true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_printer_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrinterSearchBinding bind(@NonNull View rootView) {
    // On an early exit, id holds the view that could not be found.
    int id;
    missingId: {
      // Lookups run in the order cbAutoConnect, tvConnect, tvMac, tvMacAddress, tvName, and the
      // first miss stops the search. For example, if tvMac is found but tvMacAddress is not, id is
      // R.id.tvMacAddress at the break and tvName is never searched.
      id = R.id.cbAutoConnect;
      CheckBox cbAutoConnect = rootView.findViewById(id);
      if (cbAutoConnect == null) {
        break missingId;
      }

      id = R.id.tvConnect;
      // Assigned straight to XTextView; a view with this id but of another type throws
      // ClassCastException here rather than being reported as missing.
      XTextView tvConnect = rootView.findViewById(id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tvMac;
      TextView tvMac = rootView.findViewById(id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tvMacAddress;
      TextView tvMacAddress = rootView.findViewById(id);
      if (tvMacAddress == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemPrinterSearchBinding((ConstraintLayout) rootView, cbAutoConnect, tvConnect,
          tvMac, tvMacAddress, tvName);
    }
    // id names the view that failed; getResourceName gives its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
