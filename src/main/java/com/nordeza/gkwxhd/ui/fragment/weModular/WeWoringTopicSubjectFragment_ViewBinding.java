/*
 * Connects WeWoringTopicSubjectFragment to its inflated layout. The constructor finds each view by
 * ID, stores it in the fragment's package-visible fields, and gives the six clickable views a
 * debouncing listener that forwards to onViewClicked. It keeps its own references to those six
 * views so unbind can detach their listeners after nulling the fragment's fields. unbind may run
 * once.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.cytaren.customview.NoViewPager;

public class WeWoringTopicSubjectFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null target is how a repeated unbind is detected.
     */
    private WeWoringTopicSubjectFragment target;

    /**
     * Clickable views are kept apart from the target's fields so their listeners can still be
     * removed, including ll_back, which has no field on the fragment.
     */
    private View rlMyView;
    private View rlMyCollectView;
    private View rlToReviewedView;
    private View rlMasteredView;
    private View btnZhanView;
    private View llBackView;

    @UiThread
    public WeWoringTopicSubjectFragment_ViewBinding(final WeWoringTopicSubjectFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException carrying this description when the ID is
        // missing from the layout, so a removed or renamed view fails at bind time.
        view = Utils.findRequiredView(source, R.id.rl_my, "field 'rlMy' and method 'onViewClicked'");
        target.rlMy = Utils.castView(view, R.id.rl_my, "field 'rlMy'", RelativeLayout.class);
        rlMyView = view;
        // DebouncingOnClickListener drops further clicks until the main thread re-enables them, so
        // a quick double tap gives a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_collect, "field 'rlMyCollect' and method 'onViewClicked'");
        target.rlMyCollect = Utils.castView(view, R.id.rl_my_collect, "field 'rlMyCollect'", RelativeLayout.class);
        rlMyCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_to_reviewed, "field 'rl_to_reviewed' and method 'onViewClicked'");
        target.rl_to_reviewed = Utils.castView(view, R.id.rl_to_reviewed, "field 'rl_to_reviewed'", RelativeLayout.class);
        rlToReviewedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mastered, "field 'rl_mastered' and method 'onViewClicked'");
        target.rl_mastered = Utils.castView(view, R.id.rl_mastered, "field 'rl_mastered'", RelativeLayout.class);
        rlMasteredView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views take no clicks; findRequiredViewAsType finds and casts them in one
        // step.
        target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", NoViewPager.class);
        target.flSelect = Utils.findRequiredViewAsType(source, R.id.fl_select, "field 'flSelect'", FrameLayout.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
        view = Utils.findRequiredView(source, R.id.btnZhan, "field 'btnZhan' and method 'onViewClicked'");
        target.btnZhan = Utils.castView(view, R.id.btnZhan, "field 'btnZhan'", Button.class);
        btnZhanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_back is bound only for its click, so nothing is stored on the fragment.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WeWoringTopicSubjectFragment target = this.target;
        // A second unbind throws instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields is what the fragment's btnZhan null check in event() depends on
        // after unbinding.
        target.rlMy = null;
        target.rlMyCollect = null;
        target.rl_to_reviewed = null;
        target.rl_mastered = null;
        target.viewpage = null;
        target.flSelect = null;
        target.drawerLayout = null;
        target.btnZhan = null;

        // Removing the listeners keeps the view tree from calling back into a fragment whose
        // fields are already null.
        rlMyView.setOnClickListener(null);
        rlMyView = null;
        rlMyCollectView.setOnClickListener(null);
        rlMyCollectView = null;
        rlToReviewedView.setOnClickListener(null);
        rlToReviewedView = null;
        rlMasteredView.setOnClickListener(null);
        rlMasteredView = null;
        btnZhanView.setOnClickListener(null);
        btnZhanView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
