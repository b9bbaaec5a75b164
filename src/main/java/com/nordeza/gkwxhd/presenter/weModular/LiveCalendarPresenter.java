/*
 * Holds a presenter whose constructor loads the grade id, auth token, user id and auth code from
 * SPUtils into fields. It sends no requests of its own.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.weModular.LiveCalendarContract;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.SPUtils;

public class LiveCalendarPresenter extends BasePresenterImpl<LiveCalendarContract.View> implements LiveCalendarContract.presenter{


    private Context               mContext;
    private String                gradleId;
    private String                UserToken;
    private String                UserId;
    private String                UserCode;

    public LiveCalendarPresenter(LiveCalendarContract.View mRootView) {
        super(mRootView);
        init();
        initAdapter();
    }

    /**
     * "gradeId" falls back to "0" when nothing is stored; the token, user id and auth code come
     * from dedicated SPUtils getters and are read once, at construction.
     */
    private void init() {
        mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    private void initAdapter(){

    }
}
