/*
 * Declares a View and presenter pair for teacher certification. The presenter offers camera and
 * album image picking, handles the returned result, submits certification and loads existing data.
 * The View receives a CertificationBean, a submit state and an image URL.
 */
package com.nordeza.gkwxhd.contract.weModular;

import android.content.Intent;

import com.cytaren.base.entity.CertificationBean;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface TeacherCertificationContract  {
    interface View extends IBaseView {
        void setData(CertificationBean data);
        /**
         * Takes an Intent and an int request code; presenter.onActivityResult receives a
         * requestCode of the same type, so a result can be matched to its launch.
         */
        void launchActivity(Intent intent,int requestCode);
        void showSubmit();
        void setImage(String url);
    }
    interface presenter extends BasePresenter {
        /**
         * getType and setType share a plain int, and the contract sets no range for it.
         */
        int getType();
        void initUri();
        void setType(int type);
        /**
         * 拍照获取图片
         */
        void getImageFromCamera();
        /**
         * 从相册获取图片
         */
        void getImageFromAlbum();

        /**
         * 处理拍照或相册返回的结果
         * @param requestCode
         * @param resultCode
         * @param data
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);
        /**
         * 提交认证
         */
        void teacherCertificateUpload();

        /**
         * 获取认证数据
         */
        void getDate();
    }

}
