/*
 * Declares the contract for registration. The presenter sends an SMS code, registers the user and
 * can cancel. The view gets the image-code prompt, countdown callbacks and a call to move on.
 */
package com.nordeza.gkwxhd.contract;

import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface RegisterContract {
  interface presenter extends BasePresenter {

    void SmsSendCode(String username, String imageCode);

    /**
     * The order is username, password, then code, unlike passportFindPwd, which takes the code
     * before the password.
     */
    void register(String username, String password, String code);

    void cancel();
  }

  interface View extends IBaseView {
    void showVimageCodeDialog(String username, String imageCode);

    void onFinish();

    void onTick(long millisUntilFinished);

    void launchFragment();

  }
}
