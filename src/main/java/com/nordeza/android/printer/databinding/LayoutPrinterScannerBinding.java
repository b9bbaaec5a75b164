/*
 * Binds the barcode surface, status text and viewfinder views of layout_printer_scanner to typed
 * fields, with a caller-supplied container as the root. inflate adds the layout's content straight
 * into the parent and then binds against that parent, so getRoot returns the caller's ViewGroup
 * rather than a view created from the layout. bind alone can also be used on any view that already
 * holds the three IDs.
 */
package com.nordeza.android.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.nordeza.android.printer.R;
import com.nordeza.android.printer.widget.PrinterViewfinderView;
import com.journeyapps.barcodescanner.BarcodeView;

import java.util.Objects;

final public class LayoutPrinterScannerBinding implements ViewBinding {
    /**
     * Holds whatever view bind received; when the binding comes from inflate, this is the parent
     * passed in.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final BarcodeView zxingBarcodeSurface;
    @NonNull
    public final TextView zxingStatusView;
    @NonNull
    public final PrinterViewfinderView zxingViewfinderView;

    private LayoutPrinterScannerBinding(@NonNull View rootView,
            @NonNull BarcodeView zxingBarcodeSurface,
            @NonNull TextView zxingStatusView,
            @NonNull PrinterViewfinderView zxingViewfinderView) {
        this.rootView = rootView;
        this.zxingBarcodeSurface = zxingBarcodeSurface;
        this.zxingStatusView = zxingStatusView;
        this.zxingViewfinderView = zxingViewfinderView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPrinterScannerBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Throws NullPointerException with the message "parent" before anything is inflated,
        // because the content has no other place to go.
        Objects.requireNonNull(parent, "parent");
        // The two-argument form attaches the inflated content to parent, so its return value is
        // not needed and the children are searched for under parent.
        inflater.inflate(R.layout.layout_printer_scanner, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutPrinterScannerBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.zxing_barcode_surface;
            BarcodeView zxingBarcodeSurface = rootView.findViewById(id);
            if (zxingBarcodeSurface == null) {
                break missingId;
            }

            id = R.id.zxing_status_view;
            TextView zxingStatusView = rootView.findViewById(id);
            if (zxingStatusView == null) {
                break missingId;
            }

            id = R.id.zxing_viewfinder_view;
            PrinterViewfinderView zxingViewfinderView = rootView.findViewById(id);
            if (zxingViewfinderView == null) {
                break missingId;
            }

            // No cast is applied, so any View type works as the root as long as all three IDs
            // resolve under it.
            return new LayoutPrinterScannerBinding(rootView, zxingBarcodeSurface, zxingStatusView,
                    zxingViewfinderView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
