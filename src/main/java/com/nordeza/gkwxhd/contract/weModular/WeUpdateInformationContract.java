/*
 * Declares a View and presenter for editing user information. The presenter picks an image by
 * camera or album and handles the result. It also takes a File in getToken, loads user info and
 * submits a String map with an isImage flag. The View shows the image URL and user data and is
 * called back on success.
 */
package com.nordeza.gkwxhd.contract.weModular;

import android.content.Intent;

import com.cytaren.base.entity.UserDataBean;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

import java.io.File;
import java.util.Map;

public interface WeUpdateInformationContract {
    interface View extends IBaseView{
        /**
         * The int request code has the same type as the requestCode that
         * presenter.onActivityResult receives.
         */
        void launchActivity(Intent intent,int requestCode);
        /**
         * 用于更新用户头像
         * @param url
         */
        void setImageUrl(String url);
        void setUserData(UserDataBean userData);
        /**
         * 当上传成功后回调
         */
        void UpdateSuccess();
    }
    interface presenter extends BasePresenter{
        void getImageFromCamera();
        void getImageFromAlbum();
        void onActivityResult(int requestCode, int resultCode, Intent data);

        void initFile();

        /**
         * Takes a File, unlike initFile, which takes nothing.
         */
        void getToken(File file);

        void getUserInfo();
        /**
         * 提交用户信息
         */
        void uploadUser(Map<String, String>map,boolean isImage);
    }
}
