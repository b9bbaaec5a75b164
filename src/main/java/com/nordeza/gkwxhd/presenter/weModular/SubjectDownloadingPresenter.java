/*
 * Reads the grade id and login values from SPUtils into fields when built, then calls an empty
 * initAdapter. It sends no requests and makes no view calls of its own.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.weModular.SubjectDownloadingContract;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.SPUtils;

public class SubjectDownloadingPresenter extends BasePresenterImpl<SubjectDownloadingContract.View> implements SubjectDownloadingContract.presenter {

    private Context mContext;
    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;

    public SubjectDownloadingPresenter(SubjectDownloadingContract.View rootView) {
        super(rootView);
        init();
        initAdapter();
    }

    /**
     * Values are read once at construction, so a later login change is seen only by a new
     * presenter.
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
