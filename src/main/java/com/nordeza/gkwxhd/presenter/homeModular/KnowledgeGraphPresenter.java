/*
 * Asks the server which subjects belong to a grade ID and turns the returned numeric subject IDs
 * into SubjectAiDetailBean entries for the view's adapter. The request body is the JSON object
 * {"gradeIds":[id]} built from the method argument. The grade read from storage in the constructor
 * is not used by these methods. The subject table in retrunSubjectAiDetails fixes the ID, display
 * name and boolean flag for each known subject.
 */
package com.nordeza.gkwxhd.presenter.homeModular;

import android.content.Context;

import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.homeModular.KnowledgeGraphContract;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.SubjectAiBean;
import com.cytaren.base.entity.SubjectAiDetailBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public  class KnowledgeGraphPresenter extends BasePresenterImpl<KnowledgeGraphContract.View> implements KnowledgeGraphContract.presenter {
    private Context mContext;
    private int gradleId =1;
    private String UserToken;
    private String UserId;
    private String UserCode;
    public KnowledgeGraphPresenter(KnowledgeGraphContract.View mView) {
        super(mView);
        init();
    }

    private void init() {
        mContext = WeApplication.getContext();
        // An empty stored grade keeps 1. Any other value is parsed as an int, and a non-numeric
        // value makes parseInt throw NumberFormatException.
        if (SPUtils.getInstance(mContext).getString("gradeId").equals("")) {
            gradleId = 1;
        }else {
            gradleId = Integer.parseInt(SPUtils.getInstance(mContext).getString("gradeId"));
        }
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    //得到AI报告应该显示哪些学科（获取届班级学段）
    @Override
    public void getGradeSections(int gradleID) {
        // Example: gradleID 7 gives the body {"gradeIds":[7]}.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(gradleID);

        try {
            jsonObject.put("gradeIds", jsonArray);
        } catch (Exception e) {
        }

        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .getAiSubjects(ApiConfig.API + "api-work/book/loadSubjects",
                        RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<SubjectAiBean>() {
                    @Override
                    public void onSuccess(SubjectAiBean response) {

                        LogUtilH.e("mmmmmm", GsonUtils.toJson(response));
                        //判断不为空
                        if(StringUtils.isNotEmpty(response)&&StringUtils.isNotEmpty(response.result)&&StringUtils.isNotEmpty(response.result.subjectIds)){
                            mRootview.setAdapter(retrunSubjectAiDetails(response.result.subjectIds));
                        }

                    }
                    @Override
                    public void onFailure(Throwable e) {
                        // A failure only shows the message and changes no layout.
                        mRootview.showMessage(e.getMessage());
                    }
                });
    }

    /**
     * Maps each ID in input order to a new entry. IDs that are not in the table are dropped,
     * duplicates produce duplicate entries, and an empty input returns an empty list. Example:
     * [2.0, 12.0, 1.0] gives the entry for 2 with flag true, then the entry for 1 with flag false,
     * and 12 is dropped.
     */
    public List<SubjectAiDetailBean> retrunSubjectAiDetails(List<Double> subjectIds) {
        List<SubjectAiDetailBean> subjectAiDetailBeans = new ArrayList<>();
        for (double subjectID : subjectIds) {
            // The cast truncates toward zero, so 2.0 and 2.9 both map to case 2.
            switch ((int)subjectID) {
                // Only IDs 1 and 3 get a false flag; every other listed ID gets true.
                case 1:
                    //语文
                    subjectAiDetailBeans.add(new SubjectAiDetailBean(1,"语文",false));
                    break;
                case 2:
                    //数学
                    subjectAiDetailBeans.add(new SubjectAiDetailBean(2,"数学",true));
                    break;
                case 3:
                    //英语
                    subjectAiDetailBeans.add(new SubjectAiDetailBean(3,"英语",false));
                    break;
                case 4:
                    //物理
                    subjectAiDetailBeans.add(new SubjectAiDetailBean(4,"物理",true));
                    break;
                case 5:
                    //化学
                    subjectAiDetailBeans.add(new SubjectAiDetailBean(5,"化学",true));
                    break;
                case 6:
                    //生物
                    subjectAiDetailBeans.add(new SubjectAiDetailBean(6,"生物",true));
                    break;
                case 7:
                    //历史
                    subjectAiDetailBeans.add(new SubjectAiDetailBean(7,"历史",true));
                    break;
                case 8:
                    //政治
                    subjectAiDetailBeans.add(new SubjectAiDetailBean(8,"思想政治",true));
                    break;
                case 9:
                    //地理
                    subjectAiDetailBeans.add(new SubjectAiDetailBean(9,"地理",true));
                    break;
                case 10:
                    //小学奥数
                    subjectAiDetailBeans.add(new SubjectAiDetailBean(10,"小学奥数",true));
                    break;
                case 11:
                    //信息
                    subjectAiDetailBeans.add(new SubjectAiDetailBean(11,"信息",true));
                    break;
                case 28:
                    //科学
                    subjectAiDetailBeans.add(new SubjectAiDetailBean(28,"科学",true));
                    break;
                case 29:
                    //历史 与 社会
                    subjectAiDetailBeans.add(new SubjectAiDetailBean(29,"历史与社会",true));
                    break;
                case 30:
                    //道德 与 法治
                    subjectAiDetailBeans.add(new SubjectAiDetailBean(30,"道德与法治",true));
                    break;
                // Any ID outside the table adds nothing.
                default:
                    break;
            }
        }
        return  subjectAiDetailBeans;
    }

}
