/*
 * Lists the downloaded and downloading videos of one course, taken from DownloadController by the
 * course id in the launch bundle, under a header with the course title, icon, video count and
 * total size. The label text of the right title button and of the select-all button serves as mode
 * state: binding and click code compare it with string resources to decide whether edit mode is on
 * and whether everything is selected. Row selection lives in the selects list, indexed in step
 * with the adapter rows, plus the running count, and both are reset whenever the list is reloaded
 * after a delete. Tapping a finished row opens LocalPlayActivity, while tapping any other row
 * resumes or pauses its download after connectivity, network-type and storage checks. Deleting,
 * either the checked rows or one row by long press, goes through DownloadController, and the
 * activity closes itself once no rows remain.
 */
package com.nordeza.gkwxhd.ui.dowload.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.contract.weModular.DownloadContract;
import com.nordeza.gkwxhd.presenter.weModular.DownloadPresenter;
import com.nordeza.gkwxhd.ui.activity.CourseDetailJZVideoActivity;
import com.nordeza.gkwxhd.ui.activity.LocalPlayActivity;
import com.nordeza.gkwxhd.ui.dowload.DownloadInfo;
import com.nordeza.gkwxhd.ui.dowload.downloadutil.DownloadController;
import com.nordeza.gkwxhd.ui.dowload.downloadutil.DownloaderWrapper;
import com.nordeza.gkwxhd.ui.weigit.ButtonCircleProgressBar;
import com.nordeza.gkwxhd.ui.weigit.SweetAlert.SweetAlertDialog;
import com.nordeza.gkwxhd.util.DateUtils;
import com.nordeza.gkwxhd.util.LoadingDialog;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.LogUtils;
import com.jess.arms.utils.Preconditions;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.ui.BaseActivity;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DownloadRecordCourseDetailActivity extends BaseActivity<DownloadContract.presenter> implements DownloadContract.View, DownloadController.Observer {
    public int progress;
    public String pageName = "课程缓存详情页";
    private String courseId;
    List<DownloaderWrapper> dataList;
    private RecordDownloadDetailAdapter adapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_rigth_1)
    TextView tvRight;
    @BindView(R.id.item_iv)
    ImageView ivIcon;
    @BindView(R.id.item_title)
    TextView tvName;
    @BindView(R.id.item_size_tv) TextView tvCount;
    @BindView(R.id.item_size) TextView tvSize;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.rl_editer_layout) RelativeLayout rlEditerLayout;
    @BindView(R.id.tv_all) TextView tvAll;
    @BindView(R.id.tv_del) TextView tvDel;
    /**
     * Number of rows currently checked, raised and lowered by the checkbox listeners, set to
     * selects.size() by select-all and reset to 0 on deselect-all, edit toggle and bulk delete.
     */
    private int count = 0;
    /**
     * Selection flag per adapter row at the same index, so entry i says whether row i is checked;
     * the delete loop and the bind code both index it by adapter position.
     */
    private List<Boolean> selects = new ArrayList<>();

    public static DownloadRecordCourseDetailActivity newInstance() {
        DownloadRecordCourseDetailActivity fragment = new DownloadRecordCourseDetailActivity();
        return fragment;
    }

    @Override
    public DownloadContract.presenter initPresenter() {
        return new DownloadPresenter(this);
    }

    @Override
    protected void initData() {
        // Header and list setup runs before the first load, and initAdapter must come before
        // setSelects and getList because both read the adapter.
        showLoadingLayout();
        tvTitle.setText(R.string.cache_detail);
        tvRight.setTextColor(this.getResources().getColor(R.color.c_333333));
        tvRight.setText(R.string.edit);
        rlEditerLayout.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        UiUtils.configRecycleView(recyclerView,new LinearLayoutManager(this));
        initAdapter();
        setSelects();
        // The course id is read from the launch bundle under the key "courseid"; the bulk delete
        // rereads the same key when it reloads.
        courseId = bundle.getString("courseid");
        getList(courseId);
        UiUtils.pass("datadownload", "HIDE_DOWNLAOD");

    }

    /**
     * Rebuilds infos from the wrappers DownloadController returns for this course, then fills the
     * adapter and header, or clears the adapter and shows the empty layout when nothing is stored.
     */
    public void getList(String courseId) {
        if (infos == null) {
            infos = new ArrayList<>();
        }
        // infos is reused across calls, so it is cleared first to keep rows from an earlier load
        // out of the header.
        infos.clear();
        List<DownloaderWrapper> list = DownloadController.getDownloadInfoByCourseId(courseId);
        for (DownloaderWrapper downloaderWrapper : list) {
            infos.add(downloaderWrapper.getDownloadInfo());
        }

        if (infos.size() > 0) {
            // The adapter gets its own list from a second query, and setData takes the course
            // title and icon from the first info, so the header reflects whatever course row 0
            // belongs to.
            adapter.setDataList(DownloadController.getDownloadInfoByCourseId(courseId));
            setData(adapter, infos.get(0));
            showSuccessLayout();
        } else {
            adapter.clear();
            showEmptyLayout();
        }

        setSelects();

    }

    /**
     * Appends one false per current adapter row; it only adds entries, so any reset of the list
     * has to happen before it is called.
     */
    private  void setSelects(){
        for (int i = 0; i < adapter.getItemCount(); i++) {
            selects.add(false);
        }
    }

    /**
     * Attaches the adapter, shows the course name and icon, then sums the start and end values of
     * every row to build the size text.
     */
    private void setData(RecordDownloadDetailAdapter adapter,DownloadInfo info) {

        recyclerView.setAdapter(adapter);
        tvName.setText(info.getCourse_title());
        //设置课程图片
        Glide.with(mActivity)
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .centerCrop()
                                .error(R.mipmap.nordeza)
                                .placeholder(R.mipmap.nordeza)
                                .fitCenter()
                )
                .load(info.getCourse_icon())
                .into(ivIcon);

        // The totals and the flag are fields, so they are zeroed here before summing; otherwise
        // each reload would add onto the previous totals.
        startSize = 0;
        endSize = 0;
        hasUnfinish = false;
        dataList = adapter.getDataList();
        for (int i = 0; i < dataList.size(); i++) {
            // Any row whose status is not 400 sets this flag. It is reset above on each call.
            if (dataList.get(i).getDownloadInfo().getStatus() != 400){
                hasUnfinish = true;
            }
            // Example: two rows with start 5 and 8 and end 10 and 8 give startSize 13 and endSize
            // 18, which are shown as "13/18" after DateUtils.getM converts them, because at least
            // one of those rows is unfinished.
            startSize = startSize + dataList.get(i).getDownloadInfo().getStart();
            endSize = endSize + dataList.get(i).getDownloadInfo().getEnd();

        }
        // With any unfinished row the header shows progress as start/end; when every row has
        // status 400, only the end total is shown.
        if (hasUnfinish){
            tvCount.setText(adapter.getItemCount()+"节视频");
            tvSize.setText(DateUtils.getM(startSize,1)+"MB/"+DateUtils.getM(endSize,1)+"MB");
        }else {
            tvCount.setText("已缓存"+adapter.getItemCount()+"节视频");
            tvSize.setText(DateUtils.getM(endSize,1)+"MB");
        }
    }

    /**
     * A count of zero ends the activity, so deleting the last video closes the screen instead of
     * leaving an empty list.
     */
    private void setCount(int count) {
        if (count == 0) {
            killMyself();
        } else {
            tvCount.setText("共" + count + "课时");
        }
    }

    @OnClick({R.id.iv_back,  R.id.tv_rigth_1, R.id.course_ll,R.id.tv_all,R.id.tv_del})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.iv_back:
                killMyself();
                break;
            case R.id.tv_all:
                // The current button label decides the action: if it reads all_no_select
                // everything is already selected and this clears it, otherwise every flag is set
                // and count becomes the list size.
                if (getString(R.string.all_no_select).equals(tvAll.getText())) {
                    count = 0;
                    for (int i = 0; i < selects.size(); i++) {
                        selects.set(i, false);
                    }
                    tvAll.setText(getString(R.string.select_all));
                    tvDel.setTextColor(UiUtils.getColor(R.color.c_bd));
                    tvDel.setEnabled(false);
                }else {
                    count = selects.size();
                    for (int i = 0; i < selects.size(); i++) {
                        selects.set(i, true);
                    }
                    tvAll.setText(getString(R.string.all_no_select));
                    tvDel.setTextColor(UiUtils.getColor(R.color.c_FF6174));
                    tvDel.setEnabled(true);
                }
                // A full rebind is needed so every visible checkbox picks up the changed selects
                // entries.
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_del:
                // Asks for confirmation first; the message includes the current count of selected
                // videos.
                new SweetAlertDialog(mActivity, 3)
                        .setTitleText(getString(R.string.delete_download))
                        .setContentText(getString(R.string.sure) + count + "视频")
                        .setConfirmText(mActivity.getString(R.string.sure))
                        .showCancelButton(true)
                        .setCancelText(mActivity.getString(R.string.vote_cancel))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {

                                try {
                                    // Deletes by video id for each checked index, reading the
                                    // adapter list by the same index, so selects and the adapter
                                    // list must still be aligned at this point.
                                    for (int i = 0; i < selects.size(); i++) {
                                        if (selects.get(i)){
                                            DownloadController.deleteDownloadAllInfoByVideoId(adapter.getDataList().get(i).getDownloadInfo().getVideoId());
                                        }
                                    }
                                } catch (Exception e) {
                                    LogUtils.debugInfo(e.getMessage());
                                } finally {
                                    // The finally block resets the selection and reloads even if a
                                    // delete threw, which keeps the list in step with what
                                    // DownloadController still holds.
                                    tvAll.setText(getString(R.string.select_all));
                                    selects.clear();
                                    count = 0;
                                    // selects is cleared just before this reload, so the
                                    // setSelects call inside getList rebuilds exactly one false
                                    // per remaining row.
                                    getList(bundle.getString("courseid"));
                                    // If nothing is left after the reload, setCount calls
                                    // killMyself and the activity finishes.
                                    setCount(adapter.getItemCount());
                                    // The same dialog is switched to a success state with no
                                    // confirm action, instead of opening a second dialog.
                                    sweetAlertDialog.setTitleText("成功")
                                            .setContentText("该视频已被删除")
                                            .setConfirmText("好")
                                            .showCancelButton(false)
                                            .setConfirmClickListener(null)
                                            .changeAlertType(2);
                                    // The screen leaves edit mode after a bulk delete, hiding the
                                    // select-all/delete bar and resetting the button label.
                                    tvRight.setText(getString(R.string.edit));
                                    rlEditerLayout.setVisibility(View.GONE);
                                }
                            }
                        })
                        .show();
                break;
            case R.id.tv_rigth_1:
                // Entering or leaving edit mode always drops the current selection.
                count = 0;
                for (int i = 0; i < selects.size(); i++) {
                    selects.set(i, false);
                }
                // The right button's label is the edit-mode flag: vote_cancel means edit mode is
                // on, and onBindItemHolder reads the same label to show or hide checkboxes.
                if (getString(R.string.vote_cancel).equals(tvRight.getText())) {
                    tvRight.setText(getString(R.string.edit));
                    rlEditerLayout.setVisibility(View.GONE);
                } else {
                    tvRight.setText(getString(R.string.vote_cancel));
                    rlEditerLayout.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();

                break;
            case R.id.course_ll:
                // Opening the online course page is skipped without a connection.
                if (!UiUtils.isConnected(mActivity)) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("courseid", courseId);
                launchActivity(CourseDetailJZVideoActivity.class, bundle, 0);

                break;
            default:
                break;
        }
    }

    @Subscribe()
    public void onEvent(SendEvent event) {
        // Only events of type 150 are handled; each one loads a DownloadCourseDetailFragment for
        // the event's course id into fl_content.
        if (event.type == 150) {
            loadRootFragment(R.id.fl_content, DownloadCourseDetailFragment.newInstance(event.getDownloadedCourseId()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this activity from the default EventBus so onEvent is no longer delivered to it
        // after destruction.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Grants read and write access to fileUri to every package that has an activity matching the
     * intent with MATCH_DEFAULT_ONLY.
     */
    private void grantUriPermission(Uri fileUri, Intent intent) {
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            this.grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }


    /**
     * Builds the adapter with two row layouts chosen by holder type, then attaches the tap and
     * long-press handlers.
     */
    private void initAdapter() {
        adapter = new RecordDownloadDetailAdapter(mApplication) {
            @Override
            public void onBindItemHolder(final DownloadHolder holder, final int position) {

                // Binding is skipped while the data list is empty.
                if (getDataList().size() <= 0) return;

                // Type 400 rows use the finished layout, showing the date, title and final size;
                // every other type uses the downloading layout with a progress button.
                if (holder.getType() == 400) {
                    holder.setText(R.id.item_date, new SimpleDateFormat("yyyy-MM-dd").format(getDataList().get(position).getDownloadInfo().getCreateTime()));
                    holder.setText(R.id.item_title, getDataList().get(position).getDownloadInfo().getTitle());
                    holder.setText(R.id.item_size, DateUtils.getM(getDataList().get(position).getDownloadInfo().getEnd(), 1) + "MB");

                    final CheckBox cb = (CheckBox) holder.getTextView(R.id.item_cb);

                    // Checkboxes are visible only while the right button reads vote_cancel, which
                    // means edit mode is on.
                    if (getString(R.string.vote_cancel).equals(tvRight.getText())) {
                        cb.setVisibility(View.VISIBLE);
                    } else {
                        cb.setVisibility(View.GONE);
                    }

                    // Checkbox state comes from selects at this position; after killMyself sets
                    // selects to null, this check skips that step.
                    if (selects != null && selects.size() > 0) {
                        cb.setChecked(selects.get(position));
                    }

                    //点击事件
                    cb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flips the flag and the box together and adjusts count, so count
                            // keeps matching the number of true entries in selects.
                            if (selects.get(position)) {
                                selects.set(position, false);
                                cb.setChecked(false);
                                count--;
                            } else {
                                selects.set(position, true);
                                cb.setChecked(true);
                                count++;
                            }

                            // The delete button is enabled and shown in the active colour only
                            // while at least one row is checked.
                            if (count > 0) {
                                tvDel.setEnabled(true);
                                tvDel.setTextColor(UiUtils.getColor(R.color.c_FF6174));
                            }else {
                                tvDel.setEnabled(false);
                                tvDel.setTextColor(UiUtils.getColor(R.color.c_bd));
                            }

                            // When every row is checked the select-all button switches to its
                            // deselect label, so the next tap on it clears everything.
                            if (count == adapter.getItemCount()){
                                tvAll.setText(getString(R.string.all_no_select));
                            }else {
                                tvAll.setText(R.string.select_all);
                            }
                        }
                    });


                } else {
                    holder.setText(R.id.item_date, new SimpleDateFormat("yyyy-MM-dd").format(getDataList().get(position).getDownloadInfo().getCreateTime()));
                    holder.setText(R.id.item_name, getDataList().get(position).getDownloadInfo().getTitle());
                    // Unfinished rows show the downloaded amount against the total, both passed
                    // through DateUtils.getM.
                    holder.setText(R.id.item_size, DateUtils.getM(getDataList().get(position).getDownloadInfo().getStart(), 1)
                            + "MB/" + DateUtils.getM(getDataList().get(position).getDownloadInfo().getEnd(), 1) + "MB");

                    final ButtonCircleProgressBar progressBar = (ButtonCircleProgressBar) holder.getView(R.id.item_progress);

                    // The progress value comes from the wrapper and is cast to int against a
                    // maximum of 100.
                    progressBar.setProgress((int) getDataList().get(position).getDownloadProgressBar());

                    // Status 100 or 200 shows the button in the Starting state and 300 in the End
                    // state; any other status leaves the button as it was.
                    if (getDataList().get(position).getDownloadInfo().getStatus() == 200 || getDataList().get(position).getDownloadInfo().getStatus() == 100) {
                        progressBar.setStatus(ButtonCircleProgressBar.Status.Starting);
                    } else if (getDataList().get(position).getDownloadInfo().getStatus() == 300) {
                        progressBar.setStatus(ButtonCircleProgressBar.Status.End);
                    }

                    progressBar.setMax(100);

                    progressBar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The button's look is flipped right away, before the bounds check and
                            // before the controller acts on the video.
                            if (progressBar.getStatus() == ButtonCircleProgressBar.Status.Starting) {
                                progressBar.setStatus(ButtonCircleProgressBar.Status.End);
                            } else {
                                progressBar.setStatus(ButtonCircleProgressBar.Status.Starting);
                            }
                            if (adapter.getDataList().size() <= 0 || position >= adapter.getDataList().size())
                                return;
                            // The same controller call resumes or pauses, depending on the video's
                            // current state inside DownloadController.
                            DownloadController.resumeOrPauseItemClick(adapter.getDataList().get(position).getDownloadInfo().getVideoId());


                        }
                    });

                    // For status 100 the item_status view replaces the progress button.
                    if (getDataList().get(position).getDownloadInfo().getStatus() == 100) {
                        holder.getView(R.id.item_status).setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.item_status).setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                    }

                    final CheckBox cb = (CheckBox) holder.getTextView(R.id.item_cb);
                    if (getString(R.string.vote_cancel).equals(tvRight.getText())) {
                        cb.setVisibility(View.VISIBLE);
                    } else {
                        cb.setVisibility(View.GONE);
                    }
                    // This layout also guards the index against the size of selects, so a row
                    // beyond the list length gets no checkbox state and no listener.
                    if (selects != null && position < selects.size()) {
                        cb.setChecked(selects.get(position));

                        //点击事件
                        cb.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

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
                                    tvDel.setEnabled(true);
                                    tvDel.setTextColor(UiUtils.getColor(R.color.c_FF6174));
                                }else {
                                    tvDel.setEnabled(false);
                                    tvDel.setTextColor(UiUtils.getColor(R.color.c_bd));
                                }

                                if (count == adapter.getItemCount()){
                                    tvAll.setText(getString(R.string.all_no_select));
                                }else {
                                    tvAll.setText(getString(R.string.select_all));
                                }
                            }
                        });
                    }


                }
            }

            @Override
            public void onBindViewHolder(DownloadHolder holder, int position, List<Object> payloads) {
                super.onBindViewHolder(holder, position, payloads);
            }

            @Override
            public int getLayoutIdOne() {
                return R.layout.item_download_record_course;
            }

            @Override
            public int getLayoutIdTwo() {
                return R.layout.item_downloading_record_course;
            }
        };

        adapter.setOnItemClickListener(new RecordDownloadDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, final int position) {
                // Positions outside the current list are ignored, which covers taps that arrive
                // after rows were removed.
                if (adapter.getDataList().size() <= 0 || position >= adapter.getDataList().size())
                    return;

                final DownloadInfo downloadInfo = adapter.getDataList().get(position).getDownloadInfo();
                if (downloadInfo == null) {
                    return;
                }

                // Finished rows open LocalPlayActivity with the video, course and section details
                // in the bundle; with request code 0, launchActivity uses startActivity.
                if (downloadInfo.getStatus() == 400) {
                    //跳转播放器页面
                    Bundle bundle = new Bundle();
                    bundle.putString("videoId", downloadInfo.getVideoId());
                    bundle.putString("icon", downloadInfo.getCourse_icon());
                    bundle.putString("title", downloadInfo.getTitle());
                    bundle.putString("courseId", downloadInfo.getCourse_id());
                    bundle.putString("sectionId", downloadInfo.getSection_id());
                    bundle.putString("type", downloadInfo.getType());
                    launchActivity(LocalPlayActivity.class, bundle, 0);
                } else {
                    if (!UiUtils.isConnected(DownloadRecordCourseDetailActivity.this)) {
                        // Without a connection, tapping an unfinished row pauses all downloads
                        // instead of resuming.
                        DownloadController.pauseAllDownload();
                    } else {//恢复下载
                        // On any network type other than 1, the first attempt pauses all downloads
                        // and asks for confirmation unless the "download_video" preference has
                        // already been stored.
                        if (DeviceUtils.getNetworkType(mActivity) != 1) {
                            if (!SPUtils.getInstance(mActivity).getBoolean("download_video")) {
                                DownloadController.pauseAll();
                                new SweetAlertDialog(mActivity, 3)
                                        .setTitleText("无wifi")
                                        .setContentText("当前处于移动网络,是否下载视频")
                                        .setConfirmText("继续下载")
                                        .showCancelButton(true)
                                        .setCancelText(mActivity.getString(R.string.vote_cancel))
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                // Confirming stores the preference, so later taps
                                                // skip the dialog and only show the toast below.
                                                SPUtils.getInstance(mActivity).put("download_video", true);
                                                DownloadController.resumeOrPauseItemClick(adapter.getDataList().get(position).getDownloadInfo().getVideoId());
                                                sweetAlertDialog.dismissWithAnimation();
                                            }
                                        }).show();
                                return;
                            }
                            UiUtils.makeText("您当前处于数据网络下载，为节省流量，请连接wifi", Toast.LENGTH_SHORT);
                        }
                        // Resuming stops when DeviceUtils.readSDCard reports 200000000 or less.
                        if (DeviceUtils.readSDCard() <= 200000000L) {
                            showMessage("存储空间不足！无法继续下载");
                            return;
                        }

                        DownloadController.resumeOrPauseItemClick(adapter.getDataList().get(position).getDownloadInfo().getVideoId());
                        // A full rebind refreshes the row's status after the controller call.
                        adapter.notifyDataSetChanged();
                    }
                }

            }


        });

        adapter.setOnItemLongClickListener(new RecordDownloadDetailAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View itemView, final int position) {
                // A long press deletes a single video after confirmation, whether or not edit mode
                // is on.
                new SweetAlertDialog(mActivity, 3)
                        .setTitleText("删除视频")
                        .setContentText("此操作会删除视频，您确定要删除吗？")
                        .setConfirmText(mActivity.getString(R.string.sure))
                        .showCancelButton(true)
                        .setCancelText(getString(R.string.vote_cancel))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {

                                try {
                                    DownloadController.deleteDownloadAllInfoByVideoId(adapter.getDataList().get(position).getDownloadInfo().getVideoId());
                                } catch (Exception e) {
                                    LogUtils.debugInfo(e.getMessage());
                                } finally {
                                    // The row is removed from the adapter in the finally block, so
                                    // it leaves the list even when the controller delete threw.
                                    adapter.remove(position);
                                    // List.remove(int) returns the removed Boolean, so count drops
                                    // only if that row was checked; for example, removing a
                                    // checked row at position 2 brings count from 3 to 2 and
                                    // shifts later flags down to match the adapter.
                                    if (selects.remove(position)) count--;
                                    // Closes the activity if this was the last row, otherwise
                                    // updates the count text.
                                    setCount(adapter.getItemCount());
                                    sweetAlertDialog.setTitleText("成功")
                                            .setContentText("该视频已被删除！")
                                            .setConfirmText("好")
                                            .showCancelButton(false)
                                            .setConfirmClickListener(null)
                                            .changeAlertType(2);
                                }
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public void update() {

    }

    @Override
    protected int initView() {
        return R.layout.activity_download_record_course_detail;
    }

    private static final int MSG_PROGRESS_UPDATE = 0x110;
    List<DownloadInfo> infos;
    private Dialog loading;

    boolean hasUnfinish = false;
    long endSize = 0;
    long startSize = 0;

    @Override
    public void showLoading(String message) {
        // Each call creates a new dialog from the LoadingDialog singleton and keeps it so
        // hideLoading can dismiss it.
        loading = LoadingDialog.getInstance().init(this, message, false);
        loading.show();
    }

    @Override
    public void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        // The shared loading instance is destroyed after every hide, so the next showLoading
        // starts from a new one.
        LoadingDialog.destroyLoadingInstance();
    }

    @Override
    public void showMessage(String message) {
    }

    /**
     * Starts the activity with a result request only when requestCode is above 0, and attaches
     * extras only when a bundle is given; for example, (LocalPlayActivity.class, bundle, 0)
     * reaches the second branch and calls startActivity with the extras.
     */
    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {
        Preconditions.checkNotNull(activityClass);
        if (bundle != null && requestCode > 0) {
            Intent intent = new Intent(this, activityClass);
            intent.putExtras(bundle);
            startActivityForResult(intent, requestCode);
            return;
        }
        if (bundle != null) {
            Intent intent = new Intent(this, activityClass);
            intent.putExtras(bundle);
            startActivity(intent);
            return;
        }
        if (requestCode > 0) {
            startActivityForResult(new Intent(this, activityClass), requestCode);
            return;
        }
        startActivity(new Intent(this, activityClass));
    }

    @Override
    public void killMyself() {
        if (loading != null) {
            loading = null;
        }
        // selects is cleared and set to null before finishing; the bind code checks it for null
        // before reading it.
        if (selects != null){
            selects.clear();
            selects = null;
        }

        finish();
    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showSuccessLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showErrorLayout() {

    }

}
