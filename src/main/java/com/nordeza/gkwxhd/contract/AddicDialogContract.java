/*
 * Declares a presenter and view pair with no members of its own beyond the base interfaces.
 */
package com.nordeza.gkwxhd.contract;

import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface AddicDialogContract {
  interface presenter extends BasePresenter {
  }

  interface View extends IBaseView {

  }
}
