package com.nordeza.gkwxhd.presenter.vipModular;

import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.nordeza.gkwxhd.contract.vipModular.VipContract;

/**
 * Presenter of the VIP page; its contract asks for nothing beyond the base presenter.
 */
public class VipPresenter extends BasePresenterImpl<VipContract.View> implements VipContract.presenter {

    public VipPresenter(VipContract.View rootView) {
        super(rootView);
    }
}
