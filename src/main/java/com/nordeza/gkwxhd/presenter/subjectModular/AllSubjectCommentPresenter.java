/*
 * Loads a paged list of comments for a subject and lets the user like, reply to, delete or add
 * comments through the comment service. getCommentList fetches one page of up to 10 comments into
 * a shared CourseCommentAdapter, and setLoadMoreDate calls it again with the saved nextPageTime
 * cursor to append the next page. Each successful load stores the subject's id in CommByID, which
 * CommentById then uses as the target of a top-level comment. The reply, like and delete calls
 * find their target comment by its position in the adapter's current data. Every request runs on a
 * new thread and delivers its result on the Android main thread, where the view and adapter are
 * updated.
 */
package com.nordeza.gkwxhd.presenter.subjectModular;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.CourseCommentAdapter;
import com.nordeza.gkwxhd.contract.subjectModular.AllSubjectCommentContract;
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

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * Credentials are read once in init, but WeApplication.isLogin is read again on every request, so
 * each call builds its token header with the login flag current at that moment.
 */
public class AllSubjectCommentPresenter extends BasePresenterImpl<AllSubjectCommentContract.View> implements AllSubjectCommentContract.presenter {
    private CourseCommentAdapter courseCommentAdapter;
    private Context mContext;
    private String gradleId;
    /**
     * Paging cursor: "" asks for the first page, and any other value is the time the server
     * returned for the next page; refreshes reset it to "".
     */
    private String nextPageTime = "";
    private String CommByID;
    private String UserToken;
    private String UserId;
    private String UserCode;
    /**
     * Empty backing list handed to the adapter at construction; later pages reach the adapter
     * through setNewData and addData.
     */
    private ArrayList<SubJectBean.ResultBean.SubjectBean.SubCommentBeanX> AllCommentList= new ArrayList<>();
    /**
     * Holds the subject's reply count from the last successful response, which is passed to the
     * view on refresh.
     */
    public int allsize = 0;

    /**
     * The order matters: init loads the context and credentials, and initAdapter must run before
     * setAdapter, or the view would receive a null adapter.
     */
    public AllSubjectCommentPresenter(AllSubjectCommentContract.View rootview) {
        super(rootview);
        init();
        initAdapter();
        mRootview.setAdapter(courseCommentAdapter);
    }

    private void initAdapter() {
        courseCommentAdapter = new CourseCommentAdapter(AllCommentList);
    }

