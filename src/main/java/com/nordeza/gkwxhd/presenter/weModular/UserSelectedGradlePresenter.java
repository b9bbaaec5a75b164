/*
 * Holds the grade-selection screen's presenter, and all of its work happens in the constructor. It
 * reads the stored session values and the saved grade id through SPUtils, builds a
 * UserSeletedAdapter over the application's VIP grade list together with the saved grade id, and
 * hands that adapter to the view. The view must therefore be able to take setAdapter while the
 * presenter is being created.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.UserSeletedAdapter;
import com.nordeza.gkwxhd.contract.weModular.UserSelectedGradleContract;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.SPUtils;

public class UserSelectedGradlePresenter extends BasePresenterImpl<UserSelectedGradleContract.View> implements UserSelectedGradleContract.presenter {
    private UserSeletedAdapter seletedAdapter;
    private String UserToken;
    private String UserId;
    private String UserCode;
    private String gradleId;
    private Context mContext;
    public UserSelectedGradlePresenter(UserSelectedGradleContract.View mView) {
        super(mView);
        // init must run before initAdapter, because initAdapter reads mContext, which only init
        // assigns.
        init();
        initAdapter();
        mRootview.setAdapter(seletedAdapter);
    }
    private void init() {
        mContext  = WeApplication.getContext();
        // The grade id falls back to "0" when none has been saved. initAdapter reads the same key
        // again rather than using this field.
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }
    private void initAdapter() {
        seletedAdapter = new UserSeletedAdapter(WeApplication.getHomeVipGradeList(), SPUtils.getInstance(mContext).getString("gradeId", "0"));
    }

}
