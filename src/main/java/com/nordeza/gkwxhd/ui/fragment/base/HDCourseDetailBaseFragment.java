/*
 * Base for course-detail containers. It enforces the same host-listener contract as HDBaseFragment
 * but has a simpler back rule, and it adds a login prompt helper. Back pops the child stack while
 * more than one child remains. At the root, a CourseDetailBaseFragment finishes its activity and
 * any other subclass calls the host listener.
 */
package com.nordeza.gkwxhd.ui.fragment.base;

import android.content.Context;
import android.content.Intent;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.ui.activity.AddActivityActivity;
import com.nordeza.gkwxhd.ui.weigit.SweetAlert.SweetAlertDialog;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.ui.BaseFragment;

public abstract class HDCourseDetailBaseFragment<P extends BasePresenter> extends BaseFragment<P> {

    protected OnBackToFirstListener _mBackToFirstListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement this class's own nested OnBackToFirstListener, which is a
        // separate type from the one declared in HDBaseFragment.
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
            if (this instanceof CourseDetailBaseFragment) {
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

    public interface OnBackToFirstListener {
        void onBackToFirstFragment();
    }


    /**
     * Shows a dialog that puts content between fixed lines asking the user to log in. Confirming
     * starts AddActivityActivity with the activity_open animation and dismisses the dialog;
     * cancelling only closes it.
     */
    protected void goToLogin(String content){
        new SweetAlertDialog(mActivity, 3)
                .setTitleText("您还没有登录!")
                .setContentText("您需要先登录"+content+"\n"+"请您先去登录")
                .setConfirmText("去登录")
                .showCancelButton(true)
                .setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        startActivity(new Intent(mActivity, AddActivityActivity.class));
                        // This call must come after startActivity, because
                        // overridePendingTransition applies to the transition that was just
                        // started.
                        getActivity().overridePendingTransition(R.anim.activity_open,0);
                        sweetAlertDialog.dismissWithAnimation();
                    }
                }).show();
    }
}
