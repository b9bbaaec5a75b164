/*
 * The presenter's checkVersion takes no input. The view's checkVersion receives an
 * AppNewVersionBean.AndroidBean for the new version.
 */
package com.nordeza.gkwxhd.contract.weModular;

import com.cytaren.base.entity.AppNewVersionBean;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface AboutContract {
    interface View extends IBaseView{
        void checkVersion(AppNewVersionBean.AndroidBean newVersion);
    }
    interface presenter extends BasePresenter {
        void checkVersion();
    }
}
