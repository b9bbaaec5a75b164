/*
 * Presenter for the password-rebuild screen; it only binds its view through the base class and
 * adds no behavior.
 */
package com.nordeza.gkwxhd.presenter;

import com.nordeza.gkwxhd.contract.RebuildPwdContract;
import com.cytaren.base.mvp.base.BasePresenterImpl;

public class RebuildPwdPresenter extends BasePresenterImpl<RebuildPwdContract.View> implements RebuildPwdContract.presenter {
    public RebuildPwdPresenter(RebuildPwdContract.View view) {
        super(view);
    }
}
