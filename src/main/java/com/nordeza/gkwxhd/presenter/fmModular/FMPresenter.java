/*
 * A presenter that only binds the FM view through the base class, with no state or requests.
 */
package com.nordeza.gkwxhd.presenter.fmModular;

import com.nordeza.gkwxhd.contract.fmModular.FMContract;
import com.cytaren.base.mvp.base.BasePresenterImpl;

public class FMPresenter
        extends BasePresenterImpl<FMContract.View>
        implements FMContract.presenter {

    public FMPresenter(FMContract.View rootView) {
        super(rootView);
    }
}
