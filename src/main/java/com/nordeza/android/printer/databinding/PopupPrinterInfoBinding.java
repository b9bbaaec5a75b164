/*
 * Binds the popup_printer_info layout, a ConstraintLayout root with thirty-nine required children,
 * into one object whose public final fields give typed access to each child. The children include
 * eight CheckBoxes, a nested ConstraintLayout, an EditText, three dividers typed as plain View, a
 * Guideline, three image views, two XTextViews and twenty TextViews. inflate produces the root and
 * passes it to bind. bind looks up each child by ID in a fixed order and stops at the first absent
 * one by throwing. Only when all are present does it call the private constructor, which stores
 * each view once.
 */
package com.nordeza.android.printer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.nordeza.android.printer.R;
import com.pichs.common.widget.view.XImageView;
import com.pichs.common.widget.view.XTextView;

final public class PopupPrinterInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * battery and tvBattery are separate required TextViews with their own IDs, and the same holds
     * for firmware and tvFirmware, name and tvName, and sn and tvSN; a layout must provide both
     * views of each pair.
     */
    @NonNull
    public final TextView battery;
    /**
     * The eight CheckBox fields are independent views; nothing in this binding groups them or
     * links them to each other or to the TextViews with similar names.
     */
    @NonNull
    public final CheckBox cb10Hour;
    @NonNull
    public final CheckBox cb10Min;
    @NonNull
    public final CheckBox cb1Hour;
    @NonNull
    public final CheckBox cb30Min;
    @NonNull
    public final CheckBox cb3Hour;
    @NonNull
    public final CheckBox cb5Hour;
    @NonNull
    public final CheckBox cbAutoConnect;
    @NonNull
    public final CheckBox cbNever;
    /**
     * A ConstraintLayout nested inside the root; it shares the root's type but is a different
     * view, found by its own ID.
     */
    @NonNull
    public final ConstraintLayout clDeviceInfo;
    /**
     * The dividers are typed as plain View, so the layout may use any view class for these IDs
     * without a cast failure in bind.
     */
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final View divider3;
    /**
     * The only EditText in the binding, distinct from the name and tvName TextViews.
     */
    @NonNull
    public final EditText etName;
    @NonNull
    public final TextView firmware;
    /**
     * Guideline is a ConstraintLayout helper that positions sibling views and draws nothing, yet
     * bind still treats it as required and fails if its ID is absent.
     */
    @NonNull
    public final Guideline guideline;
    /**
     * ivClose is an XImageView, while ivPrinter and ivStroke are plain ImageViews; changing a
     * view's class in the layout means changing the field type too, or bind throws
     * ClassCastException.
     */
    @NonNull
    public final XImageView ivClose;
    @NonNull
    public final ImageView ivPrinter;
    @NonNull
    public final ImageView ivStroke;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView sn;
    @NonNull
    public final TextView tv10Hour;
    @NonNull
    public final TextView tv10Min;
    @NonNull
    public final TextView tv1Hour;
    @NonNull
    public final TextView tv30Min;
    @NonNull
    public final TextView tv3Hour;
    @NonNull
    public final TextView tv5Hour;
    @NonNull
    public final TextView tvBattery;
    @NonNull
    public final TextView tvBindText;
    /**
     * tvDisconnect and tvEdit are the only XTextView fields; every other text field is a plain
     * TextView.
     */
    @NonNull
    public final XTextView tvDisconnect;
    @NonNull
    public final XTextView tvEdit;
    @NonNull
    public final TextView tvFirmware;
    @NonNull
    public final TextView tvMac;
    @NonNull
    public final TextView tvMacAddress;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNever;
    @NonNull
    public final TextView tvPowerOff;
    @NonNull
    public final TextView tvSN;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, which has already checked every argument. The
     * parameter order mirrors the call in bind, and many neighbouring parameters share a type, so
     * a reordering on one side only would compile and swap fields silently.
     */
    private PopupPrinterInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView battery,
            @NonNull CheckBox cb10Hour,
            @NonNull CheckBox cb10Min,
            @NonNull CheckBox cb1Hour,
            @NonNull CheckBox cb30Min,
            @NonNull CheckBox cb3Hour,
            @NonNull CheckBox cb5Hour,
            @NonNull CheckBox cbAutoConnect,
            @NonNull CheckBox cbNever,
            @NonNull ConstraintLayout clDeviceInfo,
            @NonNull View divider1,
            @NonNull View divider2,
            @NonNull View divider3,
            @NonNull EditText etName,
            @NonNull TextView firmware,
            @NonNull Guideline guideline,
            @NonNull XImageView ivClose,
            @NonNull ImageView ivPrinter,
            @NonNull ImageView ivStroke,
            @NonNull TextView name,
            @NonNull TextView sn,
            @NonNull TextView tv10Hour,
            @NonNull TextView tv10Min,
            @NonNull TextView tv1Hour,
            @NonNull TextView tv30Min,
            @NonNull TextView tv3Hour,
            @NonNull TextView tv5Hour,
            @NonNull TextView tvBattery,
            @NonNull TextView tvBindText,
            @NonNull XTextView tvDisconnect,
            @NonNull XTextView tvEdit,
            @NonNull TextView tvFirmware,
            @NonNull TextView tvMac,
            @NonNull TextView tvMacAddress,
            @NonNull TextView tvName,
            @NonNull TextView tvNever,
            @NonNull TextView tvPowerOff,
            @NonNull TextView tvSN,
            @NonNull TextView tvTitle) {
        // Each field is final and assigned once, so a binding keeps pointing at the same views
        // even if one is later removed from the hierarchy.
        this.rootView = rootView;
        this.battery = battery;
        this.cb10Hour = cb10Hour;
        this.cb10Min = cb10Min;
        this.cb1Hour = cb1Hour;
        this.cb30Min = cb30Min;
        this.cb3Hour = cb3Hour;
        this.cb5Hour = cb5Hour;
        this.cbAutoConnect = cbAutoConnect;
        this.cbNever = cbNever;
        this.clDeviceInfo = clDeviceInfo;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.etName = etName;
        this.firmware = firmware;
        this.guideline = guideline;
        this.ivClose = ivClose;
        this.ivPrinter = ivPrinter;
        this.ivStroke = ivStroke;
        this.name = name;
        this.sn = sn;
        this.tv10Hour = tv10Hour;
        this.tv10Min = tv10Min;
        this.tv1Hour = tv1Hour;
        this.tv30Min = tv30Min;
        this.tv3Hour = tv3Hour;
        this.tv5Hour = tv5Hour;
        this.tvBattery = tvBattery;
        this.tvBindText = tvBindText;
        this.tvDisconnect = tvDisconnect;
        this.tvEdit = tvEdit;
        this.tvFirmware = tvFirmware;
        this.tvMac = tvMac;
        this.tvMacAddress = tvMacAddress;
        this.tvName = tvName;
        this.tvNever = tvNever;
        this.tvPowerOff = tvPowerOff;
        this.tvSN = tvSN;
        this.tvTitle = tvTitle;
    }

    /**
     * Narrows the View return type declared by ViewBinding to ConstraintLayout, so callers can use
     * the root's layout API without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupPrinterInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form gives the root no parent, so the root's own layout_ attributes
        // produce no layout parameters until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupPrinterInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that attaching happens only through addView below;
        // attachToParent set to true needs a non-null parent, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.popup_printer_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupPrinterInfoBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // The labeled block lets every failed lookup jump to the single error path below, with id
        // still holding the ID that failed; only the return at its end leaves the block without an
        // error.
        missingId: {
            // The order of the checks decides which ID is reported. For example, if both cbNever
            // and tvTitle are absent, cbNever is checked ninth and named in the message, and
            // tvTitle is never looked up.
            id = R.id.battery;
            TextView battery = rootView.findViewById(id);
            if (battery == null) {
                break missingId;
            }

            id = R.id.cb10Hour;
            CheckBox cb10Hour = rootView.findViewById(id);
            if (cb10Hour == null) {
                break missingId;
            }

            id = R.id.cb10Min;
            CheckBox cb10Min = rootView.findViewById(id);
            if (cb10Min == null) {
                break missingId;
            }

            id = R.id.cb1Hour;
            CheckBox cb1Hour = rootView.findViewById(id);
            if (cb1Hour == null) {
                break missingId;
            }

            id = R.id.cb30Min;
            CheckBox cb30Min = rootView.findViewById(id);
            if (cb30Min == null) {
                break missingId;
            }

            id = R.id.cb3Hour;
            CheckBox cb3Hour = rootView.findViewById(id);
            if (cb3Hour == null) {
                break missingId;
            }

            id = R.id.cb5Hour;
            CheckBox cb5Hour = rootView.findViewById(id);
            if (cb5Hour == null) {
                break missingId;
            }

            id = R.id.cbAutoConnect;
            CheckBox cbAutoConnect = rootView.findViewById(id);
            if (cbAutoConnect == null) {
                break missingId;
            }

            id = R.id.cbNever;
            CheckBox cbNever = rootView.findViewById(id);
            if (cbNever == null) {
                break missingId;
            }

            id = R.id.clDeviceInfo;
            // The generic findViewById casts at assignment, so a view with this ID that is not a
            // ConstraintLayout throws ClassCastException instead of reaching the missing-ID path.
            ConstraintLayout clDeviceInfo = rootView.findViewById(id);
            if (clDeviceInfo == null) {
                break missingId;
            }

            id = R.id.divider1;
            View divider1 = rootView.findViewById(id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = rootView.findViewById(id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.divider3;
            View divider3 = rootView.findViewById(id);
            if (divider3 == null) {
                break missingId;
            }

            id = R.id.etName;
            EditText etName = rootView.findViewById(id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.firmware;
            TextView firmware = rootView.findViewById(id);
            if (firmware == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.ivClose;
            XImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivPrinter;
            ImageView ivPrinter = rootView.findViewById(id);
            if (ivPrinter == null) {
                break missingId;
            }

            id = R.id.ivStroke;
            ImageView ivStroke = rootView.findViewById(id);
            if (ivStroke == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.sn;
            TextView sn = rootView.findViewById(id);
            if (sn == null) {
                break missingId;
            }

            id = R.id.tv10Hour;
            TextView tv10Hour = rootView.findViewById(id);
            if (tv10Hour == null) {
                break missingId;
            }

            id = R.id.tv10Min;
            TextView tv10Min = rootView.findViewById(id);
            if (tv10Min == null) {
                break missingId;
            }

            id = R.id.tv1Hour;
            TextView tv1Hour = rootView.findViewById(id);
            if (tv1Hour == null) {
                break missingId;
            }

            id = R.id.tv30Min;
            TextView tv30Min = rootView.findViewById(id);
            if (tv30Min == null) {
                break missingId;
            }

            id = R.id.tv3Hour;
            TextView tv3Hour = rootView.findViewById(id);
            if (tv3Hour == null) {
                break missingId;
            }

            id = R.id.tv5Hour;
            TextView tv5Hour = rootView.findViewById(id);
            if (tv5Hour == null) {
                break missingId;
            }

            id = R.id.tvBattery;
            TextView tvBattery = rootView.findViewById(id);
            if (tvBattery == null) {
                break missingId;
            }

            id = R.id.tvBindText;
            TextView tvBindText = rootView.findViewById(id);
            if (tvBindText == null) {
                break missingId;
            }

            id = R.id.tvDisconnect;
            XTextView tvDisconnect = rootView.findViewById(id);
            if (tvDisconnect == null) {
                break missingId;
            }

            id = R.id.tvEdit;
            XTextView tvEdit = rootView.findViewById(id);
            if (tvEdit == null) {
                break missingId;
            }

            id = R.id.tvFirmware;
            TextView tvFirmware = rootView.findViewById(id);
            if (tvFirmware == null) {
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

            id = R.id.tvNever;
            TextView tvNever = rootView.findViewById(id);
            if (tvNever == null) {
                break missingId;
            }

            id = R.id.tvPowerOff;
            TextView tvPowerOff = rootView.findViewById(id);
            if (tvPowerOff == null) {
                break missingId;
            }

            id = R.id.tvSN;
            TextView tvSN = rootView.findViewById(id);
            if (tvSN == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only after all thirty-nine lookups succeed, and a root of another
            // class throws ClassCastException here. The arguments must stay in the constructor's
            // order.
            return new PopupPrinterInfoBinding((ConstraintLayout) rootView, battery, cb10Hour,
                    cb10Min, cb1Hour, cb30Min, cb3Hour, cb5Hour, cbAutoConnect, cbNever,
                    clDeviceInfo, divider1, divider2, divider3, etName, firmware, guideline,
                    ivClose, ivPrinter, ivStroke, name, sn, tv10Hour, tv10Min, tv1Hour, tv30Min,
                    tv3Hour, tv5Hour, tvBattery, tvBindText, tvDisconnect, tvEdit, tvFirmware,
                    tvMac, tvMacAddress, tvName, tvNever, tvPowerOff, tvSN, tvTitle);
        }
        // getResourceName returns the full package:type/entry name of the ID that failed, so the
        // message identifies the exact resource. The NullPointerException thrown next is how this
        // method reports an absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
