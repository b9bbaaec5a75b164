/*
 * Presenter for a wrong-question collection view. On construction it reads the stored grade id and
 * the login token, user id and auth code from SPUtils into fields, then runs an empty adapter
 * setup. No method shown here sends a request or reads those fields.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.weModular.WoringCollectContract;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.SPUtils;

/**
 * 错题收藏
 */

public class WoringCollectPresenter extends BasePresenterImpl<WoringCollectContract.View> implements WoringCollectContract.presenter{
    private Context mContext;//上下文
    private String gradleId,UserToken,UserId,UserCode;

    public WoringCollectPresenter(WoringCollectContract.View view) {
        super(view);
        init();
        initAdapter();
    }

    //读取年级和登录信息
    private void init() {
        mContext = WeApplication.getContext();
        // When no grade id has been stored, the string "0" is used.
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");//年级
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();

    }

    private void initAdapter() {
    }
}
