/*
 * Hosts a pager of three fragment pages, a row of tab labels that switch between them, and a
 * drop-down list for picking a subject. initData reads launch values from the intent's data URI,
 * including login values, subject, grade, device, cookie and start tag, and stores several of them
 * in SPUtils. It then wires the touch listeners and pages and asks the presenter for grade
 * sections. The answer arrives through setAdapter, which chooses the current subject, posts it on
 * EventBus as event 11002, builds the popup list and applies tab state through setTupuTab. The
 * static currentTag and the ishintTab flag decide the page and tab styling; for "语文" and "英语",
 * rl_tab is hidden and the tv_xueduan_s and tv_boruo_s tabs respond.
 */
package com.nordeza.gkwxhd.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordeza.common.base.BaseApp;
import com.nordeza.common.manager.JumpUtil;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.BaseRecyclerAdapter;
import com.nordeza.common.widget.ViewPagerAdapter;
import com.nordeza.gkwxhd.contract.homeModular.KnowledgeGraphContract;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.presenter.homeModular.KnowledgeGraphPresenter;
import com.nordeza.gkwxhd.ui.fragment.KnowledgeGraphBoruoFragment;
import com.nordeza.gkwxhd.ui.fragment.KnowledgeGraphSyncFragment;
import com.nordeza.gkwxhd.ui.fragment.KnowledgeGraphXueduanFragment;
import com.nordeza.gkwxhd.util.StatusBarUtils;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.entity.SubjectAiDetailBean;
import com.cytaren.base.mvp.ui.BaseActivity;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;
import com.cytaren.customview.NoViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Acts as the contract's view for KnowledgeGraphPresenter and as the single OnTouchListener for
 * every tappable header view, so all tab, back, subject and iv_wrong handling goes through
 * onTouch.
 */
