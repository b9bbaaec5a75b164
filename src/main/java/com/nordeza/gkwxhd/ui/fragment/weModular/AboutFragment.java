/*
 * Shows the About screen: a title with the app's channel, the installed version name, and rows
 * that go back or open web pages. When the presenter reports a newer version through checkVersion,
 * the update is stored in static fields of WeApplication and an UpdateVersionDialog is shown.
 * Choosing update asks for storage permission and then hands the download to UpdateVersionService.
 * If the file at the saved WeApplication.path exists and its path contains the new version name,
 * the dialog is switched to install that file. install opens the APK with a view intent, using a
 * FileProvider URI from Android N on.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.common.support.SDCardUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.weModular.AboutContract;
import com.nordeza.gkwxhd.download.DUtil;
import com.nordeza.gkwxhd.download.callback.SimpleDownloadCallback;
import com.nordeza.gkwxhd.entity.UpdateVersionDialog;
import com.nordeza.gkwxhd.presenter.weModular.AboutPresenter;
import com.nordeza.gkwxhd.ui.fragment.base.WebFragment;
import com.nordeza.gkwxhd.ui.service.UpdateVersionService;
import com.jess.arms.utils.Preconditions;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.AppNewVersionBean;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.PermissionsUtil;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AboutFragment extends BaseFragment<AboutContract.presenter> implements AboutContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_current_version)
    TextView tv_current_version;
    @BindView(R.id.ll_back)
    RelativeLayout ll_back;
    @BindView(R.id.rl_user)
    RelativeLayout rl_user;
    @BindView(R.id.rl_about)
    RelativeLayout rl_about;
    Unbinder unbinder;
    private ArrayList<Version> list=new ArrayList<>();
    private VersionAdapter adapter;
    /**
     * Kept as a field so the dialog's listener callbacks, which run later, can dismiss or change
     * the same dialog that checkVersion built.
     */
    private UpdateVersionDialog updateVersionDialog;
    /**
     * Created in initData and passed to PermissionsUtil when update is tapped, so initData must
     * have run before that click.
     */
    private RxPermissions mRxPermissions;

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    /**
     * Plain title and content pair, one per row of VersionAdapter.
     */
    class Version{
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Binds each Version to the item_about row, copying its title and content into the two text
     * views.
     */
    class VersionAdapter extends BaseQuickAdapter<Version, BaseViewHolder> {
        public VersionAdapter(List<Version> data) {
            super(R.layout.item_about, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, Version item) {
            holder.setText(R.id.item_title,item.getTitle());
            holder.setText(R.id.item_content,item.getContent());
        }
    }

    @Override
    public AboutContract.presenter initPresenter() {
        return new AboutPresenter(this);
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_about, null, false);
    }

    @Override
    protected void initData() {
        // The title is the about label followed, in parentheses, by the channel that DeviceUtils
        // reads from the activity.
        tvTitle.setText("关于"  +"(渠道号:"+ DeviceUtils.getChannel(mActivity)+")");
        showLoadingLayout();
        // The version name comes from the jess arms DeviceUtils, a different class from the
        // channel helper above, hence the fully qualified name.
        tv_current_version.setText("当前版本号：V"+ com.jess.arms.utils.DeviceUtils.getVersionName(mActivity));
        mRxPermissions = new RxPermissions(getActivity());
    }

    @Override
    public void checkVersion(final AppNewVersionBean.AndroidBean bean) {
        // The pending update is kept in WeApplication's static fields, which outlive this
        // fragment.
        WeApplication.isUpdate=true;
        WeApplication.updateBean=bean;
        // Dialog is not forced: next only dismisses it, while update first checks external storage
        // permission.
        updateVersionDialog=new UpdateVersionDialog(mActivity)
                .setVersionName(bean.getVersionName())
                .setAppSize(bean.getPackageSize())
                .setUpdateTime(bean.getPackageUpdatedTime())
                .setContext(bean.getMessage())
                .setForce(false).setOnClickListenerNoForce(new UpdateVersionDialog.onClickListenerNoForce() {
                    @Override
                    public void next() {
                        updateVersionDialog.dismiss();
                    }

                    @Override
                    public void update() {
                        PermissionsUtil.externalStorage(new PermissionsUtil.RequestPermission() {
                            @Override
                            public void onRequestPermissionSuccess(boolean isSuccess) {
                                // The dialog closes whether or not permission was granted; the
                                // service is started only on success.
                                updateVersionDialog.dismiss();
                                if (isSuccess){
                                    Intent intent=new Intent(mActivity, UpdateVersionService.class);
                                    intent.putExtra("url",bean.getDownloadUrl());
                                    // The file name is eduapp-<versionName>.apk, e.g. version
                                    // 2.1.0 gives eduapp-2.1.0.apk. isInstall later matches a
                                    // saved path against that version name.
                                    intent.putExtra("name","eduapp"+"-"+bean.getVersionName()+".apk");
                                    // The download runs in UpdateVersionService, a started
                                    // service, so it is not tied to this fragment's views.
                                    mActivity.startService(intent);
                                    UiUtils.makeText("已经在后台下载安装包",Toast.LENGTH_SHORT);
                                }else {
                                    UiUtils.makeText("您拒绝了"+ WeApplication.appName+"访问内部存储空间的权限,无法进行下载更新",Toast.LENGTH_SHORT);
                                }
                            }
                        },mRxPermissions,mActivity);

                    }
                });
        updateVersionDialog.show();
        // May switch the dialog that is already shown into install mode for a file already on
        // disk.
        isInstall(bean);
    }

    private void isInstall(final AppNewVersionBean.AndroidBean bean) {
        // An empty path means no earlier download is recorded, so nothing is checked.
        if (!TextUtils.isEmpty(WeApplication.path)){
            final File file=new File(WeApplication.path);
            if (com.jess.arms.utils.DeviceUtils.isFileExists(file)){
                // Matching is by substring: a saved path ending eduapp-2.1.0.apk matches version
                // name 2.1.0, as does any path that merely contains that text.
                if (WeApplication.path.contains(bean.getVersionName())){
                    updateVersionDialog.setUpdateText();
                    updateVersionDialog.setOnClickListenerInstall(new UpdateVersionDialog.onClickListenerInstall() {
                        @Override
                        public void install() {
                            AboutFragment.this.install(file);
                        }
                    });
                }
            }else {
                // A recorded file that no longer exists is forgotten both in memory and in the
                // app_path preference, so later checks skip it.
                WeApplication.path="";
                SPUtils.getInstance(mActivity).remove("app_path");
            }
        }

    }

    private void download(String url,String mName) {
        DUtil.init(mActivity)
                .url(url)
                .path(SDCardUtils.getApkPath())
                .name(mName)
                .childTaskCount(3)
                .build()
                .start(new SimpleDownloadCallback() {

                    @Override
                    public void onStart(long fileSize, long downloadedSize, float progress) {
                        updateVersionDialog.setProgress(fileSize,downloadedSize,progress);
                    }

                    @Override
                    public void onProgress(long fileSize, long downloadedSize, float progress) {
                        updateVersionDialog.setProgress(fileSize,downloadedSize,progress);
                    }

                    @Override
                    public void onFinish(final File file) {
                        updateVersionDialog.setUpdateText();
                        updateVersionDialog.showInstallLayout();
                        updateVersionDialog.setOnClickListenerInstall(new UpdateVersionDialog.onClickListenerInstall() {
                            @Override
                            public void install() {
                                AboutFragment.this.install(file);
                            }
                        });
                        String path=file.getPath();
                        SPUtils.getInstance(mActivity).put("app_path",path);
                        install(file);
                    }
                });

    }

    //执行安装
    public void install(File outputFile) {
        // A file URI is used only below Android N; from N on, a content URI from the FileProvider
        // is needed, because the platform rejects file URIs passed to other apps.
        Uri uri = Uri.fromFile(outputFile);
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
            installIntent.setDataAndType(FileProvider.getUriForFile(mActivity, WeApplication.FILEPROVIDER, outputFile), "application/vnd.android.package-archive");
        } else {
            installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        // Launched through the fragment, so the fragment must be attached to an activity at this
        // point.
        startActivity(installIntent);
    }

    /**
     * Back pops this fragment; the two rows push a WebFragment for page 10 or page 1 under
     * ApiConfig.API_WEB.
     */
    @OnClick({R.id.ll_back, R.id.rl_user, R.id.rl_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                pop();
                break;
            case R.id.rl_user:
                start(WebFragment.newInstance(0,ApiConfig.API_WEB+"page/10"));
                break;
            case R.id.rl_about:
                start(WebFragment.newInstance(0,ApiConfig.API_WEB+"page/1"));
                break;
        }
    }


    @Override
    public void showMessage(@NonNull String message) {
        // A null message fails in checkNotNull before any toast is made.
        Preconditions.checkNotNull(message);
        UiUtils.makeText(message,Toast.LENGTH_SHORT);
    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showSuccessLayout() {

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

}
