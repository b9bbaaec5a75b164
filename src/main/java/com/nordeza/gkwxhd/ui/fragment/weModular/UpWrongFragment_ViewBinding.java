/*
 * Binds an UpWrongFragment to its layout with Butter Knife. The constructor resolves each id in
 * source, assigns typed views to the fragment's fields (including two ProgressWebViews and a
 * SwipeRefreshLayout), and attaches debounced click listeners to ten views. Each of those
 * listeners calls target.onViewClicked with the tapped view. unbind clears every assigned field,
 * detaches the ten listeners, and may run only once per binding. A new click target needs a holder
 * field here, a listener in the constructor and a removal in unbind.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.ui.weigit.ProgressWebView;

public class UpWrongFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which tests it to detect a second call.
   */
  private UpWrongFragment target;

  /**
   * These hold the clicked views untyped so that unbind can detach their listeners. The last three
   * belong to views the fragment has no field for.
   */
  private View viewRlSubject;
  private View viewBtnCommit;
  private View viewLlSourse;
  private View viewLlDaan;
  private View viewLlDaanAgan;
  private View viewLlSourseAgain;
  private View viewLlUseOrc;
  private View viewLlBack;
  private View viewRlType;
  private View viewRlSeason;

  public UpWrongFragment_ViewBinding(final UpWrongFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is missing from
    // source or the view has another type. Fields bound before the failure stay assigned, because
    // nothing is rolled back.
    target.rl_zhishidian = Utils.findRequiredViewAsType(source, R.id.rl_zhishidian, "field 'rl_zhishidian'", RelativeLayout.class);
    target.upwClose = Utils.findRequiredViewAsType(source, R.id.upw_close, "field 'upwClose'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
    target.upload_content_topic_web = Utils.findRequiredViewAsType(source, R.id.upload_content_topic_web, "field 'upload_content_topic_web'", ProgressWebView.class);
    target.upload_content_parse_web = Utils.findRequiredViewAsType(source, R.id.upload_content_parse_web, "field 'upload_content_parse_web'", ProgressWebView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    // view is reused for every clickable lookup and reassigned before each castView, so each
    // holder gets the view of its own id.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_subject, "field 'rlSubject' and method 'onViewClicked'");
    target.rlSubject = Utils.castView(view, R.id.rl_subject, "field 'rlSubject'", RelativeLayout.class);
    viewRlSubject = view;
    // The debounced listener ignores a second tap that comes before Butter Knife re-enables clicks
    // on the main thread, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvSeason = Utils.findRequiredViewAsType(source, R.id.tv_season, "field 'tvSeason'", TextView.class);
    target.rlSourse = Utils.findRequiredViewAsType(source, R.id.rl_sourse, "field 'rlSourse'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sourse, "field 'llSourse' and method 'onViewClicked'");
    target.llSourse = Utils.castView(view, R.id.ll_sourse, "field 'llSourse'", LinearLayout.class);
    viewLlSourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSourse1 = Utils.findRequiredViewAsType(source, R.id.ll_sourse1, "field 'llSourse1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_daan, "field 'llDaan' and method 'onViewClicked'");
    target.llDaan = Utils.castView(view, R.id.ll_daan, "field 'llDaan'", LinearLayout.class);
    viewLlDaan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlDaan = Utils.findRequiredViewAsType(source, R.id.rl_daan, "field 'rlDaan'", RelativeLayout.class);
    target.rlDaan1 = Utils.findRequiredViewAsType(source, R.id.rl_daan1, "field 'rlDaan1'", RelativeLayout.class);
    target.icDaan = Utils.findRequiredViewAsType(source, R.id.ic_daan, "field 'icDaan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_daan_agan, "field 'llDaanAgan' and method 'onViewClicked'");
    target.llDaanAgan = Utils.castView(view, R.id.ll_daan_agan, "field 'llDaanAgan'", LinearLayout.class);
    viewLlDaanAgan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id, the field and the holder are spelled differently here (ll_sourse_again,
    // llSourseAgan, viewLlSourseAgain). Renaming one means changing the layout, the fragment field
    // and this file together.
    view = Utils.findRequiredView(source, R.id.ll_sourse_again, "field 'llSourseAgan' and method 'onViewClicked'");
    target.llSourseAgan = Utils.castView(view, R.id.ll_sourse_again, "field 'llSourseAgan'", LinearLayout.class);
    viewLlSourseAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_source1 = Utils.findRequiredViewAsType(source, R.id.iv_source1, "field 'iv_source1'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_use_orc, "field 'll_use_orc' and method 'onViewClicked'");
    target.ll_use_orc = Utils.castView(view, R.id.ll_use_orc, "field 'll_use_orc'", LinearLayout.class);
    viewLlUseOrc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_zhishidian = Utils.findRequiredViewAsType(source, R.id.tv_zhishidian, "field 'tv_zhishidian'", TextView.class);
    // The back, type and season rows are bound for clicks only; onViewClicked receives them by
    // view, like the others.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type, "method 'onViewClicked'");
    viewRlType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_season, "method 'onViewClicked'");
    viewRlSeason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpWrongFragment target = this.target;
    // Thrown when unbind runs twice. this.target is nulled right after this check, before any
    // clearing, which is what makes the check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its hold on the view tree, so the views can be collected
    // while the fragment instance lives on.
    target.rl_zhishidian = null;
    target.upwClose = null;
    target.ivBack = null;
    target.refreshlayout = null;
    target.upload_content_topic_web = null;
    target.upload_content_parse_web = null;
    target.tvSubject = null;
    target.rlSubject = null;
    target.tvType = null;
    target.tvSeason = null;
    target.rlSourse = null;
    target.btnCommit = null;
    target.llSourse = null;
    target.llSourse1 = null;
    target.llDaan = null;
    target.rlDaan = null;
    target.rlDaan1 = null;
    target.icDaan = null;
    target.llDaanAgan = null;
    target.llSourseAgan = null;
    target.iv_source1 = null;
    target.tvTitle = null;
    target.ll_use_orc = null;
    target.tv_zhishidian = null;

    // Listeners are removed through the holders because the anonymous listeners capture target; if
    // left attached, a view would keep the fragment reachable.
    viewRlSubject.setOnClickListener(null);
    viewRlSubject = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewLlSourse.setOnClickListener(null);
    viewLlSourse = null;
    viewLlDaan.setOnClickListener(null);
    viewLlDaan = null;
    viewLlDaanAgan.setOnClickListener(null);
    viewLlDaanAgan = null;
    viewLlSourseAgain.setOnClickListener(null);
    viewLlSourseAgain = null;
    viewLlUseOrc.setOnClickListener(null);
    viewLlUseOrc = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewRlType.setOnClickListener(null);
    viewRlType = null;
    viewRlSeason.setOnClickListener(null);
    viewRlSeason = null;
  }
}
