/*
 * Base class for tab containers that hold a child back stack and decide what the system back
 * button does. onAttach requires the host context to implement OnBackToFirstListener and keeps it
 * until onDetach. When only the root child is left, onBackPressedSupport acts on the concrete
 * subclass. Most listed subclasses post a SendEvent with a fixed type, HomeBaseFragment finishes
 * the activity, and any other subclass asks the listener to go back to the first fragment.
 */
package com.nordeza.gkwxhd.ui.fragment.base;

import android.content.Context;

import com.nordeza.gkwxhd.ui.fragment.weModular.WeWoringNewFragment;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.ui.BaseFragment;

import org.greenrobot.eventbus.EventBus;

public abstract class HDBaseFragment<P extends BasePresenter> extends BaseFragment<P> {

    protected OnBackToFirstListener _mBackToFirstListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here makes a host that lacks the interface crash on attach, not with a null
        // listener on the first back press.
        if (!(context instanceof OnBackToFirstListener)) {
            throw new RuntimeException(context.toString() + " must implement OnBackToFirstListener");
        }
        _mBackToFirstListener = (OnBackToFirstListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to an activity it is no longer attached to.
        _mBackToFirstListener = null;
    }

    @Override
    public boolean onBackPressedSupport() {
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            if (getTopChildFragment() instanceof WebFragment) {
                SendEvent event = new SendEvent(106);
                EventBus.getDefault().post(event);
            } else if (getTopChildFragment() instanceof WeWoringNewFragment) {
                EventBus.getDefault().post(new SendEvent(129));
            } else
                popChild();
        } else {
            if (this instanceof WeScreenBaseFragment) {
                EventBus.getDefault().post(new SendEvent(135));
            } else if (this instanceof WeWoringBaseFragment) {
                EventBus.getDefault().post(new SendEvent(129));
            } else if (this instanceof WoringNootBookBaseFragment) {
                EventBus.getDefault().post(new SendEvent(126));
            } else if (this instanceof StudyHistoryBaseFragment) {
                EventBus.getDefault().post(new SendEvent(108));
            } else if (this instanceof UpWoringBaseFragment) {
                EventBus.getDefault().post(new SendEvent(155));
            } else if (this instanceof WeCardPlainBaseFragment) {
                EventBus.getDefault().post(new SendEvent(165));
            } else if (this instanceof WeVipBaseFragment) {
                EventBus.getDefault().post(new SendEvent(165));
            } else if (this instanceof CardMangerBaseFragment) {
                EventBus.getDefault().post(new SendEvent(125));
            } else if (this instanceof LiveBaseFragment) {
                EventBus.getDefault().post(new SendEvent(111));
            } else if (this instanceof HomeBaseFragment) {
                _mActivity.finish();
            } else {
                _mBackToFirstListener.onBackToFirstFragment();
            }
        }
        return true;
    }

    @Override
    public void post(Runnable runnable) {

    }

    /**
     * The host activity implements this. It is called at the root for any container whose class
     * matches none of the listed subclasses.
     */
    public interface OnBackToFirstListener {
        void onBackToFirstFragment();
    }

}
