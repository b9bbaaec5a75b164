/*
 * Connects the wrong-topic review layout to WrongTopicReviewFragment. The constructor finds each
 * required view in the inflated source, stores it in the fragment's field, and sends taps on four
 * views to onViewClicked. unbind clears those fields and listeners, and it can run only once.
 * Three of the clicked views are also fragment fields. ll_collection only gets a listener, since
 * the fragment declares no field for it.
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

public class WrongTopicReviewFragment_ViewBinding implements Unbinder {
  private WrongTopicReviewFragment target;

  /**
   * Clickable views are kept here so unbind can detach their listeners after the fragment fields
   * are nulled. llCollectionView is the only reference this class holds to the ll_collection view.
   */
  private View ivContentView;
  private View llExamineView;
  private View ivCorrectView;
  private View llCollectionView;

  /**
   * If any id is absent from source, the lookup throws an error whose text names the field or
   * method. A layout missing one of these ids fails here instead of leaving a null field.
   */
  public WrongTopicReviewFragment_ViewBinding(final WrongTopicReviewFragment target, View source) {
    this.target = target;

    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_content, "field 'ivContent' and method 'onViewClicked'");
    target.ivContent = Utils.castView(view, R.id.iv_content, "field 'ivContent'", ImageView.class);
    ivContentView = view;
    // The listener holds the final target, so the view keeps the fragment reachable until unbind
    // removes it. Debouncing turns rapid repeat taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", WebView.class);
    target.ivExamine = Utils.findRequiredViewAsType(source, R.id.iv_examine, "field 'ivExamine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_examine, "field 'llExamine' and method 'onViewClicked'");
    target.llExamine = Utils.castView(view, R.id.ll_examine, "field 'llExamine'", LinearLayout.class);
    llExamineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_correct, "field 'ivCorrect' and method 'onViewClicked'");
    target.ivCorrect = Utils.castView(view, R.id.iv_correct, "field 'ivCorrect'", ImageView.class);
    ivCorrectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCorrect = Utils.findRequiredViewAsType(source, R.id.tv_correct, "field 'tvCorrect'", WebView.class);
    target.rlCorrect = Utils.findRequiredViewAsType(source, R.id.rl_correct, "field 'rlCorrect'", RelativeLayout.class);
    // Only a listener is attached here, and the error text names the method alone. The fragment's
    // onViewClicked recognises this view by its id rather than through a field.
    view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onViewClicked'");
    llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WrongTopicReviewFragment target = this.target;
    // A second unbind throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReason = null;
    target.tvTime = null;
    target.tvSource = null;
    target.ivCollection = null;
    target.tvCollection = null;
    target.ivContent = null;
    target.tvContent = null;
    target.ivExamine = null;
    target.llExamine = null;
    target.ivCorrect = null;
    target.tvCorrect = null;
    target.rlCorrect = null;

    // Listeners are cleared through the saved views because the fragment fields above are already
    // null.
    ivContentView.setOnClickListener(null);
    ivContentView = null;
    llExamineView.setOnClickListener(null);
    llExamineView = null;
    ivCorrectView.setOnClickListener(null);
    ivCorrectView = null;
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
  }
}
