/*
 * Pairs a View and presenter for the home "more" screen with no methods of their own.
 */
package com.nordeza.gkwxhd.contract.homeModular;

import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface HomeMoreContract {
    interface View extends IBaseView {
    }

    interface presenter extends BasePresenter {
    }
}
