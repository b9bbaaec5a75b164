package com.nordeza.gkwxhd.contract;

import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface BindPhoneContract {
  interface presenter extends BasePresenter {
    void cacle();

    void updateUser(String phone, String code, String password);

    /**
     * Phone first, then the image code, as in the other SmsSendCode contracts.
     */
    void SmsSendCode(String phone, String imageCode);

    /**
     * Here the second parameter is the SMS code and the third the new password.
     */
    void passportFindPwd(String phone, String code, String password);
  }

  interface View extends IBaseView {
    void onFinish();

    void onTick(long millisUntilFinished);

    void showVimageCodeDialog(String message, String code);

    void kill();
  }
}
