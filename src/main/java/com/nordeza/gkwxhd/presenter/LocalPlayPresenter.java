/*
 * Sets up the presenter for the local playback view. On construction it takes the application
 * context and reads the grade id (default "0"), auth token, user id and auth code from SPUtils.
 * These values reflect storage as it was when the presenter was created.
 */
package com.nordeza.gkwxhd.presenter;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.LocalPlayContract;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.SPUtils;

public class LocalPlayPresenter extends BasePresenterImpl<LocalPlayContract.View> implements LocalPlayContract.presenter {

    private Context mContext;

    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;

    public LocalPlayPresenter(LocalPlayContract.View rootView) {
        super(rootView);
        init();
        initAdapter();
    }

    /**
     * Each value comes from a separate SPUtils.getInstance call on the same application context.
     */
    private void init() {
        this.mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    private void initAdapter() {

    }
}
