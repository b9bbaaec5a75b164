/*
 * Shows a grid of evaluation categories, each opening a web page, and first takes login and device
 * values from a launch URI when one is given. initData reads the URI query, stores the user token,
 * ID and code plus device serial, cookie and grade through SPUtils, and marks the application as
 * logged in. Without a URI it reads the grade from preferences instead. It then fills the grid
 * with a fixed list of categories and wires the record button, which opens the evaluation list
 * page for a logged-in user and another activity otherwise.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.AbilityListAdapter;
import com.nordeza.gkwxhd.entity.AbilityEvaBean;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.ui.BaseActivity;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class AbilityEvaluationActivity extends BaseActivity {

    @BindView(R.id.iv_ablity_record)
    ImageView iv_ablity_record;
    @BindView(R.id.back_tv)
    ImageView back_tv;
    @BindView(R.id.rv_book_list)
    RecyclerView rv_book_list;

    Intent intent;
    /**
     * Stays 0 when no grade is supplied or the supplied one is not a number.
     */
    int gradeid=0;

    AbilityListAdapter abilityListAdapter;

    /**
     * Shared with getAbilityBeans, which appends to it, and with the adapter, which shows it.
     */
    private List<AbilityEvaBean> abilityEvaBeans=new ArrayList<>();
    @Override
    protected void initData() {
        if (getIntent() != null && getIntent().getData() != null && getIntent().getData().toString() != null) {
            Uri uri1 = Uri.parse(getIntent().getData().toString());
            // Each of user ID, token and code must be present under either its plain name or its
            // token-prefixed name; only then are credentials saved and the login flags set.
            if ((uri1.getQueryParameter("userId") != null ||
                    uri1.getQueryParameter("tokenuserId") != null)
                    && (uri1.getQueryParameter("userToken") != null ||
                    uri1.getQueryParameter("tokenuserToken") != null)
                    && (uri1.getQueryParameter("userCode") != null ||
                    uri1.getQueryParameter("tokenuserCode") != null)) {
                // The plain names win when userId is present; for example a URI carrying both
                // userId and tokenuserId stores the userToken, userId and userCode values.
                if(uri1.getQueryParameter("userId")!=null){
                    // putCode takes the token first, then the ID, then the code.
                    SPUtils.getInstance(this).putCode(uri1.getQueryParameter("userToken"),
                            uri1.getQueryParameter("userId"),
                            uri1.getQueryParameter("userCode"));
                }else{
                    SPUtils.getInstance(this).putCode(uri1.getQueryParameter("tokenuserToken"),
                            uri1.getQueryParameter("tokenuserId"),
                            uri1.getQueryParameter("tokenuserCode"));
                }
                WeApplication.isLogin = true;
                WeApplication.isExitLoginBtn=false;
            }
            if (uri1.getQueryParameter("deviceSn") != null) {
                SPUtils.getInstance(this).put("device_sn",uri1.getQueryParameter("deviceSn"));
            }
            if (uri1.getQueryParameter("tokenuserCookie") != null) {
                SPUtils.getInstance(this).put("cookie",uri1.getQueryParameter("tokenuserCookie"));
            }
            // Checked after tokenuserCookie, so when both are present the userCookie value is the
            // one left stored.
            if (uri1.getQueryParameter("userCookie") != null) {
                SPUtils.getInstance(this).put("cookie",uri1.getQueryParameter("userCookie"));
            }
            if(uri1.getQueryParameter("gradeId") != null){
                try {
                    // Parsing comes before saving, so a non-numeric gradeId such as "abc" leaves
                    // the stored grade unchanged and sets gradeid to 0.
                    gradeid=Integer.parseInt(uri1.getQueryParameter("gradeId"));
                    SPUtils.getInstance(this).put("gradeId",uri1.getQueryParameter("gradeId"));
                } catch (NumberFormatException e) {
                    gradeid=0;
                }
            }
        }else{
            // With no launch URI the grade comes from preferences, and a non-numeric stored value
            // also gives 0; when a URI is present without gradeId, preferences are not read and
            // gradeid keeps its initial 0.
            try {
                gradeid=Integer.parseInt(SPUtils.getInstance(this).getString("gradeId"));
            } catch (NumberFormatException e) {
                gradeid=0;
            }
        }


        LinearLayoutManager linearLayoutManageSub=   new LinearLayoutManager(this);
        linearLayoutManageSub.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Five columns, so the nine categories lay out as a row of five and a row of four.
        UiUtils.configRecycleView(rv_book_list, new GridLayoutManager(this, 5));
        setAdapter(getAbilityBeans());
        iv_ablity_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // The record page is opened only for a logged-in user; otherwise AddActivityActivity
              // is started instead.
              if(WeApplication.isLogin){
                      intent=new Intent(AbilityEvaluationActivity.this,WebUrlActivity.class);
                      Bundle bundle=new Bundle();
                      bundle.putString("url",ApiConfig.API_WEB+"p-lubo/ceping/list");
                      intent.putExtras(bundle);
                      startActivity(intent);
              }else{
                  startActivity(new Intent(AbilityEvaluationActivity.this,AddActivityActivity.class));
              }
            }
        });
        back_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             finish();
            }
        });
    }

    /**
     * Appends nine categories to the field list and returns that same list; it does not clear
     * first, so a second call would list each category twice. Each URL is ApiConfig.API_WEB plus
     * the category page path, with the category name as typeFirst and a trailing "#".
     */
    public List<AbilityEvaBean> getAbilityBeans() {
        abilityEvaBeans.add(new AbilityEvaBean("个性特征",getResources().getDrawable(R.mipmap.abli_gxtz),ApiConfig.API_WEB+"p-lubo/ceping/cates?typeFirst="+"个性特征"+"#"));
        abilityEvaBeans.add(new AbilityEvaBean("心理健康",getResources().getDrawable(R.mipmap.abli_xljk),ApiConfig.API_WEB+"p-lubo/ceping/cates?typeFirst="+"心理健康"+"#"));
        abilityEvaBeans.add(new AbilityEvaBean("学习能力",getResources().getDrawable(R.mipmap.abli_xxnl),ApiConfig.API_WEB+"p-lubo/ceping/cates?typeFirst="+"学习能力"+"#"));
        abilityEvaBeans.add(new AbilityEvaBean("家庭教育",getResources().getDrawable(R.mipmap.abli_jtjy),ApiConfig.API_WEB+"p-lubo/ceping/cates?typeFirst="+"家庭教育"+"#"));

        abilityEvaBeans.add(new AbilityEvaBean("职业兴趣与价值观",getResources().getDrawable(R.mipmap.abli_zyxq),ApiConfig.API_WEB+"p-lubo/ceping/cates?typeFirst="+"职业兴趣与价值观"+"#"));
        abilityEvaBeans.add(new AbilityEvaBean("人际关系",getResources().getDrawable(R.mipmap.abli_rjgx),ApiConfig.API_WEB+"p-lubo/ceping/cates?typeFirst="+"人际关系"+"#"));
        abilityEvaBeans.add(new AbilityEvaBean("人格特质",getResources().getDrawable(R.mipmap.abli_rgtz),ApiConfig.API_WEB+"p-lubo/ceping/cates?typeFirst="+"人格特质"+"#"));
        abilityEvaBeans.add(new AbilityEvaBean("职业兴趣",getResources().getDrawable(R.mipmap.abli_zyxq_s),ApiConfig.API_WEB+"p-lubo/ceping/cates?typeFirst="+"职业兴趣"+"#"));
        abilityEvaBeans.add(new AbilityEvaBean("智商潜能",getResources().getDrawable(R.mipmap.abli_znqn),ApiConfig.API_WEB+"p-lubo/ceping/cates?typeFirst="+"智商潜能"+"#"));

        return abilityEvaBeans;
    }
    /**
     * evaBeans is final so the click listener can index it; the clicked position picks the same
     * entry the adapter drew, and its url is passed to WebUrlActivity under "url".
     */
    public void setAdapter(final List<AbilityEvaBean> evaBeans) {
        abilityListAdapter=new AbilityListAdapter(evaBeans);
        rv_book_list.setAdapter(abilityListAdapter);
        abilityListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(AbilityEvaluationActivity.this,WebUrlActivity.class);
                bundle=new Bundle();
                bundle.putString("url",evaBeans.get(position).url);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }
    /**
     * These base-class hooks are left empty here, and nothing in this class calls them.
     */
    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    @Override
    public void killMyself() {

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

    /**
     * No presenter is used; the category data is built locally in initData.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int initView() {
        return R.layout.activity_ability_layout;
    }

    @Override
    public void showMessage(String message) {

    }

}
