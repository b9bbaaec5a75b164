/*
 * Binds the popup_printer_confirm layout, a ConstraintLayout root with title and content texts and
 * two XTextView controls for cancel and confirm, into one object with typed fields. inflate
 * creates the root, optionally attaches it to the parent and hands it to bind. bind checks all
 * four children before any binding object exists, so a returned binding always has every field
 * non-null.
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

final public class PopupPrinterConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final XTextView tvCancel;
    /**
     * tvCancel and tvConfirm share the XTextView type, so only the IDs in the layout decide which
     * view lands in which field; swapped IDs would still bind without error.
     */
    @NonNull
    public final XTextView tvConfirm;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;

    private PopupPrinterConfirmBinding(@NonNull ConstraintLayout rootView,
            @NonNull XTextView tvCancel,
            @NonNull XTextView tvConfirm,
            @NonNull TextView tvContent,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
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
    public static PopupPrinterConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupPrinterConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false lets the root get layout parameters
        // that match the parent's type, while the flag alone decides whether it is attached.
        View root = inflater.inflate(R.layout.popup_printer_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupPrinterConfirmBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        missingId: {
            id = R.id.tvCancel;
            XTextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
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

            // Arguments must follow the constructor's parameter order; tvCancel and tvConfirm
            // share a type, so swapping them here would compile and silently exchange the two
            // fields.
            return new PopupPrinterConfirmBinding((ConstraintLayout) rootView, tvCancel, tvConfirm,
                    tvContent, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
