/*
 * A Butterknife binding that routes clicks on ll_back to the target's onViewClicked through a
 * debouncing listener, and removes that wiring in unbind.
 */
package com.nordeza.gkwxhd.ui.fragment.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class LoginBaseFragment_ViewBinding implements Unbinder {
    private LoginBaseFragment target;
    private View llBack;

    public LoginBaseFragment_ViewBinding(final LoginBaseFragment target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        this.llBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Unbind may run only once: a second call finds target null and throws IllegalStateException.
     * Clearing the listener also drops the anonymous listener's reference to the fragment.
     */
    public void unbind() {
        if (this.target != null) {
            this.target = null;
            this.llBack.setOnClickListener((View.OnClickListener) null);
            this.llBack = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
