/*
 * Binds the views of a PcLivePlayActivity to its fields from a view tree, and later releases them.
 * The constructor looks up each required id under the given root and assigns it, typed, to the
 * activity. The top layout also gets a debounced click handler that forwards to onPlayOnClick.
 * unbind reverses this: it nulls every field it set and detaches that handler, and it can succeed
 * only once per binding object.
 */
package com.nordeza.gkwxhd.cclive.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bokecc.sdk.mobile.live.rtc.CCRTCRender;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.cclive.view.BarrageLayout;

import org.webrtc.SurfaceViewRenderer;

public class PcLivePlayActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private PcLivePlayActivity target;

  /**
   * Kept only so unbind can detach the click listener; it is the same object that is assigned to
   * rlLiveTopLayout.
   */
  private View rlLiveTopLayoutView;

  public PcLivePlayActivity_ViewBinding(PcLivePlayActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listener captures it. Each findRequired call
   * throws an IllegalStateException naming the quoted field if the id is absent under source or
   * the view has another type. Binding therefore stops at the first missing view, leaving earlier
   * fields assigned.
   */
  public PcLivePlayActivity_ViewBinding(final PcLivePlayActivity target, View source) {
    this.target = target;

    target.pc_live_main = Utils.findRequiredViewAsType(source, R.id.pc_live_main, "field 'pc_live_main'", LinearLayout.class);
    target.mPlayerContainer = Utils.findRequiredViewAsType(source, R.id.textureview_pc_live_play, "field 'mPlayerContainer'", TextureView.class);
    target.blPcBarrage = Utils.findRequiredViewAsType(source, R.id.bl_pc_barrage, "field 'blPcBarrage'", BarrageLayout.class);
    // Found untyped first because the same view serves both the field and the click handler; the
    // description names both uses for the error message.
    View view = Utils.findRequiredView(source, R.id.rl_pc_live_top_layout, "field 'rlLiveTopLayout' and method 'onPlayOnClick'");
    // Re-checks the already found view against RelativeLayout instead of searching the tree a
    // second time.
    target.rlLiveTopLayout = Utils.castView(view, R.id.rl_pc_live_top_layout, "field 'rlLiveTopLayout'", RelativeLayout.class);
    rlLiveTopLayoutView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the previous click
    // has been processed, so rapid taps reach onPlayOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayOnClick(p0);
      }
    });
    target.rlLandscapeLayout = Utils.findRequiredViewAsType(source, R.id.rl_pc_landscape_layout, "field 'rlLandscapeLayout'", RelativeLayout.class);
    target.rlPortraitLayout = Utils.findRequiredViewAsType(source, R.id.rl_pc_portrait_layout, "field 'rlPortraitLayout'", RelativeLayout.class);
    target.rlSoundLayout = Utils.findRequiredViewAsType(source, R.id.rl_sound_layout, "field 'rlSoundLayout'", RelativeLayout.class);
    target.rlLiveInfosLayout = Utils.findRequiredViewAsType(source, R.id.pc_live_infos_layout, "field 'rlLiveInfosLayout'", RelativeLayout.class);
    target.livingSign = Utils.findRequiredViewAsType(source, R.id.tv_living, "field 'livingSign'", TextView.class);
    target.localRender = Utils.findRequiredViewAsType(source, R.id.svr_local_render, "field 'localRender'", SurfaceViewRenderer.class);
    target.remoteRender = Utils.findRequiredViewAsType(source, R.id.svr_remote_render, "field 'remoteRender'", CCRTCRender.class);
    target.tvPcPortraitStatusTips = Utils.findRequiredViewAsType(source, R.id.tv_pc_portrait_prepare, "field 'tvPcPortraitStatusTips'", TextView.class);
    target.pcPortraitProgressBar = Utils.findRequiredViewAsType(source, R.id.pc_portrait_progressBar, "field 'pcPortraitProgressBar'", ProgressBar.class);
    target.tagRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_infos_tag, "field 'tagRadioGroup'", RadioGroup.class);
    target.docTag = Utils.findRequiredViewAsType(source, R.id.live_portrait_info_document, "field 'docTag'", RadioButton.class);
    target.chatTag = Utils.findRequiredViewAsType(source, R.id.live_portrait_info_chat, "field 'chatTag'", RadioButton.class);
    target.qaTag = Utils.findRequiredViewAsType(source, R.id.live_portrait_info_qa, "field 'qaTag'", RadioButton.class);
    target.introTag = Utils.findRequiredViewAsType(source, R.id.live_portrait_info_intro, "field 'introTag'", RadioButton.class);
    target.infoLayoutContainer = Utils.findRequiredViewAsType(source, R.id.live_portrait_container_viewpager, "field 'infoLayoutContainer'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the lines below can still reach the
    // activity while a repeat call sees null and throws.
    PcLivePlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pc_live_main = null;
    target.mPlayerContainer = null;
    target.blPcBarrage = null;
    target.rlLiveTopLayout = null;
    target.rlLandscapeLayout = null;
    target.rlPortraitLayout = null;
    target.rlSoundLayout = null;
    target.rlLiveInfosLayout = null;
    target.livingSign = null;
    target.localRender = null;
    target.remoteRender = null;
    target.tvPcPortraitStatusTips = null;
    target.pcPortraitProgressBar = null;
    target.tagRadioGroup = null;
    target.docTag = null;
    target.chatTag = null;
    target.qaTag = null;
    target.introTag = null;
    target.infoLayoutContainer = null;

    // rlLiveTopLayoutView is never null here, because the constructor's lookup would have thrown
    // before this binding existed.
    rlLiveTopLayoutView.setOnClickListener(null);
    rlLiveTopLayoutView = null;
  }
}
