// Generated-form ButterKnife binding for RecordCourseDownloadFragment (the binding class the annotation processor makes), written by hand.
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

public class RecordCourseDownloadFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null marks the bindings as already cleared.
     */
    private RecordCourseDownloadFragment target;
    /**
     * Kept only so unbind can detach the delete view's click listener; viewtv_all serves the
     * select-all view the same way.
     */
    private View viewtv_del;
    private View viewtv_all;

    /**
     * Each findRequiredViewAsType throws when the id is missing from source or the view has
     * another type, so the layout must hold all eight views.
     */
    public RecordCourseDownloadFragment_ViewBinding(final RecordCourseDownloadFragment target, View source) {
        this.target = target;
        target.rl_editer_layout = Utils.findRequiredViewAsType(source, R.id.rl_editer_layout, "field 'rl_editer_layout'", RelativeLayout.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
        target.can_use_space = Utils.findRequiredViewAsType(source, R.id.can_use_space, "field 'can_use_space'", TextView.class);
        target.tvOtherCourse = Utils.findRequiredViewAsType(source, R.id.tv_other_course, "field 'tvOtherCourse'", TextView.class);
        target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
        target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
        View view;
        // tv_del and tv_all are looked up again here for clicks. Both listeners call the same
        // target.onClick, so the fragment must tell them apart by the clicked view's id.
        view = Utils.findRequiredView(source, R.id.tv_del, "method 'onClick'");
        viewtv_del = view;
        // The debouncing listener ignores further clicks until its posted re-enable runs on the
        // main thread, so a fast double tap acts once.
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
    }

    @Override
    public void unbind() {
        RecordCourseDownloadFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so a second unbind throws instead of running
        // again.
        this.target = null;

        target.rl_editer_layout = null;
        target.tvAll = null;
        target.recyclerView = null;
        target.tvDel = null;
        target.can_use_space = null;
        target.tvOtherCourse = null;
        target.llData = null;
        target.llNoData = null;
        // Removing the listeners drops the views' references to the fragment that the anonymous
        // listeners capture.
        viewtv_del.setOnClickListener(null);
        viewtv_del = null;
        viewtv_all.setOnClickListener(null);
        viewtv_all = null;
    }
}
