/*
 * Looks up the three views of OtherTypeFragment in its inflated layout and assigns them to the
 * fragment's fields, then clears those fields on unbind.
 */
package com.nordeza.gkwxhd.ui.fragment.subjectModular;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.cytaren.customview.LoadingLayout;

public class OtherTypeFragment_ViewBinding implements Unbinder {

    private OtherTypeFragment target;


    public OtherTypeFragment_ViewBinding(OtherTypeFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted field
        // name appears in that error.
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
        target.recyDate = Utils.findRequiredViewAsType(source, R.id.recy_date, "field 'recyDate'", RecyclerView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);

    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one clears target; afterwards the fragment's
        // view fields are null, so code running later must check them.
        OtherTypeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.loadingLayout = null;
        target.recyDate = null;
        target.refreshlayout = null;
    }
}
