/*
 * Wraps the activity_printer_queue layout, whose FrameLayout root has no child views bound by ID.
 * inflate creates the tree and passes it to bind, which only checks for null and casts the root.
 */
package com.nordeza.android.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.android.printer.R;

public final class ActivityPrinterQueueBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityPrinterQueueBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrinterQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrinterQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_printer_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrinterQueueBinding bind(@NonNull View rootView) {
    // With no child lookups, the only failure cases are a null root, rejected here, and a root
    // that is not a FrameLayout, which makes the cast below throw ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityPrinterQueueBinding((FrameLayout) rootView);
  }
}
