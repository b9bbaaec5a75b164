/*
 * Presenter for the home "more" view that only passes the view to BasePresenterImpl and adds no
 * behavior.
 */
package com.nordeza.gkwxhd.presenter.homeModular;

import com.nordeza.gkwxhd.contract.homeModular.HomeMoreContract;
import com.cytaren.base.mvp.base.BasePresenterImpl;

public class HomeMorePresenter extends BasePresenterImpl<HomeMoreContract.View> implements HomeMoreContract.presenter {
    public HomeMorePresenter(HomeMoreContract.View rootview) {
        super(rootview);
    }
}
