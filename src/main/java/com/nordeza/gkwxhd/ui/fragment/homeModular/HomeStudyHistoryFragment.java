/*
 * Shows the user's study history as a paged list together with a total study time, with an
 * HomeStudyHistoryPresenter doing the loading and calling back through the View contract. The
 * first load, swipe-to-refresh and the loading layout's reload button all call
 * getStudyHistory(true), and the adapter's load-more hook calls LoadmoreStudy. The presenter hands
 * over the list adapter through setAdapter, the minutes through setStudyTime, and the page state
 * through the show*Layout methods and refreshComplete. Tapping a row opens that course's detail
 * screen. Long-pressing a row asks for confirmation, removes the record, updates the list right
 * away and then reloads it from the server.
 */
package com.nordeza.gkwxhd.ui.fragment.homeModular;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.RecyStudyRecordAdapter;
import com.nordeza.gkwxhd.contract.homeModular.HomeStudyHistoryContract;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.entity.MyStudySection;
import com.nordeza.gkwxhd.presenter.homeModular.HomeStudyHistoryPresenter;
import com.nordeza.gkwxhd.ui.activity.CourseDetailJZVideoActivity;
import com.nordeza.gkwxhd.ui.fragment.base.WebFragment;
import com.nordeza.gkphotosearch.aar.adapter.CustomLoadMoreView;
import com.nordeza.gkwxhd.ui.weigit.SweetAlert.SweetAlertDialog;
import com.nordeza.gkwxhd.ui.weigit.recydecoration.SpacesItemDecoration;
import com.nordeza.gkwxhd.util.DateUtils;
import com.jess.arms.utils.LogUtils;
import com.cytaren.base.entity.CourseRecordBean;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 学习记录
 */
public class HomeStudyHistoryFragment extends BaseFragment<HomeStudyHistoryContract.presenter> implements HomeStudyHistoryContract.View{


