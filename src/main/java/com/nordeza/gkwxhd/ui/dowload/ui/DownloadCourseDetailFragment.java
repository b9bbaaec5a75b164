/*
 * Shows the downloaded lessons of one course, whose id arrives through the fragment arguments. A
 * header shows the course title and icon from the first item, plus the lesson count and a total
 * built from each lesson's end value. The list below offers play and delete for each lesson.
 * Playing starts LocalPlayActivity with the lesson's ids. Deleting asks first, then removes the
 * stored download through DownloadController and drops the row. The details link opens the online
 * course page only when the network is up, and otherwise shows a warning dialog.
 */
package com.nordeza.gkwxhd.ui.dowload.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.contract.weModular.DownloadCourseDetailContract;
import com.nordeza.gkwxhd.popup.SingOutDialog;
import com.nordeza.gkwxhd.presenter.weModular.DownloadCourseDetailPresenter;
import com.nordeza.gkwxhd.ui.activity.CourseDetailJZVideoActivity;
import com.nordeza.gkwxhd.ui.activity.LocalPlayActivity;
import com.nordeza.gkwxhd.ui.dowload.DownloadInfo;
import com.nordeza.gkwxhd.ui.dowload.downloadutil.DownloadController;
import com.nordeza.gkwxhd.ui.weigit.SweetAlert.SweetAlertDialog;
import com.nordeza.gkwxhd.ui.weigit.recydecoration.SpacesItemDecoration;
import com.nordeza.gkwxhd.util.DateUtils;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.GlideUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 录播课二级
 */
public class DownloadCourseDetailFragment extends BaseFragment<DownloadCourseDetailContract.presenter> implements DownloadCourseDetailContract.View {
    /**
     * Header row, hidden when ApiConfig.showLeftTab_Course is 0.
     */
    @BindView(R.id.rl_item)
    RelativeLayout rlItem;

    @BindView(R.id.item_iv)
    ImageView itemIv;
    @BindView(R.id.item_title)
    TextView itemTitle;
    @BindView(R.id.item_size)
    TextView itemSize;
    @BindView(R.id.item_name)
    TextView itemName;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Created in getList over infos. Both click handlers read rows from it by position.
     */
    private DownloadCourseDetailAdapter adapter;
    private String courseId ;
    Unbinder unbinder;
    @BindView(R.id.recy_date)
    RecyclerView recyclerView;
    private SingOutDialog singOutDialog;

    /**
     * Backing list handed to the adapter. The header takes its title and icon from the first
     * entry.
     */
    private List<DownloadInfo> infos = new ArrayList<>();

