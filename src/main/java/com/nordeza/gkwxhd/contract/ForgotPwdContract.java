/*
 * Declares a contract for recovering a password with an SMS code. Its presenter and view methods
 * match BackPwdContract one for one: sending a code, finding the password, cancelling, the
 * image-code prompt and the countdown callbacks.
 */
package com.nordeza.gkwxhd.contract;

import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface ForgotPwdContract {
  interface presenter extends BasePresenter {
    void SmsSendCode(String username, String imageCode);

    void passportFindPwd(String username, String code, String password);

    void cacle();
  }

  interface View extends IBaseView {
    void showVimageCodeDialog(String username, String imageCode);

    void onFinish();

    void onTick(long millisUntilFinished);
  }
}
