/*
 * Lists the downloads tracked by DownloadFileManager. Each row can be viewed, shared as a QR code,
 * printed or shared as a file, deleted, or paused and resumed, and a long press turns on a
 * checkbox mode for deleting many rows at once. initData loads the manager's list, shows cached
 * and free space, builds a new adapter and fills selects with one false entry per row. Every
 * delete path and the "datadownload" EventBus event clear selects and call initData again. The row
 * binder, the select-all and delete buttons and the long-press listener all share selects, count
 * and isShowEdit, so selects must stay index-aligned with the adapter's rows.
 */
package com.nordeza.gkwxhd.ui.dowload.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordeza.bijiben.popup.ShareQRCodePopup;
import com.nordeza.gkwxhd.EventCenter;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.adapter.MyPrintPdfAdapter;
import com.nordeza.gkwxhd.contract.weModular.SubjectDownloadedContract;
import com.nordeza.gkwxhd.presenter.weModular.SubjectDownloadedPresenter;
import com.nordeza.gkwxhd.ui.dowload.filedownload.DownloadFileInfo;
import com.nordeza.gkwxhd.ui.dowload.filedownload.DownloadFileManager;
import com.nordeza.gkwxhd.ui.dowload.filedownload.DownloadFileState;
import com.nordeza.gkwxhd.ui.weigit.ButtonCircleProgressBar;
import com.nordeza.gkwxhd.ui.weigit.SweetAlert.SweetAlertDialog;
import com.nordeza.gkwxhd.util.DownloadFileUtils;
import com.hanlyjiang.library.fileviewer.FileViewer;
import com.hanlyjiang.library.fileviewer.tbs.TBSFileViewActivity;
import com.jess.arms.base.BaseAdapter;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.LogUtils;
import com.jess.arms.utils.Preconditions;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.QRCodeUtil;
import com.cytaren.base.utils.UiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.ex.DbException;

/**
 * 下载的试卷、文档列别fragment
 */

