/*
 * Binds the activity_printer layout: a LinearLayout root with four buttons, a RecyclerView and
 * three text views. inflate creates the tree from the resource and hands it to bind. bind resolves
 * each child by ID in a fixed order and throws a NullPointerException naming the first one absent.
 * Only a complete set yields a binding, and its final fields stay tied to that one view tree.
 */
package com.nordeza.android.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.android.printer.R;

public final class ActivityPrinterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnHorText;

  @NonNull
  public final Button btnPicture;

  @NonNull
  public final Button btnPrintH5;

  @NonNull
  public final Button btnText;

  /**
   * Several IDs here use underscores, for example R.id.rv_printers, while the field names are
   * camel case, so a field name is not always its layout ID.
   */
  @NonNull
  public final RecyclerView rvPrinters;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvStatus;

  private ActivityPrinterBinding(@NonNull LinearLayout rootView, @NonNull Button btnHorText,
      @NonNull Button btnPicture, @NonNull Button btnPrintH5, @NonNull Button btnText,
      @NonNull RecyclerView rvPrinters, @NonNull TextView tvInfo, @NonNull TextView tvScan,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnHorText = btnHorText;
    this.btnPicture = btnPicture;
    this.btnPrintH5 = btnPrintH5;
    this.btnText = btnText;
    this.rvPrinters = rvPrinters;
    this.tvInfo = tvInfo;
    this.tvScan = tvScan;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens explicitly below, so the root
    // is never added twice.
    View root = inflater.inflate(R.layout.activity_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrinterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any lookup exits this block with id unchanged, which is how the error below
    // knows which view was absent.
    missingId: {
      // id is recorded before each lookup; if all four buttons exist but rv_printers does not, the
      // block exits with id equal to R.id.rv_printers.
      id = R.id.btnHorText;
      Button btnHorText = rootView.findViewById(id);
      if (btnHorText == null) {
        break missingId;
      }

      id = R.id.btnPicture;
      Button btnPicture = rootView.findViewById(id);
      if (btnPicture == null) {
        break missingId;
      }

      id = R.id.btnPrintH5;
      Button btnPrintH5 = rootView.findViewById(id);
      if (btnPrintH5 == null) {
        break missingId;
      }

      id = R.id.btnText;
      Button btnText = rootView.findViewById(id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.rv_printers;
      RecyclerView rvPrinters = rootView.findViewById(id);
      if (rvPrinters == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = rootView.findViewById(id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails with
      // ClassCastException instead of the missing-ID message.
      return new ActivityPrinterBinding((LinearLayout) rootView, btnHorText, btnPicture,
          btnPrintH5, btnText, rvPrinters, tvInfo, tvScan, tvStatus);
    }
    // Reached only through a break, when some required view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
