/*
 * Shows a five-column grid of book categories loaded from the server, plus a "last study record"
 * banner. initData first copies login credentials, device serial and grade from a launching URI's
 * query parameters into SPUtils. It then sets up the grid, shows the loading state and starts two
 * independent requests: one fills the grid and the other fills the banner. Tapping a category or
 * the banner opens WebUrlActivity with a "url" extra. The loading layout moves between states
 * through the show*Layout methods, and the error state's reload runs the whole initData again.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.efs.sdk.launch.LaunchManager;
import com.nordeza.common.utils.EventBusUtils;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.GuoxueListAdapter;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.GuoxueListBean;
import com.cytaren.base.entity.GuoxueRecord;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.http.GlobalEvent;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.ui.BaseActivity;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GuoxueActivity extends BaseActivity {
    @BindView(R.id.back_tv)
    ImageView back_tv;
    @BindView(R.id.rv_book_list)
    RecyclerView rv_book_list;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    GuoxueListAdapter guoxueListAdapter;
    @BindView(R.id.rl_record)
    RelativeLayout rl_record;
    @BindView(R.id.tv_record_name)
    TextView tv_record_name;
    /**
     * Assigned only by the record request's success callback. rl_record is made visible only after
     * this field holds a non-empty record, and its click handler reads bookUrl from it.
     */
    GuoxueRecord.Result.Book_study_record book_study_record;
    Intent intent;

    @Override
    protected int initView() {
        return R.layout.activity_guoxue_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each lifecycle override calls the superclass first, then reports its page event name to
        // LaunchManager.
        LaunchManager.onTracePage(this, "page_onCreate", true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LaunchManager.onTracePage(this, "page_onReStart", true);
    }

    @Override
    public void onStart() {
        super.onStart();
        LaunchManager.onTracePage(this, "page_onStart", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    public void onStop() {
        super.onStop();
        LaunchManager.onTracePage(this, "page_onStop", true);
    }

    @Override
    public BasePresenter initPresenter() {
        // There is no presenter; this activity calls ApiManager directly from requestData.
        return null;
    }

    @Override
    protected void initData() {
        // Only a launch that carries a data URI reaches the parsing below; an ordinary intent goes
        // straight to view setup.
        if (getIntent() != null && getIntent().getData() != null && getIntent().getData().toString() != null) {
            Uri uri = Uri.parse(getIntent().getData().toString());
            // Credentials are saved only when all three of id, token and code exist, each under
            // its plain name or its "token"-prefixed name; for example,
            // ?tokenuserId=7&userToken=a&userCode=b passes this check.
            if ((uri.getQueryParameter("userId") != null || uri.getQueryParameter("tokenuserId") != null)
                    && (uri.getQueryParameter("userToken") != null || uri.getQueryParameter("tokenuserToken") != null)
                    && (uri.getQueryParameter("userCode") != null || uri.getQueryParameter("tokenuserCode") != null)) {
                // The branch is chosen by userId alone: when userId is present, the token and code
                // are also read by their plain names, and putCode receives them in the order
                // token, id, code.
                if (uri.getQueryParameter("userId") != null) {
                    SPUtils.getInstance(this).putCode(uri.getQueryParameter("userToken"), uri.getQueryParameter("userId"), uri.getQueryParameter("userCode"));
                } else {
                    SPUtils.getInstance(this).putCode(uri.getQueryParameter("tokenuserToken"), uri.getQueryParameter("tokenuserId"), uri.getQueryParameter("tokenuserCode"));
                }
                // With isLogin set, the addHeardToken calls in requestData build their headers as
                // logged in.
                WeApplication.isLogin = true;
                WeApplication.isExitLoginBtn = false;
            }
            // deviceSn and gradeId are stored independently of the credential check, so either can
            // arrive without a login.
            if (uri.getQueryParameter("deviceSn") != null) {
                SPUtils.getInstance(this).put("device_sn", uri.getQueryParameter("deviceSn"));
            }
            if (uri.getQueryParameter("gradeId") != null) {
                SPUtils.getInstance(this).put("gradeId", uri.getQueryParameter("gradeId"));
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);//创建布局管理
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The list is laid out as a grid with five columns per row.
        UiUtils.configRecycleView(rv_book_list, new GridLayoutManager(this, 5));

        // The loading state is shown before either request starts; requestData also sets it, so a
        // reload through initData shows it twice in a row.
        showLoadingLayout();
        requestData();

        back_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rl_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GuoxueActivity.this, WebUrlActivity.class);
                bundle = new Bundle();
                // bookUrl comes from the record returned by the second request in requestData.
                bundle.putString("url", book_study_record.bookUrl);
                intent.putExtras(bundle);//发送数据
                startActivity(intent);
            }
        });
        // Posts a CheckPLB event keyed "lubo_guoxueStudy" with a null payload through
        // EventBusUtils; this happens on every initData, including reloads.
        EventBusUtils.INSTANCE.postEvent(new GlobalEvent.CheckPLB("lubo_guoxueStudy", null));
    }

    /**
     * Starts two requests in parallel, each subscribed on a new thread with results delivered on
     * the main thread. Both send the stored auth token, in the header and as an argument. Either
     * success calls showSuccessLayout, so whichever returns first hides the loader. Only the
     * category request switches to the error layout on failure.
     */
    private void requestData() {
        showLoadingLayout();
        ApiManager.getInstance(this)
                .addHeardToken(WeApplication.isLogin, SPUtils.getInstance(this).getAuth_token(), SPUtils.getInstance(this).getUserId())
                .getguoxueBookTypes(ApiConfig.API_LUBO + "guoxue/queryAllBookTypes", SPUtils.getInstance(this).getAuth_token())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .subscribe(new ApiSubscriberCallBack<GuoxueListBean>() {

                    @Override
                    public void onSuccess(GuoxueListBean guoxueListBean) {
                        showSuccessLayout();
                        if (StringUtils.isNotEmpty(guoxueListBean)) {
                            if (StringUtils.isNotEmpty(guoxueListBean.result)) {
                                // Only result code 10000 fills the grid; any other code shows
                                // result.msg as a toast and leaves the grid as it was. A null body
                                // or result changes nothing beyond the success layout already set.
                                if (guoxueListBean.result.code == 10000) {
                                    setAdapter(guoxueListBean.result.book_types);
                                } else {
                                    showMessage(guoxueListBean.result.msg);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // The error layout's reload listener reruns initData, which repeats the
                        // URI parsing, the view setup and both requests.
                        showErrorLayout();
                        showMessage(t.getMessage());
                    }
                });

        ApiManager.getInstance(this)
                .addHeardToken(WeApplication.isLogin, SPUtils.getInstance(this).getAuth_token(), SPUtils.getInstance(this).getUserId())
                .getguoxueRecord(ApiConfig.API_LUBO + "guoxue/queryLastStudyRecord", SPUtils.getInstance(this).getAuth_token())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .subscribe(new ApiSubscriberCallBack<GuoxueRecord>() {

                    @Override
                    public void onSuccess(GuoxueRecord guoxueRecord) {
                        showSuccessLayout();
                        if (StringUtils.isNotEmpty(guoxueRecord)) {
                            if (StringUtils.isNotEmpty(guoxueRecord.result)) {
                                if (guoxueRecord.result.code == 10000) {
                                    book_study_record = guoxueRecord.result.book_study_record;
                                    // tv_record_name is null once the binding has been unbound, so
                                    // a late callback skips the update; a record without
                                    // guoxue_book is stored but not shown.
                                    if (StringUtils.isNotEmpty(book_study_record) && StringUtils.isNotEmpty(book_study_record.guoxue_book) && tv_record_name != null) {
                                        tv_record_name.setText(book_study_record.guoxue_book.name);
                                        // On the "puxin" channel the book name is still set, but
                                        // rl_record's visibility is left unchanged.
                                        if ("puxin".equals(DeviceUtils.getChannel(GuoxueActivity.this))) {
                                            return;
                                        }
                                        rl_record.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    showMessage(guoxueRecord.result.msg);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A failed record request only shows a toast; the loading layout keeps
                        // whatever state the other request set.
                        showMessage("出错啦！" + t.getMessage());
                    }
                });
    }

    /**
     * Builds a new adapter on every successful category response. If rv_book_list is null, the
     * adapter is created but never attached and no click listener is set. The list is final so the
     * listener can index it by position.
     */
    public void setAdapter(final List<GuoxueListBean.Result.Book_types> book_types) {
        guoxueListAdapter = new GuoxueListAdapter(book_types);
        if (rv_book_list != null) {
            rv_book_list.setAdapter(guoxueListAdapter);
            guoxueListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(GuoxueActivity.this, WebUrlActivity.class);
                    bundle = new Bundle();
                    // Only the first book of a category supplies the URL; if that category has no
                    // books, or its first entry is empty, WebUrlActivity starts without a "url"
                    // extra.
                    if (!book_types.get(position).guoxue_books.isEmpty() && StringUtils.isNotEmpty(book_types.get(position).guoxue_books.get(0))) {
                        bundle.putString("url", book_types.get(position).guoxue_books.get(0).bookUrl);
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }

    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    @Override
    public void showMessage(String message) {
        // Messages appear as short toasts through UiUtils, including server msg text and exception
        // messages.
        UiUtils.makeText(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoadingLayout() {
        // This class uses status 4 for loading, 1 for empty, 2 for error, 3 for no network and 0
        // for success. Unlike the error, no-network and success methods, this one and
        // showEmptyLayout do not check loadingLayout for null.
        loadingLayout.setStatus(4);
    }

    @Override
    public void showEmptyLayout() {
        loadingLayout.setStatus(1);
    }

    @Override
    public void showErrorLayout() {
        if (loadingLayout != null) {
            loadingLayout.setStatus(2);
            loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    initData();
                }
            });
        }
    }

    @Override
    public void showNoNetworkLayout() {
        if (loadingLayout != null) {
            loadingLayout.setStatus(3);
        }
    }

    @Override
    public void showSuccessLayout() {
        if (loadingLayout != null) {
            loadingLayout.setStatus(0);
        }
    }


}
