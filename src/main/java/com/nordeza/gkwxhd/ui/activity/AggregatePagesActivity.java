/*
 * Shows a page of courses chosen by a tag, which arrives as a deep-link query parameter or an
 * intent extra; a deep link can also store login credentials and profile values first. requestData
 * fetches the page for that tag and, on success, fills the title and description, builds a
 * horizontal category strip and a four-column course grid through initRecycler. Filtering never
 * replaces the full list kept in listBeans: it clears and refills nowListBeans, the list the grid
 * adapter is built from, then notifies the adapter. With a single scope the strip filters
 * directly; with several scopes a strip tap opens a popup of that scope's values, and popup taps
 * filter the same way. The popup is built in initData before any request so its adapter exists
 * when results arrive.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.util.Printer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.efs.sdk.launch.LaunchManager;
import com.nordeza.common.utils.SpUtils;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.AggregateListAdapter;
import com.nordeza.gkwxhd.adapter.AggregatePopAdapter;
import com.nordeza.gkwxhd.adapter.AggregateTypeAdapter;
import com.nordeza.gkwxhd.base.BaseNewActivity;
import com.nordeza.gkwxhd.util.LogUtil;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.JuheBean;
import com.cytaren.base.http.ApiSubscriberCallBack;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.LoadingTransLayout;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 聚合页
 */

public class AggregatePagesActivity extends BaseNewActivity {

  @BindView(R.id.back_tv)
  ImageView back_tv;

  @BindView(R.id.tv_title)
  TextView tv_title;

  @BindView(R.id.tv_content)
  TextView tv_content;

  @BindView(R.id.rv_subject_type)
  RecyclerView rv_subject_type;

  @BindView(R.id.rv_subject_list)
  RecyclerView rv_subject_list;


  @BindView(R.id.loading)
  LoadingTransLayout loading;

  private AggregateListAdapter listAdapter;

  /**
   * Full course list from the latest response, copied rather than referenced, so it survives the
   * clear-and-refill of nowListBeans and is the source for every filter.
   */
  private List<JuheBean.ListBean> listBeans = new ArrayList<>();

  /**
   * Starts as the response's own list and is then changed in place, never reassigned by filters,
   * so the grid adapter built from it sees the filtered rows after notifyDataSetChanged.
   */
  private List<JuheBean.ListBean> nowListBeans = new ArrayList<>();

  private List<JuheBean.ScopeListBean> scopeBeans = new ArrayList<>();

  /**
   * Labels in the strip: with one scope, "全部" followed by that scope's values; with several
   * scopes, the scope names.
   */
  private List<String> typeStrList = new ArrayList<>();

  private AggregateTypeAdapter typeAdapter;
  /**
   * Set to 1 when the response has exactly one scope and 2 when it has more; a response with no
   * scopes leaves the previous value.
   */
  private int type = 0;

  private PopupWindow popupWindow;
  private RecyclerView selcetTypeRv;

  private AggregatePopAdapter popAdapter;
  /**
   * Values of the scope tapped in mode 2; selectType keeps that scope's name so the popup click
   * knows which course field to match.
   */
  private List<String> typePopList = new ArrayList<>();
  private String selectType = "";

  private String UserToken;
  private String UserCode;
  private String UserId;
  /**
   * Tag sent to getJuhePage, compared in onNewIntent to skip reloading the same tag, and appended
   * to the analytics page name in onPause.
   */
  private String formUrl = "";
  /**
   * Reset to 0 in initData; only when it is 1 does opening a course also close this page.
   */
  private int from;
  @BindView(R.id.ll_main)
  LinearLayout ll_main;

