/*
 * Shows recorded courses that have downloads as one row per course. Rows are built by grouping
 * DownloadController's shared download list by course id into CoursePackage entries that sum sizes
 * and count downloads. initData registers for EventBus events, measures the cache folders, builds
 * the adapter and loads the rows. getList rebuilds the rows again on refresh events, after
 * deletes, and on every sixth observer update. A long press enters edit mode, where a parallel
 * list of booleans tracks checked rows and a counter drives the select-all and delete labels. The
 * fragment listens to download updates only between onResume and onPause.
 */
package com.nordeza.gkwxhd.ui.dowload.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nordeza.gkwxhd.EventCenter;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.weModular.RecordCourseDownloadContract;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.entity.CoursePackage;
import com.nordeza.gkwxhd.presenter.weModular.RecordCourseDownloadPresenter;
import com.nordeza.gkwxhd.ui.dowload.DataSet;
import com.nordeza.gkwxhd.ui.dowload.DownloadInfo;
import com.nordeza.gkwxhd.ui.dowload.downloadutil.DownloadController;
import com.nordeza.gkwxhd.ui.dowload.downloadutil.DownloaderWrapper;
import com.nordeza.gkwxhd.ui.weigit.ButtonCircleProgressBar;
import com.nordeza.gkwxhd.ui.weigit.SweetAlert.SweetAlertDialog;
import com.nordeza.gkwxhd.util.DateUtils;
import com.nordeza.gkwxhd.util.LoadingDialog;
import com.jess.arms.base.BaseAdapter;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.LogUtils;
import com.jess.arms.utils.Preconditions;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.UiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordCourseDownloadFragment extends BaseFragment<RecordCourseDownloadContract.presenter> implements RecordCourseDownloadContract.View, DownloadController.Observer {
    @BindView(R.id.rl_editer_layout)
    RelativeLayout rl_editer_layout;
    @BindView(R.id.tv_all)
    TextView tvAll;
    /**
     * One flag per adapter position, true when that row is checked in edit mode; index i refers to
     * adapter.getDataList().get(i), and setSelects refills it with false to match the adapter's
     * item count.
     */
    private List<Boolean> selects = new ArrayList<>();
    private BaseAdapter<CoursePackage> adapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Number of checked rows, kept in step with selects by hand on each toggle, select-all and
     * reset; it picks the delete label and fills the numbers shown in both delete dialogs.
     */
    private int count = 0;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.can_use_space)
    TextView can_use_space;
    /**
     * Edit mode flag read at bind time to show or hide each row's checkbox; a long press sets it,
     * and cancel or a finished delete clears it.
     */
    boolean isShowEdit = false;
    /**
     * Formatted size of both download folders as measured in initData; getList reuses it instead
     * of measuring again.
     */
    String useSpace = "";
    @BindView(R.id.tv_other_course)
    TextView tvOtherCourse;
    /**
     * Static, so all instances share one loading dialog; hideLoading dismisses it and sets it back
     * to null.
     */
    public static Dialog progressDialog;
    /**
     * After getList this points at DownloadController.downloadAllList itself, so isShow reads the
     * controller's current list size.
     */
    private List<DownloaderWrapper> downloadInfos;
    private List<CoursePackage> list;
    private SharedPreferences preferences;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    private Dialog loading;

    public static RecordCourseDownloadFragment newInstance() {
        return new RecordCourseDownloadFragment();
    }

    @Override
    public RecordCourseDownloadContract.presenter initPresenter() {
        return new RecordCourseDownloadPresenter(this);
    }

    @Override
    protected View initView() {

        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_record_downloaded, null, false);
    }

    @Override
    protected void initData() {
        // The guard keeps a repeated initData call from registering the same subscriber twice,
        // which EventBus does not allow.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        selects.clear();
        list = new ArrayList<>();
        String s = "";
        try {
            // Adds the sizes of both download folders under the SD card path; on any exception the
            // label shows an empty size instead of failing the screen.
            s = DeviceUtils.formatSize(UiUtils.getFolderSize(new File(DeviceUtils.getSDCardPath()+"/GKHDDownload/"))+
                    UiUtils.getFolderSize(new File(DeviceUtils.getSDCardPath()+"GkHDFileDownload/")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        useSpace = s;
        can_use_space.setText("已缓存"+s + " 剩余空间" + DeviceUtils.getSDAvailableSize(getContext()) + "可用");
        UiUtils.configRecycleView(recyclerView, new LinearLayoutManager(mActivity));
        recyclerView.setItemAnimator(null);
        preferences = mActivity.getSharedPreferences("download", Context.MODE_PRIVATE);
        // Order matters: the adapter must exist before getList hands it the rows, and setSelects
        // sizes selects from the adapter's item count, so it runs last.
        initadapter();
        getList();
        setAdapter(adapter);
        setSelects();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//主线程
    public void onEventThread(EventCenter center) {
        String eventCode = center.getEventCode();
        switch (eventCode) {
            case "HIDE_DOWNLAOD":
                hideLoading();
                break;
            case "REFRESH_DOWNLAOD":
                getList();
                break;
        }

    }

    @OnClick({R.id.tv_del, R.id.tv_all})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                // Toggle: if the label currently offers deselect-all, every flag is cleared and
                // the cancel label returns; otherwise every row is checked and count becomes the
                // row count, e.g. five rows give count 5.
                if (getString(R.string.all_no_select).equals(tvAll.getText())) {
                    count = 0;
                    for (int i = 0; i < selects.size(); i++) {
                        selects.set(i, false);
                    }
                    tvAll.setText(getString(R.string.select_all));
                    tvDel.setText(getString(R.string.cancel));
                    tvDel.setTextColor(UiUtils.getColor(R.color.c_f99));
                } else {
                    count = selects.size();
                    for (int i = 0; i < selects.size(); i++) {
                        selects.set(i, true);
                    }
                    tvAll.setText(getString(R.string.all_no_select));
                    tvDel.setText(getString(R.string.del_cache));
                    tvDel.setTextColor(UiUtils.getColor(R.color.c_FF6174));
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_del:
                // The delete dialog opens only when the label text equals this literal; any other
                // label, such as the cancel text, just leaves edit mode without touching the
                // selections.
                if ("删除缓存".equals(tvDel.getText())) {
                    new SweetAlertDialog(mActivity, 3)
                            .setTitleText(getString(R.string.delete_download))
                            .setContentText("您确定要删除这" + count + "个课程吗？")
                            .setConfirmText(mActivity.getString(R.string.sure))
                            .showCancelButton(true)
                            .setCancelText(mActivity.getString(R.string.vote_cancel))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    try {

                                        // Indices in selects line up with adapter rows, so the
                                        // course id of each checked row is passed to
                                        // deleteDownloadAllInfoByCourseId.
                                        for (int i = 0; i < selects.size(); i++) {
                                            if (selects.get(i)) {
                                                DownloadController.deleteDownloadAllInfoByCourseId(adapter.getDataList().get(i).getCourseId());
                                            }
                                        }

                                    } catch (Exception e) {
                                        LogUtils.debugInfo(e.getMessage());
                                    } finally {
                                        // Runs whether or not a delete threw. It resets the labels
                                        // and edit mode, then rebuilds the adapter and the rows
                                        // from the controller's list and resizes selects to the
                                        // new row count.
                                        tvAll.setText(getString(R.string.select_all));
                                        tvDel.setText(getString(R.string.cancel));
                                        tvDel.setTextColor(UiUtils.getColor(R.color.c_f99));
                                        selects.clear();
                                        isShowEdit = false;
                                        initadapter();
                                        getList();
                                        setAdapter(adapter);
                                        setSelects();
                                        isShow();
                                        // count is read for the success text here before the next
                                        // line resets it, so this order must stay.
                                        sweetAlertDialog.setTitleText("成功")
                                                .setContentText(count + "个课程已被删除!")
                                                .setConfirmText("好").showCancelButton(false).setConfirmClickListener(null)
                                                .changeAlertType(2);
                                        count = 0;
                                        rl_editer_layout.setVisibility(View.GONE);
                                        can_use_space.setVisibility(View.VISIBLE);
                                        adapter.notifyDataSetChanged();
                                        getList();
                                    }
                                }
                            }).show();
                } else {
                    isShowEdit = false;
                    rl_editer_layout.setVisibility(View.GONE);
                    can_use_space.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }

                break;
        }
    }

    /**
     * Creates a fresh adapter on every call and clears selects; callers follow with getList,
     * setAdapter and setSelects, as initData and the delete path do.
     */
    private void initadapter() {
        selects.clear();
        adapter = new BaseAdapter<CoursePackage>(WeApplication.getContext()) {
            @Override
            public int getLayoutId() {
                return R.layout.item_record_downloaded;
            }

            @Override
            public void onBindItemHolder(final BaseHolder holder, final int position) {
                final CoursePackage cp = getDataList().get(position);
                Glide.with(mActivity).setDefaultRequestOptions(new RequestOptions()
                        .centerCrop()
                        .error(R.mipmap.nordeza)
                        .placeholder(R.mipmap.nordeza)
                        .fitCenter()
                ).load(cp.getIcon()).into(holder.getImageView(R.id.item_iv));
                if (cp.isFree()) {
                    holder.getImageView(R.id.iv_isFree).setVisibility(View.VISIBLE);
                    holder.getImageView(R.id.iv_isFree).setImageResource(R.mipmap.cache_free);
                } else {
                    holder.getImageView(R.id.iv_isFree).setVisibility(View.GONE);
                }
                holder.setText(R.id.item_title, cp.getCourseTitle());
                final CheckBox cb = (CheckBox) holder.getTextView(R.id.item_cb);
                if (isShowEdit) {
                    cb.setVisibility(View.VISIBLE);
                } else {
                    cb.setVisibility(View.GONE);
                }
                // Checkbox state and its listener apply only once selects has been filled. If its
                // size no longer matches the rows, for example after getList added a course,
                // setSelects resets every flag to false before this position is read.
                if (selects.size() > 0) {
                    if (selects.size() != adapter.getDataList().size()) {
                        setSelects();
                        cb.setChecked(selects.get(position));
                    } else {
                        cb.setChecked(selects.get(position));
                    }
                    cb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Flips this row's flag and count together. It then sets the delete
                            // label by whether anything is checked, and the select-all label by
                            // whether every row is; e.g. checking the last unchecked row of three
                            // makes count 3 and shows deselect-all.
                            if (selects.get(position)) {
                                selects.set(position, false);
                                cb.setChecked(false);
                                count--;
                            } else {
                                selects.set(position, true);
                                cb.setChecked(true);
                                count++;
                            }

                            if (count > 0) {
                                tvDel.setText(getString(R.string.del_cache));
                                tvDel.setTextColor(UiUtils.getColor(R.color.c_FF6174));
                            } else {
                                tvDel.setText(getString(R.string.cancel));
                                tvDel.setTextColor(UiUtils.getColor(R.color.c_f99));
                            }

                            if (count == adapter.getItemCount()) {
                                tvAll.setText(getString(R.string.all_no_select));
                            } else {
                                tvAll.setText(R.string.select_all);
                            }
                        }
                    });
                }
                final ButtonCircleProgressBar progressBar = (ButtonCircleProgressBar) holder.getView(R.id.download_progressbar);
                // Progress is start over end as a percentage, and the int-cast end is checked
                // first so there is no division by zero; values 30 and 120 give 30 * 100 / 120 =
                // 25.
                if ((int) DateUtils.getM(cp.getEnd(), 1) > 0)
                    progressBar.setProgress((int) DateUtils.getM(cp.getStart(), 1) * 100 / (int) DateUtils.getM(cp.getEnd(), 1));
                progressBar.setMax(100);
                // Tapping the circle flips its status first, then pauses or resumes all downloads
                // of this row's course depending on whether it was Starting.
                progressBar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (progressBar.getStatus() == ButtonCircleProgressBar.Status.Starting) {
                            progressBar.setStatus(ButtonCircleProgressBar.Status.End);
                            DownloadController.pauseAllDownload(adapter.getDataList().get(position).getCourseId());
                        } else {
                            progressBar.setStatus(ButtonCircleProgressBar.Status.Starting);
                            DownloadController.resumeAllDownload(adapter.getDataList().get(position).getCourseId());
                        }
                    }
                });

                // Hidden first; it is shown again below only when the course has a download whose
                // status is not 400.
                progressBar.setVisibility(View.GONE);
                // first unfinished download decides layout and progress state
                boolean isDa = false;
                boolean isStarted = false;
                for (DownloadInfo info : cp.getDownloadInfos()) {
                    if (info.getStatus() != 400) {
                        isDa = true;
                        // Only the first such download is inspected; a status of 200 or 100 marks
                        // the row as started, which gives the circle its Starting status below.
                        isStarted = info.getStatus() == 200 || info.getStatus() == 100;
                        cp.setIsfinish(false);
                        break;
                    }
                }
                // With such a download the row shows the progress circle and start/end sizes in
                // MB; otherwise it shows only the total end size with a cached-count label.
                if (isDa) {
                    holder.getView(R.id.download_progressbar).setVisibility(View.VISIBLE);
                    holder.getView(R.id.item_size).setVisibility(View.VISIBLE);
                    holder.getView(R.id.cache_finish_tv).setVisibility(View.GONE);
                    holder.setText(R.id.item_size_tv, cp.getCount() + "节视频");
                    holder.setText(R.id.item_size, DateUtils.getM(cp.getStart(), 1) + "MB/" + DateUtils.getM(cp.getEnd(), 1) + "MB");
                } else {
                    holder.getView(R.id.download_progressbar).setVisibility(View.GONE);
                    holder.getView(R.id.item_size).setVisibility(View.GONE);
                    holder.getView(R.id.cache_finish_tv).setVisibility(View.VISIBLE);
                    holder.setText(R.id.item_size_tv, "已缓存" + cp.getCount() + "节视频");
                    holder.setText(R.id.cache_finish_tv, DateUtils.getM(cp.getEnd(), 1) + "MB");
                }
                if (isStarted)
                    progressBar.setStatus(ButtonCircleProgressBar.Status.Starting);
                else
                    progressBar.setStatus(ButtonCircleProgressBar.Status.End);
            }
        };

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                LogUtilH.e("kkkkkkkkk==" + position);
                // A true result from isFastClick drops the tap before any dialog or launch.
                if (isFastClick())
                    return;
                // The loading dialog stays up until onResume, onPause, onStop or a HIDE_DOWNLAOD
                // event calls hideLoading.
                showLoading("加载中...");
                Bundle bundle = new Bundle();
                bundle.putString("courseid", adapter.getDataList().get(position).getCourseId());
                // Request code 0 sends launchActivity down its plain startActivity branch with the
                // bundle, so no result comes back.
                launchActivity(DownloadRecordCourseDetailActivity.class, bundle, 0);
            }
        });
        adapter.setOnItemLongClickListener(new BaseAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View itemView, final int position) {
                // A long press only enters edit mode and redraws the rows so the checkboxes
                // appear; it does not check the pressed row.
                if (!isShowEdit) {
                    isShowEdit = true;
                    rl_editer_layout.setVisibility(View.VISIBLE);
                    can_use_space.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
        });


    }

    public void getList() {
        // can_use_space may be null when this is called before the views are bound. useSpace is
        // the cached size that initData measured.
        if (can_use_space != null) {
            can_use_space.setText("已缓存" + useSpace + " 剩余空间" + DeviceUtils.getSDAvailableSize(getContext()) + "可用");
        }
        // Rows are rebuilt from the controller's shared list on every call; list is cleared and
        // refilled in place, so the same list object is passed to setDataList each time.
        downloadInfos = DownloadController.downloadAllList;
        if (list != null)
            list.clear();
        // Groups downloads by course id. The first download of a course creates a package with
        // count 1, and later ones add 1 to count and add their start and end to the totals; e.g.
        // two downloads of one course with ends 40 and 60 give count 2 and end 100.
        for (DownloaderWrapper wrapper : downloadInfos) {
            String course_id = wrapper.getDownloadInfo().getCourse_id();
            DownloadInfo downloadInfo = wrapper.getDownloadInfo();
            if (is(course_id)) {
                CoursePackage info = getInfo(course_id);
                if (info == null)
                    return;
                info.setCount(info.getCount() + 1);
                info.setStart(info.getStart() + downloadInfo.getStart());
                info.setEnd(info.getEnd() + downloadInfo.getEnd());
                // The package's download list is replaced with the full list DataSet holds for the
                // course, read again for each matching download.
                info.setDownloadInfos(DataSet.getDownloadInfoByCourseId(course_id));

                list.set(getPos(course_id), info);
            } else {
                CoursePackage cp = new CoursePackage(downloadInfo.getCourse_icon(),
                        downloadInfo.getCourse_id(),
                        downloadInfo.getCourse_title(),
                        downloadInfo.getStart(),
                        downloadInfo.getEnd(), 1, DataSet.getDownloadInfoByCourseId(course_id));
                list.add(cp);
            }
        }

        if (adapter != null && list != null)
            adapter.setDataList(list);
        isShow();
    }

    /**
     * Refills selects with one false per adapter item, so every row starts unchecked and positions
     * line up with rows.
     */
    private void setSelects() {
        selects.clear();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            selects.add(false);
        }
    }

    /**
     * Returns whether any package in list has this course id; a null list counts as no match.
     */
    private boolean is(String courseId) {
        if (list == null)
            return false;
        for (CoursePackage cp : list) {
            if (courseId.equals(cp.getCourseId()))
                return true;
        }
        return false;
    }

    /**
     * Returns the first package with this course id, or null when none matches; unlike is, it
     * reads list without a null check.
     */
    private CoursePackage getInfo(String courseId) {
        for (CoursePackage cp : list) {
            if (courseId.equals(cp.getCourseId()))
                return cp;
        }
        return null;
    }

    @Override
    public void setAdapter(BaseAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * Index of the first package with this course id, or 0 when none matches.
     */
    private int getPos(String courseId) {
        for (int i = 0; i < list.size(); i++) {
            if (courseId.equals(list.get(i).getCourseId()))
                return i;
        }
        return 0;
    }

    /**
     * Empty or not is decided by the controller's list size, not by the rows built in getList.
     */
    private void isShow() {
        if (downloadInfos.size() > 0) {
            showDataLayout();
        } else {
            showNoDataLayout();
        }
    }


    @Override
    public void showDataLayout() {
        // The null checks cover calls made before the layouts are bound.
        if (llData != null && llNoData != null) {
            llData.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoDataLayout() {
        if (llData != null && llNoData != null) {
            llData.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showSuccessLayout() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {
        // Picks one of four launches: with a bundle, its extras are copied onto the intent, and a
        // positive requestCode uses startActivityForResult on the host activity, while 0 or less
        // starts without a result.
        Preconditions.checkNotNull(activityClass);
        if (bundle != null && requestCode > 0) {
            Intent intent = new Intent(mActivity, activityClass);
            intent.putExtras(bundle);
            mActivity.startActivityForResult(intent, requestCode);
        } else if (bundle != null) {
            Intent intent = new Intent(mActivity, activityClass);
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
        } else if (requestCode > 0) {
            Intent intent = new Intent(mActivity, activityClass);
            mActivity.startActivityForResult(intent, requestCode);
        } else {
            Intent intent = new Intent(mActivity, activityClass);
            mActivity.startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        // Attaches before super, so update calls arrive while the fragment is in front; the
        // selection state is reset because the rows may have changed while it was paused.
        DownloadController.attach(this);
        if (adapter != null && list != null) {
            setSelects();
            count = 0;
            tvAll.setText(getString(R.string.select_all));
            tvDel.setText(getString(R.string.cancel));
            tvDel.setTextColor(UiUtils.getColor(R.color.c_f99));
            adapter.notifyDataSetChanged();
        }
        super.onResume();
        hideLoading();
    }

    @Override
    public void onPause() {
        // Detaching here stops update callbacks while the fragment is not in front.
        DownloadController.detach(this);
        hideLoading();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        EventBus.getDefault().unregister(this);
    }

    int i = 0;

    @Override
    public void update() {
        // Only every sixth notification rebuilds the rows. i goes back to 0 only inside the posted
        // runnable, so calls that arrive before it runs keep counting up and each posts another
        // refresh.
        i++;
        if (i > 5) {
            // Posted to the UI thread because getList changes views and adapter data.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getList();
                    i = 0;
                }
            });

        }
    }


    @Override
    public void showLoading(final String msg) {
        // Posted to the UI thread and skipped when WeApplication reports no current activity; the
        // new dialog replaces whatever the static field held.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (WeApplication.getActivity() != null) {
                    progressDialog = LoadingDialog.getInstance().init(getActivity(), msg, false);
                    progressDialog.show();
                }
            }
        });

    }

    @Override
    public void hideLoading() {
        // Works when nothing is showing: it dismisses only a showing dialog, then clears the
        // static field and the LoadingDialog singleton so the next showLoading starts fresh.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
        LoadingDialog.destroyLoadingInstance();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides here too, so the dialog is gone whenever the fragment stops.
        hideLoading();
    }
}
