/*
 * Declares the contract for the launch screen: the presenter checks the version and the view
 * receives the Android version info.
 */
package com.nordeza.gkwxhd.contract;

import com.cytaren.base.entity.AppNewVersionBean;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface LaunchContract {
  interface presenter extends BasePresenter {
    void checkVersion();
  }

  interface View extends IBaseView {
    void checkVersion(AppNewVersionBean.AndroidBean android);
  }
}
