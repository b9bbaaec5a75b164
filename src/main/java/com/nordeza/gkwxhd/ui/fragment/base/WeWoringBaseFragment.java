/*
 * Runs a split screen for the wrong-question book. The arguments give a subject id, an entry mode
 * stored in Type and an isAuto flag. After the enter animation, the first pane gets
 * WeWoringNewFragment, and when Type is 1 the right pane gets that subject's web page. initData
 * registers on the greenrobot EventBus and posts a CheckPLB request. SendEvents are then handled
 * by type on the posting thread, since no thread mode is given. Popping above WeWoringNewFragment
 * and delaying 400 ms comes before a new right-pane fragment is loaded.
 */
package com.nordeza.gkwxhd.ui.fragment.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nordeza.common.utils.EventBusUtils;
import com.nordeza.gkwxhd.EventCenter;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.ui.fragment.weModular.UpWrongFragment;
import com.nordeza.gkwxhd.ui.fragment.weModular.WeWoringNewFragment;
import com.nordeza.gkwxhd.ui.fragment.weModular.WrongTopicReviewListFragment;
import com.nordeza.gkwxhd.util.ImageUtils;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.http.GlobalEvent;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.utils.DeviceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WeWoringBaseFragment extends HDBaseFragment {
    private String SUBJECTID;
    private String SUBJECTNAME;
    private int Type;
    private boolean isAuto;
    private ImageView iv_icon;
    /**
     * subjectids may be null; WeBaseFragment passes null with type 0 for its type-156 event.
     */
    public static WeWoringBaseFragment newInstance(int type,String subjectids,boolean isAutoSow) {
        WeWoringBaseFragment fragment = new WeWoringBaseFragment();
        Bundle args = new Bundle();
        args.putString("subjectId",subjectids);
        args.putInt("from",type);
        args.putBoolean("isAuto",isAutoSow);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults of null, 0 and false, so Type 0 skips
        // the automatic web page.
        if (getArguments() != null) {
            SUBJECTID = getArguments().getString("subjectId");
            Type =  getArguments().getInt("from");
            isAuto= getArguments().getBoolean("isAuto");
        }
    }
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
        iv_icon=view.findViewById(R.id.iv_icon);
        // Applies the same channel icon rule as WeBaseFragment: a non-zero "<channel>_live_icon"
        // resource is used, and a "ybf" channel clears the image.
        if (ImageUtils.getResourcem(DeviceUtils.getChannel(WeApplication.getContext()) + "_live_icon")!=0){
            iv_icon.setImageResource(ImageUtils.getResourcem(DeviceUtils.getChannel(WeApplication.getContext()) + "_live_icon"));
        }
        if(DeviceUtils.getChannel(WeApplication.getContext()).contains("ybf")){
            iv_icon.setImageResource(0);
        }

        return view;
    }

    @Override
    protected void initData() {
        //订阅广播
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The CheckPLB event with key "cuotiben_questionReview" is posted each time initData runs,
        // even when registration is skipped.
        EventBusUtils.INSTANCE.postEvent(new GlobalEvent.CheckPLB("cuotiben_questionReview", null));
    }
    /**
     * Makes a type-133211 event load the subject page only the first time it arrives for this
     * instance.
     */
    private boolean isfirst=true;
    @Subscribe
    public void notifyWebFragment(final SendEvent sendEvent) {
        // Read once before any branch runs, so the type-137 branch below still uses the count from
        // before any pop in the type-131 branch.
        int backStackEntryCount = getChildFragmentManager().getBackStackEntryCount();
        if (sendEvent.type == 131) {

            // When a WebFragment exists, the page is refreshed in place instead of being loaded
            // again. For subject id "3" the URL is API_WEB + "p-cuotiben/subject/3".
            if (findChildFragment(WebFragment.class) != null) {
                // the refresh event goes through the simple EventBus, not greenrobot's
                org.simple.eventbus.EventBus.getDefault().post(new EventCenter("wrong_boook_refresh", ApiConfig.API_WEB + "p-cuotiben/subject/" + sendEvent.getSubjectId()));
            } else {
                // With more than one entry the stack is first popped to WeWoringNewFragment and
                // the page loads 400 ms later; with one or fewer it loads at once.
                if (backStackEntryCount>1){
                    popToChild();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadRootFragment(R.id.fl_right_container, WebFragment.newInstance(0, ApiConfig.API_WEB + "p-cuotiben/subject/" + sendEvent.getSubjectId()));
                        }
                    }, 400);
                }else{
                    loadRootFragment(R.id.fl_right_container, WebFragment.newInstance(0, ApiConfig.API_WEB + "p-cuotiben/subject/" + sendEvent.getSubjectId()));
                }
            }
        }
        if (sendEvent.type == 133211&&isfirst) {
            loadRootFragment(R.id.fl_right_container, WebFragment.newInstance(0, ApiConfig.API_WEB + "p-cuotiben/subject/" + sendEvent.getSubjectId()));
            isfirst=false;
        }
        if(sendEvent.type== 136){
            if(findChildFragment(WrongTopicReviewListFragment.class)==null){
                loadRootFragment(R.id.fl_right_container, WrongTopicReviewListFragment.newInstance());
            }
        }
        if(sendEvent.type== 129){
        // Type 129 posts a type-100010 event only when isAutoSecondMenu is set.
        if(WeApplication.isAutoSecondMenu){
            SendEvent event=new SendEvent(100010);
            EventBus.getDefault().post(event);
        }
        }
        // 上传错题
        if(sendEvent.type== 137){
            // The subject id must be a decimal integer string; a null or non-numeric value makes
            // Integer.parseInt throw NumberFormatException.
            if(findChildFragment(UpWrongFragment.class)==null){
                if (backStackEntryCount>1) {
                    popToChild();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            loadRootFragment(R.id.fl_right_container, UpWrongFragment.newInstance(0,Integer.parseInt(sendEvent.getSubjectId()),sendEvent.getSubjectName()));
                        }
                    }, 400);
                }else{
                    loadRootFragment(R.id.fl_right_container, UpWrongFragment.newInstance(0,Integer.parseInt(sendEvent.getSubjectId()),sendEvent.getSubjectName()));
                }
            }
        }
    }
    /**
     * 将二级Fragemnt 返回一级Fragment
     */
    public void popToChild() {
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            // Pops everything above WeWoringNewFragment and keeps it, and only when more than one
            // entry is stacked.
            popToChild(WeWoringNewFragment.class, false);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        // The left pane is filled here instead of in onLazyInitView, and only if it holds no
        // WeWoringNewFragment yet.
        if (findChildFragment(WeWoringNewFragment.class) == null) {
            loadRootFragment(R.id.fl_first_container, WeWoringNewFragment.newInstance(isAuto));
        }
        if(Type==1){
            // With Type 1, set by WeBaseFragment's type-128 event, the stored SUBJECTID's web page
            // is preloaded into the right pane unless a WebFragment is already there.
            if (findChildFragment(WebFragment.class) == null) {
                loadRootFragment(R.id.fl_right_container, WebFragment.newInstance(0, ApiConfig.API_WEB + "p-cuotiben/subject/" + SUBJECTID));
            }
        }
    }
}
