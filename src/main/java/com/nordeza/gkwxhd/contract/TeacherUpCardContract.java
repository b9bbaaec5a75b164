/*
 * Declares the contract for uploading a teacher certificate. The presenter picks an image from the
 * album or camera, prepares a URI, handles activity results and uploads. It keeps an int type and
 * an info flag. The view shows the image, enables submit and starts activities for results.
 */
package com.nordeza.gkwxhd.contract;

import android.content.Intent;

import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface TeacherUpCardContract {
  interface presenter extends BasePresenter {
    void getImageFromAlbum();

    void getImageFromCamera();

    void setInfo(boolean isInfo);

    void teacherCertificateUpload();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void setType(int type);

    void initUri();

    int getType();
  }

  interface View extends IBaseView {

    void setImage(String path);

    void showSubmit();

    /**
     * The request code passed here comes back through the presenter's onActivityResult.
     */
    void launchActivity(Intent intent, int cropRequestCode);

  }
}
