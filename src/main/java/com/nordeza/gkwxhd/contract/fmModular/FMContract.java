/*
 * Pairs a View and presenter that add nothing to the base MVP interfaces.
 */
package com.nordeza.gkwxhd.contract.fmModular;

import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface FMContract {
    interface presenter extends BasePresenter {

    }

    interface View extends IBaseView {

    }
}
