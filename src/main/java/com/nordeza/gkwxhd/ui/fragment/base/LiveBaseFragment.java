/*
 * Live tab container. It inflates home_fragment_live, picks a channel-specific icon, loads
 * HomeLiveFragment into the main container on lazy init, and listens for SendEvents that show a
 * page in a second frame. EventBus registration happens in initData and ends in onDestroy. At the
 * root, HDBaseFragment posts type 111 for this class, and this fragment's own subscriber answers
 * 111 with pop().
 */
package com.nordeza.gkwxhd.ui.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.ui.fragment.homeModular.HomeLiveFragment;
import com.nordeza.gkwxhd.util.ImageUtils;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.utils.DeviceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveBaseFragment extends HDBaseFragment {


    public static LiveBaseFragment newInstance() {
        Bundle args = new Bundle();
        LiveBaseFragment fragment = new LiveBaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public BasePresenter initPresenter() {
        return null;
    }

    protected View initView() {
        return null;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment_live, container, false);
        ImageView iconView = (ImageView) view.findViewById(R.id.iv_icon);
        // A result of 0 is taken to mean there is no drawable named after the channel, so the
        // layout's default icon stays. For example, channel "abc" looks up "abc_live_icon".
        if (ImageUtils.getResourcem(DeviceUtils.getChannel(WeApplication.getContext()) + "_live_icon") != 0) {
            iconView.setImageResource(ImageUtils.getResourcem(DeviceUtils.getChannel(WeApplication.getContext()) + "_live_icon"));
        }
        // This runs after the lookup, so a channel containing "ybf" ends with no image even if a
        // drawable was set just above.
        if (DeviceUtils.getChannel(WeApplication.getContext()).contains("ybf")) {
            iconView.setImageResource(0);
        }
        return view;
    }

    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        if (findChildFragment(HomeLiveFragment.class) == null){
            loadRootFragment(R.id.fl_first_container,HomeLiveFragment.newInstance());
        }
    }

    /**
     * The subscription is sticky, so an event posted before initData registers is still delivered.
     * It runs on the main thread because it changes fragments.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void notifyWebFragment(SendEvent sendEvent) {
        if (sendEvent.type == 105) {
            String webUrl = sendEvent.getWebUrl();
            // An empty URL is ignored. The first non-empty URL loads a WebFragment into frame_web
            // with mode 0. Once a WebFragment child exists, later URLs are reposted as type 107
            // carrying the URL, and no second fragment is created.
            if (webUrl.length() > 0) {
                if (findChildFragment(WebFragment.class) == null) {
                    loadRootFragment(R.id.frame_web, WebFragment.newInstance(0, webUrl));
                } else {
                    SendEvent event = new SendEvent(107);
                    event.setWebUrl(webUrl);
                    EventBus.getDefault().post(event);
                }
            }
        } else if (sendEvent.type == 111) {
            pop();
        }
    }
}
