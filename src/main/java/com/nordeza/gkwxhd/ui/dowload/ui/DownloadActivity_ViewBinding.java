/*
 * Connects DownloadActivity's four view fields and its back button to the layout through
 * ButterKnife. The constructor looks up each view by id and assigns it, and unbind reverses this.
 * A lookup throws when a required view is missing or has the wrong type.
 */
package com.nordeza.gkwxhd.ui.dowload.ui;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.nordeza.gkwxhd.R;

public class DownloadActivity_ViewBinding implements Unbinder {
    private DownloadActivity target;

    private View llBackView;

    public DownloadActivity_ViewBinding(DownloadActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the activity's
        // whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    public DownloadActivity_ViewBinding(final DownloadActivity target, View source) {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textView'", TextView.class);
        target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", ViewPager.class);
        target.stlTab = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'stlTab'", XTabLayout.class);
        target.tvCacheTips = Utils.findRequiredViewAsType(source, R.id.tv_cache_tips, "field 'tvCacheTips'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        llBackView = view;
        // The debouncing listener drops rapid repeat taps, so one tap on back reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        DownloadActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
        target.viewpage = null;
        target.stlTab = null;
        target.tvCacheTips = null;

        // Removing the listener drops the back view's reference to the activity.
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