    /**
     * The token, user id and code are copied from SPUtils only here, so a login or logout after
     * construction is not seen by this presenter's later requests.
     */
    private void init() {
        mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    /**
     * A refresh clears the cursor and replaces the adapter's data, while a load-more sends the
     * saved cursor and appends. For example, a refresh sends "" and the server may return a time
     * T; the next load-more sends T, and when a response brings back an empty cursor the load-more
     * is marked as ended.
     */
    @Override
    public void getCommentList(String commentKey,final Boolean isFreashing) {
        if(isFreashing){
            nextPageTime = "";
        }
        Flowable<SubJectBean> observable = ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).getFm20Subject(
                ApiConfig.API_COMMENT + "commentreader/loadSubject", commentKey, 10, nextPageTime);
        // Observing on the main thread lets the callbacks below touch mRootview and the adapter
        // directly.
        observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }).
                compose(RxHelper.<SubJectBean>bindToLifecycle(mRootview)).
                subscribe(new ApiSubscriberCallBack<SubJectBean>() {
                    @Override
                    public void onSuccess(SubJectBean baseJson) {

                        // When checkNull() reports true, the response is dropped with no layout
                        // change and no load-more state update.
                        if (checkNull()){
                          return;
                        }
                        /*0.是否为空*/
                        if (baseJson.getResult() == null) {
                            // A missing result is handled like a failure: the error layout on
                            // refresh, or a failed load-more that keeps the rows already shown.
                            if (isFreashing) {
                                mRootview.showErrorLayout();
                            } else {
                                courseCommentAdapter.getLoadMoreModule().loadMoreFail();
                            }
                            return;
                        }
                        /*1.获取nextPageTime*/
                        nextPageTime = baseJson.getResult().getNextPageFromTime();
                        /*2。显示对应的layout*/
                        if (baseJson.getResult().getSubject().getSubComment()==null||baseJson.getResult().getSubject().getSubComment().size()==0) {
                            mRootview.showEmptyLayout();
                        } else {
                            mRootview.showSuccessLayout();
                        }
                        /*3.setID*/
                        String commentID = baseJson.getResult().getSubject().getId();
                        // Saved so that a later CommentById posts against the subject from the
                        // most recent successful load.
                        setCommByID(commentID);

                        /*4.加载显示*/
                                if (isFreashing) {
                                    allsize = 0;
                                    courseCommentAdapter.setNewData(baseJson.getResult().getSubject().getSubComment());
                                    //不满一页时关闭加载更多
                                    courseCommentAdapter.getLoadMoreModule().checkDisableLoadMoreIfNotFullPage();
                                } else {
                                    courseCommentAdapter.addData(baseJson.getResult().getSubject().getSubComment());
                                }

                        // Overwrites the 0 set just above with the server's reply count, for both
                        // refresh and load-more.
                        allsize = baseJson.getResult().getSubject().getReplyCount();

                        if(isFreashing) {
                            mRootview.refreshComplete(allsize);
                        } else {
                            // An empty cursor means there are no more pages, so load-more ends;
                            // otherwise it is completed and waits for the next scroll.
                            if (nextPageTime.equals("")||nextPageTime.length()==0) {
                                courseCommentAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                courseCommentAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A failed refresh shows the error layout; a failed load-more keeps the
                        // loaded comments and marks the load-more as failed.
                        if (isFreashing) {
                            mRootview.showErrorLayout();
                        } else {
                            courseCommentAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Returns null until a getCommentList call has succeeded.
     */
    public String getCommByID() {
        return CommByID;
    }

    public void setCommByID(String commByID) {
        CommByID = commByID;
    }

    /**
     * Load-more entry point: always a non-refresh load that uses the saved cursor.
     */
    @Override
    public void setLoadMoreDate(String CommentKey) {
        getCommentList(CommentKey,false);
    }

    /**
     * The position must index the adapter's current data; the comment id is read from that row
     * before the request is sent.
     */
    @Override
    public void markGoodByPosition(final int position) {
        String commentById = courseCommentAdapter.getData().get(position).getId();
        // The request always sends 1 as the mark value, and the server's isGoodMarkedByMe result
        // tells whether the comment ended up liked or unliked.
        Flowable<FMRemarkGoodBean> observable = ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,
                UserToken, UserId).commentRemarkGood(ApiConfig.API_COMMENT + "commentwrite/remarkGoodOrBad", commentById, 1);
        observable.subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).
                doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxHelper.<FMRemarkGoodBean>bindToLifecycle(mRootview)).
                subscribe(new ApiSubscriberCallBack<FMRemarkGoodBean>() {
                    @Override
                    public void onSuccess(FMRemarkGoodBean baseJson) {

                        if (checkNull()){
                           return;
                        }
                        /*0.是否为空*/
                        if (baseJson.getResult() == null) {
                            mRootview.showMessage(baseJson.getErr().getMessage());
                            return;
                        }
                        // The message shown and the adapter's like state both come from the
                        // server's answer, not from the row's previous state.
                        if (baseJson.getResult().isGoodMarkedByMe()) {
                            mRootview.showMessage("已点赞");
                        } else {
                            mRootview.showMessage("已取消");
                        }

                        courseCommentAdapter.changeIsGood(baseJson.getResult().isGoodMarkedByMe(), position);
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
    }

    /**
     * Posts a reply to the comment at the given adapter position, using that row's id as the
     * target.
     */
    @Override
    public void CommentByItem(String data, int position) {
        String commentID = courseCommentAdapter.getData().get(position).getId();
        Flowable<WriteCommentBean> observable = ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).commitComment(
                ApiConfig.API_COMMENT + "commentwrite/appendComment", commentID, data);
        observable.subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).
                doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxHelper.<WriteCommentBean>bindToLifecycle(mRootview)).
                subscribe(new ApiSubscriberCallBack<WriteCommentBean>() {
                    @Override
                    public void onSuccess(WriteCommentBean baseJson) {
                        // Unlike getCommentList, here a checkNull() result shows the failure
                        // message before returning.
                        if (checkNull()){
                          mRootview.showMessage("评论失败!,请重试!");
                          return;
                        }
                        /*0.是否为空*/
                        if (baseJson.getResult() == null) {
                            mRootview.showMessage(baseJson.getErr().getMessage());
                            return;
                        }
                        mRootview.showMessage("评论成功");
                        mRootview.CommentSuccess();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mRootview.showMessage("评论失败!,请重试!");
                    }
                });
    }


    /**
     * Posts a comment against CommByID, so it needs a successful getCommentList first for the
     * target id to be set.
     */
    @Override
    public void CommentById(String data) {
        Flowable<WriteCommentBean> observable = ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).
                commitComment(ApiConfig.API_COMMENT + "commentwrite/appendComment", getCommByID(), data);
        observable.subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).
                doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxHelper.<WriteCommentBean>bindToLifecycle(mRootview)).
                subscribe(new ApiSubscriberCallBack<WriteCommentBean>() {
                    @Override
                    public void onSuccess(WriteCommentBean baseJson) {
                        if (checkNull()){
                            mRootview.showMessage("评论失败!,请重试!");
                            return;
                       }
                        /*0.是否为空*/
                        if (baseJson.getResult() == null) {
                            mRootview.showMessage(baseJson.getErr().getMessage());
                            return;
                        }
                        mRootview.showMessage("评论成功");
                        mRootview.CommentSuccess();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mRootview.showMessage("评论失败!,请重试!");
                    }
                });
    }

    /**
     * The position must index the adapter's current data; the adapter is not changed here, and on
     * success the view is told through CommentSuccess, the same callback used after posting.
     */
    @Override
    public void DeletedCommentByID(int position) {
        String getCommentID = courseCommentAdapter.getData().get(position).getId();
        Flowable<DeleteCommentBean> observable = ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin,
                UserToken, UserId).DeletedComment(ApiConfig.API_COMMENT + "commentwrite/deleteComment", getCommentID);
        observable.subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).
                doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .compose(RxHelper.<DeleteCommentBean>bindToLifecycle(mRootview)).
                subscribe(new ApiSubscriberCallBack<DeleteCommentBean>() {
                    @Override
                    public void onSuccess(DeleteCommentBean baseJson) {
                        if (checkNull()){
                          mRootview.showMessage("删除失败!,请重试!");
                          return;
                         }

                        if (baseJson.getResult() == null) {
                            mRootview.showMessage(baseJson.getErr().getMessage());
                            return;
                        }
                        mRootview.showMessage("删除成功");
                        mRootview.CommentSuccess();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mRootview.showMessage("删除失败!,请重试!");
                    }
                });
    }

    @Override
    public CourseCommentAdapter getAdapter() {
        return courseCommentAdapter;
    }

}
