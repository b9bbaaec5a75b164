/*
 * Declares the contract for the home screen. The presenter fetches the study center, checks the
 * app version, uploads user fields, loads grade sections, reads the system config and submits a
 * course code. The view receives the version info and the study-center data.
 */
package com.nordeza.gkwxhd.contract;

import com.cytaren.base.entity.AppNewVersionBean;
import com.cytaren.base.entity.StudyCenterBean;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

import java.util.Map;

public interface HomeBaseContract {

  interface presenter extends BasePresenter {

    void getStudyCenter();



    void checkVersion();

    /**
     * User fields are passed as a String-to-String map, with no fixed parameter list.
     */
    void uploadUsers(Map<String, String> params);

    void getGradeSections();

    void systemConfig();

    void courseCode(String code);
  }


  interface View extends IBaseView {


    void checkVersion(AppNewVersionBean.AndroidBean message);

    void setData(StudyCenterBean message);
  }

}
