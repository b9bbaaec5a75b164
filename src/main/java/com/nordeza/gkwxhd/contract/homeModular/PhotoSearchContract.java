/*
 * Pairs an empty View with a presenter whose single call, getGradeSections, takes no grade
 * argument.
 */
package com.nordeza.gkwxhd.contract.homeModular;

import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface PhotoSearchContract {
    interface View extends IBaseView {
    }

    interface presenter extends BasePresenter {

        void getGradeSections();
    }
}
