/*
 * Connects a TeacherCertificationFragment to the views of its inflated layout with Butter Knife.
 * The constructor looks up each view by id in source, stores the typed references in the
 * fragment's fields, and routes clicks on five views to the fragment's onViewClicked. unbind
 * reverses all of this and may run only once. The five View fields below exist so that unbind can
 * reach the clicked views, three of which have no field on the fragment.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cytaren.customview.LoadingLayout;
import com.nordeza.gkwxhd.R;

public class TeacherCertificationFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  private TeacherCertificationFragment target;

  private View llBackView;

  private View rlOneView;

  private View rlThreeView;

  private View rlTwoView;

  private View btnCommitView;

  @UiThread
  public TeacherCertificationFragment_ViewBinding(final TeacherCertificationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, with the quoted description in its
    // message, when the id is absent from source or the view is not an ImageView. A layout
    // mismatch therefore fails here at bind time.
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // Clickable views are found untyped first, so the same object can be cast into the fragment
    // field and also kept in llBackView for unbind.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
    llBackView = view;
    // DebouncingOnClickListener drops a click that arrives before its posted re-enable has run on
    // the main thread, so a quick double tap reaches onViewClicked once. Every handler passes the
    // tapped view, so onViewClicked must tell the sources apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.ivAdd2 = Utils.findRequiredViewAsType(source, R.id.iv_add_2, "field 'ivAdd2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    target.ivAdd3 = Utils.findRequiredViewAsType(source, R.id.iv_add_3, "field 'ivAdd3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    // rl_one, rl_three and rl_two have no field on the fragment; these private holders are the
    // only references kept to them.
    view = Utils.findRequiredView(source, R.id.rl_one, "method 'onViewClicked'");
    rlOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_three, "method 'onViewClicked'");
    rlThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_two, "method 'onViewClicked'");
    rlTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherCertificationFragment target = this.target;
    // this.target is nulled right after this check and before any clearing, so a second unbind
    // fails here instead of dereferencing holders that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivType = null;
    target.tvType = null;
    target.tvStatus = null;
    target.llBack = null;
    target.tvTitle = null;
    target.iv1 = null;
    target.ivAdd = null;
    target.iv2 = null;
    target.ivAdd2 = null;
    target.iv3 = null;
    target.ivAdd3 = null;
    target.btnCommit = null;
    target.loadingLayout = null;

    // The anonymous listeners capture the fragment, so removing them stops these views from
    // keeping it reachable.
    llBackView.setOnClickListener(null);
    llBackView = null;
    rlOneView.setOnClickListener(null);
    rlOneView = null;
    rlThreeView.setOnClickListener(null);
    rlThreeView = null;
    rlTwoView.setOnClickListener(null);
    rlTwoView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
