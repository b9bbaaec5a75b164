/*
 * Declares the contract for the login screen. The presenter handles password login, QQ login and
 * WeChat token or key requests. The view either opens the third-party user screen, opens phone
 * binding, or returns a result code.
 */
package com.nordeza.gkwxhd.contract;

import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface LoginContract {
  interface presenter extends BasePresenter {
    /**
     * Four strings in order nickName, icon, openId, token; swapping them still compiles.
     */
    void QQLogin(String nickName, String icon, String openId, String token);

    void getWXToken(String appId, String appSecret, String code);

    void getWeixinKey();

    void login(String username, String password);
  }

  interface View extends IBaseView {
    /**
     * Takes five String arguments in a row, so their order must match at every call site.
     */
    void launchUserWXQQFragment(String openId, String unionId, String accessToken, String source, String nickname);

    void launchBindPhone(String openId, String unionId, String type);

    void backSelf(int resultCode);
  }
}
