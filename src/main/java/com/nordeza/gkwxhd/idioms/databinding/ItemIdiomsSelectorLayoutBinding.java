/*
 * Binds one selector row made of an editable text field and an index label under a
 * ConstraintLayout root. inflate creates the row from its layout and optionally adds it to a
 * parent. bind then finds both children and builds the object, or throws a NullPointerException
 * naming the first child it could not find.
 */
package com.nordeza.gkwxhd.idioms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.idioms.R;
import com.pichs.common.widget.view.XEditText;

public final class ItemIdiomsSelectorLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as the library XEditText, so the view at et_content must be that class or a subclass,
     * or the assignment in bind fails with a ClassCastException.
     */
    @NonNull
    public final XEditText etContent;

    @NonNull
    public final TextView tvIndex;

    private ItemIdiomsSelectorLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull XEditText etContent, @NonNull TextView tvIndex) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.tvIndex = tvIndex;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIdiomsSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIdiomsSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root must be a ConstraintLayout, since bind casts it to that type when building the
        // object.
        View root = inflater.inflate(R.layout.item_idioms_selector_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIdiomsSelectorLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child in order; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.et_content;
            XEditText etContent = rootView.findViewById(id);
            if (etContent == null) {
                break missingId;
            }

            // Reached only when et_content was found; if tv_index is missing, the error names
            // tv_index, not et_content.
            id = R.id.tv_index;
            TextView tvIndex = rootView.findViewById(id);
            if (tvIndex == null) {
                break missingId;
            }

            return new ItemIdiomsSelectorLayoutBinding((ConstraintLayout) rootView, etContent,
                    tvIndex);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
