/*
 * Declares a View and presenter adding no methods beyond IBaseView and BasePresenter.
 */
package com.nordeza.gkwxhd.contract.weModular;

import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface WeCardPlainContract {
    interface View extends IBaseView{}
    interface presenter extends BasePresenter{}
}
