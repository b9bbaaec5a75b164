/*
 * Looks up the three views of MyWoringCollectFragment in its inflated layout and assigns them to
 * the fragment's fields, and unbind sets them to null again. The constructor needs the view that
 * contains the ids loading, recy_date and refreshlayout. unbind may be called only once per
 * binding.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.cytaren.customview.LoadingLayout;

public class MyWoringCollectFragment_ViewBinding implements Unbinder {
  private MyWoringCollectFragment target;

  @UiThread
  public MyWoringCollectFragment_ViewBinding(MyWoringCollectFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type. The
    // quoted field name appears in that error.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    target.recyDate = Utils.findRequiredViewAsType(source, R.id.recy_date, "field 'recyDate'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWoringCollectFragment target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.recyDate = null;
    target.refreshlayout = null;
  }
}
