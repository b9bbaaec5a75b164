/*
 * Binds WoringCollectFragment's two indicator views, two tab rows and pager from the layout, and
 * routes tab clicks through debouncing listeners to onViewClicked. unbind, allowed once, nulls
 * those fields and removes both listeners.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.cytaren.customview.NoViewPager;

public class WoringCollectFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private WoringCollectFragment target;

    private View rlMyView;
    private View rlOtherView;

    @UiThread
    public WoringCollectFragment_ViewBinding(final WoringCollectFragment target, View source) {
        this.target = target;

        View view;
        // view1 and view2 need no cast because the fragment declares them as plain View.
        target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
        view = Utils.findRequiredView(source, R.id.rl_my, "field 'rlMy' and method 'onViewClicked'");
        target.rlMy = Utils.castView(view, R.id.rl_my, "field 'rlMy'", RelativeLayout.class);
        rlMyView = view;
        // The debouncing listener drops repeat taps until the main thread re-enables clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.view2 = Utils.findRequiredView(source, R.id.view_2, "field 'view2'");
        view = Utils.findRequiredView(source, R.id.rl_other, "field 'rlOther' and method 'onViewClicked'");
        target.rlOther = Utils.castView(view, R.id.rl_other, "field 'rlOther'", RelativeLayout.class);
        rlOtherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", NoViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WoringCollectFragment target = this.target;
        // Calling unbind twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view1 = null;
        target.rlMy = null;
        target.view2 = null;
        target.rlOther = null;
        target.viewpage = null;

        // The kept references let listeners be removed after the fragment's own fields are nulled.
        rlMyView.setOnClickListener(null);
        rlMyView = null;
        rlOtherView.setOnClickListener(null);
        rlOtherView = null;
    }
}
