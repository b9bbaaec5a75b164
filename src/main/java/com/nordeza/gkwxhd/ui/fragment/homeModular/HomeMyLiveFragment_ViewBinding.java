// Generated-form ButterKnife binding for HomeMyLiveFragment (the binding class the annotation processor makes), written by hand.
package com.nordeza.gkwxhd.ui.fragment.homeModular;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.LinearLayout;
import com.cytaren.customview.LoadingLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.widget.TextView;
import com.nordeza.gkwxhd.R;

/**
 * Binds HomeMyLiveFragment's top bar pieces, list, refresh layout, loading layout, type row and
 * login text. The back view, the more text and the login text are hooked to one debounced
 * onViewClicked handler.
 */
public class HomeMyLiveFragment_ViewBinding implements Unbinder {
    private HomeMyLiveFragment target;
    /**
     * Private handles on the three clickable views, used by unbind to detach their listeners.
     */
    private View viewll_back;
    private View viewtv_more;
    private View viewtv_login;

    public HomeMyLiveFragment_ViewBinding(final HomeMyLiveFragment target, View source) {
        this.target = target;
        // Here ll_back is cast to RelativeLayout. The same id is a LinearLayout in some other
        // bindings, so each layout's ll_back must match the type its binding expects.
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
        target.recyLive = Utils.findRequiredViewAsType(source, R.id.recy_live, "field 'recyLive'", RecyclerView.class);
        // The refresh layout, list and loading layout are only stored. Refresh and loading
        // callbacks are not wired by this binding.
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
        target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
        View view;
        // ll_back, tv_more and tv_login were stored above. These repeated lookups return the same
        // views and keep private handles for the listeners.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        viewll_back = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
        viewtv_more = view;
        // Back, more and login share onViewClicked, which must branch on the clicked view. A click
        // arriving before the main thread re-enables clicking is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
        viewtv_login = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeMyLiveFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.tvMore = null;
        target.topbar = null;
        target.recyLive = null;
        target.refreshlayout = null;
        target.loadingLayout = null;
        target.llType = null;
        target.tvLogin = null;
        // The listeners are removed after the fields are nulled, using the private handles. This
        // releases the fragment each anonymous listener captured, even if a view outlives it.
        viewll_back.setOnClickListener(null);
        viewll_back = null;
        viewtv_more.setOnClickListener(null);
        viewtv_more = null;
        viewtv_login.setOnClickListener(null);
        viewtv_login = null;
    }
}