public class DataDownloadFragment extends BaseFragment<SubjectDownloadedContract.presenter> implements SubjectDownloadedContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Replaced by initAdapter each time initData runs, then fed downloadFileInfos as its data.
     */
    private BaseAdapter<DownloadFileInfo> adapter;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.can_use_space)
    TextView can_use_space;

    private Dialog loading;
    /**
     * One flag per adapter row, by position, marking rows checked for batch delete; setSelects
     * appends to it, so it must be cleared before initData runs again or it grows past the row
     * count.
     */
    private List<Boolean> selects = new ArrayList<>();
    /**
     * Number of checked rows; it picks the delete button's label (delete above zero, cancel at
     * zero) and is the number shown in the batch delete dialogs.
     */
    private int count=0;

    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.rl_editer_layout)
    RelativeLayout rl_editer_layout;

    /**
     * True while checkbox edit mode is on; the row binder reads it, so a change only shows after
     * notifyDataSetChanged.
     */
    boolean isShowEdit = false;

    /**
     * Takes no arguments; all state is loaded later in initData.
     */
    public static DataDownloadFragment newInstance() {
        DataDownloadFragment fragment = new DataDownloadFragment();
        return fragment;
    }

    @Override
    public SubjectDownloadedContract.presenter initPresenter() {
        // The presenter gets this fragment as its view.
        return new SubjectDownloadedPresenter(this);

    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_data_downloaded, null, false);
    }

    /**
     * Handles the select-all toggle and the delete/cancel button of edit mode; both branches
     * decide what to do from the button's current text rather than from a separate flag.
     */
    @OnClick({R.id.tv_all, R.id.tv_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                // The label reads all_no_select only after every row has been checked, so a tap
                // here unchecks all rows, zeroes count and turns the delete button back into
                // cancel.
                if (getString(R.string.all_no_select).equals(tvAll.getText())) {
                    count = 0;
                    for (int i = 0; i < selects.size(); i++) {
                        selects.set(i, false);
                    }
                    tvAll.setText(getString(R.string.select_all));
                    tvDel.setText(getString(R.string.cancel));
                    tvDel.setTextColor(UiUtils.getColor(R.color.c_f99));
                } else {
                    // Otherwise every row is checked; e.g. with 4 rows count becomes 4 and the
                    // delete button switches to its delete label.
                    count = selects.size();
                    for (int i = 0; i < selects.size(); i++) {
                        selects.set(i, true);
                    }
                    tvAll.setText(getString(R.string.all_no_select));
                    tvDel.setText(getString(R.string.del_cache));
                    tvDel.setTextColor(UiUtils.getColor(R.color.c_FF6174));
                }
                // Rebinds all rows so each checkbox picks up its new selects value.
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_del:

                // Only the exact text 删除缓存 opens the batch-delete dialog; any other label, such as
                // the cancel text shown when nothing is checked, just leaves edit mode.
                if ("删除缓存".equals(tvDel.getText())) {
                    new SweetAlertDialog(mActivity, 3)
                            .setTitleText(getString(R.string.delete_download))
                            .setContentText("你确定要删除这" + count + "个资料吗？")
                            .setConfirmText(mActivity.getString(R.string.sure))
                            .showCancelButton(true)
                            .setCancelText(mActivity.getString(R.string.vote_cancel))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    try {
                                        // E.g. with selects [true, false, true] and count 2, rows
                                        // 0 and 2 go to removeDownload; if row 2's removal throws,
                                        // count drops to 1 and the result dialog reports 1.
                                        for (int i = 0; i < selects.size(); i++) {
                                            if (selects.get(i)) {
                                                // Indexes in selects line up with
                                                // adapter.getDataList(), so entry i marks row i for
                                                // removal. A removal that throws is logged and left
                                                // out of count.
                                                try {
                                                    downloadFileManager.removeDownload(adapter.getDataList().get(i));
                                                } catch (Exception e) {
                                                    LogUtils.debugInfo(e.getMessage());
                                                    count--;
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        // An exception outside a single removal is only logged;
                                        // the finally block still resets the screen either way.
                                        LogUtils.debugInfo(e.getMessage());
                                    } finally {

                                        // selects must be empty before initData, because
                                        // setSelects appends one entry per row of the reloaded
                                        // list.
                                        tvAll.setText(getString(R.string.select_all));
                                        selects.clear();
                                        isShowEdit = false;
                                        // Reloads the list from the manager, rebuilds the adapter
                                        // and refreshes the space label; isShow then picks the
                                        // data or empty layout from the reloaded list.
                                        initData();
                                        isShow();
                                        // The open confirm dialog is turned into the result
                                        // message before count is zeroed below, so it reports how
                                        // many removals did not throw.
                                        sweetAlertDialog.setTitleText("成功")
                                                .setContentText(count + "个资料已被删除!")
                                                .setConfirmText("好")
                                                .showCancelButton(false)
                                                .setConfirmClickListener(null)
                                                .changeAlertType(2);
                                        count = 0;
                                        // Leaves edit mode by hiding the editor bar and showing
                                        // the space label again.
                                        rl_editer_layout.setVisibility(View.GONE);
                                        can_use_space.setVisibility(View.VISIBLE);
                                        adapter.notifyDataSetChanged();

                                    }
                                }
                            })
                            .show();
                } else {
                    // Cancel path: edit mode ends without touching selects or count, so rows
                    // checked before cancelling are still checked on the next long press.
                    isShowEdit = false;
                    rl_editer_layout.setVisibility(View.GONE);
                    can_use_space.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Opened under the name download on every initData call.
     */
    private SharedPreferences preferences;


    /**
     * List last returned by the manager's getDownloadInfoList; isShow uses its size to choose
     * between the data and empty layouts.
     */
    List<DownloadFileInfo> downloadFileInfos;
    /**
     * Shared manager instance that removes, stops and restarts downloads.
     */
    DownloadFileManager downloadFileManager;

    /**
     * Runs at setup and again after every delete and every datadownload event, so each step must
     * be safe to repeat: registration is guarded, the adapter is replaced, and selects is extended
     * by one entry per row.
     */
    @Override
    protected void initData() {

        // The guard is needed because initData runs many times, and EventBus throws when the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        String fileSize = "";
        // The cached size is the sum of both download folders under the SD card path; if sizing
        // fails, the label is built without a cached size.
        try {
            fileSize = DeviceUtils.formatSize(UiUtils.getFolderSize(new File(DeviceUtils.getSDCardPath() + "GKHDDownload/")) + UiUtils.getFolderSize(new File(DeviceUtils.getSDCardPath() + "GkHDFileDownload/")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        can_use_space.setText("已缓存" + fileSize + " 剩余空间" + DeviceUtils.getSDAvailableSize(getContext()) + "可用");

        UiUtils.configRecycleView(recyclerView, new LinearLayoutManager(mActivity));
        preferences = mActivity.getSharedPreferences("download", Context.MODE_PRIVATE);

        downloadFileManager = DownloadFileManager.getInstance();
        downloadFileInfos = downloadFileManager.getDownloadInfoList();

        UiUtils.configRecycleView(recyclerView, new LinearLayoutManager(mActivity));
        initAdapter();
        adapter.setDataList(downloadFileInfos);
        recyclerView.setAdapter(adapter);

        // Same layout choice as isShow, made on the freshly loaded list.
        if (downloadFileInfos.size() > 0) {
            showDataLayout();
        } else {
            showNoDataLayout();
        }

        // Must come after setDataList so getItemCount reports the new row count.
        setSelects();

    }

    /**
     * Appends one false per adapter row without clearing first; callers clear selects beforehand
     * so indexes stay aligned with rows.
     */
    private void setSelects() {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            selects.add(false);
        }
    }

    /**
     * Builds the row adapter with its binder and its tap and long-press listeners; each call
     * replaces the previous adapter object.
     */
    private void initAdapter() {
        (adapter = new BaseAdapter<DownloadFileInfo>(getContext()) {
            @Override
            public int getLayoutId() {
                return R.layout.item_data_downloaded;
            }

            @Override
            public void onBindItemHolder(BaseHolder holder, final int position) {
                // Icons are chosen by substring of the file type in a fixed order, so the first
                // match wins: docx gets the doc icon, zip and rar share one icon, and anything
                // else gets the unknown icon.
                final DownloadFileInfo info = getDataList().get(position);
                // 设置文件类型
                if (info.getFileType().contains("doc")) {
                    holder.getImageView(R.id.item_iv).setImageResource(R.drawable.doc);
                } else if (info.getFileType().contains("pdf")) {
                    holder.getImageView(R.id.item_iv).setImageResource(R.drawable.pdf);
                } else if (info.getFileType().contains("ppt")) {
                    holder.getImageView(R.id.item_iv).setImageResource(R.drawable.ppt);
                } else if (info.getFileType().contains("xls")) {
                    holder.getImageView(R.id.item_iv).setImageResource(R.drawable.xls);
                } else if (info.getFileType().contains("zip") || info.getFileType().contains("rar")) {
                    holder.getImageView(R.id.item_iv).setImageResource(R.drawable.zip);
                } else {
                    holder.getImageView(R.id.item_iv).setImageResource(R.drawable.unkowntype);
                }
                // Fetched through getTextView and cast; this works because CheckBox is a TextView
                // subclass.
                final CheckBox cb = (CheckBox) holder.getTextView(R.id.item_cb);

                if (isShowEdit) {
                    cb.setVisibility(View.VISIBLE);
                } else {
                    cb.setVisibility(View.GONE);
                }
                // Checked state and the toggle listener are set only when selects has entries,
                // which after initData means one per row; e.g. position 2 reads selects.get(2).
                if (selects.size() > 0) {
                    cb.setChecked(selects.get(position));
                    cb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flips this row's flag and keeps count in step, then relabels both
                            // editor buttons: delete when at least one row is checked, cancel at
                            // zero.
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
                            // Select-all becomes unselect-all only when every row is checked; e.g.
                            // with 3 of 3 rows checked.
                            if (count == adapter.getItemCount()) {
                                tvAll.setText(getString(R.string.all_no_select));
                            } else {
                                tvAll.setText(R.string.select_all);
                            }
                        }
                    });

                }
                holder.setText(R.id.item_title, info.getFileName());
                holder.setText(R.id.item_size_tv, info.getFileSize());
                holder.setText(R.id.item_date_tv, info.getCreateTime());


                // Bar with view, share, print and delete actions, shown further down only for
                // finished downloads.
                LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.linearFunc);
                //查看
                holder.getView(R.id.text_browse).setOnClickListener(v -> {
                    // Repeated fast taps, as judged by isFastClick, are ignored; the same guard
                    // sits on every action in the bar.
                    if (isFastClick()) {
                        return;
                    }
                    // 扩展名
                    if (info.getFileType().contains("doc") || info.getFileType().contains("ppt") || info.getFileType().contains("xls")) {
                        //使用腾讯TBS打开文档
                        TBSFileViewActivity.viewFile(getActivity(), info.getFileSavePath());
                    } else if (info.getFileType().contains("pdf")) {
                        // PDFs open in the MuPDF viewer through a file URI built from the saved
                        // path, while Office types go to the TBS viewer above.
                        FileViewer.startMuPDFActivityByUri(getActivity(), Uri.fromFile(new File(info.getFileSavePath())));
                    } else {
                        // Other types are handed to the system only on HONOR devices or on HuaWei
                        // devices above API 24; any other device gets a toast pointing to the
                        // download folder.
                        if (android.os.Build.BRAND.equalsIgnoreCase("HONOR") || (android.os.Build.BRAND.equalsIgnoreCase("HuaWei") && android.os.Build.VERSION.SDK_INT > 24)) {
                            DownloadFileUtils.openFileByPath(getActivity(), info.getFileSavePath());
                        } else {
                            UiUtils.makeText("找不到可打开查看的程序，请至文件管理GkFileDownload文件下查看该文件", Toast.LENGTH_SHORT);
                        }
                    }
                });
                //分享
                holder.getView(R.id.text_share).setOnClickListener(v -> {
                    if (isFastClick()) {
                        return;
                    }
                    // Shares the download URL, not the local file, as a QR code labelled with the
                    // file name.
                    showQrCodePopup(info.getUrl(), info.getFileName());
                });
                //打印
                holder.getView(R.id.text_print).setOnClickListener(v -> {
                    if (isFastClick()) {
                        return;
                    }
                    // toPrint prints PDFs and sends every other file to the share sheet.
                    toPrint(info.getFileSavePath());
                });
                //删除
                holder.getView(R.id.text_delete).setOnClickListener(v -> {
                    if (isFastClick()) {
                        return;
                    }
                    // Single-row delete asks first, then records in deleted whether removeDownload
                    // returned normally.
                    new SweetAlertDialog(mActivity, 3)
                            .setTitleText(getString(R.string.delete_download))
                            .setContentText("你确定要删除这份资料吗？")
                            .setConfirmText(mActivity.getString(R.string.sure))
                            .showCancelButton(true)
                            .setCancelText(mActivity.getString(R.string.vote_cancel))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    boolean deleted = false;
                                    try {
                                        downloadFileManager.removeDownload(info);
                                        deleted = true;
                                    } catch (Exception e) {
                                        LogUtils.debugInfo(e.getMessage());
                                    } finally {
                                        // Same reset as the batch delete: selects is cleared
                                        // before initData appends fresh entries, and the dialog
                                        // then shows success or failure according to deleted.
                                        tvAll.setText(getString(R.string.select_all));
                                        selects.clear();
                                        isShowEdit = false;
                                        initData();
                                        isShow();
                                        sweetAlertDialog.setTitleText(deleted ? "成功" : "失败")
                                                .setContentText(deleted ? "该资料已被删除!" : "该资料删除失败!")
                                                .setConfirmText("好")
                                                .showCancelButton(false)
                                                .setConfirmClickListener(null)
                                                .changeAlertType(deleted ? 2 : 3);
                                        count = 0;
                                        rl_editer_layout.setVisibility(View.GONE);
                                        can_use_space.setVisibility(View.VISIBLE);
                                        adapter.notifyDataSetChanged();

                                    }
                                }
                            })
                            .show();

                });

                // The circular bar shows progress for unfinished downloads and doubles as a
                // pause/resume button.
                final ButtonCircleProgressBar progressBar = (ButtonCircleProgressBar) holder.getView(R.id.download_progressbar);
                progressBar.setProgress(info.getProgress());
                progressBar.setMax(100);
                progressBar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping while Starting stops the download and shows End; otherwise the
                        // bar shows Starting and the download restarts with the row's stored URL,
                        // name, size, type, save path and resume/rename flags.
                        if (progressBar.getStatus() == ButtonCircleProgressBar.Status.Starting) {
                            progressBar.setStatus(ButtonCircleProgressBar.Status.End);
                            downloadFileManager.stopDownload(adapter.getDataList().get(position));
                        } else {
                            progressBar.setStatus(ButtonCircleProgressBar.Status.Starting);
                            try {
                                downloadFileManager.startDownload(adapter.getDataList().get(position).getUrl(),
                                        adapter.getDataList().get(position).getFileName(),
                                        adapter.getDataList().get(position).getFileSize(),
                                        adapter.getDataList().get(position).getFileType(),
                                        adapter.getDataList().get(position).getFileSavePath(),
                                        adapter.getDataList().get(position).isAutoResume(),
                                        adapter.getDataList().get(position).isAutoRename(), null);
                            } catch (DbException e) {
                                // If starting fails with a database error, the bar goes back to
                                // End so it matches the download that did not start.
                                e.printStackTrace();
                                progressBar.setStatus(ButtonCircleProgressBar.Status.End);
                            }
                        }
                    }
                });
                // 仅下载完成的条目显示操作栏，否则显示进度
                if (info.getState() == DownloadFileState.FINISHED) {
                    progressBar.setVisibility(View.GONE);
                    linearLayout.setVisibility(View.VISIBLE);
                } else {
                    linearLayout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                }
                // Waiting and started states show the Starting look, error and stopped show End;
                // any other state leaves the bar's current status as it is.
                if (info.getState() == DownloadFileState.WAITING || info.getState() == DownloadFileState.STARTED) {
                    progressBar.setStatus(ButtonCircleProgressBar.Status.Starting);
                } else if (info.getState() == DownloadFileState.ERROR || info.getState() == DownloadFileState.STOPPED) {
                    progressBar.setStatus(ButtonCircleProgressBar.Status.End);
                }
            }

        }).setOnItemClickListener(new BaseAdapter.OnItemClickListener() {  //点击事件
            @Override
            public void onItemClick(View itemView, final int position) {
                // Finished rows do nothing on tap; other states only get a toast, and paused ones
                // are also restarted.
                if (adapter.getDataList().get(position).getState() != DownloadFileState.FINISHED) {
                    // Errored rows are not restarted here; the toast asks the user to delete the
                    // file and download it again.
                    if (adapter.getDataList().get(position).getState() == DownloadFileState.ERROR) {
                        UiUtils.makeText("下载发生错误，请删除后重新下载", Toast.LENGTH_SHORT);
                    } else if (adapter.getDataList().get(position).getState() != DownloadFileState.STARTED
                            && adapter.getDataList().get(position).getState() != DownloadFileState.WAITING) {
                        // Any state other than finished, error, started or waiting counts as
                        // paused and is restarted with the row's stored details.
                        UiUtils.makeText("资料已暂停下载，现为您恢复下载", Toast.LENGTH_SHORT);
                        try {
                            downloadFileManager.startDownload(adapter.getDataList().get(position).getUrl(),
                                    adapter.getDataList().get(position).getFileName(),
                                    adapter.getDataList().get(position).getFileSize(),
                                    adapter.getDataList().get(position).getFileType(),
                                    adapter.getDataList().get(position).getFileSavePath(),
                                    adapter.getDataList().get(position).isAutoResume(),
                                    adapter.getDataList().get(position).isAutoRename(), null);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    } else if (null != mActivity) {
                        // Rows already started or waiting only get a toast, posted through
                        // runOnUiThread and skipped when the fragment has no activity.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UiUtils.makeText("资料正在下载，下载完成后方可查看，请等待", Toast.LENGTH_SHORT);
                            }
                        });
                    }
                }
            }
        });

        adapter.setOnItemLongClickListener(new BaseAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View itemView, final int position) {
                // A long press turns edit mode on once and later ones only rebind; it does not
                // check the pressed row.
                if (!isShowEdit) {
                    isShowEdit = true;
                    rl_editer_layout.setVisibility(View.VISIBLE);
                    can_use_space.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Runs on the main thread because it touches views; selects and count are reset first because
     * setSelects appends rather than replaces.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventThread(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case "datadownload":
                selects.clear();
                count = 0;
                initData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the selection list and unregisters from EventBus, the counterpart of the register
        // call in initData.
        if (selects != null) {
            selects.clear();
            selects = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {
        UiUtils.makeText(msg, Toast.LENGTH_SHORT);

    }

    @Override
    public void launchActivity(Class activity, Bundle bundle, int requestCode) {
        // Starts the activity in one of four ways, depending on whether a bundle is given and
        // requestCode is positive; e.g. a bundle with requestCode 0 starts it from the host
        // activity with the extras and no result expected.
        Preconditions.checkNotNull(activity);
        if (bundle != null && requestCode > 0) {
            Intent intent = new Intent(mActivity, activity);
            intent.putExtras(bundle);
            // Started from the fragment so the result is delivered to this fragment's
            // onActivityResult.
            startActivityForResult(intent, requestCode);
        } else if (bundle != null) {
            Intent intent = new Intent(mActivity, activity);
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
        } else if (requestCode > 0) {
            startActivityForResult(new Intent(mActivity, activity), requestCode);
        } else {
            Intent intent = new Intent(mActivity, activity);
            mActivity.startActivity(intent);
        }
    }

    @Override
    public void showEmptyLayout() {
        // The presenter's empty signal shows the same no-data layout as an empty list does.
        showNoDataLayout();
    }

    @Override
    public void killMyself() {

    }

    public void setAdapter(BaseAdapter adapter) {
        // Replaces the list's adapter with the given one; initData sets its own adapter again on
        // the next reload.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showSuccessLayout() {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    private void isShow() {
        // Reads downloadFileInfos, so the choice reflects the list loaded by the most recent
        // initData call.
        if (downloadFileInfos.size() > 0) {
            showDataLayout();
        } else {
            showNoDataLayout();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void showDataLayout() {
        llData.setVisibility(View.VISIBLE);
        llNoData.setVisibility(View.GONE);
    }

    public void showNoDataLayout() {
        llData.setVisibility(View.GONE);
        llNoData.setVisibility(View.VISIBLE);
    }

    /**
     * 生成分享二维码
     */
    private void showQrCodePopup(String url, String downName) {
        // The QR code encodes the given URL; the popup shows it with the file name.
        Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(url);
        ShareQRCodePopup popup = new ShareQRCodePopup(getActivity(), bitmap, downName);
        popup.showPopupWindow();
    }

    // 打印
    private void toPrint(String filePath) {
        // Only paths containing .pdf anywhere are printed; e.g. report.pdf prints, while
        // report.docx goes to shareFile.
        if (!filePath.contains(".pdf")) {
            //其他格式文件分享
            shareFile(filePath);
            return;
        }
        PrintManager printManager = (PrintManager) getActivity().getSystemService(Context.PRINT_SERVICE);
        // The full file path doubles as the print job name.
        String jobName = filePath;
        // Set job name, which will be displayed in the print queue
        printManager.print(jobName, new MyPrintPdfAdapter(getActivity(), filePath)
                , new PrintAttributes.Builder().build());

    }

    //文件分享
    public void shareFile(String receiver) {
        // Sends the file with ACTION_SEND through the system chooser, titled 分享到.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        File file = new File(receiver);
        // From API 24 a FileProvider content URI is used, because Android 7.0 and later reject
        // file URIs passed to other apps; the authority must match a provider declared for the
        // app, or getUriForFile throws. Older versions take a plain file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mActivity, "com.nordeza.gkwxhd.fileprovider", file));
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }
        // The MIME type derived from the file by DownloadFileUtils decides which apps the chooser
        // offers.
        intent.setType(DownloadFileUtils.getMIMEType(file));
        mActivity.startActivity(Intent.createChooser(intent, "分享到"));
    }
}
