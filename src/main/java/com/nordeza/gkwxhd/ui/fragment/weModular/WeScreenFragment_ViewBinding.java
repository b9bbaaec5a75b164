/*
 * Wires WeScreenFragment's filter list and its two buttons to the inflated layout. Both buttons
 * send their clicks to the same onViewClicked and pass the clicked view, so the fragment can
 * switch on its id. The constructor fails fast on a missing view or a view of the wrong type.
 * unbind nulls the fields and detaches both listeners, so the views stop referring to the
 * fragment.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class WeScreenFragment_ViewBinding implements Unbinder {
    private WeScreenFragment target;

    public WeScreenFragment_ViewBinding(final WeScreenFragment target, View source) {
        this.target = target;

        target.rvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'rvFilter'", RecyclerView.class);
        // One lookup serves both as the field value, after the cast, and as the click target kept
        // for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClicked'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        tv_cancelView = view;
        // The debouncing listener drops rapid repeat taps, so submit or reset does not fire twice
        // from one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through because onViewClicked tells the two buttons
                // apart by getId.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tv_filter' and method 'onViewClicked'");
        target.tv_filter = Utils.castView(view, R.id.tv_filter, "field 'tv_filter'", TextView.class);
        tv_filterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WeScreenFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFilter = null;
        target.tv_cancel = null;
        target.tv_filter = null;

        // The listeners are removed as well as the fields nulled, because each listener holds the
        // fragment through the captured target.
        tv_cancelView.setOnClickListener(null);
        tv_cancelView = null;
        tv_filterView.setOnClickListener(null);
        tv_filterView = null;
    }

    /**
     * Both button views are kept only so that unbind can clear their listeners.
     */
    private View tv_cancelView;
    private View tv_filterView;
}
