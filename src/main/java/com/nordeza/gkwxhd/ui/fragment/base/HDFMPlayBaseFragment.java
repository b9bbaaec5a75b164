package com.nordeza.gkwxhd.ui.fragment.base;

import android.content.Context;

import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.ui.BaseFragment;

/**
 * Base container of the audio player's pages. The host activity must implement OnBackToFirstListener: back pops a
 * child page, or at the root hands back to the host.
 */
public abstract class HDFMPlayBaseFragment<P extends BasePresenter> extends BaseFragment<P> {

    protected OnBackToFirstListener _mBackToFirstListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof OnBackToFirstListener)) {
            throw new RuntimeException(context.toString() + " must implement OnBackToFirstListener");
        }
        _mBackToFirstListener = (OnBackToFirstListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        _mBackToFirstListener = null;
    }

    @Override
    public boolean onBackPressedSupport() {
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            popChild();
        } else {
            _mBackToFirstListener.onBackToFirstFragment();
        }
        return true;
    }

    public interface OnBackToFirstListener {
        void onBackToFirstFragment();
    }
}