    /**
     * The id is stored in the arguments under courseid, so it survives the fragment being
     * recreated, and onCreate reads it back.
     */
    public static DownloadCourseDetailFragment newInstance(String couseId) {
        DownloadCourseDetailFragment fragment = new DownloadCourseDetailFragment();
        Bundle args = new Bundle();
        args.putString("courseid", couseId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments courseId stays null, and the details link then passes a null courseid.
        if (getArguments() != null) {
            courseId = getArguments().getString("courseid");
        }
    }


    @Override
    public DownloadCourseDetailContract.presenter initPresenter() {
        return new DownloadCourseDetailPresenter(this);
    }


    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_downloaded_course_detail, null, false);
    }

    @Override
    protected void initData() {
        tvTitle.setText("已下载视频");
        if (ApiConfig.showLeftTab_Course == 0) {
            rlItem.setVisibility(View.GONE);
        }
        UiUtils.configRecycleView(recyclerView, new LinearLayoutManager(mActivity));
        // Rows are separated by 0 px above and 1 dp below, drawn in color_f0.
        int topSpace = DeviceUtils.dip2px(0);
        int bottomSpace = DeviceUtils.dip2px(1);
        recyclerView.addItemDecoration(new SpacesItemDecoration(topSpace, bottomSpace, getResources().getColor(R.color.color_f0)));
         getList(courseId);
    }
    /**
     * Builds the adapter, but it is attached to the RecyclerView and the header filled only
     * through initDate, and only when infos has at least one entry. With an empty list the
     * RecyclerView gets no adapter and the header keeps its layout defaults.
     */
    private void getList(String courseId) {

        adapter = new DownloadCourseDetailAdapter(infos);
        if (null != infos && infos.size() > 0) {
            initDate(infos.get(0));
        }
    }
    /**
     * Course title and icon come from the given item, while the lesson count and total come from
     * every row in the adapter.
     */
    private void initDate(DownloadInfo downloadDataBean) {
        recyclerView.setAdapter(adapter);
        itemTitle.setText(downloadDataBean.getCourse_title());
        // Sums getEnd() over all rows. For ends of 120 and 300 the total is 420, and the header
        // reads "已下载 2 课时 共" followed by DateUtils.getM(420, 1) and "M".
        long allSecond = 0;
        List<DownloadInfo> getData = adapter.getData();
        for (int i = 0; i < getData.size(); i++) {
            allSecond += getData.get(i).getEnd();
        }
        itemSize.setText("已下载 " + adapter.getItemCount() + " 课时" + " 共" + DateUtils.getM(allSecond, 1) + "M");
        GlideUtils.LoadImage(mActivity, downloadDataBean.getCourse_icon(), itemIv);

        // A tap on the row plays the lesson.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // Reads the row from this fragment's adapter, the same one passed in as the
                // adapter parameter. A null entry does nothing.
                DownloadInfo lessonBeans = DownloadCourseDetailFragment.this.adapter.getData().get(position);
                if (null == lessonBeans) {
                    return;
                }
                // LocalPlayActivity receives the lesson's videoId, title, course icon, sectionId
                // and type as string extras.
                Intent intent = new Intent(mActivity, LocalPlayActivity.class);
                Bundle bundle = new Bundle();
                if ("1".equals(lessonBeans.getIsFree())) {
                    bundle.putString("videoId", lessonBeans.getVideoId());
                    bundle.putString("title", lessonBeans.getTitle());
                    bundle.putString("icon", lessonBeans.getCourse_icon());
                    bundle.putString("sectionId", lessonBeans.getSection_id());
                    bundle.putString("type", lessonBeans.getType());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    SPUtils.getInstance(mActivity).getUserId();
                    bundle.putString("videoId", lessonBeans.getVideoId());
                    bundle.putString("title", lessonBeans.getTitle());
                    bundle.putString("icon", lessonBeans.getCourse_icon());
                    bundle.putString("sectionId", lessonBeans.getSection_id());
                    bundle.putString("type", lessonBeans.getType());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping the delete view asks for confirmation. Confirming deletes the lesson's
                // download, drops its row and turns the same dialog into a success notice with no
                // cancel button and no further confirm action.
                new SweetAlertDialog(mActivity, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("删除视频")
                        .setContentText("此操作会删除视频,您确定要删除吗?")
                        .setConfirmText("确定")
                        .showCancelButton(true)
                        .setCancelText("取消")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // The video id is read before removeAt. Removing first would shift
                                // the list, and position would then point at the next row or past
                                // the end.
                                DownloadController.deleteDownloadAllInfoByVideoId(DownloadCourseDetailFragment.this.adapter.getData().get(position).getVideoId());
                                DownloadCourseDetailFragment.this.adapter.removeAt(position);
                                sweetAlertDialog.setTitleText("成功!")
                                        .setContentText("该视频已被删除!")
                                        .setConfirmText("好")
                                        .showCancelButton(false)
                                        .setConfirmClickListener(null)
                                        .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                            }
                        })
                        .show();
            }
        });
    }




    /**
     * Row adapter. Registering tv_deleted as a child click view sends taps on it to
     * onItemChildClick instead of the row click.
     */
    public class DownloadCourseDetailAdapter extends BaseQuickAdapter<DownloadInfo, BaseViewHolder> {
        public DownloadCourseDetailAdapter(List<DownloadInfo> data) {
            super(R.layout.item_downloaded_course_detail, data);
            addChildClickViewIds(R.id.tv_deleted);
        }

        @Override
        protected void convert(BaseViewHolder helper, DownloadInfo item) {

            // Each row shows the lesson title and its own end value, formatted the same way as the
            // header total.
            helper.setText(R.id.tv_name, item.getTitle())
                    .setText(R.id.tv_size, DateUtils.getM(item.getEnd(), 1) + "M");
        }
    }


    /**
     * This and the following View callbacks are empty, so presenter calls to them change nothing
     * on screen.
     */
    @Override
    public void killMyself() {

    }
    @Override
    public void showLoading(String message) {

    }
    @Override
    public void hideLoading() {

    }
    @Override
    public void showMessage(String message) {

    }
    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }
    @OnClick({R.id.ll_back, R.id.iv_arrow, R.id.tv_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Back leaves through pop() instead of finishing the host activity, so the
                // download tabs underneath remain.
                pop();
                break;
            case R.id.iv_arrow://查看详情
            case R.id.tv_details://查看详情
                // The arrow and the details text do the same thing. The network is checked at tap
                // time, and when offline the dialog only closes itself on 好的.
                if (DeviceUtils.netIsConnected(mActivity)) {
                    // 网络正常
                    Intent courseInoIntent = new Intent(mActivity, CourseDetailJZVideoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("courseid", courseId);
                    courseInoIntent.putExtras(bundle);
                    startActivity(courseInoIntent);
                } else {
                    //请检查网络
                    new SweetAlertDialog(mActivity, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("请检查您的网络连接!")
                            .setConfirmText("好的")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            })
                            .show();
                }
                break;
        }
    }


    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showSuccessLayout() {

    }


}
