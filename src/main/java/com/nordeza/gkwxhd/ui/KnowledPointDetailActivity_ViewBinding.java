/*
 * Binds the activity's seven view fields: the constructor looks each id up in the source view,
 * casts it and assigns it to the target field. findRequiredViewAsType fails when a view is missing
 * or has the wrong type. unbind clears the same fields.
 */
package com.nordeza.gkwxhd.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.cytaren.customview.LoadingLayout;

public class KnowledPointDetailActivity_ViewBinding implements Unbinder {
    private KnowledPointDetailActivity target;

    public KnowledPointDetailActivity_ViewBinding(KnowledPointDetailActivity target) {
        // With no source given, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public KnowledPointDetailActivity_ViewBinding(KnowledPointDetailActivity target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
        target.rl_learn = Utils.findRequiredViewAsType(source, R.id.rl_learn, "field 'rl_learn'", RelativeLayout.class);
        target.rl_prictice = Utils.findRequiredViewAsType(source, R.id.rl_prictice, "field 'rl_prictice'", RelativeLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jzvdStd'", AiJzvdStd.class);
        target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    }

    @Override
    public void unbind() {
        KnowledPointDetailActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.loadingLayout = null;
        target.rl_learn = null;
        target.rl_prictice = null;
        target.tv_title = null;
        target.jzvdStd = null;
        target.tv_tag = null;
    }
}
