/*
 * Gives typed access to the item_printer_queue layout: a ConstraintLayout root with delete and
 * divider images, a SubsamplingScaleImageView preview and a TextView. The inflate overloads pass
 * the inflated view to bind, which looks up the four children in a fixed order. bind either
 * returns a holder with all of them or throws, naming the first one it could not find.
 */
package com.nordeza.android.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.nordeza.android.printer.R;

public final class ItemPrinterQueueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDivider;

  @NonNull
  public final SubsamplingScaleImageView ivPreview;

  @NonNull
  public final TextView tvNextPrint;

  private ItemPrinterQueueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull ImageView ivDivider,
      @NonNull SubsamplingScaleImageView ivPreview, @NonNull TextView tvNextPrint) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivDivider = ivDivider;
    this.ivPreview = ivPreview;
    this.tvNextPrint = tvNextPrint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrinterQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrinterQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches; a given parent only supplies layout params.
    // With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_printer_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrinterQueueBinding bind(@NonNull View rootView) {
    // On an early exit, id holds the view that could not be found.
    int id;
    missingId: {
      // Lookups run in the order ivDelete, ivDivider, ivPreview, tvNextPrint, and the first miss
      // ends the block. For example, if only ivPreview is absent, id is R.id.ivPreview at the
      // break and tvNextPrint is never searched.
      id = R.id.ivDelete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivDivider;
      ImageView ivDivider = rootView.findViewById(id);
      if (ivDivider == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      // findViewById's generic return is assigned straight to the library view type; a view with
      // this id but of another type would throw ClassCastException here, not report a missing
      // view.
      SubsamplingScaleImageView ivPreview = rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.tvNextPrint;
      TextView tvNextPrint = rootView.findViewById(id);
      if (tvNextPrint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemPrinterQueueBinding((ConstraintLayout) rootView, ivDelete, ivDivider,
          ivPreview, tvNextPrint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