    @BindView(R.id.tv_study_time)
    TextView tvStudyTime;
    @BindView(R.id.recy_study_date)
    RecyclerView recyStudyDate;
    @BindView(R.id.study_freshlayout)
    SwipeRefreshLayout studyFreshlayout;
    @BindView(R.id.study_loading)
    LoadingLayout studyLoading;
    @BindView(R.id.history_close)
    ImageView historyClose;
    @BindView(R.id.tv_mvp)
    TextView tvMvp;
    @BindView(R.id.rl_bar)
    RelativeLayout rlBar;
    @BindView(R.id.ll_back)
    RelativeLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_top_bar)
    RelativeLayout topbar;
    @BindView(R.id.study_history)
    LinearLayout studyHistory;

    /**
     * Layout mode taken from the arguments in onCreate. The value 2 selects the titled top bar
     * with a right-hand button, and any other value, including the default 0 when there are no
     * arguments, shows rlBar instead.
     */
    private int type;

    /**
     * The type goes into the arguments Bundle rather than a field so that it survives the fragment
     * being recreated, and onCreate reads it back from there.
     */
    public static HomeStudyHistoryFragment newInstance(int type) {
        HomeStudyHistoryFragment fragment=new HomeStudyHistoryFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built with the plain constructor, and then
        // type stays 0.
        if (getArguments() != null){
            type = getArguments().getInt("type");
        }
    }

    @Override
    public HomeStudyHistoryContract.presenter initPresenter(){
        return new HomeStudyHistoryPresenter(this);
    }


    @Override
    protected View initView(){return LayoutInflater.from(getActivity()).inflate(R.layout.include_drawlayout_history, null, false);}


    @Override
    protected void initData(){
        // In mode 2 the title and right-hand button come from the top bar, and rlBar is hidden. In
        // every other mode the reverse holds.
        if (type == 2) {
            tvTitle.setText("学习时长");
            tvRight.setVisibility(View.VISIBLE);
            // Only the button label depends on the build channel. Both labels lead to the same
            // WebFragment in onViewClicked.
            if ("aiteacher".equals(DateUtils.getChannel(mActivity))) {
                tvRight.setText("看山榜");
            } else {
                tvRight.setText("学习榜");
            }
            rlBar.setVisibility(View.GONE);
            topbar.setVisibility(View.VISIBLE);
        } else {
            rlBar.setVisibility(View.VISIBLE);
            topbar.setVisibility(View.GONE);
        }
        studyFreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(){
                // Pull-to-refresh uses the same presenter call as the first load and the reload
                // button, so all three paths reload the list the same way.
                mPresenter.getStudyHistory(true);

            }
        });
        studyFreshlayout.setColorSchemeResources(R.color.c_2aaae2, R.color.c_2aaae2);
        //初始化Recycleview
        UiUtils.configRecycleView(recyStudyDate, new LinearLayoutManager(mActivity));


        // The item spacing is given in dp and converted to pixels here, so the gaps look the same
        // on screens of different density.
        int space15 = DeviceUtils.dip2px(15.0F);
        int space10 = DeviceUtils.dip2px(10.0F);
        recyStudyDate.addItemDecoration(new SpacesItemDecoration(space15, space10, getResources().getColor(R.color.color_ff)));

        //请求网络获取数据
        mPresenter.getStudyHistory(true);
    }


    @Override
    public void showLoading(String message){}

    @Override
    public void showMessage(String message){}

    @Override
    public void hideLoading(){}

    @Override
    public void killMyself(){}

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode){}

    /**
     * Besides switching the status, this installs the reload listener, so the reload button only
     * works after this method has run at least once. Calling it again replaces the earlier
     * listener.
     */
    @Override
    public void showLoadingLayout(){
        studyLoading.setStatus(4);
        studyLoading.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v){
                mPresenter.getStudyHistory(true);
            }
        });
    }

    @Override
    public void showEmptyLayout(){studyLoading.setStatus(1);}

    @Override
    public void showErrorLayout(){studyLoading.setStatus(2);}

    @Override
    public void showNoNetworkLayout(){studyLoading.setStatus(3);}

    @Override
    public void showSuccessLayout(){studyLoading.setStatus(0);}



    /**
     * The binding class routes clicks from these four views here. tv_mvp and tv_right open the
     * same WebFragment page, history_close posts SendEvent 109 on the default EventBus, and
     * ll_back leaves this fragment by popping it.
     */
    @OnClick({R.id.history_close,R.id.tv_mvp,R.id.ll_back, R.id.tv_right})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.history_close:
                EventBus.getDefault().post(new SendEvent(109));//跳转到首页
                break;
            case R.id.tv_mvp:
                //跳转到学习榜单
                start(WebFragment.newInstance(10, ""));
                break;
            case R.id.ll_back:
                pop();
                break;
            case R.id.tv_right:
                 //跳转到学习榜单
                start(WebFragment.newInstance(10, ""));

                break;
        }
    }

    /**
     * Called with the adapter the presenter builds. The adapter is captured as final so that each
     * listener below reads its live data list at the moment of the click rather than a copy.
     */
    @Override
    public void setAdapter(final RecyStudyRecordAdapter studyRecordAdapter) {
        // Load-more must be configured before setAdapter so the footer view and listener are in
        // place when the list first binds.
        studyRecordAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        studyRecordAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //加载更多
                mPresenter.LoadmoreStudy();
            }
        });

        //给Recycleview设置Adapter
        recyStudyDate.setAdapter(studyRecordAdapter);

        //点击跳转课程详情
        studyRecordAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // position indexes the adapter's current data list. Entries whose bean is null
                // have no course behind them, so a tap on them does nothing.
                List<MyStudySection> data=studyRecordAdapter.getData();
                CourseRecordBean.DataBean.RecordsBean bean = data.get(position).bean;
                if (bean == null){
                    return;
                }

                int course_id = bean.getCourse_id();
                //跳转详情页
                Intent intent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
                Bundle bundle = new Bundle();
                // The course id is passed as a String under the key "courseid", for example 123
                // becomes "123".
                bundle.putString("courseid", course_id+"");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        //长按删除播放记录
        studyRecordAdapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(final BaseQuickAdapter<?, ?> adapter, View view, final int position){
                // On this channel the long press is consumed by returning true without a dialog,
                // so records cannot be deleted there.
                if (DeviceUtils.getChannel(mActivity).equals("nordezaAiPad")) {
                    return true;
                }
                new SweetAlertDialog(mActivity, 3)
                        .setTitleText("删除视频")
                        .setContentText("此操作会删除视频,您确定要删除吗?")
                        .setConfirmText("确定")
                        .showCancelButton(true)
                        .setCancelText("取消")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog){
                                // removed is set only after every step in the try block has
                                // finished. Any exception leaves it false, and the finally block
                                // then shows the failure message.
                                boolean removed = false;
                                try {
                                    List<MyStudySection> data=studyRecordAdapter.getData();
                                    // The list is read again at confirm time, using the position
                                    // captured when the long press happened.
                                    CourseRecordBean.DataBean.RecordsBean bean = data.get(position).bean;

                                    //删除记录
                                    mPresenter.removeRecords(bean.getId()+"");
                                    // The row is removed locally and notifyItemRemoved is called
                                    // so it disappears at once with an animation. The following
                                    // getStudyHistory(true) then reloads the list from the server.
                                    data.remove(position);
                                    adapter.notifyItemRemoved(position);
                                    //请求网络，更新数据
                                    mPresenter.getStudyHistory(true);
                                    removed = true;
                                } catch (Exception e){
                                    // Any exception here is only logged, and the finally block
                                    // then shows a failure instead of the success message.
                                    LogUtils.debugInfo(e.getMessage());
                                } finally {
                                    if (removed) {
                                    // The same dialog is reused for the result. The confirm
                                    // listener is cleared so that pressing 好 only closes it and
                                    // does not start another delete.
                                    sweetAlertDialog.setTitleText("成功!")
                                            .setContentText("该视频已被删除!")
                                            .setConfirmText("好")
                                            .showCancelButton(false)
                                            .setConfirmClickListener(null)
                                            .changeAlertType(2);
                                    } else {
                                        sweetAlertDialog.setTitleText("删除失败")
                                                .setContentText("该视频未能删除!")
                                                .setConfirmText("好")
                                                .showCancelButton(false)
                                                .setConfirmClickListener(null)
                                                .changeAlertType(1);
                                    }
                                }
                            }
                        }).show();
                // Returning true consumes the long press, so no ordinary click fires afterwards.
                return true;

            }
        });


    }

    @Override
    public void refreshComplete() {
        // Stops the swipe-refresh spinner that the pull gesture started. Without this call it
        // keeps spinning.
        studyFreshlayout.setRefreshing(false);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }


    /**
     * 设置学习时长
     */
    @Override
    public void setStudyTime(int studyDuration) {
        // The minutes are shown with the 分钟 suffix, for example 45 becomes "45分钟".
        tvStudyTime.setText(studyDuration+"分钟");
        LogUtilH.e("study=="+studyDuration);
        // On every channel except this one, the same text is also written as learningTime through
        // a ContentResolver update on a fixed content URI, with no selection.
        if (!"huawei".equals(DeviceUtils.getChannel(WeApplication.getContext()))){
            Uri parse = Uri.parse("content://com.nordeza.gkwxhd.ui.dowload.ui.userinfoprovider/userinfo/update/1");
            ContentValues values=new ContentValues();
            values.put("learningTime", studyDuration+"分钟");
            mActivity.getContentResolver().update(parse,values,null,null);
        }
    }



}
