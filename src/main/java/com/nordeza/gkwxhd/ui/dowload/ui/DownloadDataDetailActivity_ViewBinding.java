/*
 * Connects DownloadDataDetailActivity's fields and click handling to its layout through
 * ButterKnife. The constructor looks up ten views as typed fields. It wires five views
 * (iv_rigth_2, tv_all, tv_del, tv_rigth_2 and iv_back) to the single onClick method, which has to
 * tell them apart by view id. unbind clears every field and listener, and it can run only once.
 */
package com.nordeza.gkwxhd.ui.dowload.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class DownloadDataDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind. A null target marks the binding as already released.
     */
    private DownloadDataDetailActivity target;

    /**
     * Clickable views are kept here so unbind can remove their listeners. iv_back has no field on
     * the activity, so this is its only reference.
     */
    private View ivRigth2View;
    private View tvAllView;
    private View tvDelView;
    private View tvRigth2View;
    private View ivBackView;

    public DownloadDataDetailActivity_ViewBinding(DownloadDataDetailActivity target) {
        // Resolves ids against the activity's decor view, the root of its whole window.
        this(target, target.getWindow().getDecorView());
    }

    public DownloadDataDetailActivity_ViewBinding(final DownloadDataDetailActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view;
        // A view that is both a field and a click target is looked up once, and castView checks
        // its type before the assignment. A missing view or a wrong type throws with the quoted
        // description.
        view = Utils.findRequiredView(source, R.id.iv_rigth_2, "field 'iv_rigth_2' and method 'onClick'");
        target.iv_rigth_2 = Utils.castView(view, R.id.iv_rigth_2, "field 'iv_rigth_2'", ImageView.class);
        ivRigth2View = view;
        // Each listener drops rapid repeat taps and forwards the tapped view to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // Field names differ from the ids: item_iv becomes ivIcon, item_title becomes tvName and
        // item_size_tv becomes tvCount.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'ivIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'tvName'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_size_tv, "field 'tvCount'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
        target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
        tvAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onClick'");
        target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
        tvDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // tv_rigth_2 and iv_rigth_2 are separate views, and both send their clicks to the same
        // onClick.
        view = Utils.findRequiredView(source, R.id.tv_rigth_2, "field 'tv_rigth_2' and method 'onClick'");
        target.tv_rigth_2 = Utils.castView(view, R.id.tv_rigth_2, "field 'tv_rigth_2'", TextView.class);
        tvRigth2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.rlEditerLayout = Utils.findRequiredViewAsType(source, R.id.rl_editer_layout, "field 'rlEditerLayout'", RelativeLayout.class);
        // The back icon is bound only for its click, since the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        DownloadDataDetailActivity target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are set to null so the activity keeps no view references from this binding.
        target.tvTitle = null;
        target.iv_rigth_2 = null;
        target.ivIcon = null;
        target.tvName = null;
        target.tvCount = null;
        target.recyclerView = null;
        target.tvAll = null;
        target.tvDel = null;
        target.tv_rigth_2 = null;
        target.rlEditerLayout = null;

        // Listeners are removed so the views stop referencing the activity through the forwarding
        // callbacks.
        ivRigth2View.setOnClickListener(null);
        ivRigth2View = null;
        tvAllView.setOnClickListener(null);
        tvAllView = null;
        tvDelView.setOnClickListener(null);
        tvDelView = null;
        tvRigth2View.setOnClickListener(null);
        tvRigth2View = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
