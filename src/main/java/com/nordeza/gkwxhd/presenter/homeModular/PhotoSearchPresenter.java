/*
 * Reads the stored grade id and credentials from SPUtils at construction and immediately requests
 * the grade and section list. A successful response is cached twice, through SPUtils.putGradeList
 * and GradeData.saveData, and a failure only shows its message on the view.
 */
package com.nordeza.gkwxhd.presenter.homeModular;

import android.content.Context;

import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.homeModular.PhotoSearchContract;
import com.nordeza.gkwxhd.entity.GradeData;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.GradeBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PhotoSearchPresenter extends BasePresenterImpl<PhotoSearchContract.View> implements PhotoSearchContract.presenter {
    private Context mContext;

    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;

    public PhotoSearchPresenter(PhotoSearchContract.View mRootview) {
        super(mRootview);
        init();
    }

    private void init() {
        mContext = WeApplication.getContext();
        // Read from preferences under the key "gradeId" when the presenter is built.
        gradleId = SPUtils.getInstance(mContext).getString("gradeId");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
        // The request starts from the constructor, so the view must be able to handle showMessage
        // as soon as the presenter exists.
        getGradeSections();
    }

    @Override
    public void getGradeSections() {
        ApiManager.getInstance(mContext)
                .addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .getGradeSections()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(RxHelper.<BaseJson<List<GradeBean>>>bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<BaseJson<List<GradeBean>>>() {
                    @Override
                    public void onSuccess(BaseJson<List<GradeBean>> listBaseJson) {
                        if (checkNull()) return;
                        // Either a status of 200 or a code of 200 counts as success, and the data
                        // must be non-null.
                        if (listBaseJson != null && listBaseJson.getData() != null && (listBaseJson.getStatus()==200||listBaseJson.getCode()==200)) {
                            // putGradeList receives the data once the success check passes, even
                            // when the list is empty.
                            SPUtils.getInstance(mContext).putGradeList(listBaseJson.getData());
                            // GradeData.saveData is reached only when StringUtils also judges the
                            // data non-empty, so an empty list is stored in SPUtils but not in
                            // GradeData.
                            if (StringUtils.isNotEmpty(listBaseJson)) {
                                if (StringUtils.isNotEmpty(listBaseJson.getData())) {
                                    GradeData.saveData(listBaseJson.getData());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure nothing is cached, and any earlier stored grade list is left
                        // in place.
                        mRootview.showMessage(e.getMessage());
                    }
                });
    }
}
