/*
 * Connects WebviewX5Activity to its layout. The constructor looks up fifty views in a view tree,
 * checks their classes and stores them in the activity's fields. It also attaches a debouncing
 * click listener to thirty-one views, and every one of those listeners calls the same
 * target.onViewClicked(View), so that method must tell taps apart by the view it receives. Each
 * clicked view is also kept in a private field here so that unbind can detach its listener. unbind
 * clears the activity's fields and those listeners and may run only once, and the activity must
 * not use its bound views after it.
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
import com.cytaren.customview.LoadingLayout;
import com.nordeza.gkwxhd.handwritten.views.HandwritingView;
import com.nordeza.gkwxhd.shurufa.view.DrawSRFView;
import com.nordeza.gkwxhd.ui.weigit.ColorPickerView;
import com.nordeza.gkwxhd.ui.weigit.WeightPickerView;
import com.xuliwen.zoom.ZoomShurufaLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class WebviewX5Activity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private WebviewX5Activity target;

  /**
   * This field and the thirty after it each keep one clicked view, in the order the constructor
   * binds them, only so unbind can remove that view's listener.
   */
  private View view7f0a082c;

  private View view7f0a05df;

  private View view7f0a06d8;

  private View view7f0a1160;

  private View view7f0a10d1;

  private View view7f0a05b9;

  private View view7f0a1104;

  private View view7f0a060a;

  private View view7f0a060f;

  private View view7f0a05a0;

  private View view7f0a06d5;

  private View view7f0a06e2;

  private View view7f0a05c3;

  private View view7f0a05cd;

  private View view7f0a05e3;

  private View view7f0a06d0;

  private View view7f0a06f8;

  private View view7f0a0e09;

  private View view7f0a0e08;

  private View view7f0a047a;

  private View view7f0a0473;

  private View view7f0a0474;

  private View view7f0a0670;

  private View view7f0a0671;

  private View view7f0a066f;

  private View view7f0a0a5c;

  private View view7f0a0a51;

  private View view7f0a0a5b;

  private View view7f0a0a5a;

  private View view7f0a07dc;

  private View view7f0a0e02;

  /**
   * Binds against the window's decor view, so it must run after the activity has set its content
   * view; otherwise the required lookups throw.
   */
  public WebviewX5Activity_ViewBinding(WebviewX5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id throws IllegalStateException whose message names the
   * quoted field or method, and a view of a class other than the one given makes castView or
   * findRequiredViewAsType throw the same way, so layout ids, widget classes and field types must
   * change together.
   */
  public WebviewX5Activity_ViewBinding(final WebviewX5Activity target, View source) {
    this.target = target;

    // Reused for each clicked view. It holds one lookup result just long enough to store it in the
    // activity field, keep it in the private field and attach the listener.
    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    // view1 is stored as a plain View with no class check, so any widget under R.id.view satisfies
    // it.
    target.view1 = Utils.findRequiredView(source, R.id.view, "field 'view1'");
    target.rl_top_bar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rl_top_bar'", RelativeLayout.class);
    // The back view is found once, cast to RelativeLayout for ll_back, and the same instance is
    // saved for unbind. Like every listener here it is a DebouncingOnClickListener, which ignores
    // further clicks on any debounced view until the main thread runs its posted re-enable, so a
    // quick double tap reaches onViewClicked only once.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onViewClicked'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", RelativeLayout.class);
    view7f0a082c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close icon follows the same pattern: an ImageView field, the saved view, and a click to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f0a05df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivRigth1 is an ImageView, while the similarly named tv_rigth_1 below is a TextView; each is
    // cast to its own class and both send clicks to the shared handler.
    view = Utils.findRequiredView(source, R.id.iv_rigth_1, "field 'ivRigth1' and method 'onViewClicked'");
    target.ivRigth1 = Utils.castView(view, R.id.iv_rigth_1, "field 'ivRigth1'", ImageView.class);
    view7f0a06d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title text is clickable as well, so its taps also arrive in onViewClicked and must be
    // handled or ignored there.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view7f0a1160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rigth_1, "field 'tv_rigth_1' and method 'onViewClicked'");
    target.tv_rigth_1 = Utils.castView(view, R.id.tv_rigth_1, "field 'tv_rigth_1'", TextView.class);
    view7f0a10d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back_off is a second back-style icon, separate from ll_back; onViewClicked gets a
    // different view for each.
    view = Utils.findRequiredView(source, R.id.iv_back_off, "field 'iv_back_off' and method 'onViewClicked'");
    target.iv_back_off = Utils.castView(view, R.id.iv_back_off, "field 'iv_back_off'", ImageView.class);
    view7f0a05b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The loading layout gets no listener. Only lookups whose description includes 'and method'
    // are wired to a click.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    // tv_shurufa is assigned without castView, so the field keeps the plain View type and any
    // widget class is accepted under this id.
    view = Utils.findRequiredView(source, R.id.tv_shurufa, "field 'tv_shurufa' and method 'onViewClicked'");
    target.tv_shurufa = view;
    view7f0a1104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit, eraser, font-size, reset and save icons that follow use the same pattern: an
    // ImageView field, a saved view, and a click to onViewClicked.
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
    view = Utils.findRequiredView(source, R.id.iv_adjustfont, "field 'iv_adjustfont' and method 'onViewClicked'");
    target.iv_adjustfont = Utils.castView(view, R.id.iv_adjustfont, "field 'iv_adjustfont'", ImageView.class);
    view7f0a05a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Reset and save differ from their neighbours only in id, so the handler must switch on the
    // view's id to choose the action.
    view = Utils.findRequiredView(source, R.id.iv_reset, "field 'iv_reset' and method 'onViewClicked'");
    target.iv_reset = Utils.castView(view, R.id.iv_reset, "field 'iv_reset'", ImageView.class);
    view7f0a06d5 = view;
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
    // The pen icon is bound like the others; nothing in this binding links the icon to the pen
    // itself.
    view = Utils.findRequiredView(source, R.id.iv_bluetooth_pen_web, "field 'iv_bluetooth_pen_web' and method 'onViewClicked'");
    target.iv_bluetooth_pen_web = Utils.castView(view, R.id.iv_bluetooth_pen_web, "field 'iv_bluetooth_pen_web'", ImageView.class);
    view7f0a05c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_caogao, iv_closec and iv_recovery follow the same pattern; everything they do is decided
    // in onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_caogao, "field 'iv_caogao' and method 'onViewClicked'");
    target.iv_caogao = Utils.castView(view, R.id.iv_caogao, "field 'iv_caogao'", ImageView.class);
    view7f0a05cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_closec, "field 'iv_closec' and method 'onViewClicked'");
    target.iv_closec = Utils.castView(view, R.id.iv_closec, "field 'iv_closec'", ImageView.class);
    view7f0a05e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_recovery is the last icon of this group before the plain field lookups.
    view = Utils.findRequiredView(source, R.id.iv_recovery, "field 'iv_recovery' and method 'onViewClicked'");
    target.iv_recovery = Utils.castView(view, R.id.iv_recovery, "field 'iv_recovery'", ImageView.class);
    view7f0a06d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The colour picker, weight picker and checkbox are fields only. Any listeners on them must be
    // set by the activity itself.
    target.pickerView = Utils.findRequiredViewAsType(source, R.id.picker, "field 'pickerView'", ColorPickerView.class);
    target.weightPickerView = Utils.findRequiredViewAsType(source, R.id.weight_picker, "field 'weightPickerView'", WeightPickerView.class);
    target.checkAuto = Utils.findRequiredViewAsType(source, R.id.checkAuto, "field 'checkAuto'", CheckBox.class);
    // dv_caogao must be a HandwritingView and fl_caogao a FrameLayout in the layout, or binding
    // fails on these lines.
    target.dv_caogao = Utils.findRequiredViewAsType(source, R.id.dv_caogao, "field 'dv_caogao'", HandwritingView.class);
    target.fl_caogao = Utils.findRequiredViewAsType(source, R.id.fl_caogao, "field 'fl_caogao'", FrameLayout.class);
    // frame_shurufa and the two RecyclerViews are looked up without listeners, so the activity
    // must attach their adapters and layout managers.
    target.frame_shurufa = Utils.findRequiredViewAsType(source, R.id.frame_shurufa, "field 'frame_shurufa'", FrameLayout.class);
    target.recycler_shurufa_content = Utils.findRequiredViewAsType(source, R.id.recycler_shurufa_content, "field 'recycler_shurufa_content'", RecyclerView.class);
    target.recycler_shurufa_input = Utils.findRequiredViewAsType(source, R.id.recycler_shurufa_input, "field 'recycler_shurufa_input'", RecyclerView.class);
    // From here, the backspace, next and previous controls and the clear and step-back images are
    // all clicked views that share onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_shurufa_backspace, "field 'iv_shurufa_backspace' and method 'onViewClicked'");
    target.iv_shurufa_backspace = Utils.castView(view, R.id.iv_shurufa_backspace, "field 'iv_shurufa_backspace'", ImageView.class);
    view7f0a06f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // text_shurufa_next and text_shurufa_last are TextViews. A layout that uses another widget
    // class under these ids fails the cast.
    view = Utils.findRequiredView(source, R.id.text_shurufa_next, "field 'text_shurufa_next' and method 'onViewClicked'");
    target.text_shurufa_next = Utils.castView(view, R.id.text_shurufa_next, "field 'text_shurufa_next'", TextView.class);
    view7f0a0e09 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_shurufa_last, "field 'text_shurufa_last' and method 'onViewClicked'");
    target.text_shurufa_last = Utils.castView(view, R.id.text_shurufa_last, "field 'text_shurufa_last'", TextView.class);
    view7f0a0e08 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imageShuruClear and imageParseClear are two distinct clear images; each has its own saved
    // view and its own id for the handler to check.
    view = Utils.findRequiredView(source, R.id.imageShuruClear, "field 'imageShuruClear' and method 'onViewClicked'");
    target.imageShuruClear = Utils.castView(view, R.id.imageShuruClear, "field 'imageShuruClear'", ImageView.class);
    view7f0a047a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imageParseClear and imageParseLast are bound in this order, and unbind releases them in the
    // same order.
    view = Utils.findRequiredView(source, R.id.imageParseClear, "field 'imageParseClear' and method 'onViewClicked'");
    target.imageParseClear = Utils.castView(view, R.id.imageParseClear, "field 'imageParseClear'", ImageView.class);
    view7f0a0473 = view;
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
    // recycler_parse_color and linear_mini are plain fields with no click listener.
    target.recycler_parse_color = Utils.findRequiredViewAsType(source, R.id.recycler_parse_color, "field 'recycler_parse_color'", RecyclerView.class);
    target.linear_mini = Utils.findRequiredViewAsType(source, R.id.linear_mini, "field 'linear_mini'", LinearLayout.class);
    // The mini controls start here: back and close are ImageViews that share the common handler.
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
    // Unlike the other two mini controls, iv_mini_adjustfont is cast to TextView, so the layout
    // must use a TextView or one of its subclasses under this id.
    view = Utils.findRequiredView(source, R.id.iv_mini_adjustfont, "field 'iv_mini_adjustfont' and method 'onViewClicked'");
    target.iv_mini_adjustfont = Utils.castView(view, R.id.iv_mini_adjustfont, "field 'iv_mini_adjustfont'", TextView.class);
    view7f0a066f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four views rb_pen, rb_hand, rb_parse_pen and rb_parse_hand are cast to Button, and each
    // sends its clicks to the shared handler.
    view = Utils.findRequiredView(source, R.id.rb_pen, "field 'rb_pen' and method 'onViewClicked'");
    target.rb_pen = Utils.castView(view, R.id.rb_pen, "field 'rb_pen'", Button.class);
    view7f0a0a5c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rb_hand pairs with rb_pen, and rb_parse_hand with rb_parse_pen. Each pair is two separate
    // clicked views, with nothing here linking their states.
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
    // There are two DrawSRFView fields, one for each drawing area, and neither gets a listener
    // from this binding.
    target.view_shurufa_draw = Utils.findRequiredViewAsType(source, R.id.view_shurufa_draw, "field 'view_shurufa_draw'", DrawSRFView.class);
    target.view_shurufa_parse_draw = Utils.findRequiredViewAsType(source, R.id.view_shurufa_parse_draw, "field 'view_shurufa_parse_draw'", DrawSRFView.class);
    // recycler_shufa_content must be a RelativeLayout and recycler_shufa_parse a LinearLayout,
    // whatever their names suggest, because these classes are what the lookups check.
    target.recycler_shufa_content = Utils.findRequiredViewAsType(source, R.id.recycler_shufa_content, "field 'recycler_shufa_content'", RelativeLayout.class);
    target.recycler_shufa_parse = Utils.findRequiredViewAsType(source, R.id.recycler_shufa_parse, "field 'recycler_shufa_parse'", LinearLayout.class);
    // zoom_layout must be a ZoomShurufaLayout, and recycler_shurufa_empty a RelativeLayout.
    target.zoom_layout = Utils.findRequiredViewAsType(source, R.id.zoom_layout, "field 'zoom_layout'", ZoomShurufaLayout.class);
    target.recycler_shurufa_empty = Utils.findRequiredViewAsType(source, R.id.recycler_shurufa_empty, "field 'recycler_shurufa_empty'", RelativeLayout.class);
    // mTvTime2 takes the view with id tv_memory_log. The field name and the id differ, so follow
    // it into the layout by the id.
    target.mTvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_memory_log, "field 'mTvTime2'", TextView.class);
    // linear_auto_next is bound for its click only: the description names just the method, and no
    // activity field receives the view, so view7f0a07dc is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.linear_auto_next, "method 'onViewClicked'");
    view7f0a07dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // text_save_parse is the same click-only case, and its taps also go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.text_save_parse, "method 'onViewClicked'");
    view7f0a0e02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases everything the constructor set up. It may be called only once per binding.
   */
  @Override
  public void unbind() {
    // Clearing target before anything else means a repeated call throws at the guard instead of
    // touching released views.
    WebviewX5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, activity code that reads a bound view gets null rather than a stale
    // view, so any use after unbind fails with a NullPointerException.
    target.container = null;
    target.view1 = null;
    target.rl_top_bar = null;
    target.ll_back = null;
    target.ivClose = null;
    target.ivRigth1 = null;
    target.tvTitle = null;
    target.tv_rigth_1 = null;
    target.iv_back_off = null;
    target.loadingLayout = null;
    target.tv_shurufa = null;
    target.iv_edit = null;
    target.iv_eraser = null;
    target.iv_adjustfont = null;
    target.iv_reset = null;
    target.iv_save = null;
    target.iv_bluetooth_pen_web = null;
    target.iv_caogao = null;
    target.iv_closec = null;
    target.iv_recovery = null;
    target.pickerView = null;
    target.weightPickerView = null;
    target.checkAuto = null;
    target.dv_caogao = null;
    target.fl_caogao = null;
    target.frame_shurufa = null;
    target.recycler_shurufa_content = null;
    target.recycler_shurufa_input = null;
    target.iv_shurufa_backspace = null;
    target.text_shurufa_next = null;
    target.text_shurufa_last = null;
    target.imageShuruClear = null;
    target.imageParseClear = null;
    target.imageParseLast = null;
    target.recycler_parse_color = null;
    target.linear_mini = null;
    target.iv_mini_back = null;
    target.iv_mini_close = null;
    target.iv_mini_adjustfont = null;
    target.rb_pen = null;
    target.rb_hand = null;
    target.rb_parse_pen = null;
    target.rb_parse_hand = null;
    target.view_shurufa_draw = null;
    target.view_shurufa_parse_draw = null;
    target.recycler_shufa_content = null;
    target.recycler_shufa_parse = null;
    target.zoom_layout = null;
    target.recycler_shurufa_empty = null;
    target.mTvTime2 = null;

    // Each saved view loses its listener and is then forgotten. Removing the listener drops the
    // anonymous listener's reference to the activity, which would otherwise last as long as the
    // view does.
    view7f0a082c.setOnClickListener(null);
    view7f0a082c = null;
    view7f0a05df.setOnClickListener(null);
    view7f0a05df = null;
    view7f0a06d8.setOnClickListener(null);
    view7f0a06d8 = null;
    view7f0a1160.setOnClickListener(null);
    view7f0a1160 = null;
    view7f0a10d1.setOnClickListener(null);
    view7f0a10d1 = null;
    view7f0a05b9.setOnClickListener(null);
    view7f0a05b9 = null;
    view7f0a1104.setOnClickListener(null);
    view7f0a1104 = null;
    view7f0a060a.setOnClickListener(null);
    view7f0a060a = null;
    view7f0a060f.setOnClickListener(null);
    view7f0a060f = null;
    view7f0a05a0.setOnClickListener(null);
    view7f0a05a0 = null;
    view7f0a06d5.setOnClickListener(null);
    view7f0a06d5 = null;
    view7f0a06e2.setOnClickListener(null);
    view7f0a06e2 = null;
    view7f0a05c3.setOnClickListener(null);
    view7f0a05c3 = null;
    view7f0a05cd.setOnClickListener(null);
    view7f0a05cd = null;
    view7f0a05e3.setOnClickListener(null);
    view7f0a05e3 = null;
    view7f0a06d0.setOnClickListener(null);
    view7f0a06d0 = null;
    view7f0a06f8.setOnClickListener(null);
    view7f0a06f8 = null;
    view7f0a0e09.setOnClickListener(null);
    view7f0a0e09 = null;
    view7f0a0e08.setOnClickListener(null);
    view7f0a0e08 = null;
    view7f0a047a.setOnClickListener(null);
    view7f0a047a = null;
    view7f0a0473.setOnClickListener(null);
    view7f0a0473 = null;
    view7f0a0474.setOnClickListener(null);
    view7f0a0474 = null;
    view7f0a0670.setOnClickListener(null);
    view7f0a0670 = null;
    view7f0a0671.setOnClickListener(null);
    view7f0a0671 = null;
    view7f0a066f.setOnClickListener(null);
    view7f0a066f = null;
    view7f0a0a5c.setOnClickListener(null);
    view7f0a0a5c = null;
    view7f0a0a51.setOnClickListener(null);
    view7f0a0a51 = null;
    view7f0a0a5b.setOnClickListener(null);
    view7f0a0a5b = null;
    view7f0a0a5a.setOnClickListener(null);
    view7f0a0a5a = null;
    // The last two are the click-only views. They are held only by this binding, so this is the
    // only place their listeners can be removed.
    view7f0a07dc.setOnClickListener(null);
    view7f0a07dc = null;
    view7f0a0e02.setOnClickListener(null);
    view7f0a0e02 = null;
  }
}
