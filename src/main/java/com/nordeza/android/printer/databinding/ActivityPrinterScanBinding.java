/*
 * Gives typed access to the views of the activity_printer_scan layout: a close image and a barcode
 * scanner view under a ConstraintLayout root. Both inflate overloads end in bind. bind looks up
 * each child by id and then either builds the holder or throws, naming the first view it could not
 * find.
 */
package com.nordeza.android.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.android.printer.R;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.pichs.common.widget.view.XImageView;

public final class ActivityPrinterScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XImageView ivClose;

  @NonNull
  public final DecoratedBarcodeView zxingBarcodeScanner;

  /**
   * Private, so an instance is made only by bind, after every required view has been found.
   */
  private ActivityPrinterScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull XImageView ivClose, @NonNull DecoratedBarcodeView zxingBarcodeScanner) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no container to turn them into
   * layout params, and the view is not attached anywhere.
   */
  @NonNull
  public static ActivityPrinterScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrinterScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater never attaches; a given parent only supplies layout
    // params, and attaching is done by hand below. If attachToParent is true, parent must not be
    // null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_printer_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrinterScanBinding bind(@NonNull View rootView) {
    // On an early exit, id holds the view that could not be found.
    int id;
    // Each step sets id before it searches, so a break out of this block leaves id naming the view
    // that failed. For example, if ivClose is found but the scanner is not, id is
    // R.id.zxingBarcodeScanner when control reaches the throw.
    missingId: {
      id = R.id.ivClose;
      XImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.zxingBarcodeScanner;
      DecoratedBarcodeView zxingBarcodeScanner = rootView.findViewById(id);
      if (zxingBarcodeScanner == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityPrinterScanBinding((ConstraintLayout) rootView, ivClose,
          zxingBarcodeScanner);
    }
    // getResourceName turns the int id into its full resource name, so the message reads as
    // package:id/entry rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
