/*
 * Looks up the portrait live-room views inside a source view, stores them in fields of a
 * PcLivePortraitViewManager, and attaches click handlers that call back into that manager. The
 * constructor does all of the binding in one pass. unbind later undoes it: it clears the target's
 * fields, detaches every listener it attached, and drops its own references. Six clickable views
 * share target.onClick, the full-screen button calls showLandscapeLayout, and the document
 * full-screen button calls showFullDoc.
 */
package com.nordeza.gkwxhd.cclive.manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class PcLivePortraitViewManager_ViewBinding implements Unbinder {
  /**
   * Manager that receives the views and clicks; unbind sets it to null, and that null is what
   * marks the bindings as cleared.
   */
  private PcLivePortraitViewManager target;

  /**
   * The view7f0a... fields keep each view that got a listener, only so unbind can remove that
   * listener later.
   */
  private View view7f0a06ad;

  private View view7f0a107f;

  private View view7f0a06ab;

  private View view7f0a06aa;

  private View view7f0a06ae;

  private View view7f0a06af;

  private View view7f0a06ac;

  private View view7f0a06a9;

  /**
   * Every listed id must exist in source with the expected type, or the Utils lookup throws and
   * binding stops partway.
   */
  public PcLivePortraitViewManager_ViewBinding(final PcLivePortraitViewManager target,
      View source) {
    this.target = target;

    View view;
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.rl_portrait_live_top_layout, "field 'mTopLayout'", RelativeLayout.class);
    // The description names both the field and the click method, so a lookup failure reports both
    // users of this id.
    view = Utils.findRequiredView(source, R.id.iv_portrait_live_close, "field 'ivPortraitLiveClose' and method 'onClick'");
    target.ivPortraitLiveClose = Utils.castView(view, R.id.iv_portrait_live_close, "field 'ivPortraitLiveClose'", ImageView.class);
    view7f0a06ad = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before its reset runs, and
    // only then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onClick must tell its six callers apart by the
        // view's id.
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_portrait_live_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_portrait_live_announce, "field 'tvPortraitLiveAnnounce' and method 'onClick'");
    target.tvPortraitLiveAnnounce = Utils.castView(view, R.id.tv_portrait_live_announce, "field 'tvPortraitLiveAnnounce'", TextView.class);
    view7f0a107f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivAnnounceNew = Utils.findRequiredViewAsType(source, R.id.iv_portrait_announce_new, "field 'ivAnnounceNew'", ImageView.class);
    target.mRightLayout = Utils.findRequiredViewAsType(source, R.id.ll_portrait_live_right_layout, "field 'mRightLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_portrait_live_change_audio_video, "field 'ivChangeAudioVideo' and method 'onClick'");
    target.ivChangeAudioVideo = Utils.castView(view, R.id.iv_portrait_live_change_audio_video, "field 'ivChangeAudioVideo'", ImageView.class);
    view7f0a06ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_portrait_live_barrage, "field 'ivPortraitLiveBarrage' and method 'onClick'");
    target.ivPortraitLiveBarrage = Utils.castView(view, R.id.iv_portrait_live_barrage, "field 'ivPortraitLiveBarrage'", ImageView.class);
    view7f0a06aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the other buttons, full screen is routed to showLandscapeLayout instead of onClick.
    view = Utils.findRequiredView(source, R.id.iv_portrait_live_full, "field 'ivFullScreen' and method 'showLandscapeLayout'");
    target.ivFullScreen = Utils.castView(view, R.id.iv_portrait_live_full, "field 'ivFullScreen'", ImageView.class);
    view7f0a06ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLandscapeLayout(p0);
      }
    });
    target.mLeftLayout = Utils.findRequiredViewAsType(source, R.id.ll_portrait_live_left_layout, "field 'mLeftLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_portrait_live_rtc, "field 'rtcView' and method 'onClick'");
    target.rtcView = Utils.castView(view, R.id.iv_portrait_live_rtc, "field 'rtcView'", ImageView.class);
    view7f0a06af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_portrait_live_change_line, "field 'ivPortraitLiveChangeLine' and method 'onClick'");
    target.ivPortraitLiveChangeLine = Utils.castView(view, R.id.iv_portrait_live_change_line, "field 'ivPortraitLiveChangeLine'", ImageView.class);
    view7f0a06ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPortraitLiveUserCount = Utils.findRequiredViewAsType(source, R.id.tv_portrait_live_user_count, "field 'tvPortraitLiveUserCount'", TextView.class);
    target.rlPcPortraitLayout = Utils.findRequiredViewAsType(source, R.id.rl_pc_portrait_layout, "field 'rlPcPortraitLayout'", RelativeLayout.class);
    // This button has no field on the target and is bound only for its click; the view is kept
    // just for unbind.
    view = Utils.findRequiredView(source, R.id.iv_portrait_doc_full, "method 'showFullDoc'");
    view7f0a06a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFullDoc(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PcLivePortraitViewManager target = this.target;
    // The target is cleared before any field is touched, so a second unbind call always fails here
    // rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the manager no longer holds views from the detached layout after
    // unbind.
    target.mTopLayout = null;
    target.ivPortraitLiveClose = null;
    target.mTitle = null;
    target.tvPortraitLiveAnnounce = null;
    target.ivAnnounceNew = null;
    target.mRightLayout = null;
    target.ivChangeAudioVideo = null;
    target.ivPortraitLiveBarrage = null;
    target.ivFullScreen = null;
    target.mLeftLayout = null;
    target.rtcView = null;
    target.ivPortraitLiveChangeLine = null;
    target.tvPortraitLiveUserCount = null;
    target.rlPcPortraitLayout = null;

    // Each listener is an anonymous class capturing target, so removing them stops the views from
    // keeping the manager reachable.
    view7f0a06ad.setOnClickListener(null);
    view7f0a06ad = null;
    view7f0a107f.setOnClickListener(null);
    view7f0a107f = null;
    view7f0a06ab.setOnClickListener(null);
    view7f0a06ab = null;
    view7f0a06aa.setOnClickListener(null);
    view7f0a06aa = null;
    view7f0a06ae.setOnClickListener(null);
    view7f0a06ae = null;
    view7f0a06af.setOnClickListener(null);
    view7f0a06af = null;
    view7f0a06ac.setOnClickListener(null);
    view7f0a06ac = null;
    view7f0a06a9.setOnClickListener(null);
    view7f0a06a9 = null;
  }
}
