/*
 * Connects the wrong-topic details layout to its fragment. The constructor looks up each required
 * view in the inflated source by id and assigns it to the matching fragment field. Taps on twelve
 * of those views are routed to the fragment's single onViewClicked. unbind undoes this by clearing
 * the fragment fields and detaching the listeners, and it can run only once. Between the two calls
 * the fragment fields hold live views; after unbind they are null.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class WrongTopicDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private WrongTopicDetailsFragment target;

  /**
   * Each clickable view is also kept here, apart from the fragment field, so unbind can still
   * remove its listener after the fragment fields have been nulled.
   */
  private View ivRigth1View;
  private View tvRightView;
  private View llBackView;
  private View itemIvContentView;
  private View itemRlCollectView;
  private View itemRlYesView;
  private View itemRlNoView;
  private View llLastView;
  private View llNextView;
  private View llExamineView;
  private View courseRecommendRlView;
  private View rlPrictiveView;

  /**
   * source is the root of the inflated layout. If any id is absent, the lookup throws an error
   * whose text is the quoted string naming the field and method. A layout missing one of these ids
   * therefore fails at bind time rather than leaving a null field.
   */
  public WrongTopicDetailsFragment_ViewBinding(final WrongTopicDetailsFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // For clickable views, lookup and type check are split. findRequiredView fetches the plain
    // View, and castView checks its type before it reaches the field. The untyped View is what
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_rigth_1, "field 'ivRigth1' and method 'onViewClicked'");
    target.ivRigth1 = Utils.castView(view, R.id.iv_rigth_1, "field 'ivRigth1'", ImageView.class);
    ivRigth1View = view;
    // The anonymous listener captures the final target, so while it is attached the view keeps the
    // fragment reachable. The debouncing listener collapses rapid repeat taps into one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve clickable views share this one handler, which has to tell them apart by the
        // id of the View passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onViewClicked'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", RelativeLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_iv_content, "field 'itemIvContent' and method 'onViewClicked'");
    target.itemIvContent = Utils.castView(view, R.id.item_iv_content, "field 'itemIvContent'", ImageView.class);
    itemIvContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a WebView, so the fragment must fill it by loading content into it rather than with
    // setText.
    target.itemTvContent = Utils.findRequiredViewAsType(source, R.id.item_tv_content, "field 'itemTvContent'", WebView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.itemIvCollect = Utils.findRequiredViewAsType(source, R.id.item_iv_collect, "field 'itemIvCollect'", ImageView.class);
    target.itemTvCollect = Utils.findRequiredViewAsType(source, R.id.item_tv_collect, "field 'itemTvCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_rl_collect, "field 'itemRlCollect' and method 'onViewClicked'");
    target.itemRlCollect = Utils.castView(view, R.id.item_rl_collect, "field 'itemRlCollect'", LinearLayout.class);
    itemRlCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views like these get no listener and no extra field in this class, so unbind
    // only has to null them on the fragment.
    target.itmeTime = Utils.findRequiredViewAsType(source, R.id.itme_time, "field 'itmeTime'", TextView.class);
    target.itemGradle = Utils.findRequiredViewAsType(source, R.id.item_gradle, "field 'itemGradle'", TextView.class);
    target.itemType = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'itemType'", TextView.class);
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemTvYes = Utils.findRequiredViewAsType(source, R.id.item_tv_yes, "field 'itemTvYes'", TextView.class);
    target.itemTvCountYes = Utils.findRequiredViewAsType(source, R.id.item_tv_count_yes, "field 'itemTvCountYes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_rl_yes, "field 'itemRlYes' and method 'onViewClicked'");
    target.itemRlYes = Utils.castView(view, R.id.item_rl_yes, "field 'itemRlYes'", RelativeLayout.class);
    itemRlYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemTvNo = Utils.findRequiredViewAsType(source, R.id.item_tv_no, "field 'itemTvNo'", TextView.class);
    target.itemTvCountNo = Utils.findRequiredViewAsType(source, R.id.item_tv_count_no, "field 'itemTvCountNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_rl_no, "field 'itemRlNo' and method 'onViewClicked'");
    target.itemRlNo = Utils.castView(view, R.id.item_rl_no, "field 'itemRlNo'", RelativeLayout.class);
    itemRlNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_last, "field 'llLast' and method 'onViewClicked'");
    target.llLast = Utils.castView(view, R.id.ll_last, "field 'llLast'", LinearLayout.class);
    llLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_next, "field 'llNext' and method 'onViewClicked'");
    target.llNext = Utils.castView(view, R.id.ll_next, "field 'llNext'", LinearLayout.class);
    llNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_examine, "field 'llExamine' and method 'onViewClicked'");
    target.llExamine = Utils.castView(view, R.id.ll_examine, "field 'llExamine'", LinearLayout.class);
    llExamineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCorrect = Utils.findRequiredViewAsType(source, R.id.iv_correct, "field 'ivCorrect'", ImageView.class);
    // Also a WebView, so the answer area renders loaded content, not plain text.
    target.tvCorrect = Utils.findRequiredViewAsType(source, R.id.tv_correct, "field 'tvCorrect'", WebView.class);
    target.rlCorrect = Utils.findRequiredViewAsType(source, R.id.rl_correct, "field 'rlCorrect'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.course_recommend_rl, "field 'course_recommend_rl' and method 'onViewClicked'");
    target.course_recommend_rl = Utils.castView(view, R.id.course_recommend_rl, "field 'course_recommend_rl'", RelativeLayout.class);
    courseRecommendRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id rl_prictice feeds the field rl_prictive. Both spellings are used exactly as
    // written, so renaming either one means updating this lookup and the assignment below.
    view = Utils.findRequiredView(source, R.id.rl_prictice, "field 'rl_prictive' and method 'onViewClicked'");
    target.rl_prictive = Utils.castView(view, R.id.rl_prictice, "field 'rl_prictive'", RelativeLayout.class);
    rlPrictiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is cleared. The nulling below still
    // reaches the fragment, while any later unbind sees null.
    WrongTopicDetailsFragment target = this.target;
    // Calling unbind a second time is an error because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field lets the old view tree be released even if the fragment object
    // lives on. Fragment code that reads these fields after unbind gets null.
    target.tvTitle = null;
    target.ivRigth1 = null;
    target.tvRight = null;
    target.ll_back = null;
    target.itemIvContent = null;
    target.itemTvContent = null;
    target.rlContent = null;
    target.itemIvCollect = null;
    target.itemTvCollect = null;
    target.itemRlCollect = null;
    target.itmeTime = null;
    target.itemGradle = null;
    target.itemType = null;
    target.itemTitle = null;
    target.itemTvYes = null;
    target.itemTvCountYes = null;
    target.itemRlYes = null;
    target.itemTvNo = null;
    target.itemTvCountNo = null;
    target.itemRlNo = null;
    target.llLast = null;
    target.llNext = null;
    target.llExamine = null;
    target.ivCorrect = null;
    target.tvCorrect = null;
    target.rlCorrect = null;
    target.course_recommend_rl = null;
    target.rl_prictive = null;

    // Listeners are removed through the separately kept views, because the fragment fields were
    // just nulled. Dropping each listener breaks the view-to-fragment reference that the captured
    // target created.
    ivRigth1View.setOnClickListener(null);
    ivRigth1View = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    itemIvContentView.setOnClickListener(null);
    itemIvContentView = null;
    itemRlCollectView.setOnClickListener(null);
    itemRlCollectView = null;
    itemRlYesView.setOnClickListener(null);
    itemRlYesView = null;
    itemRlNoView.setOnClickListener(null);
    itemRlNoView = null;
    llLastView.setOnClickListener(null);
    llLastView = null;
    llNextView.setOnClickListener(null);
    llNextView = null;
    llExamineView.setOnClickListener(null);
    llExamineView = null;
    courseRecommendRlView.setOnClickListener(null);
    courseRecommendRlView = null;
    rlPrictiveView.setOnClickListener(null);
    rlPrictiveView = null;
  }
}
