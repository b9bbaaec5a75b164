/*
 * Reads the saved grade id, auth token, user id and auth code through SPUtils when the presenter
 * is built, for the download course detail view. It issues no requests and hands no adapter to the
 * view.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.weModular.DownloadCourseDetailContract;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.SPUtils;

public class DownloadCourseDetailPresenter extends BasePresenterImpl<DownloadCourseDetailContract.View> implements DownloadCourseDetailContract.presenter {

    private Context mContext;

    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;

    public DownloadCourseDetailPresenter(DownloadCourseDetailContract.View rootview) {
        super(rootview);
        init();
        initAdapter();
    }

    /**
     * Values are read at construction only, so a later change to the saved preferences is not seen
     * until a new presenter is made.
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
