/*
 * Gives direct access to seven views of the R.layout.popup_scan_printer layout through final
 * fields filled once by bind. Both inflate overloads inflate the layout and hand its root to bind,
 * which checks the ids in a fixed order and throws on the first one missing. Otherwise it passes
 * all of them to the private constructor.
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
import com.pichs.common.widget.view.XTextView;

public final class PopupScanPrinterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDeviceInfo;

  @NonNull
  public final XTextView tvConnect;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvMacAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final XTextView tvScanAgain;

  @NonNull
  public final TextView tvTitle;

  /**
   * tvMac, tvMacAddress, tvName and tvTitle share the type TextView, and tvConnect and tvScanAgain
   * share XTextView, so the argument order in bind must match this list exactly.
   */
  private PopupScanPrinterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDeviceInfo, @NonNull XTextView tvConnect,
      @NonNull TextView tvMac, @NonNull TextView tvMacAddress, @NonNull TextView tvName,
      @NonNull XTextView tvScanAgain, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clDeviceInfo = clDeviceInfo;
    this.tvConnect = tvConnect;
    this.tvMac = tvMac;
    this.tvMacAddress = tvMacAddress;
    this.tvName = tvName;
    this.tvScanAgain = tvScanAgain;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupScanPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupScanPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams for the root. Adding the root separately keeps it as
    // the return value, and this needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_scan_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupScanPrinterBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out with id left at that lookup's id. Example: if tvMacAddress were
    // absent, clDeviceInfo, tvConnect and tvMac are found, the fourth lookup returns null, and the
    // exception names tvMacAddress.
    missingId: {
      id = R.id.clDeviceInfo;
      ConstraintLayout clDeviceInfo = rootView.findViewById(id);
      if (clDeviceInfo == null) {
        break missingId;
      }

      id = R.id.tvConnect;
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

      id = R.id.tvScanAgain;
      XTextView tvScanAgain = rootView.findViewById(id);
      if (tvScanAgain == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopupScanPrinterBinding((ConstraintLayout) rootView, clDeviceInfo, tvConnect,
          tvMac, tvMacAddress, tvName, tvScanAgain, tvTitle);
    }
    // Reports the id's resource name, not its number, so the message points at the entry in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
