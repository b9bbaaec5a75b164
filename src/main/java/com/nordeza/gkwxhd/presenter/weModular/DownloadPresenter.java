/*
 * Reads the saved grade id, auth token, user id and auth code through SPUtils when the presenter
 * is built, for the download view. It issues no requests and hands no adapter to the view.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.weModular.DownloadContract;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.SPUtils;

public class DownloadPresenter extends BasePresenterImpl<DownloadContract.View> implements DownloadContract.presenter {

    private Context mContext;

    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;

    public DownloadPresenter(DownloadContract.View rootview) {
        super(rootview);
        init();
        initAdapter();
    }

    /**
     * These values are read once, so a later login or logout is not seen by this presenter until
     * it is rebuilt.
     */
    private void init() {
        mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    private void initAdapter() {

    }
}
