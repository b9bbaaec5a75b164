/*
 * Connects PhotoSearchFragment's five view fields to an inflated view and clears them again. The
 * constructor looks up each id in source, and findRequiredViewAsType throws if a view is missing
 * or has another type, naming the field from its description string. unbind drops the target first
 * and then nulls each field, so the fragment must not touch these views after unbinding.
 */
package com.nordeza.gkwxhd.ui.fragment.homeModular;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class PhotoSearchFragment_ViewBinding implements Unbinder {
    private PhotoSearchFragment target;

    public PhotoSearchFragment_ViewBinding(PhotoSearchFragment target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.iv_tack_search = Utils.findRequiredViewAsType(source, R.id.iv_tack_search, "field 'iv_tack_search'", ImageView.class);
        target.tv_set_pwd = Utils.findRequiredViewAsType(source, R.id.tv_set_pwd, "field 'tv_set_pwd'", TextView.class);
        target.tv_tack_search = Utils.findRequiredViewAsType(source, R.id.tv_tack_search, "field 'tv_tack_search'", TextView.class);
        target.rl_search_record = Utils.findRequiredViewAsType(source, R.id.rl_search_record, "field 'rl_search_record'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PhotoSearchFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.iv_back = null;
        target.iv_tack_search = null;
        target.tv_set_pwd = null;
        target.tv_tack_search = null;
        target.rl_search_record = null;
    }
}
