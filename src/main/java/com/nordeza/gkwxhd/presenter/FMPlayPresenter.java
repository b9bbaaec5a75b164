/*
 * Presenter for a course or FM play screen that loads one course by id and turns the response into
 * view calls: empty or content layout, share button visibility, description page URL and the
 * section list. It keeps the last share data, description URL, FM flag and comment subject id as
 * state that the view reads back through getters. getGoodsNum loads the like count and stores the
 * subject id that remarkGood later sends, so remarkGood depends on an earlier successful
 * getGoodsNum. Every request runs on a new thread, delivers on the main thread, is bound to the
 * view's lifecycle, and its callbacks return early when checkNull() is true.
 */
package com.nordeza.gkwxhd.presenter;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.FMPlayContract;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.FMRemarkGoodBean;
import com.cytaren.base.entity.GrowCourseBean;
import com.cytaren.base.entity.ShareData;
import com.cytaren.base.entity.SubJectBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

public class FMPlayPresenter extends BasePresenterImpl<FMPlayContract.View> implements FMPlayContract.presenter {


    /**
     * Credentials and grade are read once from SPUtils in the constructor, so a later login or
     * logout is not seen by this instance.
     */
    private Context mContext;
    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;
    private String webUrl;
    private ShareData shareData;
    /**
     * Course type value that marks a non-FM course; any other type sets isFM to true.
     */
    private String FMTYPE = "grow";
    private boolean isFM = false;
    /**
     * Comment subject id from getGoodsNum; null until that call succeeds, and it is the id
     * remarkGood sends.
     */
    private String commentId;

    public FMPlayPresenter(FMPlayContract.View view) {
        super(view);
        init();
        initAdapter();
    }

    private void init() {
        mContext = WeApplication.getContext();
        gradleId = com.cytaren.base.utils.SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = com.cytaren.base.utils.SPUtils.getInstance(mContext).getAuth_token();
        UserId = com.cytaren.base.utils.SPUtils.getInstance(mContext).getUserId();
        UserCode = com.cytaren.base.utils.SPUtils.getInstance(mContext).getAuth_code();
    }

