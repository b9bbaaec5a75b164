/*
 * Declares the contract that queries by phone number; the view is notified through setInfo, which
 * takes no arguments.
 */
package com.nordeza.gkwxhd.contract;

import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface JuheContract {
  interface presenter extends BasePresenter {
    void getJuhe(String phone);
  }

  interface View extends IBaseView {
    void setInfo();
  }
}
