/*
 * Declares the contract for completing a user profile. The presenter takes an image from the album
 * or camera, prepares a file, handles activity results and uploads the fields. The view shows the
 * image, gets a success callback and starts activities for results.
 */
package com.nordeza.gkwxhd.contract;

import android.content.Intent;

import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

import java.util.Map;

public interface PerfectUserInfoContract {
  interface presenter extends BasePresenter {
    void getImageFromAlbum();

    void getImageFromCamera();

    void uploadUsers(Map<String, String> params, boolean isLocal);

    void initFile();

    /**
     * The view forwards activity results here, using the same request codes it passed to
     * launchActivity.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
  }

  interface View extends IBaseView {
    void setImageUrl(String url);

    void onPerFectSuccess();

    void launchActivity(Intent intent, int requestCode);
  }
}
