/*
 * Presenter for the home live view that only passes the view to BasePresenterImpl and adds no
 * behavior.
 */
package com.nordeza.gkwxhd.presenter.homeModular;

import com.nordeza.gkwxhd.contract.homeModular.HomeLiveContract;
import com.cytaren.base.mvp.base.BasePresenterImpl;

public class HomeLivePresenter extends BasePresenterImpl<HomeLiveContract.View> implements HomeLiveContract.presenter {
    public HomeLivePresenter(HomeLiveContract.View rootview) {
        super(rootview);
    }
}
