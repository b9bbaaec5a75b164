/*
 * Looks up the views of a CourseHearingActivity layout by id under a root view, checks each one's
 * type and stores it in the matching field of the activity. Eighteen of those views also get a
 * debounced click listener. Each listener passes the clicked view to the activity's single
 * onViewClicked method, which must tell the views apart by the view it receives. The same eighteen
 * views are kept in this object's own fields so that unbind can later detach their listeners. A
 * binding is created once the layout is in place and can be unbound only once, because a second
 * unbind throws.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.handwritten.views.HandwritingView;
import com.nordeza.gkwxhd.handwritten.views.TaletteViews;
import com.nordeza.gkwxhd.ui.weigit.CircularMusicProgressBar;
import com.nordeza.gkwxhd.ui.weigit.ColorPickerView;
import com.nordeza.gkwxhd.ui.weigit.ScratchTextView;
import com.nordeza.gkwxhd.ui.weigit.WeightPickerView;

import io.vov.vitamio.widget.VideoView;

/**
 * Holds the bound activity and the clickable views; the view fields themselves live on the target,
 * and this class only fills and clears them.
 */
public class CourseHearingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its already-cleared marker.
   */
  private CourseHearingActivity target;

  /**
   * Each of the eighteen view fields below keeps one clickable view so unbind can remove the
   * listener it was given; they are written once in the constructor and read only in unbind.
   */
  private View view7f0a0622;

  private View view7f0a0223;

  private View view7f0a0657;

  private View view7f0a0677;

  private View view7f0a0623;

  private View view7f0a00eb;

  private View view7f0a0f05;

  private View view7f0a08d6;

  private View view7f0a0894;

  private View view7f0a0896;

  private View view7f0a08a5;

  private View view7f0a082b;

  private View view7f0a06d5;

  private View view7f0a05b9;

  private View view7f0a06d0;

  private View view7f0a060a;

  private View view7f0a060f;

  private View view7f0a06e2;

  /**
   * Binds against the activity's window decor view, so every id is searched in the whole window;
   * the activity's content view must already be set, or the required lookups fail.
   */
  public CourseHearingActivity_ViewBinding(CourseHearingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills each listed field of target in one pass. The first missing id or wrong view class stops
   * the pass with an exception that names the field, and the fields set before it stay set; the
   * description strings such as "field 'tvTitle'" only feed those messages.
   */
  public CourseHearingActivity_ViewBinding(final CourseHearingActivity target, View source) {
    this.target = target;

    // Reused holder for the views that need a listener: it carries the found view from
    // findRequiredView to castView, to the keeper field and to setOnClickListener.
    View view;
    // Plain fields use findRequiredViewAsType, which finds and type-checks in one call, since
    // nothing else is done with them.
    target.chTotalTime1 = Utils.findRequiredViewAsType(source, R.id.ch_total_time_1, "field 'chTotalTime1'", Chronometer.class);
    // Clickable views are looked up untyped first because the same View object is needed both for
    // the typed activity field and for the listener; the description also names onViewClicked for
    // failure messages.
    view = Utils.findRequiredView(source, R.id.iv_flip_1, "field 'ivFlip1' and method 'onViewClicked'");
    target.ivFlip1 = Utils.castView(view, R.id.iv_flip_1, "field 'ivFlip1'", ImageView.class);
    // Kept only for unbind; without it the listener, which captures target, could not be detached
    // from the view.
    view7f0a0622 = view;
    // The debouncing base class calls doClick instead of onClick and drops taps that arrive before
    // it re-enables itself, so a quick double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onViewClicked can branch on its id; every listener in this
        // constructor makes this same call.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tvName1'", TextView.class);
    // castView checks for CircularMusicProgressBar, so a layout that puts another view class under
    // cp_progress fails here rather than at first use.
    view = Utils.findRequiredView(source, R.id.cp_progress, "field 'cpProgress' and method 'onViewClicked'");
    target.cpProgress = Utils.castView(view, R.id.cp_progress, "field 'cpProgress'", CircularMusicProgressBar.class);
    view7f0a0223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onViewClicked'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    view7f0a0657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    view7f0a0677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNumTotal = Utils.findRequiredViewAsType(source, R.id.tv_num_total, "field 'tvNumTotal'", TextView.class);
    target.chTime = Utils.findRequiredViewAsType(source, R.id.ch_time, "field 'chTime'", Chronometer.class);
    // The class passed here must fit the declared type of ertAnswer in the activity, since the
    // typed result is assigned to it directly.
    target.ertAnswer = Utils.findRequiredViewAsType(source, R.id.ert_answer, "field 'ertAnswer'", ScratchTextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.chTotalTime2 = Utils.findRequiredViewAsType(source, R.id.ch_total_time_2, "field 'chTotalTime2'", Chronometer.class);
    view = Utils.findRequiredView(source, R.id.iv_flip_2, "field 'ivFlip2' and method 'onViewClicked'");
    target.ivFlip2 = Utils.castView(view, R.id.iv_flip_2, "field 'ivFlip2'", ImageView.class);
    view7f0a0623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tvName2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_show_answer, "field 'btShowAnswer' and method 'onViewClicked'");
    target.btShowAnswer = Utils.castView(view, R.id.bt_show_answer, "field 'btShowAnswer'", Button.class);
    view7f0a00eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll2'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // VideoView here is the io.vov.vitamio.widget class, not the platform one, so the layout must
    // use that class under video_view.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view7f0a0f05 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    view7f0a08d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_number, "field 'llNumber' and method 'onViewClicked'");
    target.llNumber = Utils.castView(view, R.id.ll_number, "field 'llNumber'", LinearLayout.class);
    view7f0a0894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onViewClicked'");
    target.llOrder = Utils.castView(view, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    view7f0a0896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_raidom, "field 'llRaidom' and method 'onViewClicked'");
    target.llRaidom = Utils.castView(view, R.id.ll_raidom, "field 'llRaidom'", LinearLayout.class);
    view7f0a08a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_automatic, "field 'llAutomatic' and method 'onViewClicked'");
    target.llAutomatic = Utils.castView(view, R.id.ll_automatic, "field 'llAutomatic'", LinearLayout.class);
    view7f0a082b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.tvNums = Utils.findRequiredViewAsType(source, R.id.tv_nums, "field 'tvNums'", TextView.class);
    target.tvAudio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tvAudio'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // The same find, cast, keep and listen pattern continues with the underscore field names; the
    // description strings repeat those names so error messages match the activity fields.
    view = Utils.findRequiredView(source, R.id.iv_reset, "field 'iv_reset' and method 'onViewClicked'");
    target.iv_reset = Utils.castView(view, R.id.iv_reset, "field 'iv_reset'", ImageView.class);
    view7f0a06d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_off, "field 'iv_back_off' and method 'onViewClicked'");
    target.iv_back_off = Utils.castView(view, R.id.iv_back_off, "field 'iv_back_off'", ImageView.class);
    view7f0a05b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // dv_caogao and ttv come from the handwritten views package; only their type is checked, and
    // they get no listener.
    target.dv_caogao = Utils.findRequiredViewAsType(source, R.id.dv_caogao, "field 'dv_caogao'", HandwritingView.class);
    target.ttv = Utils.findRequiredViewAsType(source, R.id.ttv, "field 'ttv'", TaletteViews.class);
    view = Utils.findRequiredView(source, R.id.iv_recovery, "field 'iv_recovery' and method 'onViewClicked'");
    target.iv_recovery = Utils.castView(view, R.id.iv_recovery, "field 'iv_recovery'", ImageView.class);
    view7f0a06d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pickerView = Utils.findRequiredViewAsType(source, R.id.picker, "field 'pickerView'", ColorPickerView.class);
    target.weightPickerView = Utils.findRequiredViewAsType(source, R.id.weight_picker, "field 'weightPickerView'", WeightPickerView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'iv_edit' and method 'onViewClicked'");
    target.iv_edit = Utils.castView(view, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    view7f0a060a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eraser, "field 'iv_eraser' and method 'onViewClicked'");
    target.iv_eraser = Utils.castView(view, R.id.iv_eraser, "field 'iv_eraser'", ImageView.class);
    view7f0a060f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'iv_save' and method 'onViewClicked'");
    target.iv_save = Utils.castView(view, R.id.iv_save, "field 'iv_save'", ImageView.class);
    view7f0a06e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup; once it succeeds every field cleared in unbind has been set.
    target.rl_caogao = Utils.findRequiredViewAsType(source, R.id.rl_caogao, "field 'rl_caogao'", RelativeLayout.class);
  }

  /**
   * Reverses the constructor: clears the activity's view fields, then detaches and drops each of
   * the eighteen listeners.
   */
  @Override
  public void unbind() {
    CourseHearingActivity target = this.target;
    // Guards against a second call, which throws IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so the guard above trips on a later call even if a step
    // below throws.
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so they can be collected
    // even if the activity object outlives its window.
    target.chTotalTime1 = null;
    target.ivFlip1 = null;
    target.tvTitle = null;
    target.tvName1 = null;
    target.cpProgress = null;
    target.ivLast = null;
    target.ivNext = null;
    target.tvNumTotal = null;
    target.chTime = null;
    target.ertAnswer = null;
    target.ll1 = null;
    target.chTotalTime2 = null;
    target.ivFlip2 = null;
    target.rl1 = null;
    target.tvName2 = null;
    target.btShowAnswer = null;
    target.ll2 = null;
    target.recycler = null;
    target.mVideoView = null;
    target.tvBack = null;
    target.llTime = null;
    target.llNumber = null;
    target.llOrder = null;
    target.llRaidom = null;
    target.llAutomatic = null;
    target.tvTimes = null;
    target.tvNums = null;
    target.tvAudio = null;
    target.llContent = null;
    target.iv_reset = null;
    target.iv_back_off = null;
    target.dv_caogao = null;
    target.ttv = null;
    target.iv_recovery = null;
    target.pickerView = null;
    target.weightPickerView = null;
    target.iv_edit = null;
    target.iv_eraser = null;
    target.iv_save = null;
    target.rl_caogao = null;

    // Setting the listener to null removes the anonymous listener and with it the reference it
    // holds to target; the keeper field is then cleared too.
    view7f0a0622.setOnClickListener(null);
    view7f0a0622 = null;
    view7f0a0223.setOnClickListener(null);
    view7f0a0223 = null;
    view7f0a0657.setOnClickListener(null);
    view7f0a0657 = null;
    view7f0a0677.setOnClickListener(null);
    view7f0a0677 = null;
    view7f0a0623.setOnClickListener(null);
    view7f0a0623 = null;
    view7f0a00eb.setOnClickListener(null);
    view7f0a00eb = null;
    view7f0a0f05.setOnClickListener(null);
    view7f0a0f05 = null;
    view7f0a08d6.setOnClickListener(null);
    view7f0a08d6 = null;
    view7f0a0894.setOnClickListener(null);
    view7f0a0894 = null;
    view7f0a0896.setOnClickListener(null);
    view7f0a0896 = null;
    view7f0a08a5.setOnClickListener(null);
    view7f0a08a5 = null;
    view7f0a082b.setOnClickListener(null);
    view7f0a082b = null;
    view7f0a06d5.setOnClickListener(null);
    view7f0a06d5 = null;
    view7f0a05b9.setOnClickListener(null);
    view7f0a05b9 = null;
    view7f0a06d0.setOnClickListener(null);
    view7f0a06d0 = null;
    view7f0a060a.setOnClickListener(null);
    view7f0a060a = null;
    view7f0a060f.setOnClickListener(null);
    view7f0a060f = null;
    view7f0a06e2.setOnClickListener(null);
    // After this last pair the binding holds no views and no activity, and only the
    // already-cleared guard still acts.
    view7f0a06e2 = null;
  }
}
