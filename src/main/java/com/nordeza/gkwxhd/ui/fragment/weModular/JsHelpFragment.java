/*
 * Offers a debug page that opens any typed address in WebUrlActivity, either plain or with type
 * 99999, and toggles the global ApiConfig.is_show_suspend flag. initData fills the address box
 * with API_WEB plus "debug/home" and shows the current flag value. Clicks are all routed through
 * onViewClicked by view id.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.ui.activity.WebUrlActivity;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.ui.BaseFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xw.repo.xedittext.XEditText;

public class JsHelpFragment extends BaseFragment {
    @BindView(R.id.et_url)
    XEditText et_url;
    @BindView(R.id.tv_open_suspend)
    TextView tv_open_suspend;
    @BindView(R.id.tv_visity)
    TextView tv_visity;
    @BindView(R.id.tv_title)
    TextView tv_title;
    public static JsHelpFragment newInstance() {
        return new JsHelpFragment();
    }
    private RxPermissions mRxPermissions;
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    /**
     * One handler serves back, both open buttons and the popup toggle.
     */
    @OnClick({R.id.ll_back, R.id.tv_visity, R.id.tv_visity_addzz, R.id.tv_open_suspend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                pop();
                break;
            case R.id.tv_visity:
                // The typed text is read when clicked and kept in sUrl.
                sUrl = et_url.getText().toString();
                Intent intent = new Intent(getActivity(), WebUrlActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url",sUrl);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_visity_addzz:
                sUrl = et_url.getText().toString();
                Intent intent1 = new Intent(getActivity(), WebUrlActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("url",sUrl);
                // The only difference from tv_visity is the extra type 99999.
                bundle1.putInt("type",99999);
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
            case R.id.tv_open_suspend:
                // The flag is static, so the change affects the whole process until it is toggled
                // again; the label is refreshed to match.
                ApiConfig.is_show_suspend=!ApiConfig.is_show_suspend ;
                tv_open_suspend.setText("\u7f51\u9875\u5f39\u7a97\u72b6\u6001:"+ ApiConfig.is_show_suspend);
                break;
        }
    }

    /**
     * Holds the last address opened from either button.
     */
    String sUrl;
    @Override
    protected View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.activity_jshelp, null, false);
    }

    @Override
    protected void initData() {
        tv_title.setText("JS\u9875\u9762\u8bbf\u95ee");
        // Prefilled with the debug home page under the configured web base.
        et_url.setText(ApiConfig.API_WEB+"debug/home");
        tv_open_suspend.setText("\u7f51\u9875\u5f39\u7a97\u72b6\u6001:"+ ApiConfig.is_show_suspend);
    }
}
