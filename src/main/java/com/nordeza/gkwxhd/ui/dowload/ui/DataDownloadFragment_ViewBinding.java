// Generated-form ButterKnife binding for DataDownloadFragment (the binding class the annotation processor makes), written by hand.
package com.nordeza.gkwxhd.ui.dowload.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.nordeza.gkwxhd.R;

/**
 * Fills DataDownloadFragment's view fields from its layout and routes clicks on the all and delete
 * texts to its onClick; unbind undoes both.
 */
public class DataDownloadFragment_ViewBinding implements Unbinder {
    private DataDownloadFragment target;
    private View viewtv_all;
    private View viewtv_del;

    public DataDownloadFragment_ViewBinding(final DataDownloadFragment target, View source) {
        this.target = target;
        // Each lookup throws at bind time if the id is missing or the view has another type, and
        // the quoted name is what that error reports.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        target.can_use_space = Utils.findRequiredViewAsType(source, R.id.can_use_space, "field 'can_use_space'", TextView.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
        target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
        target.rl_editer_layout = Utils.findRequiredViewAsType(source, R.id.rl_editer_layout, "field 'rl_editer_layout'", RelativeLayout.class);
        View view;
        // tv_all and tv_del are looked up again for their listeners, and the views are kept so
        // that unbind can detach them.
        view = Utils.findRequiredView(source, R.id.tv_all, "method 'onClick'");
        viewtv_all = view;
        // The debouncing listener lets one click through and ignores further clicks until the main
        // thread has moved on, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_del, "method 'onClick'");
        viewtv_del = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DataDownloadFragment target = this.target;
        // A second unbind throws, so unbind must be called only once. Afterwards the fragment
        // holds no views and the views hold no listeners that reach the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.llData = null;
        target.llNoData = null;
        target.can_use_space = null;
        target.tvAll = null;
        target.tvDel = null;
        target.rl_editer_layout = null;
        viewtv_all.setOnClickListener(null);
        viewtv_all = null;
        viewtv_del.setOnClickListener(null);
        viewtv_del = null;
    }
}