public class KnowledgeGraphActivity extends BaseActivity<KnowledgeGraphContract.presenter> implements KnowledgeGraphContract.View, View.OnTouchListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_wrong)
    ImageView iv_wrong;
    @BindView(R.id.rl_tab)
    RelativeLayout rl_tab;
    @BindView(R.id.rl_tab_s)
    RelativeLayout rl_tab_s;
    @BindView(R.id.tv_subject)
    TextView tv_subject;
    @BindView(R.id.tv_sync)
    TextView tv_sync;
    @BindView(R.id.tv_boruo)
    TextView tv_boruo;
    @BindView(R.id.tv_xueduan)
    TextView tv_xueduan;
    @BindView(R.id.tv_boruo_s)
    TextView tv_boruo_s;
    @BindView(R.id.tv_xueduan_s)
    TextView tv_xueduan_s;
    @BindView(R.id.sync_devide)
    View sync_devide;
    @BindView(R.id.xueduan_devide)
    View xueduan_devide;
    @BindView(R.id.iv_know_gif)
    GifImageView iv_know_gif;
    @BindView(R.id.view_pager)
    NoViewPager mviewPager;
    /**
     * Subject list last received in setAdapter; it backs the popup adapter, and the same list is
     * passed to it.
     */
    List<SubjectAiDetailBean> subjectAiDetailBeans;
    /**
     * Adapter for the subject popup; it stays null until setAdapter runs, which is why the tab
     * handlers check it before refreshing.
     */
    private BaseRecyclerAdapter mySubjectAdapter;
    /**
     * Created in initPopupWindow from setAdapter, so it is null before the subject list arrives
     * and tapping tv_subject does nothing then.
     */
    private PopupWindow popupWindowSubject;
    GifDrawable gifDrawable;
    ViewGroup.LayoutParams layoutParams;
    /**
     * Grade id from the URI's gradeId parameter; it stays 0 when the parameter is absent or not a
     * number, and that value is what getGradeSections receives.
     */
    int gradeid = 0;
    /**
     * Page fragments in pager order: index 0 sync, 1 xueduan, 2 boruo; the tab handlers rely on
     * these indices.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Titles kept parallel to fragments, one per page in the same order.
     */
    List<String> titles = new ArrayList<>();
    /**
     * Static, so the value outlives this activity instance and is shared by every instance in the
     * process; "aisync", "aixueduan" and "aiboruo" select pages 0, 1 and 2 in setTupuTab, and a
     * URI tag may set any other string, which falls into the xueduan branch there.
     */
    public static String currentTag = "aisync";
    /**
     * -1 means no subjectId came in the URI; setAdapter then takes the subject from the received
     * list instead.
     */
    private int subjectId=-1;
    private String subjectName="";
    /**
     * Scratch value written by every bound row while it compares the header label with its own
     * subject.
     */
    String name;
    /**
     * True only while the selected subject is "语文" or "英语" (set in setTupuTab); the tv_xueduan_s
     * and tv_boruo_s touch cases return early while it is false.
     */
    private boolean ishintTab=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the status bar setup applies to this activity's window.
        StatusBarUtils.with(this).init();
    }

    @Override
    protected void initData() {
        // A failure to load the GIF resource is swallowed, leaving the view with no animated
        // background rather than stopping the screen.
        if (iv_know_gif != null) {
            try {
                gifDrawable = new GifDrawable(getResources(), R.mipmap.ai_tupuknow_bg);
                iv_know_gif.setBackground(gifDrawable);
            } catch (Exception e) {

            }
        }
        if (rl_tab != null) layoutParams = rl_tab.getLayoutParams();

        // Launch values come only from the intent's data URI; with no URI the defaults remain
        // (gradeid 0, subjectId -1, empty subjectName, the existing currentTag).
        if (getIntent() != null && getIntent().getData() != null && getIntent().getData().toString() != null) {
            Uri uri = Uri.parse(getIntent().getData().toString());
            // Login state is written only when userId, userToken and userCode are all present; a
            // URI with just some of them changes no login values.
            if (uri.getQueryParameter("userId") != null && uri.getQueryParameter("userToken") != null && uri.getQueryParameter("userCode") != null) {
                SPUtils.getInstance(this).put("is_login", true);
                if (uri.getQueryParameter("userId") != null) {
                    SPUtils.getInstance(this).putCode(uri.getQueryParameter("userToken"), uri.getQueryParameter("userId"), uri.getQueryParameter("userCode"));
                }
                WeApplication.isLogin = true;
                WeApplication.isExitLoginBtn = false;
            }
            // Overwrites the static tag, so the page chosen later in setTupuTab follows the URI.
            if (uri.getQueryParameter("tag")!=null){
                currentTag=uri.getQueryParameter("tag");
            }
            if (uri.getQueryParameter("subjectId") != null) {
                subjectId = Integer.parseInt(uri.getQueryParameter("subjectId"));
            }
            if (uri.getQueryParameter("subjectName") != null) {
                subjectName = uri.getQueryParameter("subjectName");
            }
            if (uri.getQueryParameter("deviceSn") != null) {
                SPUtils.getInstance(this).put("device_sn", uri.getQueryParameter("deviceSn"));
            }
            if (uri.getQueryParameter("userCookie") != null) {
                SPUtils.getInstance(this).put("cookie", uri.getQueryParameter("userCookie"));
            }

            // Parsing is guarded: a value such as "abc" throws NumberFormatException, which is
            // ignored, so gradeid stays 0 and nothing is saved under "gradeId".
            if (uri.getQueryParameter("gradeId") != null) {
                try {
                    gradeid = Integer.parseInt(uri.getQueryParameter("gradeId"));
                    SPUtils.getInstance(this).put("gradeId", uri.getQueryParameter("gradeId"));
                } catch (NumberFormatException ignored) {
                }
            }
            LogUtilH.e("gradeid","gradeid=="+gradeid);
        }

        // Pages and listeners are set up before the presenter call so setAdapter finds the pager
        // and its fragments ready when the subject list comes back.
        setViewClickListener();
        mPresenter.getGradeSections(gradeid);

    }

    /**
     * All header views share this activity as touch listener; onTouch tells them apart by view id.
     */
    public void setViewClickListener() {
        iv_back.setOnTouchListener(this);
        tv_subject.setOnTouchListener(this);
        tv_sync.setOnTouchListener(this);
        tv_xueduan.setOnTouchListener(this);
        tv_boruo.setOnTouchListener(this);
        tv_boruo_s.setOnTouchListener(this);
        tv_xueduan_s.setOnTouchListener(this);
        iv_wrong.setOnTouchListener(this);
        // A saved subject name is shown at once, but setAdapter always replaces the label when the
        // list arrives.
        if (SPUtils.getInstance(this).contains("aisubjectname")) {
            tv_subject.setText(SPUtils.getInstance(this).getString("aisubjectname"));
        }

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // A limit of 2 around the current page covers all three pages, so each fragment stays
        // created while the user switches tabs.
        mviewPager.setOffscreenPageLimit(2);
        mviewPager.setAdapter(adapter);
        // Each fragment receives the subjectId known at this point, which is -1 when the URI gave
        // none; later subject changes reach them through EventBus events instead.
        fragments.add(KnowledgeGraphSyncFragment.newInstance(subjectId));
        fragments.add(KnowledgeGraphXueduanFragment.newInstance(subjectId));
        fragments.add(KnowledgeGraphBoruoFragment.newInstance(subjectId));
        titles.add("AI同步学练");
        titles.add("AI学段学练");
        titles.add("AI薄弱学练");
        adapter.setItems(fragments, titles);
        mviewPager.isScroll = true;
    }

    @Override
    public void setAdapter(List<SubjectAiDetailBean> subjectAiDetailBeanList) {
        this.subjectAiDetailBeans = subjectAiDetailBeanList;
        // Event code 11002 carries the subject id in webType and the subject name in webUrl; the
        // same code is posted again when the user picks a subject from the popup.
        SendEvent event=new SendEvent(11002);
        if (this.subjectId!=-1){
            // The label shows "道法" for "道德与法治"; the row binding and the tab check both read this
            // label, so the row binding maps the short form back to the full name.
            if (subjectName.equals("道德与法治")){
                tv_subject.setText("道法");
            }else{
                tv_subject.setText(this.subjectName);
            }
            event.setWebType(this.subjectId);
            event.setWebUrl(this.subjectName);
        }else{
            tv_subject.setText(subjectAiDetailBeans.get(1).subjectName);
            event.setWebType(subjectAiDetailBeans.get(1).subjectId);
            event.setWebUrl(subjectAiDetailBeans.get(1).subjectName);
        }
        EventBus.getDefault().post(event);
        mySubjectAdapter = new BaseRecyclerAdapter<SubjectAiDetailBean>(subjectAiDetailBeans) {
            @Override
            public void convert(BaseVH viewHolder, int viewType, SubjectAiDetailBean data, int position) {
                TextView tv_name = (TextView) viewHolder.getView(R.id.tv_subject);
                tv_name.setText(data.subjectName);
                ImageView iv_right = (ImageView) viewHolder.getView(R.id.iv_right);

                // Row binding runs on the UI thread, so this runnable runs immediately rather than
                // being queued.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_name.setVisibility(View.VISIBLE);
                                // Compares with the full name: a label of "道法" becomes "道德与法治" so
                                // it can match data.subjectName.
                                name = tv_subject.getText().toString();
                                if (name.equals("道法")) {
                                    name = "道德与法治";
                                }
                                if (name.equals(data.subjectName)) {
                                    iv_right.setVisibility(View.VISIBLE);
                                    tv_name.setTextColor(getColor(R.color.color_CE4));
                                } else {
                                    iv_right.setVisibility(View.GONE);
                                    tv_name.setTextColor(getColor(R.color.c_333333));
                                }
                    }
                });
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Click listeners run on the UI thread, so this block completes before the
                        // lines after it; the label is therefore already updated when
                        // notifyDataSetChanged re-binds the rows, and the check icon moves to the
                        // picked subject.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if ("道德与法治".equals(data.subjectName)) {
                                    tv_subject.setText("道法");
                                } else {
                                    tv_subject.setText(data.subjectName);
                                }
                                SendEvent event=new SendEvent(11002);
                                event.setWebType(data.subjectId);
                                event.setWebUrl(data.subjectName);
                                EventBus.getDefault().post(event);
                                // The pick is saved so the next launch shows this subject name in
                                // setViewClickListener before the list arrives.
                                SPUtils.getInstance(KnowledgeGraphActivity.this).put("aisubjectid", data.subjectId);
                                SPUtils.getInstance(KnowledgeGraphActivity.this).put("aisubjectname", data.subjectName);
                                // Re-applies page and tab state for the new subject, for example
                                // moving from page 0 to page 1 when "英语" is picked while the tag
                                // is "aisync".
                                setTupuTab(data.subjectName);
                            }
                        });
                        // Updated outside the runnable; the fragments keep their creation-time
                        // subjectId and learn of the change only through the posted event.
                        subjectId = data.subjectId;
                        mySubjectAdapter.notifyDataSetChanged();
                        popupWindowSubject.dismiss();
                    }
                });
            }

            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.ai_subject_item;
            }
        };
        // Must follow the adapter construction, because the popup's RecyclerView is given
        // mySubjectAdapter as it stands at this moment.
        initPopupWindow();
        // Uses the label text, so "道德与法治" arrives here as "道法" and is not treated as one of the
        // two special subjects.
        setTupuTab(tv_subject.getText().toString());
    }


    @Override
    public KnowledgeGraphContract.presenter initPresenter() {
        return new KnowledgeGraphPresenter(this);
    }

    /**
     * This and the following contract callbacks have empty bodies, so loading, empty, error and
     * navigation requests from the presenter leave the screen unchanged.
     */
    @Override
    public void showSuccessLayout() {

    }

    @Override
    public void showNoNetworkLayout() {

    }

    @Override
    public void showEmptyLayout() {

    }

    @Override
    public void showErrorLayout() {

    }

    @Override
    public void showLoadingLayout() {

    }

    @Override
    public void launchActivity(Class activityClass, Bundle bundle, int requestCode) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showMessage(String message) {
        // Messages from the presenter appear as a short toast.
        UiUtils.makeText(message, Toast.LENGTH_SHORT);
    }

    @Override
    protected int initView() {
        // Layout resource handed to the base class as this activity's view.
        return R.layout.activity_knowledge_graph_layout;
    }

    private void initPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_popup_grade, null, false);
        // Width is fixed at 100 dp and converted to pixels; height follows the list's content.
        popupWindowSubject = new PopupWindow(contentView, DeviceUtils.dip2px(100), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside-touchable together with focusable lets a tap outside the popup dismiss it.
        popupWindowSubject.setOutsideTouchable(true);
        popupWindowSubject.setFocusable(true);
        RecyclerView gradeRv = (RecyclerView) contentView.findViewById(R.id.grade_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gradeRv.setLayoutManager(layoutManager);
        gradeRv.setAdapter(mySubjectAdapter);
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.tv_sync:
                // The tag is stored before switching pages so later setTupuTab calls keep the sync
                // page as the base choice.
                currentTag = "aisync";
                mviewPager.setCurrentItem(0, false);
                // Event code 1100333 carries the current label text in webUrl; only the tv_sync
                // case posts it.
                SendEvent event1=new SendEvent(1100333);
                event1.setWebUrl(tv_subject.getText().toString());
                EventBus.getDefault().post(event1);
                // Already on the UI thread here, so the styling runs at once: tv_sync is
                // highlighted, every other tab is cleared to white, and only xueduan_devide stays
                // visible.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_sync.setBackgroundResource(R.drawable.kowntab_item_select_bg);
                        tv_sync.setTextColor(getColor(R.color.color_CE4));
                        tv_xueduan.setBackground(null);
                        tv_xueduan.setTextColor(getColor(R.color.white));
                        tv_boruo.setBackground(null);
                        tv_boruo.setTextColor(getColor(R.color.white));
                        tv_xueduan_s.setBackground(null);
                        tv_xueduan_s.setTextColor(getColor(R.color.white));
                        tv_boruo_s.setBackground(null);
                        tv_boruo_s.setTextColor(getColor(R.color.white));
                        sync_devide.setVisibility(View.GONE);
                        xueduan_devide.setVisibility(View.VISIBLE);
                        if (mySubjectAdapter != null)
                            mySubjectAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case R.id.tv_xueduan:
                // After this case's styling, execution continues into the tv_xueduan_s case: with
                // ishintTab false it returns at once, otherwise it also highlights tv_xueduan_s.
                currentTag = "aixueduan";
                mviewPager.setCurrentItem(1, false);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_sync.setBackground(null);
                        tv_sync.setTextColor(getColor(R.color.white));
                        tv_xueduan.setBackgroundResource(R.drawable.kowntab_item_select_bg);
                        tv_xueduan.setTextColor(getColor(R.color.color_CE4));
                        tv_boruo.setBackground(null);
                        tv_xueduan_s.setBackground(null);
                        tv_xueduan_s.setTextColor(getColor(R.color.white));
                        tv_boruo_s.setBackground(null);
                        tv_boruo_s.setTextColor(getColor(R.color.white));

                        tv_boruo.setTextColor(getColor(R.color.white));
                        sync_devide.setVisibility(View.GONE);
                        xueduan_devide.setVisibility(View.GONE);
                        if (mySubjectAdapter != null)
                            mySubjectAdapter.notifyDataSetChanged();
                    }
                });
                // no break: continues into the tv_xueduan_s handling
            case R.id.tv_xueduan_s:
                // The tag is set before the ishintTab check, so a touch on this tab while the
                // subject is not "语文" or "英语" still changes currentTag without changing the page.
                currentTag = "aixueduan";
                if (!ishintTab)return  false;
                // Reached only for the two special subjects; both the upper and lower xueduan tabs
                // are highlighted and both dividers are hidden.
                mviewPager.setCurrentItem(1, false);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_sync.setBackground(null);
                        tv_sync.setTextColor(getColor(R.color.white));
                        tv_xueduan.setBackgroundResource(R.drawable.kowntab_item_select_bg);
                        tv_xueduan.setTextColor(getColor(R.color.color_CE4));
                        tv_boruo.setBackground(null);
                        tv_boruo.setTextColor(getColor(R.color.white));
                        tv_xueduan_s.setBackgroundResource(R.drawable.kowntab_item_select_bg);
                        tv_xueduan_s.setTextColor(getColor(R.color.color_CE4));
                        tv_boruo_s.setBackground(null);
                        tv_boruo_s.setTextColor(getColor(R.color.white));
                        sync_devide.setVisibility(View.GONE);
                        xueduan_devide.setVisibility(View.GONE);
                        if (mySubjectAdapter != null)
                            mySubjectAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case R.id.tv_boruo:
                // Selects page 2; the divider state is the reverse of the xueduan tab: sync_devide
                // shows and xueduan_devide hides.
                currentTag = "aiboruo";
                mviewPager.setCurrentItem(2, false);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_sync.setBackground(null);
                        tv_sync.setTextColor(getColor(R.color.white));
                        tv_xueduan.setBackground(null);
                        tv_xueduan.setTextColor(getColor(R.color.white));
                        tv_boruo.setBackgroundResource(R.drawable.kowntab_item_select_bg);
                        tv_boruo.setTextColor(getColor(R.color.color_CE4));
                        sync_devide.setVisibility(View.VISIBLE);
                        xueduan_devide.setVisibility(View.GONE);
                        tv_xueduan_s.setBackground(null);
                        tv_xueduan_s.setTextColor(getColor(R.color.white));
                        tv_boruo_s.setBackground(null);
                        tv_boruo_s.setTextColor(getColor(R.color.white));
                        if (mySubjectAdapter != null)
                            mySubjectAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case R.id.tv_boruo_s:
                // As with tv_xueduan_s, the tag changes before the ishintTab check, so the next
                // setTupuTab call uses "aiboruo" even when this touch did nothing else.
                currentTag = "aiboruo";
                if (!ishintTab)return  false;
                mviewPager.setCurrentItem(2, false);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_sync.setBackground(null);
                        tv_sync.setTextColor(getColor(R.color.white));
                        tv_xueduan.setBackground(null);
                        tv_xueduan.setTextColor(getColor(R.color.white));
                        tv_boruo.setBackgroundResource(R.drawable.kowntab_item_select_bg);
                        tv_boruo.setTextColor(getColor(R.color.color_CE4));
                        tv_xueduan_s.setBackground(null);
                        tv_xueduan_s.setTextColor(getColor(R.color.white));
                        tv_boruo_s.setBackgroundResource(R.drawable.kowntab_item_select_bg);
                        tv_boruo_s.setTextColor(getColor(R.color.color_CE4));
                        sync_devide.setVisibility(View.VISIBLE);
                        xueduan_devide.setVisibility(View.GONE);
                        if (mySubjectAdapter != null)
                            mySubjectAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_subject:
                // Toggles the list: a showing popup is dismissed, otherwise it opens below
                // tv_subject shifted 10 px to the right.
                if (popupWindowSubject != null) {
                    if (popupWindowSubject.isShowing()) {
                        popupWindowSubject.dismiss();
                    } else {
                        popupWindowSubject.showAsDropDown(tv_subject, 10, 0, 0);
                        popupWindowSubject.setFocusable(true);
                        popupWindowSubject.update();
                    }
                }
                break;
            case R.id.iv_wrong:
                // Opens another screen through JumpUtil with type "16" both in the bundle and in
                // the link's query.
                Bundle bundles = new Bundle();
                bundles.putString("type", "16");
                JumpUtil.INSTANCE.jumpActivity(BaseApp.getContext(), "com.nordeza.gkwx.homesingle", "nordeza://home?type=16", bundles);
                break;
        }
        return false;
    }
    /**
     * Applies page and tab styling for a subject from the static currentTag; called from
     * setAdapter and after each popup pick, with the subject name as shown or as picked.
     */
    public void setTupuTab(String subjectName){
        // Only these two exact names enable the lower tab row's touch handling; any other name,
        // including "道法", disables it.
        if ("语文".equals(subjectName) || "英语".equals(subjectName)) {
            ishintTab=true;
        }else{
            ishintTab=false;
        }
        // For "aisync", the two special subjects start on page 1 instead of page 0, while
        // currentTag stays "aisync".
        if (currentTag.equals("aisync")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("语文".equals(subjectName) || "英语".equals(subjectName)) {
                        mviewPager.setCurrentItem(1, false);
                        tv_xueduan.setBackgroundResource(R.drawable.kowntab_item_select_bg);
                        tv_xueduan.setTextColor(getColor(R.color.color_CE4));
                        tv_boruo.setBackground(null);
                        tv_boruo.setTextColor(getColor(R.color.white));
                        tv_xueduan_s.setBackgroundResource(R.drawable.kowntab_item_select_bg);
                        tv_xueduan_s.setTextColor(getColor(R.color.color_CE4));
                        tv_boruo_s.setBackground(null);
                        tv_boruo_s.setTextColor(getColor(R.color.white));
                        tv_sync.setBackground(null);
                        tv_sync.setTextColor(getColor(R.color.white));
                        sync_devide.setVisibility(View.GONE);
                        xueduan_devide.setVisibility(View.VISIBLE);
                    }else{
                        mviewPager.setCurrentItem(0, false);
                        tv_sync.setBackgroundResource(R.drawable.kowntab_item_select_bg);
                        tv_sync.setTextColor(getColor(R.color.color_CE4));
                        tv_xueduan.setBackground(null);
                        tv_xueduan.setTextColor(getColor(R.color.white));
                        tv_xueduan_s.setBackground(null);
                        tv_xueduan_s.setTextColor(getColor(R.color.white));
                        tv_boruo_s.setBackground(null);
                        tv_boruo_s.setTextColor(getColor(R.color.white));
                        tv_boruo.setBackground(null);
                        tv_boruo.setTextColor(getColor(R.color.white));
                        sync_devide.setVisibility(View.GONE);
                        xueduan_devide.setVisibility(View.VISIBLE);

                    }
                    if (mySubjectAdapter != null) {
                        mySubjectAdapter.notifyDataSetChanged();
                    }                    }
            });

        } else if (currentTag.equals("aiboruo")) {
            // For "aiboruo", page 2 is kept for every subject; only the special subjects also get
            // the lower boruo tab highlighted.
            mviewPager.setCurrentItem(2, false);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if ("语文".equals(subjectName) || "英语".equals(subjectName)) {
                        tv_boruo_s.setBackgroundResource(R.drawable.kowntab_item_select_bg);
                        tv_boruo_s.setTextColor(getColor(R.color.color_CE4));
                        tv_xueduan_s.setBackground(null);
                        tv_xueduan_s.setTextColor(getColor(R.color.white));
                    } else {
                        tv_boruo_s.setBackground(null);
                        tv_boruo_s.setTextColor(getColor(R.color.white));
                        tv_xueduan_s.setBackground(null);
                        tv_xueduan_s.setTextColor(getColor(R.color.white));
                    }
                    tv_sync.setBackground(null);
                    tv_sync.setTextColor(getColor(R.color.white));
                    tv_xueduan.setBackground(null);
                    tv_xueduan.setTextColor(getColor(R.color.white));
                    tv_boruo.setBackgroundResource(R.drawable.kowntab_item_select_bg);
                    tv_boruo.setTextColor(getColor(R.color.color_CE4));
                    sync_devide.setVisibility(View.VISIBLE);
                    xueduan_devide.setVisibility(View.GONE);
                    // No null check here, unlike the other branches; both callers reach this point
                    // after mySubjectAdapter has been created.
                    mySubjectAdapter.notifyDataSetChanged();
                }
            });
        } else {
            // Every other tag, including "aixueduan" and any unknown tag from the URI, lands on
            // page 1.
            mviewPager.setCurrentItem(1, false);
            // This styling runs directly instead of inside runOnUiThread; both callers are already
            // on the UI thread, so the order matches the other branches.
            if ("语文".equals(subjectName) || "英语".equals(subjectName)) {
                tv_xueduan_s.setBackgroundResource(R.drawable.kowntab_item_select_bg);
                tv_xueduan_s.setTextColor(getColor(R.color.color_CE4));
                tv_boruo_s.setBackground(null);
                tv_boruo_s.setTextColor(getColor(R.color.white));

            } else {
                tv_boruo_s.setBackground(null);
                tv_boruo_s.setTextColor(getColor(R.color.white));
                tv_xueduan_s.setBackground(null);
                tv_xueduan_s.setTextColor(getColor(R.color.white));
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_sync.setBackground(null);
                    tv_sync.setTextColor(getColor(R.color.white));
                    tv_xueduan.setBackgroundResource(R.drawable.kowntab_item_select_bg);
                    tv_xueduan.setTextColor(getColor(R.color.color_CE4));
                    tv_boruo.setBackground(null);
                    tv_boruo.setTextColor(getColor(R.color.white));
                    sync_devide.setVisibility(View.GONE);
                    xueduan_devide.setVisibility(View.GONE);
                    if (mySubjectAdapter != null)
                        mySubjectAdapter.notifyDataSetChanged();
                }
            });
        }
        // Checks the header label, not the parameter; for example, picking "英语" sets the label
        // first, so rl_tab is hidden and only the lower tabs remain as this activity's tab row.
        if ("语文".equals(tv_subject.getText().toString()) || "英语".equals(tv_subject.getText().toString())){
            rl_tab.setVisibility(View.GONE);
        }else{
            rl_tab.setVisibility(View.VISIBLE);
        }
    }
}
