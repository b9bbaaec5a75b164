/*
 * Shows knowledge points as two lists: groups on the left and their course videos on the right,
 * with pull-to-refresh and paged loading. The presenter keeps the subject, selection and history
 * state, builds both adapters and gives them back through setAdapter. initData shows the loading
 * state, sets up the lists, resets the presenter's state and then asks for data, in that order.
 * Picking a different group stores its id as the history name and reloads the video list. Tapping
 * a child view of a video opens the video detail screen for that course id.
 */
package com.nordeza.gkwxhd.ui.fragment.subjectModular;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.adapter.KnowledgeAdapter;
import com.nordeza.gkwxhd.adapter.SubDateAdapter;
import com.nordeza.gkwxhd.contract.subjectModular.KnowleContract;
import com.nordeza.gkwxhd.presenter.subjectModular.KnowlePresenter;
import com.nordeza.gkwxhd.ui.activity.CourseDetailJZVideoActivity;
import com.nordeza.gkphotosearch.aar.adapter.CustomLoadMoreView;
import com.nordeza.gkwxhd.ui.weigit.DividerDecoration;
import com.cytaren.base.entity.CourseListBean;
import com.cytaren.base.entity.GroupChildBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

import java.util.List;

public class KnowleFragment extends BaseFragment<KnowleContract.presenter> implements KnowleContract.View, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.recy_left)
    RecyclerView recyLeft;
    @BindView(R.id.recy_know)
    RecyclerView recyKnow;
    @BindView(R.id.refreshknow)
    SwipeRefreshLayout refreshknow;
    @BindView(R.id.ll_know)
    LinearLayout llKnow;

    /**
     * Holds the group id as text, for example 12 becomes "12"; it is given to the presenter
     * together with type.
     */
    private String subjectId;
    private String type;

    public static KnowleFragment newInstance(int groupid, String subtype) {
        KnowleFragment fragment = new KnowleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("subjectId", groupid + "");
        bundle.putString("subType", subtype);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            subjectId = getArguments().getString("subjectId");
            type = getArguments().getString("subType");
        }
    }

    @Override
    public KnowleContract.presenter initPresenter() {
        return new KnowlePresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_knowle, null, false);
    }

    @Override
    protected void initData() {
        showLoadingLayout();
        initRecyView();
        // The subject must be set before getKnowleData runs. -1 and "" clear any remembered
        // last-studied position and history name.
        mPresenter.setSubjectId(subjectId, type);
        mPresenter.setLasetStudyPosition(-1);
        mPresenter.setHistoryName("");
        mPresenter.getKnowleData();
    }
//知识点
    private void initRecyView() {
        refreshknow.setOnRefreshListener(this);
        // The same color is passed twice, so the refresh spinner stays one color.
        refreshknow.setColorSchemeResources(R.color.c_2aaae2, R.color.c_2aaae2);

        UiUtils.configRecycleView(recyLeft, new LinearLayoutManager(mActivity));
        UiUtils.configRecycleView(recyKnow, new LinearLayoutManager(mActivity));

        // Only the video list gets dividers; the group list stays plain.
        recyKnow.addItemDecoration(new DividerDecoration(mActivity));

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Class activity, Bundle bundle, int code) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading(String message) {

    }

//loading页面
    @Override
    public void showLoadingLayout() {
        // Status 4 is the loading state here. Retry runs the whole knowledge fetch again.
        loadingLayout.setStatus(4);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.getKnowleData();
            }
        });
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
//滚动到当前数据
    @Override
    public void RollPosition(int historyKnowPosition) {
        // The cast depends on initRecyView having set a LinearLayoutManager. An offset of 0 puts
        // the item at the top edge of the list.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyKnow.getLayoutManager();
        linearLayoutManager.scrollToPositionWithOffset(historyKnowPosition, 0);
    }
 //设置适配器
    @Override
    public void setAdapter(KnowledgeAdapter knowledgeAdapter, SubDateAdapter subAdapter) {
        recyLeft.setAdapter(knowledgeAdapter);
        knowledgeAdapter.setOnItemClickListener(new KnowledgeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the adapter back from the left list, so the selection check uses that
                // adapter's current state.
                KnowledgeAdapter adapter = (KnowledgeAdapter) recyLeft.getAdapter();
                // Tapping the group that is already selected does nothing, which avoids reloading
                // the same video list.
                if (adapter.getSelectedPosition() == position) {
                    return;
                }
                List<GroupChildBean> datas = adapter.getDatas();
                // The group's id becomes the history name as text, for example 7 becomes "7".
                refreshDate(adapter, position, "" + datas.get(position).getId());
                //刷新知识点视频列表
                mPresenter.getKnowleTypeData(true);

            }
        });
        // Reaching the end of the video list asks the presenter for the next page; setNoMore and
        // loadMoreComplete end that request.
        subAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        subAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.setLoadMoreDate();
            }
        });
        recyKnow.setAdapter(subAdapter);
        // Fires only for child views that the adapter registers as clickable. position indexes the
        // adapter's current data.
        subAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                List<CourseListBean.Data.DataBean> data = subAdapter.getData();


                Intent intent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("courseid","" + data.get(position).getId());

                intent.putExtras(bundle);
                startActivity(intent);



            }
        });
    }
//刷新数据
    private void refreshDate(KnowledgeAdapter adapter, int position, String lasetstudyname) {
        // Saves the index on the bean, stores the history name in the presenter, and moves the
        // adapter's highlight to the new row.
        List<GroupChildBean> datas = adapter.getDatas();
        datas.get(position).setPosition(position);
        mPresenter.setHistoryName(lasetstudyname);
        adapter.changePosition(position);
    }
//刷新知识点
    @Override
    public void refreshKnowComplete() {
        // Stops the pull-to-refresh spinner once the presenter has finished reloading.
        refreshknow.setRefreshing(false);
    }

    @Override
    public void setNoMore() {
        // loadMoreEnd marks that there are no more pages, while loadMoreComplete only finishes the
        // current page and allows another request.
        mPresenter.getSubAdapter().getLoadMoreModule().loadMoreEnd();
    }

    @Override
    public void loadMoreComplete() {
        mPresenter.getSubAdapter().getLoadMoreModule().loadMoreComplete();
    }

    /**
     * Pull-to-refresh reloads the video list through the same presenter call that a group change
     * uses.
     */
    @Override
    public void onRefresh() {
        //刷新知识点数据
        mPresenter.getKnowleTypeData(true);
    }

    @Override
    public void setLeftRecycleViewVisible(int visible) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE.
        recyLeft.setVisibility(visible);
    }

}
