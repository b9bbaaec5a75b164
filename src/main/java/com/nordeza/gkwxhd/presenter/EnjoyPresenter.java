/*
 * Presenter for the EnjoyContract view that only passes the view to BasePresenterImpl and adds
 * nothing else.
 */
package com.nordeza.gkwxhd.presenter;

import com.nordeza.gkwxhd.contract.EnjoyContract;
import com.cytaren.base.mvp.base.BasePresenterImpl;

public class EnjoyPresenter extends BasePresenterImpl<EnjoyContract.View> implements EnjoyContract.presenter {
    public EnjoyPresenter( EnjoyContract.View mRootview) {
        super(mRootview);
    }
}
