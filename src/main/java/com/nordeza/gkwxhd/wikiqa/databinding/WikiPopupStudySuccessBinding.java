/*
 * Gives typed access to the wiki_popup_study_success layout: inflate builds the view tree, adds it
 * to a parent on request and passes the root to bind, which finds the one required child or
 * throws.
 */
package com.nordeza.gkwxhd.wikiqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.wikiqa.R;

public final class WikiPopupStudySuccessBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout pagContainer;

    /**
     * Private, so every instance comes from bind with both views already non-null.
     */
    private WikiPopupStudySuccessBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout pagContainer) {
        this.rootView = rootView;
        this.pagContainer = pagContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WikiPopupStudySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WikiPopupStudySuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; addView below does the attaching, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.wiki_popup_study_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WikiPopupStudySuccessBinding bind(@NonNull View rootView) {
        // Keeps the id of the last lookup so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.pag_container;
            FrameLayout pagContainer = rootView.findViewById(id);
            if (pagContainer == null) {
                break missingId;
            }

            // The cast runs after the lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException, not the missing-view message.
            return new WikiPopupStudySuccessBinding((ConstraintLayout) rootView, pagContainer);
        }
        // Reached only by break, so id holds pag_container, the lookup that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
