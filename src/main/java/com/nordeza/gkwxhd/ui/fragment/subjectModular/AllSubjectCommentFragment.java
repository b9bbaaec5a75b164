/*
 * Shows every comment for one subject key in a pull-to-refresh list, with a title that gains the
 * comment count after each refresh. The presenter owns the loading and builds the adapter, then
 * hands it back through setAdapter, and this fragment wires paging and row taps onto it. Reloads
 * come from swipe-to-refresh, a newly posted comment and two EventBus event types, and all of them
 * use the current CommentKey. Taps that need an account go to AddActivityActivity first when
 * WeApplication.isLogin is false.
 */
package com.nordeza.gkwxhd.ui.fragment.subjectModular;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.CourseCommentAdapter;
import com.nordeza.gkwxhd.contract.subjectModular.AllSubjectCommentContract;
import com.nordeza.gkwxhd.popup.CommentPopupWindow;
import com.nordeza.gkwxhd.presenter.subjectModular.AllSubjectCommentPresenter;
import com.nordeza.gkwxhd.ui.activity.AddActivityActivity;
import com.nordeza.gkphotosearch.aar.adapter.CustomLoadMoreView;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.entity.SubJectBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.LogUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AllSubjectCommentFragment extends BaseFragment<AllSubjectCommentContract.presenter> implements
        AllSubjectCommentContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_writer)
    TextView tvWriter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.top_bar)
    RelativeLayout topBar;
    /**
     * Comes from the "subjectKey" argument and can be replaced later by a 117 event, so paging and
     * reloads always use the latest value.
     */
    private String CommentKey;
    private int Type;
    RecyclerView allComment;

    public AllSubjectCommentFragment() {

    }

    public static AllSubjectCommentFragment newInstance(String key, int type) {
        AllSubjectCommentFragment fragment = new AllSubjectCommentFragment();
        Bundle args = new Bundle();
        args.putString("subjectKey", key);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, CommentKey stays null and Type stays 0, so the top bar stays visible.
        if (getArguments() != null) {
            CommentKey = getArguments().getString("subjectKey");
            Type = getArguments().getInt("type");
        }
    }

    @Override
    public AllSubjectCommentContract.presenter initPresenter() {
        return new AllSubjectCommentPresenter(this);
    }

    @Override
    protected View initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_all_subject_comment, null, false);
        this.allComment = (RecyclerView) view.findViewById(R.id.all_comment);
        LogUtils.debugInfo("TAG", "----init==" + allComment.hashCode());
        return view;
    }

    @Override
    protected void initData() {
        // EventBus throws when the same subscriber registers twice, so this check lets initData
        // run again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Any positive type hides the top bar, taking the back button and write-comment entry with
        // it; 0 or a negative value keeps it.
        if (this.Type > 0) {
            topBar.setVisibility(View.GONE);
        }
        showLoadingLayout();
        initRecyView();
        tvTitle.setText("全部评论");
        // The first load runs once the layout is in its loading state and the RecyclerView has its
        // layout manager.
        mPresenter.getCommentList(CommentKey, true);
    }

    @Subscribe
    public void notifyKey(SendEvent s) {
        // Type 117 switches the fragment to the event's comment key before reloading; type 167
        // reloads the current key unchanged; any other type is ignored.
        if (s.type == 117) {
            CommentKey = s.getCommentkey();
            mPresenter.getCommentList(CommentKey, true);
        } else if (s.type == 167) {
            mPresenter.getCommentList(CommentKey, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initRecyView() {
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(R.color.c_2aaae2, R.color.c_2aaae2);
        allComment.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void showMessage(String message) {
        UiUtils.makeText(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so a destroyed fragment gets no more events.
        EventBus.getDefault().unregister(this);
    }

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
    public void setAdapter(CourseCommentAdapter adapter) {
        adapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        // so checkDisableLoadMoreIfNotFullPage turns load-more off under a short first page (else it asks for that page again)
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // Paging goes back to the presenter with the current CommentKey, so after a 117 event the
        // following pages come from the new key.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.setLoadMoreDate(CommentKey);
            }
        });
        allComment.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Every child tap is gated on login: a guest is sent to AddActivityActivity with
                // the open animation, and delete, like and reply are never reached.
                if (!WeApplication.isLogin) {
                    startActivity(new Intent(mActivity, AddActivityActivity.class));
                    mActivity.overridePendingTransition(R.anim.activity_open, 0);
                    return;
                }
                switch (view.getId()) {
                    case R.id.tv_deleted:
                        mPresenter.DeletedCommentByID(i);
                        break;
                    case R.id.ll_goods:
                        mPresenter.markGoodByPosition(i);
                        break;
                    case R.id.tv_all_pl:
                    case R.id.ll_comment:
                        SendEvent s = new SendEvent(166);
                        // Relies on the presenter's adapter holding SubCommentBeanX items; the
                        // tapped comment's id is posted in a type-166 event for whoever handles
                        // replies.
                        s.setSectionId(((SubJectBean.ResultBean.SubjectBean.SubCommentBeanX) mPresenter.getAdapter()
                                .getData().get(i)).getId());
                        EventBus.getDefault().post(s);
                        break;
                }
            }
        });
    }

    @Override
    public void refreshComplete(int allsize) {
        // Stops the swipe spinner for the refresh that just finished; an allsize of 12, for
        // example, gives the title 全部评论(12).
        refresh.setRefreshing(false);
        //更新评论
        tvTitle.setText("全部评论(" + allsize + ")");
    }

    @Override
    public void CommentSuccess() {
        // A successful post reloads the whole list from the start instead of inserting the new
        // comment locally.
        mPresenter.getCommentList(CommentKey, true);
    }

    @Override
    public void onRefresh() {
        mPresenter.getCommentList(CommentKey, true);
    }

    @OnClick({R.id.ll_back, R.id.tv_writer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                pop();
                break;
            case R.id.tv_writer:
                if (WeApplication.isLogin) {
                    CommentPopupWindow window = new CommentPopupWindow(mActivity);
                    window.setOnCommitListener(new CommentPopupWindow.OnCommitListener() {
                        @Override
                        public void CommitString(String t) {
                            // Only the typed text is passed on; the presenter is expected to know
                            // which subject the comment belongs to.
                            mPresenter.CommentById(t);
                        }
                    });
                    window.showPopupWindow();
                } else {
                    startActivity(new Intent(mActivity, AddActivityActivity.class));
                    getActivity().overridePendingTransition(R.anim.activity_open, 0);
                }
                break;
        }
    }

    @Override
    public void hideLoading() {}

    @Override
    public void killMyself() {}

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {}

    @Override
    public void showLoading(String msg) {}
}
