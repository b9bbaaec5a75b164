/*
 * Declares a View and presenter for a personal page. The View receives user data, study data, a
 * login flag, an adapter and a URL. The presenter updates a count, returns a URL, loads data and
 * initialises.
 */
package com.nordeza.gkwxhd.contract.weModular;

import com.nordeza.gkwxhd.presenter.weModular.WEPresenter;
import com.cytaren.base.entity.PersonalInformationBean;
import com.cytaren.base.entity.StudyCenterBean;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface WEContract {
    interface View extends IBaseView{
       /**
         * 拿到个人信息对界面进行修改
         */
        void setUserData(PersonalInformationBean data);

        /**
         * 设置数据
         * @param data
         */
        void setData(StudyCenterBean data);

        void isLogin(boolean show);

        /**
         * The adapter type is nested in WEPresenter, so this contract depends on that presenter
         * class.
         */
        void setAdapter(WEPresenter.UserIcomsAdapter adapter);
        void showOneToOne(String Url);
    }
    interface presenter extends BasePresenter{
        void changeWoringNumber(int number);
        String getMyLiveCourseUrl();
        void loadingData();
        void init();
    }
}
