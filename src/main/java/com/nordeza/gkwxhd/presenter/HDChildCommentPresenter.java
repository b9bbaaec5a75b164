/*
 * Drives a comment-detail screen: it loads one root comment with its replies from the comment API,
 * lists the replies in DetailSubAdapter, and handles posting a reply, toggling likes and deleting.
 * The constructor reads the login credentials once, builds the adapter over the shared subLists
 * list and hands it to the view. Every later result edits subLists in place and then passes the
 * same list back to setNewData to redraw. Each request uses the same chain: auth headers from
 * ApiManager, work on a new thread, callbacks on the main thread, bound to the view's lifecycle.
 * commitComment posts under commentId, so getCommentDetail or setCommentId must set it first.
 */
package com.nordeza.gkwxhd.presenter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.HDChildCommentContract;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.CommentDetailsBean;
import com.cytaren.base.entity.DeleteCommentBean;
import com.cytaren.base.entity.FMRemarkGoodBean;
import com.cytaren.base.entity.WriteCommentBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.RxHelper;
import com.cytaren.base.utils.SPUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HDChildCommentPresenter extends BasePresenterImpl<HDChildCommentContract.View> implements HDChildCommentContract.presenter {

    private Context mContext;
    private DetailSubAdapter mDetailSubAdapter;
    /**
     * gradleId holds the stored "gradeId" preference, or "0" when none is stored.
     */
    private String gradleId, commentId;
    /**
     * The credentials are read once in init, so a login change after this presenter is built is
     * only seen by a new presenter.
     */
    private String UserToken;
    private String UserId;
    private String UserCode;
    /**
     * This is the single backing list for the replies: the adapter is built on it, and every
     * update mutates it and passes it to setNewData again.
     */
    private List<CommentDetailsBean.ResultBean.CommentBean.SubCommentBean> subLists = new ArrayList<>();


    public HDChildCommentPresenter(HDChildCommentContract.View rootView) {
        super(rootView);
        init();
        initAdapter();
        // initAdapter must run before this call, because setAdapter takes mDetailSubAdapter.
        mRootview.setAdapter(mDetailSubAdapter);
    }

    @Override
    public String getCommentId() {
        return commentId;
    }

    /**
     * Posts the reply text to appendComment under the current commentId. On success it turns the
     * returned comment into a list item, appends it and refreshes the view. For example, with 3
     * replies shown, the list grows to 4 and setVisbilityPl receives 4.
     */
    @Override
    public void commitComment(String comment) {
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).commitComment(ApiConfig.API_COMMENT
                + "commentwrite/appendComment", getCommentId(), comment)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }).compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<WriteCommentBean>() {
                    @Override
                    public void onSuccess(WriteCommentBean baseJson) {
                        // A null body is dropped without a message. A null result shows the
                        // server-error text and leaves the list as it is.
                        if (baseJson == null)
                            return;
                        if (baseJson.getResult() == null) {
                            mRootview.showMessage("服务器出错,稍后重试");
                            return;
                        }
                        mRootview.showMessage("评论成功");
                        WriteCommentBean.ResultBean.CommentBean comment = baseJson.getResult().getComment();
                        // The reply response type differs from the list's element type, so the
                        // returned comment is copied field by field into a new SubCommentBean.
                        CommentDetailsBean.ResultBean.CommentBean.SubCommentBean bean = new CommentDetailsBean.ResultBean.CommentBean.SubCommentBean();
                        bean.setCanReply(comment.isCanReply());
                        bean.setHeadimgurl(comment.getHeadimgurl());
                        bean.setUsername(comment.getUsername());
                        bean.setGoodMarkedByMe(comment.isGoodMarkedByMe());
                        bean.setBadMarkedByMe(comment.isBadMarkedByMe());
                        bean.setIsRoot(comment.isIsRoot());
                        bean.setModel(comment.getModel());
                        bean.setCreated_at_display(comment.getCreated_at_display());
                        bean.setUpdate_at_display(comment.getUpdate_at_display());
                        bean.setId(comment.getId());
                        bean.setDepth(comment.getDepth());
                        bean.setSubjectKey(comment.getSubjectKey());
                        bean.setReguserId(comment.getReguserId());
                        bean.setContent(comment.getContent());
                        bean.setGoodCount(comment.getGoodCount());
                        bean.setBadCount(comment.getBadCount());
                        bean.setReplyCount(comment.getReplyCount());
                        bean.setCreated_at(comment.getCreated_at());
                        // The new reply goes at the end: with 3 replies it lands at index 3.
                        subLists.add(bean);
                        mDetailSubAdapter.setNewData(subLists);
                        mRootview.setVisbilityPl(subLists.size());

                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mRootview.showMessage("评论失败!,请重试!");
                    }
                });
    }

    /**
     * getCommentDetail calls this with the id of the loaded root, and commitComment later reads it
     * back.
     */
    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    /**
     * Reads the application context and the stored grade id, token, user id and auth code through
     * SPUtils.
     */
    private void init() {
        this.mContext = WeApplication.getContext();
        gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
        UserToken = SPUtils.getInstance(mContext).getAuth_token();
        UserId = SPUtils.getInstance(mContext).getUserId();
        UserCode = SPUtils.getInstance(mContext).getAuth_code();
    }

    private void initAdapter() {
        mDetailSubAdapter = new DetailSubAdapter(subLists);
    }

    /**
     * This is an inner class so that convert can use the presenter's mContext. The like area, like
     * icon and delete label are registered as child-click views, so taps on them are reported
     * separately from row clicks.
     */
    public class DetailSubAdapter extends BaseQuickAdapter<CommentDetailsBean.ResultBean.CommentBean.SubCommentBean, BaseViewHolder> {

        public DetailSubAdapter(@Nullable List<CommentDetailsBean.ResultBean.CommentBean.SubCommentBean> data) {
            super(R.layout.item_fm_comment_detail, data);
            addChildClickViewIds(R.id.ll_goods);
            addChildClickViewIds(R.id.img_comment_good);
            addChildClickViewIds(R.id.tv_deleted);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentDetailsBean.ResultBean.CommentBean.SubCommentBean item) {
            CircleImageView view = helper.getView(R.id.fm_icon);
            // onResourceReady sets the drawable on the view itself and returns false, so Glide
            // still delivers into the target. onLoadFailed returns false, so Glide shows the error
            // drawable.
            Glide.with(mContext).load(item.getHeadimgurl()).apply(new RequestOptions()
                    .placeholder(R.drawable.nordeza550)
                    .error(R.drawable.nordeza550))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            view.setImageDrawable(resource);
                            return false;
                        }
                    })
                    .into((CircleImageView) helper.getView(R.id.fm_icon));

            helper.setText(R.id.tv_time, item.getCreated_at_display())
                    .setText(R.id.tv_member, item.getUsername())
                    .setText(R.id.tv_content, item.getContent())
                    .setText(R.id.tv_goods, item.getGoodCount() > 0 ? item.getGoodCount() + "" : "赞");

            // Both like views take their selected state from goodMarkedByMe, so their selected
            // look follows the stored flag.
            helper.getView(R.id.ll_goods).setSelected(item.isGoodMarkedByMe());
            helper.getView(R.id.img_comment_good).setSelected(item.isGoodMarkedByMe());

            // The delete label shows only when the reply's reguserId equals the user id in
            // storage. The id is read from SPUtils on every bind, not taken from the cached
            // UserId.
            if (item.getReguserId().equals(SPUtils.getInstance(mContext)
                    .getUserId())) {
                helper.setVisible(R.id.tv_deleted, true);
            } else {
                helper.setVisible(R.id.tv_deleted, false);
            }
        }

        /**
         * Stores the first argument as the item's like flag and moves goodCount by one in that
         * direction. For example, a count of 2 with true becomes 3, and with false becomes 1. Only
         * that row is redrawn.
         */
        public void changeIsGood(boolean badMarkedByMe, int pos) {
            getData().get(pos).setGoodMarkedByMe(badMarkedByMe);
            if (badMarkedByMe) {
                getData().get(pos).setGoodCount(getData().get(pos).getGoodCount() + 1);
            } else {
                getData().get(pos).setGoodCount(getData().get(pos).getGoodCount() - 1);
            }
            notifyItemChanged(pos);
        }
    }

    @Override
    public void getCommentDetail(String commentId) {
        // Loads the root comment and its replies. A null result shows the error layout, and a null
        // comment shows the empty layout. Otherwise it fills the header, stores the root id and
        // appends the replies.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).getCommentDetails(ApiConfig.API_COMMENT +
                "commentreader/loadComment", commentId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }).compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<CommentDetailsBean>() {
                    @Override
                    public void onSuccess(CommentDetailsBean baseJson) {
                        // Returns early whenever checkNull reports true, before the view is
                        // touched.
                        if (checkNull())
                            return;
                        if (baseJson.getResult() == null) {
                            mRootview.showErrorLayout();
                            return;
                        }
                        if (baseJson.getResult().getComment() == null) {
                            mRootview.showEmptyLayout();
                            return;
                        }
                        mRootview.showSuccessLayout();
                        mRootview.setData(baseJson.getResult().getComment());
                        // The reply count is passed to the view before the list update; with 4
                        // replies it receives 4.
                        mRootview.setVisbilityPl(baseJson.getResult().getComment().getSubComment().size());
                        setCommentId(baseJson.getResult().getComment().getId());
                        // addAll appends rather than replaces, so anything already in subLists
                        // stays ahead of the loaded replies.
                        subLists.addAll(baseJson.getResult().getComment().getSubComment());
                        mDetailSubAdapter.setNewData(subLists);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (checkNull())
                            return;
                        mRootview.showErrorLayout();
                    }
                });
    }

    @Override
    public void RemarkGood(String commentId, int depth) {
        // Sends a like toggle (type 1) for the given id. The server's reply gives the resulting
        // state, and the local flag and count follow that state, not the previous flag.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).commentRemarkGood(ApiConfig.API_COMMENT +
                "commentwrite/remarkGoodOrBad", commentId, 1)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }).compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<FMRemarkGoodBean>() {
                    @Override
                    public void onSuccess(FMRemarkGoodBean baseJson) {
                        if (checkNull())
                            return;
                        if (baseJson.getResult() == null) {
                            mRootview.showMessage("服务器出错,稍后重试");
                            return;
                        }
                        if (baseJson.getResult().isGoodMarkedByMe()) {
                            mRootview.showMessage("已喜欢");
                        } else {
                            mRootview.showMessage("已取消");
                        }
                        // At depth 1 the root comment's like is updated by the view. At depth 2
                        // the matching reply in subLists is updated. Any other depth only shows
                        // the message.
                        switch (depth) {
                            case 1:
                                mRootview.ChangeRemarkGood(baseJson.getResult().isGoodMarkedByMe());
                                break;
                            case 2:
                                // The loop has no break, so every reply with a matching id is
                                // updated. For example, count 4 with the state now liked becomes
                                // 5.
                                for (CommentDetailsBean.ResultBean.CommentBean.SubCommentBean bean : subLists) {
                                    if (bean.getId().equals(commentId)) {
                                        bean.setGoodMarkedByMe(baseJson.getResult().isGoodMarkedByMe());
                                        if (baseJson.getResult().isGoodMarkedByMe()) {
                                            bean.setGoodCount(bean.getGoodCount() + 1);
                                        } else {
                                            bean.setGoodCount(bean.getGoodCount() - 1);
                                        }
                                    }
                                }
                                mDetailSubAdapter.setNewData(subLists);
                                break;
                        }


                    }

                    // A failed like request shows nothing and changes nothing.
                    @Override
                    public void onFailure(Throwable t) {
                    }
                });
    }

    @Override
    public void RemarkGoods(int position) {
        // The reply id is read from the adapter at the given position when the request is sent.
        // The same position is reused when the response arrives, to update that row through
        // changeIsGood.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).commentRemarkGood(ApiConfig.API_COMMENT +
                "commentwrite/remarkGoodOrBad", mDetailSubAdapter.getData().get(position).getId(), 1)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }).compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<FMRemarkGoodBean>() {
                    @Override
                    public void onSuccess(FMRemarkGoodBean baseJson) {
                        if (checkNull())
                            return;
                        if (baseJson.getResult() == null) {
                            mRootview.showMessage("服务器出错,稍后重试");
                            return;
                        }
                        if (baseJson.getResult().isGoodMarkedByMe()) {
                            mRootview.showMessage("已喜欢");
                        } else {
                            mRootview.showMessage("已取消");
                        }
                        mDetailSubAdapter.changeIsGood(baseJson.getResult().isGoodMarkedByMe(),position);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                    }
                });
    }

    @Override
    public void deletedComment(String id, int depth) {
        // Deletes a comment by id. At depth 1, the root is being deleted, so the screen closes
        // through killMyself. At depth 2, the first reply with that id is removed and the reply
        // count is refreshed, for example from 3 to 2.
        ApiManager.getInstance(mContext).addHeardToken(WeApplication.isLogin, UserToken, UserId).DeletedComment(ApiConfig.API_COMMENT +
                "commentwrite/deleteComment", id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }).compose(RxHelper.bindToLifecycle(mRootview))
                .subscribe(new ApiSubscriberCallBack<DeleteCommentBean>() {
                    @Override
                    public void onSuccess(DeleteCommentBean baseJson) {
                        if (baseJson.getResult() == null) {
                            mRootview.showMessage("服务器出错,稍后重试");
                            return;
                        }
                        mRootview.showMessage("删除成功");
                        switch (depth) {
                            case 1:
                                mRootview.killMyself();
                                break;
                            case 2:
                                for (CommentDetailsBean.ResultBean.CommentBean.SubCommentBean bean : subLists) {
                                    if (bean.getId().equals(id)) {
                                        // The break right after remove ends the for-each before
                                        // the iterator advances, which avoids a
                                        // ConcurrentModificationException from changing the list
                                        // mid-iteration.
                                        subLists.remove(bean);
                                        break;
                                    }
                                }
                                mDetailSubAdapter.setNewData(subLists);
                                mRootview.setVisbilityPl(subLists.size());

                                break;
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        mRootview.showMessage("评论失败!,请重试!");
                    }
                });
    }
}
