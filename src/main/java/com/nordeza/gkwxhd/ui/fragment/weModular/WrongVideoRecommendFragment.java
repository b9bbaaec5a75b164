/*
 * Lists recommended knowledge-point video courses for one question and opens the chosen video.
 * newInstance packs qid, subject and id into the arguments, and onCreate reads them back. initData
 * sets up the LRecyclerView, wraps a CourseKnowledgePointListAdapter in an LRecyclerViewAdapter
 * and posts the request through RequestCenter without a presenter. The response is flattened into
 * one list in which each course-name row is followed by its video rows. Tapping a row starts
 * CourseDetailJZVideoActivity with that row's course and section ids.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.archie.netlibrary.okhttp.listener.DisposeDataListener;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.CourseKnowledgePointListAdapter;
import com.nordeza.gkwxhd.contract.weModular.CollectionContract;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.entity.CourseRecommendData;
import com.nordeza.gkwxhd.entity.Data;
import com.nordeza.gkwxhd.entity.WhyBean;
import com.nordeza.gkwxhd.requestNet.RequestCenter;
import com.nordeza.gkwxhd.ui.activity.CourseDetailJZVideoActivity;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题推荐视频课程
 */
public class WrongVideoRecommendFragment extends BaseFragment
    implements OnRefreshListener, OnLoadMoreListener {
  Unbinder unbinder;
  String qid;
  String subject;
  String id;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.loading) LoadingLayout loadingLayout;
  @BindView(R.id.recycler_view) LRecyclerView recyclerView;
  @BindView(R.id.refreshlayout) SwipeRefreshLayout refreshlayout;
  private CourseKnowledgePointListAdapter adapter;
  private LRecyclerViewAdapter mLRecyclerViewAdapter;
  private List<WhyBean> beanList = new ArrayList<>();

  public static WrongVideoRecommendFragment newInstance(String qid, String subject, String id) {
    WrongVideoRecommendFragment wrongVideoRecommendFragment = new WrongVideoRecommendFragment();
    Bundle bundle = new Bundle();
    bundle.putString("qid", qid);
    bundle.putString("subject", subject);
    bundle.putString("id", id);
    wrongVideoRecommendFragment.setArguments(bundle);
    return wrongVideoRecommendFragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments the three fields stay null and are passed to the request as null.
    if (getArguments() != null) {
      qid = getArguments().getString("qid");
      subject = getArguments().getString("subject");
      id = getArguments().getString("id");
    }
  }

  @Override protected View initView() {
    return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_recommendvideo_course, null, false);
  }

  @Override protected void initData() {
    showLoadingLayout();
    tvTitle.setText("知识点课程");
    initRecyclerView();
    adapter = new CourseKnowledgePointListAdapter(WeApplication.mWeApplication, 2);
    mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
    getVideoRecommend(qid, subject, id);
    setAdpter(adapter, mLRecyclerViewAdapter);
  }

  private void initRecyclerView() {
    UiUtils.configRecycleView(recyclerView, new LinearLayoutManager(mActivity));
    // Replaces the layout manager set on the line above with a fresh vertical one.
    recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    DividerDecoration divider = new DividerDecoration.Builder(mActivity).setHeight(R.dimen.t15).setColorResource(R.color.c_f).build();
    recyclerView.addItemDecoration(divider);
    recyclerView.setRefreshProgressStyle(25);//设置下拉刷新Progress的样式
    recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);//设置下拉刷新箭头
    recyclerView.setLoadingMoreProgressStyle(25);
    recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.color_1a98ff, android.R.color.white);
    recyclerView.setFooterViewColor(R.color.colorAccent, R.color.color_1a98ff, android.R.color.white);
    recyclerView.setFooterViewHint("拼命加载中", "已经全部为您呈现", "网络不给力，请再试一次");
    recyclerView.setOnRefreshListener(this);//设置下拉刷新监听器
    recyclerView.setOnLoadMoreListener(this);//设置上拉刷新监听器

  }

  /**
   * Returns no presenter; loading goes straight through RequestCenter in getVideoRecommend.
   */
  @Override public CollectionContract.presenter initPresenter() {
    return null;
  }

  public void showMessage(String message) {

  }

  public void hideLoading() {

  }

  public void showLoading(String message) {

  }

  public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

  }

  public void killMyself() {

  }

  public void showLoadingLayout() {
    loadingLayout.setStatus(4);
    loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
      @Override public void onReload(View v) {

      }
    });
  }

  public void showEmptyLayout() {
    loadingLayout.setStatus(1);
  }

  public void showErrorLayout() {
    loadingLayout.setStatus(2);
  }

  public void showNoNetworkLayout() {
    loadingLayout.setStatus(3);
  }

  public void showSuccessLayout() {
    loadingLayout.setStatus(0);
  }

  @OnClick(R.id.ll_back) public void onViewClicked() {
    pop();
  }

  @Override public void onRefresh() {
  }

  @Override public void onLoadMore() {
  }

  public void setAdpter(final CourseKnowledgePointListAdapter adapter, LRecyclerViewAdapter lRecyclerViewAdapter) {
    adapter.setOnDelListener(new CourseKnowledgePointListAdapter.onSwipeListener() {
      @Override public void onClick(int position) {
        // position indexes adapter.getDataList(), which holds course-name rows and video rows in
        // the order getVideoRecommend built them. A tap on either kind of row builds the intent
        // from that row's ids.
        Data.Bean bean = (Data.Bean) adapter.getDataList().get(position);
          Bundle bundle = new Bundle();
          bundle.putString("courseid", bean.getCourseId());
          bundle.putString("sectionId", bean.getSectionId());
          // The recommend flag and autoplay are passed as the strings "1" and "true", not as
          // numeric or boolean extras.
          bundle.putString("recommend", "1");
          bundle.putString("autoplay", "true");
          Intent intent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
          intent.putExtras(bundle);
          startActivity(intent);

      }
    });
    recyclerView.setAdapter(lRecyclerViewAdapter);
  }

  public void refreshComplete() {
    refreshlayout.setRefreshing(false);
  }

  public void getVideoRecommend(String qid, String subject, String id) {
    RequestCenter.requestPostRecommandCourseData(new DisposeDataListener() {
      @Override public void onSuccess(Object responseObj) {
        // Drops the response when the fragment has no root view, so no views are touched after
        // they are gone.
        if (mRootView == null) return;
        CourseRecommendData recommendData = GsonUtils.fromJson(responseObj.toString(), CourseRecommendData.class);
        // Only code 1 counts as success; any other code, or a body that parses to null, falls to
        // the message branch.
        if (recommendData != null && recommendData.getCode() == 1) {
          Data data = recommendData.getData();
          if (data != null && data.getCourses() != null && data.getCourses().size() > 0) {
            List<Data.Bean> list = new ArrayList<>();
            // Flattens courses into rows: courses A (videos v1, v2) and B (v3) give [A, v1, v2, B,
            // v3], five rows. A course whose getVideosBeans() returns null makes the inner loop
            // throw NullPointerException.
            for (Data.Courses courses : data.getCourses()) {
              list.add(new Data.Bean(courses.getCourseName()));
              for (Data.Courses.Videos videos : courses.getVideosBeans()) {
                list.add(new Data.Bean(videos));
              }
            }
            if (list.size() > 0) {
              adapter.addAll(list);
              // Records the index and title of every row with a non-empty title, counting over the
              // whole adapter list. If only rows 0 and 3 carry titles, the entries are (0, title)
              // and (3, title). beanList is never cleared.
              for (int i = 0; i < adapter.getDataList().size(); i++) {
                if (!TextUtils.isEmpty(adapter.getDataList().get(i).getTitle())) {
                  beanList.add(new WhyBean(i, adapter.getDataList().get(i).getTitle()));
                }
              }
              showSuccessLayout();
            } else {
              showEmptyLayout();
            }
          } else {
            showEmptyLayout();
          }
          // Refreshes the wrapper on both the filled and the empty paths, because the wrapper, not
          // the inner adapter, is attached to the list.
          mLRecyclerViewAdapter.notifyDataSetChanged();
        } else {
          if (recommendData != null && recommendData.getMsg() != null) {
            showMessage(recommendData.getMsg());
          } else {
            showMessage("请求数据出错");
          }
        }
      }

      // A failure with a null reason, or one arriving after the view is gone, is ignored, and the
      // layout keeps the state it already had.
      @Override public void onFailure(Object reasonObj) {
        if (reasonObj != null && mRootView != null) {
          showMessage(reasonObj.toString());
        }
      }
    }, qid, subject, id, mActivity);

  }
}
