/*
 * Binds the popup_printer_alert layout, a ConstraintLayout holding a title text, a content text
 * and one XTextView confirm control, into a single object with typed fields. inflate creates the
 * root, optionally attaches it and passes it to bind, which resolves the three children in a fixed
 * order and throws on the first one absent, so a returned binding has every field set.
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

final public class PopupPrinterAlertBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final XTextView tvConfirm;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;

    private PopupPrinterAlertBinding(@NonNull ConstraintLayout rootView,
            @NonNull XTextView tvConfirm,
            @NonNull TextView tvContent,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupPrinterAlertBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no parent from which to build layout parameters
        // out of the root's layout_ attributes, so whoever adds the root later must supply them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupPrinterAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; attachToParent set to true with a null parent reaches
        // parent.addView and throws NullPointerException.
        View root = inflater.inflate(R.layout.popup_printer_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupPrinterAlertBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.tvConfirm;
            // findViewById is generic, so a view with this ID but a class other than XTextView
            // fails with ClassCastException at this assignment instead of reaching the missing-ID
            // path.
            XTextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new PopupPrinterAlertBinding((ConstraintLayout) rootView, tvConfirm, tvContent,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
