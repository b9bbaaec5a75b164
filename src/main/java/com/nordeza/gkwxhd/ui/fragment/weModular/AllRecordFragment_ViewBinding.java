/*
 * Attaches five views from an already inflated layout to AllRecordFragment's fields and later
 * detaches them. The constructor looks each view up by id and checks its type. unbind clears the
 * fields and can run only once per binding.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.cytaren.customview.LoadingLayout;

public class AllRecordFragment_ViewBinding implements Unbinder {
    private AllRecordFragment target;

    /**
     * Each lookup fails as soon as a required id is missing from source or holds a view of another
     * type, so the layout must contain all five ids with matching widget classes.
     */
    public AllRecordFragment_ViewBinding(AllRecordFragment target, View source) {
        this.target = target;

        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_recycler_view, "field 'mRecyclerView'", LRecyclerView.class);
        target.goto_select_record_course = Utils.findRequiredViewAsType(source, R.id.goto_select_record_course, "field 'goto_select_record_course'", RelativeLayout.class);
        target.goto_select_record = Utils.findRequiredViewAsType(source, R.id.goto_select_record, "field 'goto_select_record'", ImageView.class);
        target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    }

    @Override
    public void unbind() {
        AllRecordFragment target = this.target;
        // A second unbind throws rather than silently doing nothing, because target is set to null
        // on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingLayout = null;
        target.mRecyclerView = null;
        target.goto_select_record_course = null;
        target.goto_select_record = null;
        target.tv_msg = null;
    }
}
