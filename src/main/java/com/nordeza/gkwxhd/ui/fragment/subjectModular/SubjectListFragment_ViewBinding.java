/*
 * Connects the three view fields of SubjectListFragment to views in the inflated layout. The
 * constructor finds each id under source and casts it, and it throws if a view is missing or has
 * the wrong type. unbind sets the fields back to null and can run only once.
 */
package com.nordeza.gkwxhd.ui.fragment.subjectModular;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.cytaren.customview.LoadingLayout;
import com.cytaren.customview.NoViewPager;

public class SubjectListFragment_ViewBinding implements Unbinder {
    private SubjectListFragment target;

    @UiThread
    public SubjectListFragment_ViewBinding(SubjectListFragment target, View source) {
        this.target = target;

        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
        target.recyType = Utils.findRequiredViewAsType(source, R.id.recy_type, "field 'recyType'", RecyclerView.class);
        target.mviewpage = Utils.findRequiredViewAsType(source, R.id.mviewpage, "field 'mviewpage'", NoViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubjectListFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingLayout = null;
        target.recyType = null;
        target.mviewpage = null;
    }
}
