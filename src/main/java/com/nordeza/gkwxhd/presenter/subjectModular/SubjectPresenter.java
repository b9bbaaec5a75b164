/*
 * Loads home-page data for the stored grade and uses its subject list to fill the subject adapter.
 * The constructor reads session values, builds a SubjectAdapter over an empty list and gives it to
 * the view. requestData fetches on a new thread and handles the reply on the main thread. For code
 * 200 it passes the data to setHomePageData, which picks the layout, replaces the adapter's
 * subjects and hands the whole HomePageBean to the view. subjectAdapterNotifyDataSetChanged moves
 * only the adapter's selected position and does not call the view.
 */
package com.nordeza.gkwxhd.presenter.subjectModular;

import android.content.Context;

import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.SubjectAdapter;
import com.nordeza.gkwxhd.contract.subjectModular.SubjectContract;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseHomePageBean;
import com.cytaren.base.entity.HomePageBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SubjectPresenter extends BasePresenterImpl<SubjectContract.View> implements SubjectContract.presenter {
    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;
    private Context mContext;
    private List<HomePageBean.SubjectBean> subList = new ArrayList<>();
    private SubjectAdapter subjectAdapter;

    public SubjectPresenter(SubjectContract.View view) {
        super(view);
        init();
        initAdapter();
        mRootview.setAdapter(subjectAdapter);
    }

    /**
     * Public through the contract, so calling it again reloads the token and user id. requestData
     * sends whatever the last init call stored.
     */
    @Override
    public void init() {
        mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    private void initAdapter() {
        subjectAdapter = new SubjectAdapter(subList);
    }

    @Override
    public void requestData() {
        // The grade is read again on every request, so switching grade takes effect on the next
        // call.
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        LogUtilH.e("grade===" + gradleId + "==user==" + UserId);
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        ApiManager
            .getInstance(mContext)
            .addHeardToken(WeApplication.isLogin, UserToken, UserId)
            .getHomePageData(gradleId)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate(new Action() {
                @Override
                public void run() throws Exception {
                }
            })
            .compose(RxHelper.bindToLifecycle(mRootview))
            .subscribe(new ApiSubscriberCallBack<BaseHomePageBean>() {
                @Override
                public void onSuccess(BaseHomePageBean baseHomePageBean) {
                    if (checkNull()) return;
                    // Code 200 goes through setHomePageData, which also handles null data. Code
                    // 400 shows the empty layout. Any other code shows the server message only
                    // when it is not empty and leaves the layout as it is.
                    if (baseHomePageBean.getCode() == 200) {
                        setHomePageData(baseHomePageBean.getData());
                    } else if (baseHomePageBean.getCode() == 400) {
                        mRootview.showEmptyLayout();
                    } else {
                        if (StringUtils.isNotEmpty(baseHomePageBean.getMsg()))
                            mRootview.showMessage(baseHomePageBean.getMsg());
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    // Logs the exception message before switching to the error layout.
                    LogUtilH.e("mmmmmm", e.getMessage());
                    mRootview.showErrorLayout();
                }
            });

    }

    @Override
    public void subjectAdapterNotifyDataSetChanged(int pos) {
        subjectAdapter.changePosition(pos);
    }

    private void setHomePageData(HomePageBean data) {
        // A 200 reply without data is treated like an empty reply.
        if (data == null) {
            mRootview.showEmptyLayout();
            return;
        }
        // The success layout is shown first, then the subjects go to the adapter, then the full
        // bean goes to the view for the rest of the page.
        mRootview.showSuccessLayout();
        subjectAdapter.setNewData(data.getSubject());
        mRootview.setDate(data);
    }
}
