/*
 * Shows a before-and-after pair of images for a photo correction fetched from the server, and
 * opens either one full size when tapped. initData binds the views, puts the loading layout into
 * its loading state and requests the detail for the stored user ID. The response is parsed into
 * correctBean, which both the image loads and the tap handlers read. A failed request or an empty
 * result switches the layout to its error state, and the reload listener set while loading repeats
 * the same request.
 */
package com.nordeza.gkwxhd.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.archie.netlibrary.okhttp.listener.DisposeDataListener;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.dotread.entity.DotReadCorrectBean;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.requestNet.RequestCenter;
import com.nordeza.gkwxhd.util.SeeBigImageActivity;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.ui.BaseActivity;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.GlideUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.customview.LoadingLayout;

public class ShowPhotoCorrectDeatilActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ShowPhotoCorrectDeatilActivity";
    private Intent intent;
    private ImageView iv_after;
    private ImageView iv_front;
    private RelativeLayout rl_back;
    private LoadingLayout loadingLayout;
    DotReadCorrectBean correctBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes full screen right after the base onCreate.
        DeviceUtils.setFullScreen(this);
    }

    @Override
    protected void initData() {
        loadingLayout=(LoadingLayout)findViewById(R.id.loading);
        rl_back=(RelativeLayout)findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        iv_after=(ImageView)findViewById(R.id.iv_after);
        iv_front=(ImageView)findViewById(R.id.iv_front);
        iv_after.setOnClickListener(this);
        iv_front.setOnClickListener(this);
        // The reload listener is registered here, before the first request, so a retry is possible
        // as soon as an error state shows.
        showLoadingLayout();
        getPhotoSearchDetail(SPUtils.getInstance(this).getUserId());
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    @Override
    public void killMyself() {
        hideLoading();
        finish();
    }

    /**
     * Status 4 is set here and the other show methods each set their own code from 0 to 3; a
     * reload calls getPhotoSearchDetail with the user ID read again from preferences.
     */
    @Override
    public void showLoadingLayout() {
        loadingLayout.setStatus(4);
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getPhotoSearchDetail(SPUtils.getInstance(ShowPhotoCorrectDeatilActivity.this).getUserId());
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


    /**
     * Posts the request with ApiConfig.CORRETID and the user ID; the listener receives the raw
     * response object, whose toString() is logged and parsed as JSON.
     */
    public void getPhotoSearchDetail(String userId) {
        RequestCenter.requestPostPhotoCorrectDetailData(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                LogUtilH.json("getPhotoSearchResult", responseObj.toString());
                // Kept in a field so onClick can later read the same image URLs.
                correctBean=GsonUtils.toObject(responseObj.toString(), DotReadCorrectBean.class);
                // Success needs both the parsed bean and its result to pass the non-empty check;
                // otherwise the error layout is shown and no image is loaded.
                if(StringUtils.isNotEmpty(correctBean)) {
                    if (StringUtils.isNotEmpty(correctBean.result)) {
                        showSuccessLayout();
                        // sourceImgUrl goes to iv_after and correctImgUrl to iv_front; onClick
                        // opens the same URL that each view shows.
                        GlideUtils.LoadImage(WeApplication.getContext(), correctBean.result.sourceImgUrl, iv_after);
                        GlideUtils.LoadImage(WeApplication.getContext(), correctBean.result.correctImgUrl, iv_front);
                    } else {
                        showErrorLayout();
                    }
                } else {
                    showErrorLayout();
                }
            }

            @Override
            public void onFailure(Object responseObj) {
                showErrorLayout();
            }
        }, ApiConfig.CORRETID,userId);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int initView() {
        return R.layout.activity_photo_correct_detail;
    }

    @Override
    public void onClick(View v) {
        // Returns before the switch when isFastClick() is true, so that tap has no effect.
        if (isFastClick()) {
            return;
        }
        switch (v.getId()) {
            //返回
            case R.id.rl_back:
            case R.id.iv_back:
                killMyself();
                break;
            case R.id.iv_after:
                //查看原图
                bundle=new Bundle();
                bundle.putString("url",correctBean.result.sourceImgUrl);
                intent=new Intent(this,SeeBigImageActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.iv_front:
                //查看正确原图
                bundle=new Bundle();
                bundle.putString("url",correctBean.result.correctImgUrl);
                intent=new Intent(this,SeeBigImageActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

}
