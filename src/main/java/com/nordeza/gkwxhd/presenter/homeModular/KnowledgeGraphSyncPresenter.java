/*
 * Loads the knowledge-graph book data for the stored grade and a subject, using two chained POST
 * requests and a third separate one. queryLocalEditionForBooks asks for the local editions. On a
 * non-empty result it hands them to the view and immediately calls queryBookByK12Meta with the
 * first edition's name to fetch that edition's volumes and chapters. getChapterKnowPoints is
 * called on its own with a chapter list and returns their knowledge points to the view as JSON
 * text. The grade, token and user id are read once from SPUtils in the constructor and shared by
 * every request.
 */
package com.nordeza.gkwxhd.presenter.homeModular;

import android.content.Context;

import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.homeModular.KnowledgeGraphSyncContract;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.util.GradeUtil;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.AiStudentBooksBean;
import com.cytaren.base.entity.AiStudentBooksSectionsBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class KnowledgeGraphSyncPresenter extends BasePresenterImpl<KnowledgeGraphSyncContract.View> implements KnowledgeGraphSyncContract.presenter {
    private Context mContext;
    /**
     * Numeric grade, set only in init. Every request body is built from this cached value, so a
     * grade stored after the presenter is created is not seen until a new presenter is made.
     */
    private int gradleId = 1;
    private int gradePhase = 1;
    private String UserToken, UserId,UserCode;

    public KnowledgeGraphSyncPresenter(KnowledgeGraphSyncContract.View rootView) {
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
        // The token and user id are passed with WeApplication.isLogin to addHeardToken by each
        // request method below.
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    @Override
    public void queryLocalEditionForBooks(String subjectName) {
        // Every callback path below replaces this loading layout with the success layout, and with
        // the empty layout when no editions come back.
        mRootview.showLoadingLayout();

         JSONObject json = new JSONObject();

         try {
             json.put("cookieToken", SPUtils.getInstance(mContext).getCookie());
                JSONObject json2 = new JSONObject();

                if (gradleId <= 6) {
                    gradePhase = 1;
                } else if (gradleId > 6 && gradleId <= 9) {
                    gradePhase = 2;
                } else {
                    gradePhase = 3;
                }

                // The grade is sent as the name GradeUtil returns for the numeric id, which is
                // turned into a string by concatenation; the same conversion is used for the
                // grades array in queryBookByK12Meta.
                json2.put("grade", GradeUtil.getGradeName(gradleId + ""));
                // A null or empty subject falls back to a fixed default subject.
                // queryBookByK12Meta uses the same default, so the volume request matches the
                // edition request when it is chained with the same subjectName.
                if (StringUtils.isEmpty(subjectName)) {
                json2.put("subject", "数学");
                }else {
                json2.put("subject", subjectName);
                }
                json2.put("dimension", "学期同步");
                json.put("options", json2);
         } catch (Exception e) {
         }

        // The request runs on a new thread, and results are observed on the Android main thread,
        // so the view methods in the callbacks are called from the main thread.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .queryLocalEditionForBooks(ApiConfig.API + "api-work/book/queryLocalEditionForBooks",
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxHelper.<AiStudentBooksBean>bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<AiStudentBooksBean>() {

                    @Override
                    public void onSuccess(AiStudentBooksBean aiStudentBooksBean) {
                        // The && chain stops at the first empty part, so result and localEditions
                        // are never dereferenced when they are missing. The size check also sends
                        // an empty list to the empty branch.
                        if (StringUtils.isNotEmpty(aiStudentBooksBean)
                        &&StringUtils.isNotEmpty(aiStudentBooksBean.result)&&StringUtils.isNotEmpty(aiStudentBooksBean.result.localEditions)&&
                        aiStudentBooksBean.result.localEditions.size()>0){
                            mRootview.setBooksData(aiStudentBooksBean.result);//设置版本适配器
                            // The first edition is loaded by default. This starts a second request
                            // with its own pop-up loading state, and the main layout is switched
                            // to success without waiting for it.
                            queryBookByK12Meta(subjectName,aiStudentBooksBean.result.localEditions.get(0).name);
                            mRootview.showSuccessLayout();
                        }else {
                            // The success layout is shown before the empty layout in this branch
                            // and in onFailure, so the empty layout is the last state the view is
                            // given.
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

    /**
     * 获取版本下的知识图谱册别信息
     *
     * @param subjectName
     * @param name
     */
    @Override
  public void queryBookByK12Meta(String subjectName, String name) {
        // Volume loading uses the separate pop-up layout states, so its loading, empty and error
        // states do not replace the main layout set by queryLocalEditionForBooks.
        mRootview.showLoadingPopLayout();

        JSONObject json = new JSONObject();

        try {
                JSONObject json2 = new JSONObject();
                // The edition name comes from the caller; on the chained path it is the first
                // local edition's name. The grades array carries only the single stored grade.
                json2.put("localEdition", name);
                if (StringUtils.isEmpty(subjectName)) {
                json2.put("subject", "数学");
                }else {
                json2.put("subject", subjectName);
                }
                JSONArray json3=new JSONArray();
                json3.put(GradeUtil.getGradeName(gradleId + ""));
                json2.put("grades", json3);
                json.put("k12meta", json2);

                JSONObject json4 = new JSONObject();
                // These fixed option values are sent unchanged with every volume request.
                json4.put("hasQuestionWithCount", 5);
                json4.put("withHoldLevel", false);
                json.put("options", json4);

        } catch (Exception e) {
        }

        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .queryBookByK12Meta(ApiConfig.API + "api-work/book/queryBookByK12Meta",
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxHelper.<AiStudentBooksSectionsBean>bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<AiStudentBooksSectionsBean>() {

                    @Override
                    public void onSuccess(AiStudentBooksSectionsBean aiStudentBooksSectionsBean) {
                        LogUtilH.json("objectobject", GsonUtils.toJson(aiStudentBooksSectionsBean));
                        // A response counts as usable only when result.books is non-empty.
                        // Anything else, including a null bean or result, shows the empty pop-up
                        // state instead of data.
                        if (StringUtils.isNotEmpty(aiStudentBooksSectionsBean)
                        &&StringUtils.isNotEmpty(aiStudentBooksSectionsBean.result)
                        &&StringUtils.isNotEmpty(aiStudentBooksSectionsBean.result.books)){
                            mRootview.showSuccessPopLayout();
                            mRootview.setBooksSectionsData(aiStudentBooksSectionsBean.result);//设置知识点册别适配器
                        }else {
                            mRootview.showEmptyPopLayout();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mRootview.showMessage(e.getMessage());

                        // A failed request shows the error pop-up state, unlike the main-layout
                        // failure path in queryLocalEditionForBooks, which shows the empty layout.
                        mRootview.showErrorPopLayout();
                    }
                });

    }

    /**
     * 根据章节code获取章节下知识点（带token）
     *
     */
    @Override
    public void getChapterKnowPoints(List<AiStudentBooksSectionsBean.Result.BookBean.Bookchapters> sectionslists) {

        // No loading layout is shown for this request. The view changes only through
        // setBooksSectionsPointData or showMessage.
        JSONObject json = new JSONObject();

        try {
                final JSONArray json3=new JSONArray();

                // Each chapter id is added in list order. An empty list sends an empty chapterList
                // array; a null list throws inside the try, and the request is then sent without
                // chapterList.
                for (AiStudentBooksSectionsBean.Result.BookBean.Bookchapters sectionsinfo:sectionslists){

                    json3.put(sectionsinfo.id);
                }
                json.put("chapterList", json3);

        } catch (Exception e) {
        }

        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .getChapterKnowPoints(ApiConfig.API + "api-work/book/getChapterKnowPoints",
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxHelper.<Object>bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<Object>() {

                    @Override
                    public void onSuccess(Object mysyncData) {
                        LogUtilH.json("mysyncData", GsonUtils.toJson(mysyncData));
                        // The response is untyped, so Gson re-serializes it to JSON text for the
                        // view to parse. The second argument names the endpoint the text came
                        // from.
                        String aiStudentKnowPointBean = GsonUtils.toJson(mysyncData);
                        LogUtilH.json("mysyncData",aiStudentKnowPointBean);
                        // When the serialized text is empty, the view is not called and keeps
                        // whatever it showed before.
                        if (StringUtils.isNotEmpty(aiStudentKnowPointBean)){
                            mRootview.setBooksSectionsPointData(aiStudentKnowPointBean,"book/getChapterKnowPoints");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        mRootview.showMessage(e.getMessage());
                    }
                });

    }


}
