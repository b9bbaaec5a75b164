// Generated-form ButterKnife binding for WeMyLiveFragment (the binding class the annotation processor makes), written by hand.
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
 * Copies ten required views from source into WeMyLiveFragment and routes clicks on three of them,
 * ll_back, tv_login and tv_more, to the fragment's onViewClicked, which receives the clicked view.
 * unbind reverses both steps and may be called only once.
 */
public class WeMyLiveFragment_ViewBinding implements Unbinder {
    private WeMyLiveFragment target;
    /**
     * These hold the click targets so unbind can remove the listeners; each anonymous listener
     * captures target, so leaving them attached would keep the fragment reachable from its views.
     */
    private View viewll_back;
    private View viewtv_login;
    private View viewtv_more;

    public WeMyLiveFragment_ViewBinding(final WeMyLiveFragment target, View source) {
        this.target = target;
        // Each call throws IllegalStateException naming the quoted field when the id is missing or
        // the view is not of the given class.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
        target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
        target.recyLive = Utils.findRequiredViewAsType(source, R.id.recy_live, "field 'recyLive'", RecyclerView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        View view;
        // ll_back is looked up again here after being bound to llBack above; both lookups return
        // the same view, and this one is untyped because only setOnClickListener is needed.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        viewll_back = view;
        // Ignores a click delivered before the main thread re-enables clicks, so one fast double
        // tap reaches onViewClicked once.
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
        // All three listeners forward the clicked view to the same method, so telling them apart
        // is left to onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
        viewtv_more = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WeMyLiveFragment target = this.target;
        // Reading and then nulling this.target makes unbind one-shot: the second call finds null
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.llBack = null;
        target.tvMore = null;
        target.tvLogin = null;
        target.llType = null;
        target.loadingLayout = null;
        target.recyLive = null;
        target.refreshlayout = null;
        target.tvTitle = null;
        target.tvRight = null;
        // The order relative to the field clearing above does not matter, because these saved
        // views do not depend on the fragment's fields.
        viewll_back.setOnClickListener(null);
        viewll_back = null;
        viewtv_login.setOnClickListener(null);
        viewtv_login = null;
        viewtv_more.setOnClickListener(null);
        viewtv_more = null;
    }
}
