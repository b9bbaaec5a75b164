/*
 * Pairs a View and presenter for FM play detail that declare no methods of their own.
 */
package com.nordeza.gkwxhd.contract.fmModular;

import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface FMPlayDetailContract {
    interface View extends IBaseView {

    }

    interface presenter extends BasePresenter {

    }
}