  @Override
  protected int initView() {
    return R.layout.activity_aggregate_pages;
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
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
  protected void initData() {
    from = 0;
    init();
    // Read before the URI handling below, which may store new credentials; requestData sends the
    // values held in these fields.
    UserToken = SPUtils.getInstance(this).getAuth_token();
    UserId = SPUtils.getInstance(this).getUserId();
    UserCode = SPUtils.getInstance(this).getAuth_code();
    initPopupWindow();

    // For one specific distribution channel the page closes at once, before any request or URI
    // handling.
    if (DeviceUtils.getChannel(this).equals("ybf100")) {
      this.finish();
      return;
    }

    if (getIntent() != null) {
      if (getIntent().getData() != null && getIntent().getData().toString() != null) {
        Uri uri = Uri.parse(getIntent().getData().toString());
        // Credentials are stored only when id, token and code are each present, under either the
        // plain name or the "token"-prefixed name.
        if ((uri.getQueryParameter("userId") != null || uri.getQueryParameter("tokenuserId") != null) && (uri.getQueryParameter("userToken") != null || uri.getQueryParameter("tokenuserToken") != null) && (uri.getQueryParameter("userCode") != null || uri.getQueryParameter("tokenuserCode") != null)) {
          // Whether the plain or the prefixed trio is saved depends on userId alone.
          if (uri.getQueryParameter("userId") != null) {
            SPUtils.getInstance(this).putCode(uri.getQueryParameter("userToken"), uri.getQueryParameter("userId"), uri.getQueryParameter("userCode"));
          } else {
            SPUtils.getInstance(this).putCode(uri.getQueryParameter("tokenuserToken"), uri.getQueryParameter("tokenuserId"), uri.getQueryParameter("tokenuserCode"));
          }
          // Marks the session as logged in, so requestData passes true when adding the token
          // header.
          WeApplication.isLogin = true;
          WeApplication.isExitLoginBtn = false;
        }
        // A tag in the URI triggers a request at once; if the extras also carry a tag, a second
        // request follows with the extras value.
        if (uri.getQueryParameter("tag") != null) {
          formUrl = uri.getQueryParameter("tag");
          requestData();
        }
        if (uri.getQueryParameter("userName") != null) {
          SPUtils.getInstance(this).put("USER_NAME", uri.getQueryParameter("userName"));
          SpUtils.INSTANCE.put("SP_USER_NAME", uri.getQueryParameter("userName"));
        }
        if (uri.getQueryParameter("gradeId") != null) {
          SPUtils.getInstance(this).put("gradeId", uri.getQueryParameter("gradeId"));
        }
        if (uri.getQueryParameter("deviceSn") != null) {
          SPUtils.getInstance(this).put("device_sn", uri.getQueryParameter("deviceSn"));
        }
      }
    }
    if (getIntent().getExtras() != null) {
      formUrl = getIntent().getExtras().getString("tag");
      LogUtil.w("tag", "tagtag:" + formUrl);
      requestData();
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Only extras are read here; e.g. a repeated tag "a" is ignored, while a new tag "b" replaces
    // formUrl and reloads.
    if (intent.getExtras() != null) {
      Bundle bundle = intent.getExtras();
      if (formUrl.equals(bundle.getString("tag"))) {
        return;
      } else {
        formUrl = bundle.getString("tag");
        LogUtil.w("tag", "tagtag:" + formUrl);
        requestData();
      }
    }
  }

  private void initPopupWindow() {
    View contentView = LayoutInflater.from(this).inflate(R.layout.layout_popup_grade, null, false);
    // 120 dp wide with content height; outside touches and focus let a tap elsewhere dismiss it.
    popupWindow = new PopupWindow(contentView,
        DeviceUtils.dip2px(120.0F), ViewGroup.LayoutParams.WRAP_CONTENT);

    popupWindow.setOutsideTouchable(true);
    popupWindow.setFocusable(true);

    selcetTypeRv = contentView.findViewById(R.id.grade_rv);
    UiUtils.configRecycleView(selcetTypeRv, new LinearLayoutManager(this));
    popAdapter = new AggregatePopAdapter(typePopList);
    selcetTypeRv.setAdapter(popAdapter);

    popAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The scope name saved by openPop decides which field the chosen value is matched against.
        switch (selectType) {
          case "年级":
            //切换年级
            switchAddInfo(typePopList.get(position), 1);
            break;
          case "科目":
            switchAddInfo(typePopList.get(position), 2);
            break;
          case "版本":
            switchAddInfo(typePopList.get(position), 3);
            break;
        }
        // The popup closes after every value tap, whatever the scope name.
        popupWindow.dismiss();
      }
    });
  }

  private void requestData() {
    showLoadingLayout();
    // The request runs on a new thread and its result is delivered on the main thread, so the
    // callbacks below may touch views.
    ApiManager.getInstance(this).addHeardToken(WeApplication.isLogin, UserToken, UserId).getJuhePage(formUrl)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doAfterTerminate(new Action() {
          @Override
          public void run() throws Exception {

          }
        }).subscribe(new ApiSubscriberCallBack<BaseJson<JuheBean>>() {
      @Override
      public void onSuccess(BaseJson<JuheBean> objectBaseJson) {
        JuheBean data = objectBaseJson.getData();
        if (StringUtils.isNotEmpty(data.getSpecial())) {
          // The response can arrive after the page has been destroyed; updating views then is
          // skipped.
          if (isDestroyed()) {
            return;
          }
          // Two known titles are shown under replacement names; any other title is shown as
          // received.
          if (!"词语听写".equals(data.getSpecial().getTitle())) {
            if (!"课文朗读".equals(data.getSpecial().getTitle())) {
              tv_title.setText(data.getSpecial().getTitle());
            } else {
              tv_title.setText("语文同步朗读");
            }
          } else {
            tv_title.setText("语文同步听写");
          }
          tv_content.setText("介绍:" + data.getSpecial().getDescription());
          scopeBeans = data.getScopeList();
          typeStrList.clear();
          // E.g. one scope "年级" with ["一年级","二年级"] gives the strip "全部","一年级","二年级"; one scope
          // with a single value hides the strip; scopes "年级","科目" give a strip of those two names.
          if (data.getScopeList().size() == 1) {
            //一个类型--
            type = 1;
            if (data.getScopeList().get(0).getList().size() > 1) {
              typeStrList.add("全部");
              typeStrList.addAll(data.getScopeList().get(0).getList());
            } else {
              //隐藏分类列表
              rv_subject_type.setVisibility(View.GONE);
            }
          } else if (data.getScopeList().size() > 1) {
            //多个分类
            type = 2;
            for (JuheBean.ScopeListBean scopeListBean : data.getScopeList()) {
              typeStrList.add(scopeListBean.getName());
            }
          }
          listBeans.clear();
          listBeans.addAll(data.getList());
          nowListBeans = data.getList();
          // Both adapters and their click handlers are rebuilt on every successful response.
          initRecycler();
        }
      }

      @Override
      public void onFailure(Throwable e) {
        // The failure layout's reload runs initData, so the intent is parsed again before
        // retrying.
        showMessage(e.getMessage());
        showErrorLayout(e.getMessage());
      }
    });
  }

  private void init() {
    if (back_tv != null) {
      back_tv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          finish();
        }
      });
    }
  }


  private void initRecycler() {
    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
    UiUtils.configRecycleView(rv_subject_type, manager);

    UiUtils.configRecycleView(rv_subject_list, new GridLayoutManager(this, 4));

    listAdapter = new AggregateListAdapter(nowListBeans);
    listAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any open course detail page is closed first, so at most one detail page comes from this
        // list.
        ActivityUtils.finishActivity(CourseDetailJZVideoActivity.class);
        // Position indexes the filtered list currently shown, not the full list.
        int id = nowListBeans.get(position).getCourse().getId();
        Bundle bundle = new Bundle();
        bundle.putString("courseid", id + "");
        Intent intent = new Intent(AggregatePagesActivity.this, CourseDetailJZVideoActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        if (from == 1) {
          finish();
        }
      }
    });
    typeAdapter = new AggregateTypeAdapter(typeStrList);
    typeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        typeAdapter.setClickPosition(position);
        Log.i("TAG", "typeAdapter item click");
        if (type == 1) {
          Log.i("TAG", "typeAdapter item click  1");
          // Position 0 is the "全部" label in mode 1 and restores the full list.
          if (position == 0) {
            nowListBeans.clear();
            nowListBeans.addAll(listBeans);
            listAdapter.notifyDataSetChanged();
          } else {
            switchSingleType(position);
          }
        } else if (type == 2) {
          Log.i("TAG", "typeAdapter item click 2");
          // The popup anchors under the tapped strip item's view, found through the layout manager
          // by position.
          openPop(rv_subject_type.getLayoutManager().findViewByPosition(position), position);
        }
        // Redraws the strip so the position set by setClickPosition shows as selected.
        adapter.notifyDataSetChanged();
      }
    });
    rv_subject_list.setAdapter(listAdapter);
    rv_subject_type.setAdapter(typeAdapter);
    showSuccessLayout();
  }

  private void switchSingleType(int position) {
    // Position indexes typeStrList, whose entry 0 is "全部", so typeStrList.get(position) is the
    // chosen scope value; the field it is matched against comes from the single scope's name.
    switch (scopeBeans.get(0).getName()) {
      case "年级":// 更换年级
        switchAddInfo(typeStrList.get(position), 1);
        break;
      case "科目":
        switchAddInfo(typeStrList.get(position), 2);
        break;
      case "版本":
        switchAddInfo(typeStrList.get(position), 3);
        break;
    }
  }

  /**
   * Keeps courses whose grade name (toWhat 1) or subject name (toWhat 2) equals chooseName
   * exactly; e.g. "三年级" keeps only courses graded "三年级".
   */
  private void switchAddInfo(String chooseName, int toWhat) {
    nowListBeans.clear();
    for (JuheBean.ListBean listBean : listBeans) {
      if (toWhat == 1) {
        if (chooseName.equals(listBean.getCourse().getGrade().getName())) {
          nowListBeans.add(listBean);
        }
      }
      if (toWhat == 2) {
        if (chooseName.equals(listBean.getCourse().getSubject().getName())) {
          nowListBeans.add(listBean);
        }
      }
    }
    listAdapter.notifyDataSetChanged();
  }

  private void openPop(View view, int pos) {
    typePopList.clear();
    // Uses the first scope whose name equals the tapped label; if none matches, the popup list
    // stays empty.
    for (int i = 0; i < scopeBeans.size(); i++) {
      if (scopeBeans.get(i).getName().equals(typeStrList.get(pos))) {
        selectType = scopeBeans.get(i).getName();
        typePopList.addAll(scopeBeans.get(i).getList());
        break;
      }
    }
    popAdapter.notifyDataSetChanged();
    // A tap while the popup is showing only closes it.
    if (popupWindow.isShowing()) {
      popupWindow.dismiss();
    } else {
      popupWindow.showAsDropDown(view, 0, 0, Gravity.BOTTOM | Gravity.LEFT);
      popupWindow.setFocusable(true);
      popupWindow.update();
    }
  }


  @Override
  public void showLoadingLayout() {
    loading.setStatus(4);
    // Retrying from the loading state calls requestData directly with the current tag.
    loading.setOnReloadListener(new LoadingTransLayout.OnReloadListener() {
      @Override
      public void onReload(View v) {
        requestData();
      }
    });
  }

  @Override
  public void showErrorLayout() {
  }

  @Override
  public void showEmptyLayout() {
    loading.setStatus(1);
  }

  public void showErrorLayout(String wrongMsg) {
    if (loading != null) {
      loading.setStatus(2);
      loading.setErrorText(wrongMsg);
      // Retrying from the error state goes through initData rather than requestData.
      loading.setOnReloadListener(new LoadingTransLayout.OnReloadListener() {
        @Override
        public void onReload(View v) {
          initData();
        }
      });
    }
  }

  @Override
  public void showNoNetworkLayout() {
    loading.setStatus(3);
  }

  @Override
  public void showSuccessLayout() {
    loading.setStatus(0);
    // The page background is set only once data has loaded successfully.
    ll_main.setBackground(getDrawable(R.mipmap.photo_search_bg));
  }

  @Override
  public void showMessage(String message) {

  }

  @Override
  public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

  }

  @Override
  public void killMyself() {

  }

  @Override
  public BasePresenter initPresenter() {
    return null;
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("聚合页" + formUrl);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stops the looper-dump loop below, which runs only while isExit is true.
    isExit = false;
  }


  private boolean isExit = true;
  /**
   * Logs the main looper's state every 500 ms until onDestroy clears isExit; it runs only after
   * tryDump starts it.
   */
  Thread thread = new Thread() {
    @Override
    public void run() {
      while (isExit) {
        Looper.getMainLooper().dump(new Printer() {
          @Override
          public void println(String x) {
            Log.i("SecondActivity", "println: " + x);
          }
        }, "");

        try {
          Thread.sleep(500);
        } catch (Exception e) {
        }
      }
    }
  };

  private void tryDump() {
    thread.start();
  }
}
