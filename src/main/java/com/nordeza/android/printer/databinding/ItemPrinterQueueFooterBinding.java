/*
 * Wraps the item_printer_queue_footer layout and exposes only its LinearLayout root; bind looks up
 * no children, so it cannot fail for a missing view.
 */
package com.nordeza.android.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.android.printer.R;

public final class ItemPrinterQueueFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemPrinterQueueFooterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrinterQueueFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrinterQueueFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a given parent only supplies layout params. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_printer_queue_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrinterQueueFooterBinding bind(@NonNull View rootView) {
    // No lookup dereferences rootView here, so this check is what rejects null, with an exception
    // naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new ItemPrinterQueueFooterBinding((LinearLayout) rootView);
  }
}
