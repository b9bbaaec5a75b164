/*
 * Presenter for a course's comment thread. It reads the grade, token, user id and auth code from
 * SPUtils once, when it is built, then wraps a shared comment list in a CourseCommentAdapter and
 * hands that adapter to the view. setSubjectkey must run before getCommentList. A successful load
 * records the subject id that Comment posts to, so posting depends on an earlier successful load.
 * Delete and like requests look up the comment id by adapter position. Each request subscribes on
 * a new thread, delivers on the main thread and is bound to the view's lifecycle through RxHelper.
 */
package com.nordeza.gkwxhd.presenter.subjectModular;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.CourseCommentAdapter;
import com.nordeza.gkwxhd.contract.subjectModular.CourseCommentContract;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.DeleteCommentBean;
import com.cytaren.base.entity.FMRemarkGoodBean;
import com.cytaren.base.entity.SubJectBean;
import com.cytaren.base.entity.WriteCommentBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class CourseCommentPresenter extends BasePresenterImpl<CourseCommentContract.View> implements CourseCommentContract.presenter {


    private String gradleId;
    private String UserToken;
    private String UserId;
    private String UserCode;
    private Context mContext;
    private String CommentSubjectKey;
    private String CommentId;
    /**
     * getCommentList clears and refills this instance instead of reassigning it, so the reference
     * given to the adapter in initAdapter stays the one being updated.
     */
    private ArrayList<SubJectBean.ResultBean.SubjectBean.SubCommentBeanX> AllCommentList = new ArrayList<>();

    private CourseCommentAdapter courseCommentAdapter;

    public CourseCommentPresenter(CourseCommentContract.View view) {
        super(view);
        init();
       // The adapter must be created before setAdapter hands it to the view; swapping these two
       // calls would pass null.
       initAdapter();
        mRootview.setAdapter(courseCommentAdapter);
    }

    private void initAdapter() {
        courseCommentAdapter=new CourseCommentAdapter(AllCommentList);
    }

    /**
     * These values are cached once for the presenter's lifetime, so a token change after
     * construction is not picked up, while WeApplication.isLogin is read fresh on every request;
     * the grade falls back to "0" when nothing is stored.
     */
    private void init() {
        mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    /**
     * 设置评论Key
     *
     * @param commentkey
     */
    @Override
    public void setSubjectkey(String commentkey) {
        CommentSubjectKey = commentkey;
    }

    /**
     * 获取评论列表
     */
    @Override
    public void getCommentList() {
        // CommentSubjectKey stays null until setSubjectkey has been called, and it is sent as-is.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).getFm20Subject(ApiConfig.API_COMMENT+"commentreader/loadSubject",CommentSubjectKey,10,"")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<SubJectBean>() {
                    @Override
                    public void onSuccess(SubJectBean baseJson) {
                        // When checkNull() reports true the response is dropped silently, without
                        // any layout change.
                        if (checkNull()){
                            return;
                        }
                        if (baseJson.getResult()==null){
                            mRootview.showEmptyLayout();
                            return;
                        }
                        // The subject id is stored before the empty-list check, so a thread with
                        // no comments yet still gives Comment an id to post the first comment to.
                        setCommentId(baseJson.getResult().getSubject().getId());
                        if (baseJson.getResult().getSubject().getSubComment()==null||baseJson.getResult().getSubject().getSubComment().size()==0){
                            mRootview.showEmptyLayout();
                            return;
                        }
                        mRootview.showSuccessLayout();
                        // Clearing first makes a reload replace the list rather than append to it:
                        // 3 old comments plus a 5-comment response leaves 5.
                        AllCommentList.clear();
                        AllCommentList.addAll(baseJson.getResult().getSubject().getSubComment());
                        mRootview.setNewDate(AllCommentList);
                        // The count shown comes from the server's reply count, not from the size
                        // of the list just loaded.
                        mRootview.showAllComment(baseJson.getResult().getSubject().getReplyCount());
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        LogUtilH.e("mmmmmm", t.getMessage());
                        mRootview.showMessage(t.getMessage());
                    }
                });
    }

    @Override
    public CourseCommentAdapter getAdapter() {
        return courseCommentAdapter;
    }

    @Override
    public String getCommentKey() {
        return CommentSubjectKey;
    }

    /**
     * 评论
     * @param commentData
     */
    @Override
    public void Comment(String commentData) {
        // CommentId comes from the last successful getCommentList; before any load it is null.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).commitComment(ApiConfig.API_COMMENT+"commentwrite/appendComment",CommentId,commentData)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<WriteCommentBean>() {
                    @Override
                    public void onSuccess(WriteCommentBean baseJson) {
                        // Unlike the list load, a checkNull() hit here is reported to the user as
                        // a failed comment.
                        if (checkNull()){
                            mRootview.showMessage("评论失败!,请重试!");
                            return;
                        }
                        // A null result is treated as a rejection, and the server's own error
                        // message is shown.
                        if (baseJson.getResult()==null){
                            mRootview.showMessage(baseJson.getErr().getMessage());
                            return;
                        }
                        mRootview.showMessage("评论成功");
                        // Success is only signalled to the view; this presenter does not reload or
                        // change the local list itself.
                        mRootview.CommentSuccess();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mRootview.showMessage("评论失败!,请重试!");
                    }
                });
    }

    /**
     * 删除
     * @param position
     */
    @Override
    public void DeletedCommentByID(int position) {
        // The id is read from the adapter's current data at call time, and an out-of-range
        // position throws here, before any request is sent.
        String commentId=courseCommentAdapter.getData().get(position).getId();
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).DeletedComment(ApiConfig.API_COMMENT+"commentwrite/deleteComment",commentId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<DeleteCommentBean>() {
                    @Override
                    public void onSuccess(DeleteCommentBean baseJson) {
                        if (checkNull()){
                            mRootview.showMessage("删除失败!,请重试!");
                            return;
                        }
                        if (baseJson.getResult()==null){
                            mRootview.showMessage(baseJson.getErr().getMessage());
                            return;
                        }
                        mRootview.showMessage("删除成功");
                        // Deletion reuses the same CommentSuccess callback as posting, so the view
                        // reacts to both in the same way; the local list is not edited here.
                        mRootview.CommentSuccess();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mRootview.showMessage("删除失败!,请重试!");

                    }
                });
    }

    /**
     * 点赞
     * @param position
     */
    @Override
    public void markGoodByPosition(int position) {
        String commentById=courseCommentAdapter.getData().get(position).getId();
        // The request always sends 1, and the resulting liked state is taken from the response.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).commentRemarkGood(ApiConfig.API_COMMENT+"commentwrite/remarkGoodOrBad",commentById,1)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<FMRemarkGoodBean>() {
                    @Override
                    public void onSuccess(FMRemarkGoodBean baseJson) {
                        if (checkNull()){
                            return;
                        }
                        if (baseJson.getResult()==null){
                            mRootview.showMessage(baseJson.getErr().getMessage());
                            return;
                        }
                        // The server's isGoodMarkedByMe decides both the message and the row
                        // state, so the same call can add a like or remove it.
                        if (baseJson.getResult().isGoodMarkedByMe()){
                           mRootview.showMessage("已点赞");
                        }else {
                            mRootview.showMessage("已取消");
                        }
                        courseCommentAdapter.changeIsGood(baseJson.getResult().isGoodMarkedByMe(),position);
                    }

                    // Failures in this request show nothing to the user, unlike the other three
                    // requests.
                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
    }

    /**
     * Only the success path of getCommentList sets this.
     */
    private void setCommentId(String commentid) {
        CommentId=commentid;
    }


}
