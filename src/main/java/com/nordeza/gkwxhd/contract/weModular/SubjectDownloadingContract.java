/*
 * Declares an empty view and presenter pair on top of the base interfaces.
 */
package com.nordeza.gkwxhd.contract.weModular;

import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface SubjectDownloadingContract {
    interface View extends IBaseView{}
    interface presenter extends BasePresenter {}
}
