/*
 * Presenter for a plain card view: on construction it binds the view through the base presenter
 * and loads the grade id and the stored auth token, user id and auth code from SPUtils into
 * fields; it makes no requests of its own.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.weModular.WeCardPlainContract;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.SPUtils;

public class WeCardPlainPresenter extends BasePresenterImpl<WeCardPlainContract.View> implements WeCardPlainContract.presenter {

    private Context mContext;
    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;


    public WeCardPlainPresenter(WeCardPlainContract.View mv){
        super(mv);
        init();
        initAdapter();
    }


    private void init() {
        mContext = WeApplication.getContext();
        // Falls back to "0" when no grade id is stored.
        gradleId = SPUtils.getInstance(mContext).getString("gradeId","0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();


    }

    private void initAdapter() {



    }

}
