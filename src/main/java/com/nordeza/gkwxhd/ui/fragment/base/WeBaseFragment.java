/*
 * Runs the "We" tab as a split screen. It inflates a layout with a first pane and right and match
 * panes, lazily puts WEFragment in the first pane and registers on the greenrobot EventBus. Each
 * SendEvent arrives on the main thread and is dispatched by its numeric type. Every case except
 * 124 first pops the child back stack to WEFragment. After 100 ms it then loads a child fragment
 * into a pane, starts an activity, or reposts a type-107 event with a web type. The registration
 * made in initData is undone in onDestroy.
 */
package com.nordeza.gkwxhd.ui.fragment.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nordeza.bijiben.ui.microclass.MicroLessonListActivity;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.nordeza.gkwxhd.ui.activity.AddActivityActivity;
import com.nordeza.gkwxhd.ui.activity.WebUrlActivity;
import com.nordeza.gkwxhd.ui.dowload.ui.MyDownloadFragment;
import com.nordeza.gkwxhd.ui.fragment.homeModular.HomeMoreFragment;
import com.nordeza.gkwxhd.ui.fragment.homeModular.HomeMyLiveFragment;
import com.nordeza.gkwxhd.ui.fragment.homeModular.PhotoSearchActivity;
import com.nordeza.gkwxhd.ui.fragment.weModular.CollectionFragment;
import com.nordeza.gkwxhd.ui.fragment.weModular.CompleteCourseFragment;
import com.nordeza.gkwxhd.ui.fragment.weModular.RecordCourseFragment;
import com.nordeza.gkwxhd.ui.fragment.weModular.SettingFragment;
import com.nordeza.gkwxhd.ui.fragment.weModular.WEFragment;
import com.nordeza.gkwxhd.ui.fragment.weModular.WeUpdateInformationFragment;
import com.nordeza.gkwxhd.util.ImageUtils;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.utils.DeviceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeBaseFragment extends HDBaseFragment {

    /**
     * Icon in the split layout whose image is picked per device channel in onCreateView.
     */
    private ImageView iv_icon;
    private ImageView iv_icon_title;

    /**
     * The arguments bundle is empty; nothing is read back from it.
     */
    public static WeBaseFragment newInstance() {
        Bundle args = new Bundle();
        WeBaseFragment fragment = new WeBaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns null because onCreateView is overridden directly and inflates the layout itself.
     */
    @Override
    protected View initView() {
        return null;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment_split, container, false);
        iv_icon = view.findViewById(R.id.iv_icon);
        iv_icon_title = view.findViewById(R.id.iv_icon_title);
        // Looks up a resource named after the channel, e.g. channel "abc" gives "abc_live_icon".
        // Only a non-zero id is applied; with 0 the image from the layout is kept.
        if (ImageUtils.getResourcem(DeviceUtils.getChannel(WeApplication.getContext()) + "_live_icon") != 0) {
            iv_icon.setImageResource(ImageUtils.getResourcem(DeviceUtils.getChannel(WeApplication.getContext()) + "_live_icon"));
        }
        // Runs after the lookup above, so any channel containing "ybf" ends with the image cleared
        // to resource 0, even if a channel icon was just set.
        if (DeviceUtils.getChannel(WeApplication.getContext()).contains("ybf")) {
            iv_icon.setImageResource(0);
        }
        return view;
    }

    @Override
    protected void initData() {
        // 广播注册
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered guard stops a second register call when initData runs again, which
            // greenrobot EventBus rejects with an exception.
            EventBus.getDefault().register(this);
        }

    }

    /**
     * 将二级Fragemnt 返回一级Fragment
     */
    public void popToChild() {
        // With one entry or fewer only the root is on the stack, so nothing is popped. Otherwise
        // everything above WEFragment is popped; false keeps WEFragment itself.
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            popToChild(WEFragment.class, false);
        }
    }

    /**
     * MAIN thread mode means the no-argument Handler below is bound to the main looper, so every
     * delayed body runs on the UI thread. Types not listed in the switch are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyWebFragment(final SendEvent sendEvent) {
        LogUtilH.e("type==type==" + sendEvent.type);
        switch (sendEvent.type) {
            case 175:
                popToChild();
                // The delayed body runs 100 ms after the pop above is requested rather than in the
                // same call. The same delay is used by every delayed case below.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Checks for a WebFragment, the page loaded below with the event's webUrl.
                        if (findChildFragment(WebFragment.class) == null) {
                            // If a WebFragment is already present nothing happens, so a different
                            // webUrl in a later type-175 event is not shown.
                            loadRootFragment(R.id.fl_right_container, WebFragment.newInstance(15, sendEvent.webUrl));
                        }
                    }
                }, 100);

                break;

            case 176:
                popToChild();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Type 176 starts the photo search activity whether or not a child
                        // fragment is showing.
                        Intent intent = new Intent(mActivity,
                                PhotoSearchActivity.class);
                        mActivity.startActivity(intent);
                    }
                }, 100);
                break;
            case 139:
                popToChild();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtilH.e("type==type==" + sendEvent.type);
                        Intent intent2 = new Intent(mActivity,
                                WebUrlActivity.class);
                        // Type 139 opens WebUrlActivity with API_WEB + "phoneapi/studygroup/my"
                        // under the "url" key.
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("url",
                                ApiConfig.API_WEB + "phoneapi/studygroup/my");
                        intent2.putExtras(bundle2);
                        mActivity.startActivity(intent2);
                    }
                }, 100);
                break;
            case 140:
                // 全部计划
                popToChild();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Type 140 loads a new WebFragment with web type 5 only when none exists.
                        // When one exists, it posts a type-107 event carrying web type 5 instead
                        // of adding a second WebFragment.
                        if (findChildFragment(WebFragment.class) == null) {
                            loadRootFragment(R.id.fl_right_container, WebFragment.newInstance(5, ""));
                        } else {
                            SendEvent mSendbus = new SendEvent(107);
                            mSendbus.setWebType(5);
                            EventBus.getDefault().post(mSendbus);
                        }
                    }
                }, 100);
                break;
            case 141:
                // 每日计划
                popToChild();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Same pattern as type 140, with web type 6.
                        if (findChildFragment(WebFragment.class) == null) {
                            loadRootFragment(R.id.fl_right_container, WebFragment.newInstance(6, ""));
                        } else {
                            SendEvent mSendbus = new SendEvent(107);
                            mSendbus.setWebType(6);
                            EventBus.getDefault().post(mSendbus);
                        }
                    }
                }, 100);
                break;
            case 148: {
                //下载页面
                popToChild();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Type 148 loads the download list into the right pane unless one is
                        // already there.
                        if (findChildFragment(MyDownloadFragment.class) == null) {
                            LogUtilH.e("type==type==" + sendEvent.type);
                            loadRootFragment(R.id.fl_right_container, MyDownloadFragment.newInstance());
                        }
                    }
                }, 100);
            }
            break;
            case 128: {
                // 查看对应的网页
                popToChild();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Type 128 fills the match pane with WeWoringBaseFragment using from=1 and
                        // the event's subject id. That fragment's onEnterAnimationEnd then also
                        // loads that subject's web page.
                        if (findChildFragment(WeWoringBaseFragment.class) == null) {
                            loadRootFragment(R.id.fl_match_container, WeWoringBaseFragment.newInstance(1, sendEvent.getSubjectId(), false));
                        }
                    }
                }, 100);

            }
            break;
            //显示错题本
            case 127: {
                popToChild();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A userWebCuotiben value of 1 selects the web page with web type 21,
                        // loaded or switched to via type 107 as for type 140. Any other value
                        // loads WoringNootBookBaseFragment, only if absent.
                        if (ApiConfig.userWebCuotiben == 1) {
                            if (findChildFragment(WebFragment.class) == null) {
                                loadRootFragment(R.id.fl_right_container, WebFragment.newInstance(21, ""));
                            } else {
                                SendEvent sendbus = new SendEvent(107);
                                sendbus.setWebType(21);
                                EventBus.getDefault().post(sendbus);
                            }
                        } else {
                            if (findChildFragment(WoringNootBookBaseFragment.class) == null) {
                                loadRootFragment(R.id.fl_right_container, WoringNootBookBaseFragment.newInstance());
                            }
                        }
                    }
                }, 100);
            }
            break;
            //显示学习小组
            case 158: {
                popToChild();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Type 158 follows the same load-or-repost pattern with web type 12.
                        if (findChildFragment(WebFragment.class) == null) {
                            loadRootFragment(R.id.fl_right_container, WebFragment.newInstance(12, ""));
                        } else {
                            SendEvent mSendbus = new SendEvent(107);
                            mSendbus.setWebType(12);
                            EventBus.getDefault().post(mSendbus);
                        }
                    }
                }, 100);
            }
            break;
            // 显示收藏内容
            case 1288: {

                popToChild();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (findChildFragment(CollectionFragment.class) == null) {
                            loadRootFragment(R.id.fl_right_container, WebFragment.newInstance(0, "https://"
                                    + DeviceUtils
                                    .getChannel(getContext()) + ".nordeza.com/p-ziliao/ziliao/collect"));
                        }
                    }
                }, 100);
            }
            break;
            // 显示直播我的直播界面
            case 160: {
                popToChild();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (findChildFragment(HomeMyLiveFragment.class) == null) {
                            // Type 160 opens the event's webUrl in a WebFragment with type 17.
                            loadRootFragment(R.id.fl_right_container, WebFragment.newInstance(17, sendEvent.webUrl));
                        }
                    }
                }, 100);

            }
            break;
            case 161:
                popToChild();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // start pushes LiveBaseFragment as a new fragment on the stack instead of
                        // loading it into a pane of this split layout.
                        start(LiveBaseFragment.newInstance());
                    }
                }, 100);
                break;
            case 154:
                popToChild();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The tab is checked when the delayed body runs, not when the event
                        // arrives. If nowSelectTab changes away from 4 within the 100 ms, nothing
                        // is loaded; the pop above has still happened.
                        if (WeApplication.nowSelectTab!=4){
                            return;
                        }
                        if (findChildFragment(LiveBaseFragment.class) == null) {
                            loadRootFragment(R.id.fl_match_container, LiveBaseFragment.newInstance());
                        }
                    }
                }, 100);
            break;
            case 153:
                popToChild();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (WeApplication.nowSelectTab!=4){
                            return;
                        }
                        // Type 153 follows the same tab-4 check as type 154 and then loads
                        // HomeMoreFragment into the match pane.
                        if (findChildFragment(HomeMoreFragment.class) == null) {
                            loadRootFragment(R.id.fl_match_container, HomeMoreFragment.newInstance());
                        }
                    }
                }, 100);
                break;
            case 156:
                popToChild();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (WeApplication.nowSelectTab!=4){
                            return;
                        }
                        // Logged-in users get WeWoringBaseFragment with from=0 and a null subject,
                        // so no subject web page is auto-loaded. Otherwise the AddActivityActivity
                        // screen is started.
                        if (WeApplication.isLogin) {
                            if (findChildFragment(WeWoringBaseFragment.class) == null) {
                                loadRootFragment(R.id.fl_match_container, WeWoringBaseFragment.newInstance(0, null, false));
                            }
                        } else {
                            Intent intent = new Intent(mActivity, AddActivityActivity.class);
                            startActivity(intent);
                        }
                    }
                }, 100);
                break;
            //跟新模块
           case  118:
                popToChild();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Types 118, 119, 120, 122, 123 and 121 each load their own fragment into
                        // the right pane, and only when that fragment class is not already a
                        // child.
                        if (findChildFragment(WeUpdateInformationFragment.class) == null) {
                            loadRootFragment(R.id.fl_right_container, WeUpdateInformationFragment.newInstance());
                        }
                    }
                }, 100);
                break;
           //设置
            case 119:
                popToChild();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (findChildFragment(SettingFragment.class) == null) {
                            loadRootFragment(R.id.fl_right_container, SettingFragment.newInstance());
                        }
                    }
                }, 100);
                break;
          //已完成课程
            case 120:
                popToChild();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (findChildFragment(CompleteCourseFragment.class) == null) {
                            loadRootFragment(R.id.fl_right_container, CompleteCourseFragment.newInstance());
                        }
                    }
                }, 100);
                break;
            // 显示收藏
            case 122:
                popToChild();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (findChildFragment(CollectionFragment.class) == null) {
                            loadRootFragment(R.id.fl_right_container, CollectionFragment.newInstance());
                        }
                    }
                }, 100);
                break;
            //最近学习
            case 123:
                popToChild();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (findChildFragment( RecordCourseFragment.class) == null) {
                            loadRootFragment(R.id.fl_right_container,  RecordCourseFragment.newInstance());
                        }
                    }
                }, 100);
                break;
            //学习历史
            case 121:
                popToChild();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (findChildFragment(StudyHistoryBaseFragment.class) == null) {
                            // The argument 2 is passed through to StudyHistoryBaseFragment
                            // unchanged.
                            loadRootFragment(R.id.fl_right_container, StudyHistoryBaseFragment.newInstance(2));
                        }
                    }
                }, 100);
                break;
            case 124:
                // 微课
                if (isFastClick()) return;
                startActivity(new Intent(mActivity, MicroLessonListActivity.class));
                break;
            case 138:
                popToChild();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Type 138 reverses the usual pattern. With no WebFragment it opens
                        // WebUrlActivity at API_WEB + "home/ziliao"; with one present it posts a
                        // type-107 event with web type 11.
                        if (findChildFragment(WebFragment.class) == null) {
                            Intent intent = new Intent(mActivity,
                                    WebUrlActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("url",
                                    ApiConfig.API_WEB + "home/ziliao");
                            intent.putExtras(bundle);
                            mActivity.startActivity(intent);
                        } else {
                            SendEvent sendEvent = new SendEvent(107);
                            sendEvent.setWebType(11);
                            EventBus.getDefault().post(sendEvent);
                        }
                    }
                }, 100);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so a destroyed fragment no longer gets
        // SendEvents.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The presence check stops a second WEFragment from being added when a restored fragment
        // manager already holds one.
        if (findChildFragment(WEFragment.class) == null) {
            loadRootFragment(R.id.fl_first_container, WEFragment.newInstance());
        }
    }
}
