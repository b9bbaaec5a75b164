/*
 * Shows a grid of scheme entries fetched from the server, and opens an entry's scheme when one of
 * its item children is clicked. initData first copies login credentials, the device serial, a
 * cookie and the grade id from the launch URI's query parameters into SPUtils. It then sets up the
 * list and calls getSchemeData. getSchemeData parses the response, flags each entry through
 * isSupportJump and passes the list to setAdapter, which builds a fresh adapter and wires the
 * click to SchemeUtils.jumpToPage.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.archie.netlibrary.okhttp.listener.DisposeDataListener;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.common.utils.scheme.SchemeUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.SchemeAdjustListAdapter;
import com.nordeza.gkwxhd.download.Utils.GsonUtils;
import com.nordeza.gkwxhd.entity.SchemeAdjustBean;
import com.nordeza.gkwxhd.requestNet.RequestCenter;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.ui.BaseActivity;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class SchemeAdjustActivity extends BaseActivity {

    /**
     * Grade id read in initData. It comes from the URI's gradeId parameter, or from the stored
     * gradeId preference when the activity starts without a data URI. A URI that lacks gradeId or
     * holds a non-number leaves it at 0.
     */
    int gradeid = 0;
    @BindView(R.id.back_tv)
    ImageView back_tv;
    @BindView(R.id.rv_scheme_list)
    RecyclerView rv_scheme_list;


    SchemeAdjustListAdapter schemeAdjustListAdapter;
    Intent intent;

    /**
     * Replaced as a whole by the parsed response's data list in getSchemeData, not appended to.
     */
    private List<SchemeAdjustBean.Scheme> schemeAdjustBeans=new ArrayList<>();


    @Override
    protected int initView() {
        return R.layout.activity_scheme_adjust_layout;
    }

    @Override
    protected void initData() {

        // Only a launch that carries a data URI takes this branch; without one, the grade falls
        // back to the stored preference in the else block.
        if (getIntent() != null && getIntent().getData() != null && getIntent().getData().toString() != null) {
            Uri data = Uri.parse(getIntent().getData().toString());
            // Credentials are stored only when id, token and code are all present, each under
            // either its plain name or its token-prefixed name. For example, userId,
            // tokenuserToken and userCode together pass this check.
            if ((data.getQueryParameter("userId") != null || data.getQueryParameter("tokenuserId") != null)
                    &&
                    (data.getQueryParameter("userToken") != null || data.getQueryParameter("tokenuserToken") != null)
                    &&
                    (data.getQueryParameter("userCode") != null || data.getQueryParameter("tokenuserCode") != null)) {

                // The choice rests on userId alone: when it is present, all three values come from
                // the plain names, otherwise all three come from the token-prefixed names.
                if (data.getQueryParameter("userId") != null) {
                    SPUtils.getInstance(this).putCode(data.getQueryParameter("userToken"), data.getQueryParameter("userId"), data.getQueryParameter("userCode"));
                } else {
                    SPUtils.getInstance(this).putCode(data.getQueryParameter("tokenuserToken"), data.getQueryParameter("tokenuserId"), data.getQueryParameter("tokenuserCode"));
                }
                WeApplication.isLogin = true;
                WeApplication.isExitLoginBtn = false;
            }

            if (data.getQueryParameter("deviceSn") != null) {//设备号
                SPUtils.getInstance(this).put("device_sn", data.getQueryParameter("deviceSn"));
            }

            if (data.getQueryParameter("tokenuserCookie") != null) {
                SPUtils.getInstance(this).put("cookie", data.getQueryParameter("tokenuserCookie"));
            }

            // Checked after tokenuserCookie, so when both are present the userCookie value is the
            // one left under "cookie".
            if (data.getQueryParameter("userCookie") != null) {
                SPUtils.getInstance(this).put("cookie", data.getQueryParameter("userCookie"));
            }
            if (data.getQueryParameter("gradeId") != null) {//id
                // A gradeId that is not an integer is skipped entirely. gradeid keeps 0 and the
                // preference is not overwritten, because the put comes after the parse.
                try {
                    //默认选中传递过来的年级ID
                    gradeid = Integer.parseInt(data.getQueryParameter("gradeId"));
                    SPUtils.getInstance(this).put("gradeId", data.getQueryParameter("gradeId"));
                } catch (NumberFormatException ignored) {
                }
            }
        }else {//默认选中本地的年级ID
            String gradeId = SPUtils.getInstance(this).getString("gradeId");
            // Uses the stored gradeId preference; an empty or missing value leaves gradeid at 0.
            if (StringUtils.isNotEmpty(gradeId)) gradeid=Integer.parseInt(gradeId);

        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // The list is given a six-column GridLayoutManager through UiUtils.
        UiUtils.configRecycleView(rv_scheme_list, new GridLayoutManager(this,6));
        getSchemeData();
        back_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }

    /**
     * Runs asynchronously: the list stays empty until onSuccess runs. An empty response body or a
     * failure leaves the screen unchanged.
     */
    public void getSchemeData() {
        RequestCenter.requestSchemeData(new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                if (StringUtils.isNotEmpty(responseObj.toString())) {
                    SchemeAdjustBean schemeAdjustBean = GsonUtils.toObject(responseObj.toString(),SchemeAdjustBean.class);
                    schemeAdjustBeans=schemeAdjustBean.data;
                    for (SchemeAdjustBean.Scheme scheme : schemeAdjustBeans) {
                        // Every entry gets its isSupport flag before the list is handed to
                        // setAdapter.
                        scheme.isSupport=isSupportJump(scheme.schema);
                    }
                    setAdapter(schemeAdjustBeans);

                }

            }

            @Override
            public void onFailure(Object responseObj) {

            }
        });
    }

    /**
     * Builds a new adapter on every call instead of updating the old one. The click handler looks
     * up the schema in the list passed in, so position must index that same list.
     */
    public void setAdapter(List<SchemeAdjustBean.Scheme> voiceMachineHelpBean) {
        schemeAdjustListAdapter = new SchemeAdjustListAdapter(voiceMachineHelpBean);
        rv_scheme_list.setAdapter(schemeAdjustListAdapter);
        schemeAdjustListAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            SchemeUtils.INSTANCE.jumpToPage(voiceMachineHelpBean.get(position).schema, this);

        });


    }

    public boolean isSupportJump(String shceme) {
        // Delegates to SchemeUtils.supportJump, passing the activity's context field.
        return SchemeUtils.INSTANCE.supportJump(shceme,context);

    }
    /**
     * No presenter is supplied and the view callbacks below are no-ops, so this screen does its
     * loading directly in initData and getSchemeData.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void showSuccessLayout() {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

}
