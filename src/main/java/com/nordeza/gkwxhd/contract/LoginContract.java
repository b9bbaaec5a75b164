package com.nordeza.gkwxhd.contract;

import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface LoginContract {
  interface presenter extends BasePresenter {
    /**
     * Four strings in order openId, openToken, nickName, qq; swapping them still compiles.
     */
    void QQLogin(String openId, String openToken, String nickName, String qq);

    void getWXToken(String code, String appId, String appSecret);

    void getWeixinKey();

    void login(String username, String password);
  }

  interface View extends IBaseView {
    void launchUserWXQQFragment(String openId, String unionId, String accessToken, String source, String nickname);

    /**
     * Receives no access token or nickname, unlike launchUserWXQQFragment.
     */
    void launchBindPhone(String openId, String unionId, String type);

    void backSelf(int resultCode);
  }
}
