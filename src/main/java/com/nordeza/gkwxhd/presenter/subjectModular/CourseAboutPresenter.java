/*
 * Loads the list of courses related to one course and shows them in a CourseAboutAdapter owned by
 * the presenter. setCourseId must be called before getAboutList, because the request sends the
 * stored CourseId. The response sets the view to the success, empty or error layout and replaces
 * the adapter's data when the list is not empty.
 */
package com.nordeza.gkwxhd.presenter.subjectModular;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.CourseAboutAdapter;
import com.nordeza.gkwxhd.contract.subjectModular.CourseAboutContract;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.CourseBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 科目模块-请求接口,接口数据
 */
public class CourseAboutPresenter extends BasePresenterImpl<CourseAboutContract.View> implements CourseAboutContract.presenter {
    /**
     * Empty list given to the adapter at construction; results arrive later through setNewData.
     */
    private List<CourseBean> aboutList = new ArrayList<>();
    private CourseAboutAdapter courseAboutAdapter;
    /**
     * Null until setCourseId is called, and getAboutList sends whatever value it holds at that
     * time.
     */
    private String CourseId;
    private Context mContext;
    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;

    /**
     * init and initAdapter must run before setAdapter so that the view receives a built adapter.
     */
    public CourseAboutPresenter(CourseAboutContract.View courseSubjectFragment) {
        super(courseSubjectFragment);
        init();
        initAdapter();
        mRootview.setAdapter(courseAboutAdapter);

    }

    private void initAdapter() {
        courseAboutAdapter = new CourseAboutAdapter(aboutList);
    }

    /**
     * The credentials are read once here; later requests reuse these copies.
     */
    private void init() {
        mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    @Override
    public void setCourseId(String CourseId) {
        this.CourseId = CourseId;
    }

    @Override
    public void getAboutList() {
        /*获取相关课程*/
        Flowable<BaseJson<List<CourseBean>>> observable = ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,
                UserToken, UserId).getRelevantCourseList(CourseId);
        // The request runs on a new thread and the callbacks run on the main thread, so they can
        // update the view and adapter directly.
        observable.subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).
                doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxHelper.<BaseJson<List<CourseBean>>>bindToLifecycle(mRootview)).
                subscribe(new ApiSubscriberCallBack<BaseJson<List<CourseBean>>>() {
                    @Override
                    public void onSuccess(BaseJson<List<CourseBean>> baseJson) {
                        if (checkNull()){
                            return;
                        }
                        // Either field equal to 200 counts as success; if neither is 200, no
                        // layout or adapter change is made.
                        if (baseJson.getCode() == 200 || baseJson.getStatus() == 200) {
                            if (baseJson != null && baseJson.getData() != null) {
                                List<CourseBean> courseBeanList = baseJson.getData();
                                // A null or empty list shows the empty layout and leaves the
                                // adapter's previous data in place.
                                if (courseBeanList != null && courseBeanList.size() > 0) {
                                    mRootview.showSuccessLayout();
                                    courseAboutAdapter.setNewData(courseBeanList);
                                }else{
                                    mRootview.showEmptyLayout();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Any request failure switches the view to the error layout.
                        mRootview.showErrorLayout();
                    }
                });

    }


}
