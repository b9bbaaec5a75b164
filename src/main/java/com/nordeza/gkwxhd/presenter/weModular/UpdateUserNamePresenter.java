/*
 * Submits changed user profile fields from a caller-supplied map, along with the session token and
 * user id read at construction. The screen closes when the server confirms the change. Server
 * rejections show the server's message, and request failures show the error layout.
 */
package com.nordeza.gkwxhd.presenter.weModular;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.weModular.UpdateUserNameContract;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class UpdateUserNamePresenter extends BasePresenterImpl<UpdateUserNameContract.View> implements UpdateUserNameContract.presenter {


    private Context mContext;
    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;

    public UpdateUserNamePresenter(UpdateUserNameContract.View mRootView) {
        super(mRootView);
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



    @Override
    public void uploadUsers(Map<String,String> params) {
        // The params map is passed as given; this method adds the token and user id as separate
        // arguments.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .updateUser(UserToken,UserId,params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson>() {
                    @Override
                    public void onSuccess(BaseJson data) {
                        if (checkNull()) return;
                        // A reply with null data ends here without feedback, even when its status
                        // is 200.
                        if (data.getData() == null ) return;
                        // A status or code of 200 counts as success. Otherwise the server's
                        // message is shown if present, and nothing is shown when it is absent.
                        if (data.getStatus() == 200 || data.getCode() == 200) {
                            mRootview.showMessage("修改成功");
                            mRootview.killMyself();
                        }else {
                            if(data.getMsg()!=null) {
                                mRootview.showMessage(data.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A request failure swaps in the error layout instead of showing a
                        // message.
                        mRootview.showErrorLayout();
                    }
                });
    }

    private void initAdapter() {
    }

}
