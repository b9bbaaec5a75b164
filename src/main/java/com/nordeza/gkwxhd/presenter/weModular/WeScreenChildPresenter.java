/*
 * Presenter for a screen child view: when constructed it binds the view through the base presenter
 * and caches the grade id and the stored auth token, user id and auth code read from SPUtils.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.WeScreenChildAdapter;
import com.nordeza.gkwxhd.contract.weModular.WeScreenChildContract;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.SPUtils;

public class WeScreenChildPresenter extends BasePresenterImpl<WeScreenChildContract.View> implements WeScreenChildContract.presenter {

    private Context mContext;

    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;

    private WeScreenChildAdapter weScreenChildAdapter;
    private int                  nowPosition;

    public WeScreenChildPresenter(WeScreenChildContract.View mv){
        super(mv);
        init();
    }


    private void init() {
        mContext = WeApplication.getContext();
        // Values are read once here, so a login change after construction is not seen by this
        // presenter; a missing grade id becomes "0".
        gradleId = SPUtils.getInstance(mContext).getString("gradeId","0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

}
