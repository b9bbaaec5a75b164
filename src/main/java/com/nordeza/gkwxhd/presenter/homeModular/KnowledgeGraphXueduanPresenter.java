/*
 * Fetches a student's knowledge-point statistics for one subject at the school stage implied by
 * the stored grade, and hands them to the view. The grade, token and user id are read once from
 * SPUtils in the constructor. Each getStudentKnowPointWeb call derives the stage from that grade
 * and the subject id and sends both as strings. It then switches the view between loading, success
 * and empty layouts according to the response.
 */
package com.nordeza.gkwxhd.presenter.homeModular;

import android.content.Context;

import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.homeModular.KnowledgeGraphXueduanContract;
import com.nordeza.gkwxhd.util.LogUtil;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.StudentKnowPointBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

public class KnowledgeGraphXueduanPresenter extends BasePresenterImpl<KnowledgeGraphXueduanContract.View> implements KnowledgeGraphXueduanContract.presenter {
    private Context mContext;
    /**
     * Numeric grade, set only in init, so later changes to the stored grade are not seen by this
     * presenter instance.
     */
    private int gradleId = 1;
    /**
     * Recomputed at the start of every getStudentKnowPointWeb call from gradleId and the subject
     * id; it is kept only for that request.
     */
    private int gradePhase = 1;
    private String UserToken, UserId,UserCode;

    public KnowledgeGraphXueduanPresenter(KnowledgeGraphXueduanContract.View rootView) {
        super(rootView);
        init();
    }

    private void init() {
        mContext = WeApplication.getContext();
        // The field default of 1 is kept when no grade is stored. A stored grade that is not
        // numeric makes parseInt throw NumberFormatException.
        if (StringUtils.isNotEmpty(SPUtils.getInstance(mContext).getString("gradeId"))) {
            gradleId = Integer.parseInt(SPUtils.getInstance(mContext).getString("gradeId"));
        }
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    /**
     * 学段同步页面接口
     *
     * @param subjectId
     */
    @Override
    public void getStudentKnowPointWeb(int subjectId) {
        LogUtil.e("mmmmmmsubjectid=="+subjectId);
        mRootview.showLoadingLayout();
        // Grades up to 6 map to stage 1, 7 to 9 map to stage 2, and anything above 9 maps to stage
        // 3. For example, gradleId 4 gives 1, 8 gives 2 and 11 gives 3.
        if (gradleId <= 6) {
            gradePhase = 1;
            // Grade 6 is moved to stage 2 for subject ids above 3, except id 28. For example,
            // subjectId 5 gives 2, while subjectId 2 or 28 stays at 1.
            if (gradleId == 6 && subjectId > 3 && subjectId != 28) {
                gradePhase = 2;
            }
        } else if (gradleId > 6 && gradleId <= 9) {
            gradePhase = 2;
        } else {
            gradePhase = 3;
        }

        // The subject id and stage are sent as decimal strings. The call runs on a new thread and
        // delivers its callbacks on the Android main thread.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .getStudentKnowPointWeb(ApiConfig.API + "api-work/statistics/getStudentKnowPointWeb",
                        subjectId + "", gradePhase + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxHelper.<StudentKnowPointBean>bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<StudentKnowPointBean>() {

                    @Override
                    public void onSuccess(StudentKnowPointBean studentKnowPointBean) {
                        // Data is passed on only when result.list is non-empty. The view also
                        // receives the endpoint name, masterySetting and showSecondGrade from the
                        // same result.
                        if (StringUtils.isNotEmpty(studentKnowPointBean) && StringUtils.isNotEmpty(studentKnowPointBean.result)
                                && StringUtils.isNotEmpty(studentKnowPointBean.result.list)) {
                            mRootview.setXuduanAdapter(studentKnowPointBean.result.list,"statistics/getStudentKnowPointWeb",studentKnowPointBean.result.masterySetting,
                            studentKnowPointBean.result.showSecondGrade);
                            mRootview.showSuccessLayout();
                        } else {
                            // On an empty response and on failure, the success layout is shown
                            // first and the empty layout last, so the view ends on the empty
                            // state.
                            mRootview.showSuccessLayout();
                            mRootview.showEmptyLayout();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mRootview.showMessage(e.getMessage());
                        mRootview.showSuccessLayout();
                        mRootview.showEmptyLayout();
                    }
                });

    }


}
