/*
 * Attaches CardManagerFragment's views and click handlers to an inflated layout, and detaches them
 * again. The constructor sets eight view fields and wires four clickable views to onViewClicked.
 * It keeps a reference to each clicked view so that unbind can remove the listeners after clearing
 * the fields.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.cytaren.customview.LoadingLayout;

public class CardManagerFragment_ViewBinding implements Unbinder {
    private CardManagerFragment target;

    private View tvOpenClickView;
    private View llBackClickView;
    private View btActivationCardClickView;
    private View btActivationCard1ClickView;

    /**
     * target is final so the click listeners can call back into it. Every lookup is required, so a
     * layout lacking any of these ids fails here instead of leaving a null field.
     */
    public CardManagerFragment_ViewBinding(final CardManagerFragment target, View source) {
        this.target = target;

        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        // tv_open is both a field and a click source, so it is found once, cast and then given its
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onViewClicked'");
        target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
        tvOpenClickView = view;
        // ButterKnife's debouncing listener drops repeat clicks that arrive before it re-enables,
        // so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vipStudy = Utils.findRequiredViewAsType(source, R.id.vip_study, "field 'vipStudy'", TextView.class);
        target.recyclerViewCourse = Utils.findRequiredViewAsType(source, R.id.recycler_view_course, "field 'recyclerViewCourse'", RecyclerView.class);
        target.recyclerViewVip = Utils.findRequiredViewAsType(source, R.id.recycler_view_vip, "field 'recyclerViewVip'", RecyclerView.class);
        target.bsv1 = Utils.findRequiredViewAsType(source, R.id.bsv_1, "field 'bsv1'", ScrollView.class);
        target.bsv2 = Utils.findRequiredViewAsType(source, R.id.bsv_2, "field 'bsv2'", ScrollView.class);
        // The next three views are click sources only and have no matching field on the fragment.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        llBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_activation_card, "method 'onViewClicked'");
        btActivationCardClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_activation_card1, "method 'onViewClicked'");
        btActivationCard1ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CardManagerFragment target = this.target;
        // Reading target into a local first lets the fields be cleared after this.target is
        // nulled. A second call throws instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingLayout = null;
        target.tvTitle = null;
        target.tvOpen = null;
        target.vipStudy = null;
        target.recyclerViewCourse = null;
        target.recyclerViewVip = null;
        target.bsv1 = null;
        target.bsv2 = null;

        // Listeners are removed from the saved views as well, because the views can outlive this
        // binding and would otherwise keep the fragment reachable.
        tvOpenClickView.setOnClickListener(null);
        tvOpenClickView = null;
        llBackClickView.setOnClickListener(null);
        llBackClickView = null;
        btActivationCardClickView.setOnClickListener(null);
        btActivationCardClickView = null;
        btActivationCard1ClickView.setOnClickListener(null);
        btActivationCard1ClickView = null;
    }
}
