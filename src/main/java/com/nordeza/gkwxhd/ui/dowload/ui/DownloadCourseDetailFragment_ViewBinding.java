// Generated-form ButterKnife binding for DownloadCourseDetailFragment (the binding class the annotation processor makes), written by hand.
package com.nordeza.gkwxhd.ui.dowload.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.nordeza.gkwxhd.R;

/**
 * Binds DownloadCourseDetailFragment's course header and list views from its layout, and sends
 * clicks on the back area, the arrow and the details text to its onViewClicked.
 */
public class DownloadCourseDetailFragment_ViewBinding implements Unbinder {
    private DownloadCourseDetailFragment target;
    private View viewll_back;
    private View viewiv_arrow;
    private View viewtv_details;

    public DownloadCourseDetailFragment_ViewBinding(final DownloadCourseDetailFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType fails at once, naming the quoted field, when an id is missing
        // from the layout or belongs to a different view type.
        target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
        target.itemIv = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'itemIv'", ImageView.class);
        target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
        target.itemSize = Utils.findRequiredViewAsType(source, R.id.item_size, "field 'itemSize'", TextView.class);
        target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The list field is found under the id recy_date, so the layout must keep that id.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recy_date, "field 'recyclerView'", RecyclerView.class);
        View view;
        // All three listeners call the same onViewClicked, so that method must tell them apart by
        // the view it is given, for example by its id.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        viewll_back = view;
        // Debouncing drops clicks that arrive before the main thread has handled the last one, so
        // a fast double tap on back does not run it twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_arrow, "method 'onViewClicked'");
        viewiv_arrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_details, "method 'onViewClicked'");
        viewtv_details = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DownloadCourseDetailFragment target = this.target;
        // Unbinding is allowed once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields and listeners lets the views and the fragment be released separately
        // once the fragment's view is gone.
        target.rlItem = null;
        target.itemIv = null;
        target.itemTitle = null;
        target.itemSize = null;
        target.itemName = null;
        target.tvTitle = null;
        target.recyclerView = null;
        viewll_back.setOnClickListener(null);
        viewll_back = null;
        viewiv_arrow.setOnClickListener(null);
        viewiv_arrow = null;
        viewtv_details.setOnClickListener(null);
        viewtv_details = null;
    }
}
