/*
 * Requests knowledge-point data for one subject and shows the returned list with its mastery
 * setting, or the empty layout. The grade and user credentials are read once in the constructor.
 * Each request derives a stage value from the stored grade and the subject ID and sends it along
 * with fixed arguments.
 */
package com.nordeza.gkwxhd.presenter.homeModular;

import android.content.Context;
import android.text.TextUtils;

import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.homeModular.KnowledgeGraphBoruoContract;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.util.LogUtil;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.AiStudentKnowPointBoruoBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

public class KnowledgeGraphBoruoPresenter extends BasePresenterImpl<KnowledgeGraphBoruoContract.View> implements KnowledgeGraphBoruoContract.presenter {
    private Context mContext;
    /**
     * Keeps 1 when no grade is stored.
     */
    private int gradleId =1;
    private String UserToken;
    private String UserId;
    private String UserCode;
    public KnowledgeGraphBoruoPresenter(KnowledgeGraphBoruoContract.View mView) {
        super(mView);
        init();
    }

    private void init() {
        mContext = WeApplication.getContext();
        // The field default of 1 is kept when no grade is stored. A stored grade that is not
        // numeric makes parseInt throw NumberFormatException.
        String storedGradeId = SPUtils.getInstance(mContext).getString("gradeId");
        if (!TextUtils.isEmpty(storedGradeId)) {
            gradleId = Integer.parseInt(storedGradeId);
        }
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();

    }

    @Override
    public void getStudentKnowPointBoruo(int subjectID) {
        LogUtil.e("mmmmmmsubjectid=="+subjectID);
        mRootview.showLoadingLayout();
        // Example: grade 6 with subject 4 gives 2, grade 6 with subject 28 gives 1, grade 5 gives
        // 1, grade 8 gives 2, and grade 10 gives 3. A grade of 0 or below also falls into the
        // first branch and gives 1.
        int  stage=1;
        if (gradleId<=6){
            if (gradleId==6&&subjectID>3&&subjectID!=28){
                stage=2;
            }else {
                stage=1;
            }
        }else if (gradleId>6&&gradleId<=9){
            stage=2;
        }else {
            stage = 3;
        }
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .getStudentKnowPointBoruo(ApiConfig.API + "api-work/statistics/getStudentKnowPoints",subjectID+"", "60","100",stage+"",true)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<AiStudentKnowPointBoruoBean>() {
                    @Override
                    public void onSuccess(AiStudentKnowPointBoruoBean response) {
                        LogUtilH.json("nmnnn", GsonUtils.toJson(response));
                        //判断不为空
                        if (StringUtils.isNotEmpty(response) && StringUtils.isNotEmpty(response.result)&&StringUtils.isNotEmpty(response.result.list)){
                            mRootview.setBoruoAdapter(response.result.list,"statistics/getStudentKnowPointWeb",response.result.masterySetting);
                            mRootview.showSuccessLayout();
                        }else {
                            mRootview.showEmptyLayout();
                        }
                    }
                    @Override
                    public void onFailure(Throwable e) {
                        // A failure shows the error message and then the empty layout, not an
                        // error layout.
                        mRootview.showMessage(e.getMessage());
                        mRootview.showEmptyLayout();
                    }
                });
    }

}
