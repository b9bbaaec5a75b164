/*
 * Connects WeScreenChildFragment's annotated fields and back handler to views in its inflated
 * layout, and undoes that on unbind. The constructor looks up each view by id and fails if a view
 * is missing or has the wrong type. It keeps the back view so that unbind can detach the click
 * listener later.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class WeScreenChildFragment_ViewBinding implements Unbinder {
    private WeScreenChildFragment target;

    public WeScreenChildFragment_ViewBinding(final WeScreenChildFragment target, View source) {
        this.target = target;

        target.recyChild = Utils.findRequiredViewAsType(source, R.id.recy_child, "field 'recyChild'", RecyclerView.class);
        target.textSelectTitle = Utils.findRequiredViewAsType(source, R.id.textSelectTitle, "field 'textSelectTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        llBackView = view;
        // The debouncing listener suppresses rapid repeat taps, so pop is not run twice from one
        // quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        WeScreenChildFragment target = this.target;
        // Unbinding twice throws, which exposes a second teardown at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyChild = null;
        target.textSelectTitle = null;

        llBackView.setOnClickListener(null);
        llBackView = null;
    }

    /**
     * Kept only so that unbind can remove the listener it set.
     */
    private View llBackView;
}
