/*
 * Binds AlarmTimerFragment's title, commit button, two WheelPickers and a RecyclerView, and routes
 * clicks on the commit button and the back row to onViewClicked with the tapped view. Each
 * clickable view is also saved in this object so unbind can detach its listener after nulling the
 * fragment's fields.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.aigestudio.wheelpicker.WheelPicker;
import com.nordeza.gkwxhd.R;

public class AlarmTimerFragment_ViewBinding implements Unbinder {
  private AlarmTimerFragment target;

  private View llBackView;

  private View btnCommitView;

  @UiThread
  public AlarmTimerFragment_ViewBinding(final AlarmTimerFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wheelHh = Utils.findRequiredViewAsType(source, R.id.wheel_hh, "field 'wheelHh'", WheelPicker.class);
    target.wheelMm = Utils.findRequiredViewAsType(source, R.id.wheel_mm, "field 'wheelMm'", WheelPicker.class);
    target.recyWeek = Utils.findRequiredViewAsType(source, R.id.recy_week, "field 'recyWeek'", RecyclerView.class);
    // ll_back gets a listener but no fragment field, so the untyped result of findRequiredView is
    // only saved and wired.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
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
    AlarmTimerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnCommit = null;
    target.wheelHh = null;
    target.wheelMm = null;
    target.recyWeek = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
