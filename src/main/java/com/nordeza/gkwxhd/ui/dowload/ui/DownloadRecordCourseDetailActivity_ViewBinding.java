// Generated-form ButterKnife binding for DownloadRecordCourseDetailActivity (the binding class the annotation processor makes), written by hand.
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
 * Binds DownloadRecordCourseDetailActivity's title bar, course header, list and edit bar views,
 * and sends five click targets to its single onClick.
 */
public class DownloadRecordCourseDetailActivity_ViewBinding implements Unbinder {
    private DownloadRecordCourseDetailActivity target;
    private View viewiv_back;
    private View viewtv_rigth_1;
    private View viewcourse_ll;
    private View viewtv_all;
    private View viewtv_del;

    /**
     * Binding from the window's decor view finds views only once the content has been set, so this
     * must run after setContentView.
     */
    public DownloadRecordCourseDetailActivity_ViewBinding(DownloadRecordCourseDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DownloadRecordCourseDetailActivity_ViewBinding(final DownloadRecordCourseDetailActivity target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // tvRight comes from tv_rigth_1, and that same view is also given a click listener below.
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_rigth_1, "field 'tvRight'", TextView.class);
        // The header field names differ from their ids: ivIcon comes from item_iv, tvName from
        // item_title, tvCount from item_size_tv and tvSize from item_size.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'ivIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'tvName'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_size_tv, "field 'tvCount'", TextView.class);
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.item_size, "field 'tvSize'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.rlEditerLayout = Utils.findRequiredViewAsType(source, R.id.rl_editer_layout, "field 'rlEditerLayout'", RelativeLayout.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
        target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
        View view;
        // The five listened views are iv_back, tv_rigth_1, course_ll, tv_all and tv_del. Each
        // calls onClick with itself, so onClick must branch on the view's id.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewiv_back = view;
        // The debouncing listener ignores clicks until the main thread has run past the first, so
        // a double tap on back calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Each clickable view is kept in its own field because unbind needs it to remove the
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_rigth_1, "method 'onClick'");
        viewtv_rigth_1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.course_ll, "method 'onClick'");
        viewcourse_ll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all, "method 'onClick'");
        viewtv_all = view;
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
        DownloadRecordCourseDetailActivity target = this.target;
        // Unbind throws when called twice, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is set back to null and every listener removed, so neither the
        // activity nor the views keep the other alive after unbinding.
        target.tvTitle = null;
        target.tvRight = null;
        target.ivIcon = null;
        target.tvName = null;
        target.tvCount = null;
        target.tvSize = null;
        target.recyclerView = null;
        target.rlEditerLayout = null;
        target.tvAll = null;
        target.tvDel = null;
        viewiv_back.setOnClickListener(null);
        viewiv_back = null;
        viewtv_rigth_1.setOnClickListener(null);
        viewtv_rigth_1 = null;
        viewcourse_ll.setOnClickListener(null);
        viewcourse_ll = null;
        viewtv_all.setOnClickListener(null);
        viewtv_all = null;
        viewtv_del.setOnClickListener(null);
        viewtv_del = null;
    }
}
