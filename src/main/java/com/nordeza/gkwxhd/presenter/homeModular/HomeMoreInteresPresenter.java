/*
 * Presenter for the home "more interests" view that only passes the view to BasePresenterImpl and
 * adds nothing else.
 */
package com.nordeza.gkwxhd.presenter.homeModular;

import com.nordeza.gkwxhd.contract.homeModular.HomeMoreInteresContract;
import com.cytaren.base.mvp.base.BasePresenterImpl;

public class HomeMoreInteresPresenter extends BasePresenterImpl<HomeMoreInteresContract.View> implements HomeMoreInteresContract.presenter {
    public HomeMoreInteresPresenter(HomeMoreInteresContract.View rootview) {
        super(rootview);
    }
}
