/*
 * Binds WrongBookFragment's tv_jump_title from the layout, and unbind, allowed once, sets it back
 * to null. No listeners are attached here, so unbind has none to remove.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class WrongBookFragment_ViewBinding implements Unbinder {
    private WrongBookFragment target;

    @UiThread
    public WrongBookFragment_ViewBinding(WrongBookFragment target, View source) {
        this.target = target;

        // Throws IllegalStateException at bind time when the layout lacks tv_jump_title or it is
        // not a TextView.
        target.tv_jump_title = Utils.findRequiredViewAsType(source, R.id.tv_jump_title, "field 'tv_jump_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WrongBookFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_jump_title = null;
    }
}
