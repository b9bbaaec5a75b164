// Generated-form ButterKnife binding for HomeLiveFragment (the binding class the annotation processor makes), written by hand.
package com.nordeza.gkwxhd.ui.fragment.homeModular;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.LinearLayout;
import com.cytaren.customview.NoViewPager;
import android.widget.RelativeLayout;
import com.nordeza.gkwxhd.R;

/**
 * Stores HomeLiveFragment's three tab rows, their indicator views, the pager and the back view on
 * the fragment. The back view and each tab row are hooked to one debounced onViewClicked handler.
 */
public class HomeLiveFragment_ViewBinding implements Unbinder {
    private HomeLiveFragment target;
    /**
     * Private handles on the four clickable views, kept so unbind can remove listeners
     * independently of the fragment's fields.
     */
    private View viewll_back;
    private View viewrl_start;
    private View viewrl_end;
    private View viewrl_my;

    /**
     * Every lookup resolves against source, the fragment's inflated root. A missing id or a
     * mismatched type throws before the fragment can use a half-bound layout.
     */
    public HomeLiveFragment_ViewBinding(final HomeLiveFragment target, View source) {
        this.target = target;
        target.rlStart = Utils.findRequiredViewAsType(source, R.id.rl_start, "field 'rlStart'", RelativeLayout.class);
        target.view1 = Utils.findRequiredViewAsType(source, R.id.view_1, "field 'view1'", View.class);
        target.rlEnd = Utils.findRequiredViewAsType(source, R.id.rl_end, "field 'rlEnd'", RelativeLayout.class);
        target.view2 = Utils.findRequiredViewAsType(source, R.id.view_2, "field 'view2'", View.class);
        target.rlMy = Utils.findRequiredViewAsType(source, R.id.rl_my, "field 'rlMy'", RelativeLayout.class);
        target.view3 = Utils.findRequiredViewAsType(source, R.id.view_3, "field 'view3'", View.class);
        target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", NoViewPager.class);
        // llBack is typed as LinearLayout here, so the layout's ll_back must be one or the cast
        // fails.
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        View view;
        // This second lookup of ll_back returns the view just stored in llBack. It is repeated
        // only to keep a private handle for the listener.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        viewll_back = view;
        // All four listeners share onViewClicked, so the handler picks the action by the clicked
        // view's id. Debouncing drops repeat clicks before the main thread re-enables clicking.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_start, "method 'onViewClicked'");
        viewrl_start = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_end, "method 'onViewClicked'");
        viewrl_end = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my, "method 'onViewClicked'");
        viewrl_my = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeLiveFragment target = this.target;
        // Throws on a second unbind, because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlStart = null;
        target.view1 = null;
        target.rlEnd = null;
        target.view2 = null;
        target.rlMy = null;
        target.view3 = null;
        target.viewpage = null;
        target.llBack = null;
        // Detaching the listeners through the private handles releases the fragment captured by
        // each anonymous listener.
        viewll_back.setOnClickListener(null);
        viewll_back = null;
        viewrl_start.setOnClickListener(null);
        viewrl_start = null;
        viewrl_end.setOnClickListener(null);
        viewrl_end = null;
        viewrl_my.setOnClickListener(null);
        viewrl_my = null;
    }
}
