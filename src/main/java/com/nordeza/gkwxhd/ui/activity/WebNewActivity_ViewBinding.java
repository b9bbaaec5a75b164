/*
 * Binds views from the activity's layout to fields of a WebNewActivity and sends clicks on 31 of
 * those views to the activity's single onViewClicked method. The two-argument constructor does all
 * lookups and listener set-up in one pass. The activity must keep this object and call unbind
 * exactly once when its views go away. unbind reverses the work: it nulls every field it set on
 * the activity, then detaches and drops each listener view it kept.
 */
package com.nordeza.gkwxhd.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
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
import com.nordeza.gkwxhd.shurufa.view.DrawSRFView;
import com.nordeza.gkwxhd.ui.weigit.ColorPickerView;
import com.nordeza.gkwxhd.ui.weigit.ProgressWebView;
import com.nordeza.gkwxhd.ui.weigit.WeightPickerView;
import com.cytaren.customview.LoadingLayout;
import com.xuliwen.zoom.ZoomShurufaLayout;

public class WebNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled and whose onViewClicked receives clicks. It stays non-null
   * from construction until unbind, and unbind uses null to detect a second call.
   */
  private WebNewActivity target;

  /**
   * Each viewXXXX field holds one view that got a click listener, so unbind can remove the
   * listener even after the matching activity field is nulled. Two of them (view7f0a0e02,
   * view7f0a07dc) have no activity field at all, so this object is the only holder of those views.
   */
  private View view7f0a1160;

  private View view7f0a05df;

  private View view7f0a06d8;

  private View view7f0a082c;

  private View view7f0a10d1;

  private View view7f0a05cd;

  private View view7f0a06d5;

  private View view7f0a05b9;

  private View view7f0a06d0;

  private View view7f0a060a;

  private View view7f0a060f;

  private View view7f0a06e2;

  private View view7f0a05e3;

  private View view7f0a0670;

  private View view7f0a0671;

  private View view7f0a05a0;

  private View view7f0a066f;

  private View view7f0a1104;

  private View view7f0a0e08;

  private View view7f0a0e09;

  private View view7f0a06f8;

  private View view7f0a05c3;

  private View view7f0a0474;

  private View view7f0a0473;

  private View view7f0a047a;

  private View view7f0a0a5c;

  private View view7f0a0a51;

  private View view7f0a0a5b;

  private View view7f0a0a5a;

  private View view7f0a0e02;

  private View view7f0a07dc;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs; otherwise the first required lookup fails.
   */
  public WebNewActivity_ViewBinding(WebNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each view under source by id and assigns it to the activity. Any id missing from the
   * hierarchy, or any view of the wrong class, throws at once and leaves the activity only partly
   * bound, since the steps run in order with no rollback.
   */
  public WebNewActivity_ViewBinding(final WebNewActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field assignment and a click
    // listener.
    View view;
    // findRequiredViewAsType does the lookup and cast in one call; the quoted text only feeds the
    // exception message naming the field.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    // Split into lookup then castView because the same uncast View is needed afterwards to attach
    // the listener and to be stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view7f0a1160 = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // through a post to the main thread. A second tap on any bound view before that post runs is
    // dropped, so a quick double tap on, say, iv_save and iv_close yields only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. Every listener calls the same method, which must tell the views
        // apart itself, for example by p0.getId().
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f0a05df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The web view must be a ProgressWebView (or subclass) in the layout; a plain WebView fails
    // the cast here.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", ProgressWebView.class);
    view = Utils.findRequiredView(source, R.id.iv_rigth_1, "field 'ivRigth1' and method 'onViewClicked'");
    target.ivRigth1 = Utils.castView(view, R.id.iv_rigth_1, "field 'ivRigth1'", ImageView.class);
    view7f0a06d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onViewClicked'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", RelativeLayout.class);
    view7f0a082c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Kept as a plain View with no cast, so any view class under this id is accepted.
    target.view1 = Utils.findRequiredView(source, R.id.view, "field 'view1'");
    target.mTvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_memory_log, "field 'mTvTime2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rigth_1, "field 'tv_rigth_1' and method 'onViewClicked'");
    target.tv_rigth_1 = Utils.castView(view, R.id.tv_rigth_1, "field 'tv_rigth_1'", TextView.class);
    view7f0a10d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_caogao, "field 'iv_caogao' and method 'onViewClicked'");
    target.iv_caogao = Utils.castView(view, R.id.iv_caogao, "field 'iv_caogao'", ImageView.class);
    view7f0a05cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // The drawing surface must be a HandwritingView; it gets no listener here, so its touch
    // handling lives in that class.
    target.dv_caogao = Utils.findRequiredViewAsType(source, R.id.dv_caogao, "field 'dv_caogao'", HandwritingView.class);
    view = Utils.findRequiredView(source, R.id.iv_recovery, "field 'iv_recovery' and method 'onViewClicked'");
    target.iv_recovery = Utils.castView(view, R.id.iv_recovery, "field 'iv_recovery'", ImageView.class);
    view7f0a06d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both pickers are bound only as fields, with no click routing; the activity must wire up
    // their callbacks itself.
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
    // Container for the caogao controls bound above; only its reference is stored, and showing or
    // hiding it is left to the activity.
    target.fl_caogao = Utils.findRequiredViewAsType(source, R.id.fl_caogao, "field 'fl_caogao'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_closec, "field 'iv_closec' and method 'onViewClicked'");
    target.iv_closec = Utils.castView(view, R.id.iv_closec, "field 'iv_closec'", ImageView.class);
    view7f0a05e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linear_mini = Utils.findRequiredViewAsType(source, R.id.linear_mini, "field 'linear_mini'", LinearLayout.class);
    target.rl_top_bar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rl_top_bar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_mini_back, "field 'iv_mini_back' and method 'onViewClicked'");
    target.iv_mini_back = Utils.castView(view, R.id.iv_mini_back, "field 'iv_mini_back'", ImageView.class);
    view7f0a0670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mini_close, "field 'iv_mini_close' and method 'onViewClicked'");
    target.iv_mini_close = Utils.castView(view, R.id.iv_mini_close, "field 'iv_mini_close'", ImageView.class);
    view7f0a0671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_adjustfont, "field 'iv_adjustfont' and method 'onViewClicked'");
    target.iv_adjustfont = Utils.castView(view, R.id.iv_adjustfont, "field 'iv_adjustfont'", ImageView.class);
    view7f0a05a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mini_adjustfont, "field 'iv_mini_adjustfont' and method 'onViewClicked'");
    // Cast to TextView, not ImageView, so the element under this id must be a TextView or
    // subclass, whatever its field name suggests.
    target.iv_mini_adjustfont = Utils.castView(view, R.id.iv_mini_adjustfont, "field 'iv_mini_adjustfont'", TextView.class);
    view7f0a066f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_zhanwei = Utils.findRequiredViewAsType(source, R.id.iv_zhanwei, "field 'iv_zhanwei'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_shurufa, "field 'tv_shurufa' and method 'onViewClicked'");
    // Stored with no castView, so the activity's tv_shurufa field takes a plain View and the
    // layout may use any view class for it.
    target.tv_shurufa = view;
    view7f0a1104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.frame_shurufa = Utils.findRequiredViewAsType(source, R.id.frame_shurufa, "field 'frame_shurufa'", FrameLayout.class);
    // recycler_shufa_content, recycler_shufa_parse and recycler_shurufa_empty are bound as
    // layouts, and only the next three are RecyclerViews. Changing the layout element types means
    // changing these class arguments too.
    target.recycler_shufa_content = Utils.findRequiredViewAsType(source, R.id.recycler_shufa_content, "field 'recycler_shufa_content'", RelativeLayout.class);
    target.recycler_shufa_parse = Utils.findRequiredViewAsType(source, R.id.recycler_shufa_parse, "field 'recycler_shufa_parse'", LinearLayout.class);
    target.recycler_shurufa_empty = Utils.findRequiredViewAsType(source, R.id.recycler_shurufa_empty, "field 'recycler_shurufa_empty'", RelativeLayout.class);
    // Only the RecyclerView references are bound here; adapters and layout managers must be set by
    // the activity before they show anything.
    target.recycler_shurufa_content = Utils.findRequiredViewAsType(source, R.id.recycler_shurufa_content, "field 'recycler_shurufa_content'", RecyclerView.class);
    target.recycler_shurufa_input = Utils.findRequiredViewAsType(source, R.id.recycler_shurufa_input, "field 'recycler_shurufa_input'", RecyclerView.class);
    target.recycler_parse_color = Utils.findRequiredViewAsType(source, R.id.recycler_parse_color, "field 'recycler_parse_color'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.text_shurufa_last, "field 'text_shurufa_last' and method 'onViewClicked'");
    target.text_shurufa_last = Utils.castView(view, R.id.text_shurufa_last, "field 'text_shurufa_last'", TextView.class);
    view7f0a0e08 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_shurufa_next, "field 'text_shurufa_next' and method 'onViewClicked'");
    target.text_shurufa_next = Utils.castView(view, R.id.text_shurufa_next, "field 'text_shurufa_next'", TextView.class);
    view7f0a0e09 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Two separate DrawSRFView instances are bound (this one and view_shurufa_parse_draw), so the
    // activity must route drawing to the right one.
    target.view_shurufa_draw = Utils.findRequiredViewAsType(source, R.id.view_shurufa_draw, "field 'view_shurufa_draw'", DrawSRFView.class);
    view = Utils.findRequiredView(source, R.id.iv_shurufa_backspace, "field 'iv_shurufa_backspace' and method 'onViewClicked'");
    target.iv_shurufa_backspace = Utils.castView(view, R.id.iv_shurufa_backspace, "field 'iv_shurufa_backspace'", ImageView.class);
    view7f0a06f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view_shurufa_parse_draw = Utils.findRequiredViewAsType(source, R.id.view_shurufa_parse_draw, "field 'view_shurufa_parse_draw'", DrawSRFView.class);
    // The checkbox gets no listener here; checked-state changes must be handled by the activity or
    // read on demand.
    target.checkAuto = Utils.findRequiredViewAsType(source, R.id.checkAuto, "field 'checkAuto'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_bluetooth_pen_web, "field 'iv_bluetooth_pen_web' and method 'onViewClicked'");
    target.iv_bluetooth_pen_web = Utils.castView(view, R.id.iv_bluetooth_pen_web, "field 'iv_bluetooth_pen_web'", ImageView.class);
    view7f0a05c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageParseLast, "field 'imageParseLast' and method 'onViewClicked'");
    target.imageParseLast = Utils.castView(view, R.id.imageParseLast, "field 'imageParseLast'", ImageView.class);
    view7f0a0474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageParseClear, "field 'imageParseClear' and method 'onViewClicked'");
    target.imageParseClear = Utils.castView(view, R.id.imageParseClear, "field 'imageParseClear'", ImageView.class);
    view7f0a0473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageShuruClear, "field 'imageShuruClear' and method 'onViewClicked'");
    target.imageShuruClear = Utils.castView(view, R.id.imageShuruClear, "field 'imageShuruClear'", ImageView.class);
    view7f0a047a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four rb_ buttons are cast to Button, so any Button subclass in the layout, such as a
    // RadioButton, passes the cast. Their clicks still go through onViewClicked and not through
    // any group listener.
    view = Utils.findRequiredView(source, R.id.rb_pen, "field 'rb_pen' and method 'onViewClicked'");
    target.rb_pen = Utils.castView(view, R.id.rb_pen, "field 'rb_pen'", Button.class);
    view7f0a0a5c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_hand, "field 'rb_hand' and method 'onViewClicked'");
    target.rb_hand = Utils.castView(view, R.id.rb_hand, "field 'rb_hand'", Button.class);
    view7f0a0a51 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_parse_pen, "field 'rb_parse_pen' and method 'onViewClicked'");
    target.rb_parse_pen = Utils.castView(view, R.id.rb_parse_pen, "field 'rb_parse_pen'", Button.class);
    view7f0a0a5b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_parse_hand, "field 'rb_parse_hand' and method 'onViewClicked'");
    target.rb_parse_hand = Utils.castView(view, R.id.rb_parse_hand, "field 'rb_parse_hand'", Button.class);
    view7f0a0a5a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The zoom container must be a ZoomShurufaLayout; it is bound last among the fields and gets
    // no listener.
    target.zoom_layout = Utils.findRequiredViewAsType(source, R.id.zoom_layout, "field 'zoom_layout'", ZoomShurufaLayout.class);
    // Bound only for its click, with no activity field, so the activity can reach this view only
    // through p0 in onViewClicked.
    view = Utils.findRequiredView(source, R.id.text_save_parse, "method 'onViewClicked'");
    view7f0a0e02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same as above: click-only binding, kept solely in view7f0a07dc so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.linear_auto_next, "method 'onViewClicked'");
    view7f0a07dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once, after which the activity's bound fields are null and none of
   * these views call back into it.
   */
  @Override
  public void unbind() {
    // Read into a local first so the field can be cleared before the work below, making any later
    // call hit the null check.
    WebNewActivity target = this.target;
    // A second call finds target null and throws, e.g. unbind(); unbind(); throws on the second
    // call with "Bindings already cleared."
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the view hierarchy be collected even if the activity object outlives
    // it; code that reads these fields after unbind sees null.
    target.loadingLayout = null;
    target.tvTitle = null;
    target.ivClose = null;
    target.webView = null;
    target.ivRigth1 = null;
    target.ll_back = null;
    target.view1 = null;
    target.mTvTime2 = null;
    target.tv_rigth_1 = null;
    target.iv_caogao = null;
    target.iv_reset = null;
    target.iv_back_off = null;
    target.dv_caogao = null;
    target.iv_recovery = null;
    target.pickerView = null;
    target.weightPickerView = null;
    target.iv_edit = null;
    target.iv_eraser = null;
    target.iv_save = null;
    target.fl_caogao = null;
    target.iv_closec = null;
    target.linear_mini = null;
    target.rl_top_bar = null;
    target.iv_mini_back = null;
    target.iv_mini_close = null;
    target.iv_adjustfont = null;
    target.iv_mini_adjustfont = null;
    target.iv_zhanwei = null;
    target.tv_shurufa = null;
    target.frame_shurufa = null;
    target.recycler_shufa_content = null;
    target.recycler_shufa_parse = null;
    target.recycler_shurufa_empty = null;
    target.recycler_shurufa_content = null;
    target.recycler_shurufa_input = null;
    target.recycler_parse_color = null;
    target.text_shurufa_last = null;
    target.text_shurufa_next = null;
    target.view_shurufa_draw = null;
    target.iv_shurufa_backspace = null;
    target.view_shurufa_parse_draw = null;
    target.checkAuto = null;
    target.iv_bluetooth_pen_web = null;
    target.imageParseLast = null;
    target.imageParseClear = null;
    target.imageShuruClear = null;
    target.rb_pen = null;
    target.rb_hand = null;
    target.rb_parse_pen = null;
    target.rb_parse_hand = null;
    target.zoom_layout = null;

    // Each anonymous listener holds a reference to the activity (the final target parameter), so
    // leaving it set would let any retained view keep the activity alive. Listeners are removed
    // here, after the fields, using the views kept in this object.
    view7f0a1160.setOnClickListener(null);
    view7f0a1160 = null;
    view7f0a05df.setOnClickListener(null);
    view7f0a05df = null;
    view7f0a06d8.setOnClickListener(null);
    view7f0a06d8 = null;
    view7f0a082c.setOnClickListener(null);
    view7f0a082c = null;
    view7f0a10d1.setOnClickListener(null);
    view7f0a10d1 = null;
    view7f0a05cd.setOnClickListener(null);
    view7f0a05cd = null;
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
    view7f0a06e2 = null;
    view7f0a05e3.setOnClickListener(null);
    view7f0a05e3 = null;
    view7f0a0670.setOnClickListener(null);
    view7f0a0670 = null;
    view7f0a0671.setOnClickListener(null);
    view7f0a0671 = null;
    view7f0a05a0.setOnClickListener(null);
    view7f0a05a0 = null;
    view7f0a066f.setOnClickListener(null);
    view7f0a066f = null;
    view7f0a1104.setOnClickListener(null);
    view7f0a1104 = null;
    view7f0a0e08.setOnClickListener(null);
    view7f0a0e08 = null;
    view7f0a0e09.setOnClickListener(null);
    view7f0a0e09 = null;
    view7f0a06f8.setOnClickListener(null);
    view7f0a06f8 = null;
    view7f0a05c3.setOnClickListener(null);
    view7f0a05c3 = null;
    view7f0a0474.setOnClickListener(null);
    view7f0a0474 = null;
    view7f0a0473.setOnClickListener(null);
    view7f0a0473 = null;
    view7f0a047a.setOnClickListener(null);
    view7f0a047a = null;
    view7f0a0a5c.setOnClickListener(null);
    view7f0a0a5c = null;
    view7f0a0a51.setOnClickListener(null);
    view7f0a0a51 = null;
    view7f0a0a5b.setOnClickListener(null);
    view7f0a0a5b = null;
    view7f0a0a5a.setOnClickListener(null);
    view7f0a0a5a = null;
    // The last two views have no activity field, so this is the only place their listeners are
    // cleared.
    view7f0a0e02.setOnClickListener(null);
    view7f0a0e02 = null;
    view7f0a07dc.setOnClickListener(null);
    view7f0a07dc = null;
  }
}
