// Generated-form ButterKnife binding for FMPlayDetailFragment (the binding class the annotation processor makes), written by hand.
package com.nordeza.gkwxhd.ui.fragment.fmModular;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytaren.customview.NoViewPager;
import android.widget.TextView;
import com.nordeza.gkwxhd.R;

/**
 * Stores the catalog and comment text views and the pager on FMPlayDetailFragment, and sends
 * clicks on both text views to its onViewClicked.
 */
public class FMPlayDetailFragment_ViewBinding implements Unbinder {
    private FMPlayDetailFragment target;
    private View viewtv_catalog;
    private View viewtv_comment;

    public FMPlayDetailFragment_ViewBinding(final FMPlayDetailFragment target, View source) {
        this.target = target;
        target.tvCatalog = Utils.findRequiredViewAsType(source, R.id.tv_catalog, "field 'tvCatalog'", TextView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        target.mviewpage = Utils.findRequiredViewAsType(source, R.id.mviewpage, "field 'mviewpage'", NoViewPager.class);
        View view;
        // tv_catalog is looked up again for its listener. The lookup returns the same view already
        // stored in tvCatalog, and keeping it in viewtv_catalog lets unbind detach the listener
        // without relying on the fragment's field.
        view = Utils.findRequiredView(source, R.id.tv_catalog, "method 'onViewClicked'");
        viewtv_catalog = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onViewClicked'");
        viewtv_comment = view;
        // Both tabs share one handler, so onViewClicked must branch on the clicked view's id.
        // Debouncing drops a second click that comes before the main thread re-enables clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FMPlayDetailFragment target = this.target;
        // After the first unbind, target is null, so a repeated call throws rather than clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCatalog = null;
        target.tvComment = null;
        target.mviewpage = null;
        // Listeners are detached through the private copies, which are still set after the
        // fragment fields above were nulled. This releases the fragment that each anonymous
        // listener captured.
        viewtv_catalog.setOnClickListener(null);
        viewtv_catalog = null;
        viewtv_comment.setOnClickListener(null);
        viewtv_comment = null;
    }
}
