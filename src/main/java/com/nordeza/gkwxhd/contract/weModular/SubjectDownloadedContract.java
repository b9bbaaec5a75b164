/*
 * Only the presenter declares a member, getList; the view adds nothing to IBaseView.
 */
package com.nordeza.gkwxhd.contract.weModular;

import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface SubjectDownloadedContract {
    interface View extends IBaseView{}
    interface presenter extends BasePresenter {
        void getList();
    }
}
