/*
 * Builds a presenter for an AddicDialogContract view that reads, at construction, the grade id
 * (defaulting to "0"), auth token, user id and auth code from SPUtils into fields. These are read
 * once, so values saved later are not seen by this instance.
 */
package com.nordeza.gkwxhd.presenter;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.AddicDialogContract;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.SPUtils;

public class AddicDialogPresenter extends BasePresenterImpl<AddicDialogContract.View> implements AddicDialogContract.presenter {
    private Context mContext;
    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;


    public AddicDialogPresenter(AddicDialogContract.View activity) {
        super(activity);
        init();
        initAdapter();
    }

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
