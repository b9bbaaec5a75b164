/*
 * Shows one comment with its replies and lets the user reply to it, like it or delete it.
 * newInstance stores the comment id in the arguments, onCreate reads it back, and initData asks
 * the presenter to load the details while the loading state is shown. The presenter answers
 * through setData, setAdapter, setVisbilityPl, ChangeRemarkGood and the show*Layout methods. Each
 * like, reply and delete action first checks WeApplication.isLogin and, when it is false, opens
 * AddActivityActivity instead. Leaving posts a SendEvent on EventBus and then pops the fragment.
 */
package com.nordeza.gkwxhd.ui.fragment.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.HDChildCommentContract;
import com.nordeza.gkwxhd.popup.CommentPopupWindow;
import com.nordeza.gkwxhd.presenter.HDChildCommentPresenter;
import com.nordeza.gkwxhd.ui.activity.AddActivityActivity;
import com.nordeza.gkwxhd.ui.weigit.recydecoration.SpacesItemDecoration;
import com.cytaren.base.entity.CommentDetailsBean;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HDChildCommentFragment extends BaseFragment<HDChildCommentContract.presenter> implements HDChildCommentContract.View {

    @BindView(R.id.ll_back)
    RelativeLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.fm_icon)
    CircleImageView fmIcon;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_jubao)
    TextView tvJubao;
    @BindView(R.id.tv_deleted)
    TextView tvDeleted;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.pl_detail)
    RelativeLayout plDetail;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.recy_chirdren)
    RecyclerView recyChirdren;
    @BindView(R.id.view_scroll)
    ScrollView viewScroll;
    @BindView(R.id.view_gone)
    View viewGone;
    @BindView(R.id.et_comment)
    TextView etComment;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.rl_bootom)
    RelativeLayout rlBootom;
    @BindView(R.id.rl_base)
    RelativeLayout rlBase;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_comments_good)
    ImageView iv_good;
    Unbinder unbinder;
    /**
     * Read from the arguments in onCreate; it stays null when the fragment was built without
     * arguments.
     */
    private String commentId;

    public HDChildCommentFragment() {
    }

    /**
     * Passing the id through setArguments keeps it available when the system recreates the
     * fragment, unlike a constructor parameter.
     */
    public static HDChildCommentFragment newInstance(String commentId) {
        HDChildCommentFragment fragment = new HDChildCommentFragment();
        Bundle args = new Bundle();
        args.putString("commentId", commentId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            commentId = getArguments().getString("commentId");
        }
    }

    @Override
    public HDChildCommentContract.presenter initPresenter() {
        return new HDChildCommentPresenter( this);
    }

    @Override
    protected View initView() {
        // Inflated without a parent, so the root's XML layout parameters are not resolved against
        // a container.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_comment_detail, null, false);
        return view;
    }

    @Override
    protected void initData() {
        // A placeholder title; setData and setVisbilityPl later replace it with the reply count.
        tvTitle.setText("评论详情");
        // Loads the comment whose id came from the arguments; the results arrive through the view
        // callbacks below.
        mPresenter.getCommentDetail(commentId);
        showLoadingLayout();
        initRecyView();
    }

    private void initRecyView() {
        UiUtils.configRecycleView(recyChirdren,new LinearLayoutManager(mActivity));
        // The same value is used for horizontal and vertical spacing, and the gaps are drawn in
        // color_ff.
        int hSpacing= DeviceUtils.dip2px(1);
        int vSpacing= DeviceUtils.dip2px(1);
        recyChirdren.addItemDecoration(new SpacesItemDecoration(hSpacing, vSpacing, getResources().getColor(R.color.color_ff)));

    }

    @Override
    public void showMessage(String message) {
        UiUtils.makeText(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void killMyself() {
        // Runs on a back click and whenever the presenter calls killMyself, so the event is posted
        // before every close through either path.
        EventBus.getDefault().post(new SendEvent(167));
        pop();
    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    // LoadingLayout status codes: 0 success, 1 empty, 2 error, 3 no network, 4 loading
    @Override
    public void showLoadingLayout() {
        loadingLayout.setStatus(4);
    }

    @Override
    public void showEmptyLayout() {
        loadingLayout.setStatus(1);
    }

    @Override
    public void showErrorLayout() {
        loadingLayout.setStatus(2);
    }

    @Override
    public void showNoNetworkLayout() {
        loadingLayout.setStatus(3);
    }

    @Override
    public void showSuccessLayout() {
        loadingLayout.setStatus(0);
    }


    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Only et_comment, ll_back, ll_goods and tv_deleted have cases; a click on any other listed id
     * matches nothing and does nothing.
     */
    @OnClick({R.id.ll_back, R.id.tv_goods, R.id.tv_deleted, R.id.ll_goods, 2131364817, R.id.et_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_comment:
                // Not logged in: the login screen opens with the open animation, and the return
                // skips the action entirely.
                if (!WeApplication.isLogin) {
                    startActivity(new Intent(mActivity, AddActivityActivity.class));
                    mActivity.overridePendingTransition(R.anim.activity_open, 0);
                    return;
                }
                // The popup gives back the typed text, and the presenter decides which comment the
                // reply is attached to.
                CommentPopupWindow popupWindow = new CommentPopupWindow(mActivity);
                popupWindow.setOnCommitListener(new CommentPopupWindow.OnCommitListener() {
                    @Override
                    public void CommitString(String source) {
                        mPresenter.commitComment(source);
                    }
                });
                popupWindow.showPopupWindow();
                break;
            case R.id.ll_back:
                killMyself();
                break;
            case R.id.ll_goods:
                if (!WeApplication.isLogin) {
                    startActivity(new Intent(mActivity, AddActivityActivity.class));
                    mActivity.overridePendingTransition(R.anim.activity_open, 0);
                    return;
                }
                // Uses the presenter's comment id rather than the commentId field; the second
                // argument is 1 here and 2 for replies in the adapter handler.
                mPresenter.RemarkGood(mPresenter.getCommentId(),1);
                break;
            case R.id.tv_deleted:
                if (!WeApplication.isLogin) {
                    startActivity(new Intent(mActivity, AddActivityActivity.class));
                    mActivity.overridePendingTransition(R.anim.activity_open, 0);
                    return;
                }
                mPresenter.deletedComment(mPresenter.getCommentId(),1);
                break;
        }
    }

    @Override
    public void setData(CommentDetailsBean.ResultBean.CommentBean commentBean) {
        // The count comes from the reply list in the loaded bean; setVisbilityPl writes the same
        // title from a size it is given.
        tvTitle.setText("评论回复详情(" + commentBean.getSubComment().size() + ")");
        tvTeacherName.setText(commentBean.getUsername());
        tvContent.setText(commentBean.getContent());
        tvTime.setText(commentBean.getCreated_at_display());
        // Shows the like count when it is positive, otherwise the word "赞"; for example 0 shows
        // "赞" and 3 shows "3".
        tvGoods.setText((commentBean.getGoodCount() > 0) ? commentBean.getGoodCount() + "" : "赞");
        // The selected state mirrors whether the current user has liked this comment;
        // ChangeRemarkGood updates it after a like request.
        llGoods.setSelected(commentBean.isGoodMarkedByMe());
        // A placeholder shows while the avatar loads and the error drawable shows on failure. Both
        // callbacks return false, so Glide still does its normal handling, and on success the
        // drawable is also set directly.
        Glide.with(this).load(commentBean.getHeadimgurl()).apply(new RequestOptions().placeholder(R.drawable.nordeza550).error(R.drawable.nordeza550)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                fmIcon.setImageDrawable(resource);
                return false;
            }
        }).into(fmIcon);
        // The delete control is shown only when the comment's author id equals the user id stored
        // in SPUtils.
        if (commentBean.getReguserId().equals(SPUtils.getInstance(mActivity).getUserId())) {
            tvDeleted.setVisibility(View.VISIBLE);
        } else {
            tvDeleted.setVisibility(View.GONE);
        }
    }

    @Override
    public void setVisbilityPl(int size) {
        // The reply section is hidden when the size is zero or negative.
        if (size > 0) {
            plDetail.setVisibility(View.VISIBLE);
        } else {
            plDetail.setVisibility(View.GONE);
        }
        tvTitle.setText("评论回复详情(" + size + ")");
    }

    @Override
    public void setAdapter(final HDChildCommentPresenter.DetailSubAdapter mDetailSubAdapter) {
        recyChirdren.setAdapter(mDetailSubAdapter);
        // Child clicks in a reply row pass the same login check, and position indexes the
        // adapter's current data.
        mDetailSubAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                List<CommentDetailsBean.ResultBean.CommentBean.SubCommentBean> mData=mDetailSubAdapter.getData();
                if (!WeApplication.isLogin) {
                    startActivity(new Intent(mActivity, AddActivityActivity.class));
                    mActivity.overridePendingTransition(R.anim.activity_open, 0);
                    return;
                }
                switch (view.getId()){
                    case R.id.ll_goods:
                        // Only the position is passed; the presenter looks up which reply to like.
                        mPresenter.RemarkGoods(position);
                        break;
                    case R.id.tv_deleted:
                        // Deletes the tapped reply by its own id, with 2 as the second argument in
                        // contrast to the 1 used for the main comment.
                        mPresenter.deletedComment(mData.get(position).getId(), 2);
                        break;
                }

            }
        });

    }

    @Override
    public void ChangeRemarkGood(boolean goodMarkedByMe) {
        llGoods.setSelected(goodMarkedByMe);
    }
}
