/*
 * Drives the discovery screen: the constructor creates an empty FinderAdapter and gives it to the
 * view, and getSystemFinder fills it. Each getSystemFinder call first rereads grade and identity
 * from SPUtils to build the caption, then requests the menus for that grade. On a non-empty reply
 * the menus replace the adapter's data and the caption is shown. The loading indicator is hidden
 * once the request ends, whether it succeeded or failed.
 */
package com.nordeza.gkwxhd.presenter.homeModular;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.FinderAdapter;
import com.nordeza.gkwxhd.contract.foundModular.FoundContract;
import com.nordeza.gkwxhd.util.GradeUtil;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.SystemFinderBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class FoundPresenter extends BasePresenterImpl<FoundContract.View> implements FoundContract.presenter {
    private String UserToken;
    private String UserId;
    private String UserCode;
    /**
     * Kept as a string, defaulting to "0", and reread on every getSystemFinder call, unlike the
     * token and user id.
     */
    private String gradleId;
    private Context mContext;
    private FinderAdapter finderAdapter;
    /**
     * Caption built by initContent; stays null until a case in initContent assigns it.
     */
    private String mContent;
    private String identity;

    public FoundPresenter(FoundContract.View rootview) {
        super(rootview);
        init();
        initAdapter();
        // The adapter reaches the view before any data exists; getSystemFinder fills it later.
        mRootview.setAdapter(finderAdapter);
    }

    private void init() {
        mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    private void initAdapter() {
        finderAdapter = new FinderAdapter(new ArrayList<>());
    }

    /**
     * A missing identity key counts as "1". Logged in with identity "1" gives a grade-based
     * caption, "3" gives the teacher text, and any other identity keeps the previous caption;
     * logged out always gives the login prompt.
     */
    private void initContent() {
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        if (SPUtils.getInstance(mContext).contains("identity")) {
            identity = SPUtils.getInstance(mContext).getString("identity");
        } else {
            identity = "1";
        }
        if (WeApplication.isLogin) {
            if ("1".equals(identity)) {
                mContent = "根据您就读的年级,发现以上" + GradeUtil.getXD(GradeUtil.getGradeName(gradleId)) + "服务";
            } else if ("3".equals(identity)) {
                mContent = "-- 老师您辛苦了 -- \n" + "更多小初高服务，敬请期待";
            }
        } else {
            mContent = "登录以后可发现更多惊喜";
        }
    }

    @Override
    public void getSystemFinder() {
        // Runs first so the grade sent to the server and the caption match the current
        // preferences.
        initContent();
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).systemFinder(gradleId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                // Runs after success and failure alike, so the loading indicator
                                // never stays up.
                                mRootview.hideLoading();
                            }
                        }).compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<SystemFinderBean>>() {
                    @Override
                    public void onSuccess(BaseJson<SystemFinderBean> Bean) {
                        if (checkNull()) {
                            return;
                        }
                        if (Bean.getCode() == 200 || Bean.getStatus() == 200) {
                            SystemFinderBean data = Bean.getData();
                            // A null body or an empty menu list shows the empty layout, and the
                            // caption is not set.
                            if (data == null || data.getMenus() == null || data.getMenus().size() <= 0) {
                                mRootview.showEmptyLayout();
                            } else {
                                mRootview.showSuccessLayout();
                                // setNewData replaces any menus from an earlier call rather than
                                // appending.
                                finderAdapter.setNewData(data.getMenus());
                                mRootview.setContent(mContent);
                            }

                        } else if (Bean.getCode() == 400) {
                            mRootview.showEmptyLayout();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mRootview.showErrorLayout();
                    }
                });

    }
}
