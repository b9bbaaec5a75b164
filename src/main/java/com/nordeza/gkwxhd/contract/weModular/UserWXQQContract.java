/*
 * Declares a login View and presenter. The presenter takes account fields through one-String
 * setters, sends an SMS code with sendCode and logs in with login. The View shows an image-code
 * dialog, receives onTick and onFinish countdown callbacks and has back.
 */
package com.nordeza.gkwxhd.contract.weModular;

import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface UserWXQQContract {
    interface View extends IBaseView{
        /**
         * Takes the phone and image code as two Strings in the same order that sendCode takes
         * them.
         */
        void showVimageCodeDialog(String phone , String vimageCode);
        /**
         * 倒计时改变执行方法
         */
        void onTick(long millisUntilFinished);
        /**
         * 倒计时执行完后改变执行方法
         */
        void onFinish();

        void back();
    }
    interface presenter extends BasePresenter{
        /**
         *
         * @param qqOrWx
         * @param mobile 手机号
         * @param code 验证码
         * @param password
         */
        void login(String qqOrWx, String mobile, String code,String password);

        /**
         * 发送短信验证码
         * @param phone
         * @param vimageCode 图片验证码
         */
        void sendCode(String phone,String vimageCode);
        String getExtMessage();
        /**
         * Each setter from setIcon to setIdentity takes one String, including setIdentity, whose
         * parameter is named type.
         */
        void setIcon(String iconUrl);
        void setUnionid (String unionid);
        void setOpenId(String openId);
        void setAccessToken(String accessToken);
        void setName(String name);
        void setIdentity(String type);
        /**
         * 微信登录
         */
        void weixinSkip();
        /**
         * QQ登录
         */
        void QQSkip();
        /**
         * 关闭计时器
         */
        void cancel();
    }
}
