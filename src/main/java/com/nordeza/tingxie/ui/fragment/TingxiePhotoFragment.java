/*
 * Shows a camera button that posts a SubmitPhotoBean on the EventBus when tapped, leaving the
 * photo handling to whichever subscriber receives it. The fragment also listens for pen points
 * and, while visible and while the helper's book type is 5, 6 or 7, posts a CheckPenBean at the
 * start of each stroke. It reads the course and section ids from its arguments, registers with
 * EventBus in initData and unregisters in onDestroy.
 */
package com.nordeza.tingxie.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nordeza.common.base.BaseFragment;
import com.nordeza.common.bbb.BBBPenHelper;
import com.nordeza.common.support.Event;
import com.nordeza.common.support.IClickListener;
import com.nordeza.common.utils.ViewUtil;
import com.nordeza.tingxie.R;
import com.nordeza.tingxie.bean.TxEvents;
import com.nordeza.tingxie.databinding.FragmentTingxiePhotoBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TingxiePhotoFragment extends BaseFragment<FragmentTingxiePhotoBinding>{

    private String sectionId;
    private String courseId;
    TextView imageCamera;

    public static TingxiePhotoFragment newInstance(String courseid, String sectionId) {
        TingxiePhotoFragment fragment = new TingxiePhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseid", courseid);
        bundle.putString("sectionId", sectionId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        // Reads the binding without a null check, so initData expects the view to be created
        // already.
        imageCamera = getMBinding().imageCamera;
        if (getArguments() != null) {
            courseId = getArguments().getString("courseid");
            sectionId = getArguments().getString("sectionId");
        }

        // The tap only posts an event, so this fragment needs no reference to the screen that
        // submits the photo.
        imageCamera.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                EventBus.getDefault().post(new TxEvents.SubmitPhotoBean());
            }
        });
        ViewUtil.INSTANCE.onTouchClick(imageCamera);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_tingxie_photo;
    }

    // 监听笔消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bluetoothPenDisconnected(Event.PointBean event) {
        // Unlike the list and card fragments, only the helper's current book type is checked here,
        // not the book type carried by the event.
        if (!getUserVisibleHint()) return;
        if (BBBPenHelper.INSTANCE.getBookType() != 5 && BBBPenHelper.INSTANCE.getBookType() != 6
                && BBBPenHelper.INSTANCE.getBookType() != 7) {
            return;
        }

        // Posts once per stroke, on its first point, not on every point.
        if (event.getBean().isStroke_start()) {
            EventBus.getDefault().post(new TxEvents.CheckPenBean());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the destroyed fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }
}