    @Override
    public void getShowGrowCourse(final String fmid) {

        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).getShowGrowCourse(fmid)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action() {
            @Override
            public void run() throws Exception {

            }
        }).compose(RxHelper.<GrowCourseBean>bindToLifecycle(mRootview)).subscribe(new ApiSubscriberCallBack<GrowCourseBean>() {
            @Override
            public void onSuccess(GrowCourseBean baseJson) {
                if (checkNull()) {
                    return;
                }

                // Runs before the status check, so the global play bean records this id even when
                // the response status is not 200.
                WeApplication.fmPlayBean.setFmPlayId(fmid);
                if (baseJson.getStatus()== 200) {

                    // The empty layout needs both no course and zero sections; a course with no
                    // sections, or sections with no course, still shows the content layout.
                    if (baseJson.getData().getCourse() == null && baseJson.getData().getFmSections().size()==0) {
                        //空视图
                        mRootview.showEmptyLayout();
                    } else {
                        //列表
                        mRootview.showSuccessLayout();
                        // For example, type "grow" gives isFM false and any other string gives
                        // true; the flag is set before setWebUrl so the view gets the current
                        // value.
                        if (baseJson.getData().getType().equals(FMTYPE)) {
                            isFM = false;
                        } else
                            isFM = true;
                        // Share is enabled only with a course, its share data and a URL that is
                        // not blank after trimming; a URL of "  " trims to length 0 and hides the
                        // button, while the previous shareData field is left as it was.
                        if (baseJson.getData().getCourse() != null
                                && baseJson.getData().getCourse().getShareData()!=null
                                && baseJson.getData().getCourse().getShareData().getUrl().trim().length() > 0) {
                            setShareData(baseJson.getData().getCourse().getShareData());
                            mRootview.VisibilityShare(true);
                        }
                        else
                            mRootview.VisibilityShare(false);

                        if (baseJson.getData().getCourse() != null) {
                            // The view gets the description URL together with the FM flag; without
                            // a course neither this call nor the setWebUrl below runs, so webUrl
                            // keeps its earlier value.
                            mRootview.setWebUrl(baseJson.getData().getCourse().getDescriptionUrl(), isFM);
                        }
                        mRootview.setData(baseJson.getData().getFmSections());
                        if (baseJson.getData().getCourse() != null) {
                            setWebUrl(baseJson.getData().getCourse().getDescriptionUrl());
                        }
                    }

                } else {

                    // Any status other than 200 logs the server message with the id and shows a
                    // fixed parse-error text instead of the server text.
                    LogUtilH.e("mmm"+baseJson.getMsg()+"fmid=="+fmid);
                    mRootview.showMessage("数据解析错误");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                mRootview.showMessage(t.getMessage());
                LogUtilH.e("mmmmmm",t.getMessage());
            }
        });
    }


    private void initAdapter() {
    }

    /**
     * 获取访问的URL地址
     */
    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    @Override
    public ShareData getShareData() {
        return shareData;
    }

    @Override
    public void setShareData(ShareData shareData) {
        this.shareData = shareData;
    }

    @Override
    public boolean isFM() {
        return isFM;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    @Override
    public void getGoodsNum(String commentSubjectKey) {



        // The endpoint is built as the comment base URL plus "commentreader/loadSubject" and sent
        // with the subject key, 10 and an empty string.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .getFm20Subject(ApiConfig.API_COMMENT+"commentreader/loadSubject",commentSubjectKey,10,"")
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action() {
            @Override
            public void run() throws Exception {

            }
        }).compose(RxHelper.<SubJectBean>bindToLifecycle(mRootview)).subscribe(new ApiSubscriberCallBack<SubJectBean>() {
            @Override
            public void onSuccess(SubJectBean baseJson) {
                if (checkNull()) {
                    return;
                }

                // A null result means the server answered with an error object, whose message is
                // shown and nothing else changes.
                if (baseJson.getResult()==null)
                {
                    mRootview.showMessage(baseJson.getErr().getMessage());
                    return;
                }
                // The subject id must be stored before remarkGood is called; the view then gets
                // the like count and whether the current user has already liked.
                setCommentId(baseJson.getResult().getSubject().getId());
                mRootview.setRemarkNum(baseJson.getResult().getSubject().getGoodCount(), baseJson.getResult().getSubject().isGoodMarkedByMe());
            }

            @Override
            public void onFailure(Throwable t) {
                if (checkNull()) {
                    return;
                }
                mRootview.showMessage(t.getMessage());
            }
        });
    }

    @Override
    public void remarkGood() {
        // Sends the stored commentId with the value 1 to the remarkGoodOrBad endpoint; if
        // getGoodsNum has not succeeded the id is null.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .commentRemarkGood(ApiConfig.API_COMMENT+"commentwrite/remarkGoodOrBad",getCommentId(),1)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action() {
            @Override
            public void run() throws Exception {

            }
        }).compose(RxHelper.<FMRemarkGoodBean>bindToLifecycle(mRootview)).subscribe(new ApiSubscriberCallBack<FMRemarkGoodBean>() {
            @Override
            public void onSuccess(FMRemarkGoodBean baseJson) {
                if (checkNull()) {
                    return;
                }

                if (baseJson.getResult()==null)
                {
                    mRootview.showMessage(baseJson.getErr().getMessage());
                    return;
                }
                // The toast and the UI change both come from the server's returned like state, so
                // the view shows "liked" or "cancelled" to match it.
                if (baseJson.getResult().isGoodMarkedByMe())
                {
                    mRootview.showMessage("已喜欢");
                }
                else
                {
                    mRootview.showMessage("已取消");
                }

                mRootview.changeUiByGood(baseJson.getResult().isGoodMarkedByMe());

            }

            @Override
            public void onFailure(Throwable t) {
                if (checkNull()) {
                    return;
                }
                mRootview.showMessage(t.getMessage());
            }
        });
    }
}
