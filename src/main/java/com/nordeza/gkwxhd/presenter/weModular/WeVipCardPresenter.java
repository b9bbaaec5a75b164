/*
 * Presenter for the VIP card view: its constructor binds the view through the base presenter and
 * caches the grade id, defaulting to "0", along with the stored auth token, user id and auth code
 * from SPUtils.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.weModular.WeVipCardContract;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.SPUtils;

public class WeVipCardPresenter extends BasePresenterImpl<WeVipCardContract.View> implements WeVipCardContract.presenter {

    private Context mContext;


    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;



    public WeVipCardPresenter(WeVipCardContract.View mv){
        super(mv);
        init();
        initAdapter();
    }


    private void init() {
        mContext = WeApplication.getContext();
        // Read once at construction, so later login changes are not reflected here.
        gradleId = SPUtils.getInstance(mContext).getString("gradeId","0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }



    private void initAdapter() {



    }

}
