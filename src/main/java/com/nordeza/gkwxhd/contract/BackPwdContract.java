/*
 * Declares a contract for resetting a password with an SMS code. The presenter sends the code
 * using a username and an image code, submits the new password with the received code, and can
 * cancel. The view gets an image-code prompt and countdown callbacks.
 */
package com.nordeza.gkwxhd.contract;

import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface BackPwdContract {
  interface presenter extends BasePresenter {
    void SmsSendCode(String username, String imageCode);

    void passportFindPwd(String username, String code, String password);

    void cacle();
  }

  interface View extends IBaseView {
    void showVimageCodeDialog(String username, String imageCode);

    void onFinish();

    /**
     * The remaining time arrives as a long number of milliseconds, not seconds.
     */
    void onTick(long millisUntilFinished);
  }
}
