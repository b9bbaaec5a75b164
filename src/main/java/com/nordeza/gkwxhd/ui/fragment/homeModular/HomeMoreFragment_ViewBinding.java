/*
 * Connects HomeMoreFragment to its inflated layout: the constructor looks up the title
 * RecyclerView, the NoViewPager and the back icon by id, assigns the first two to the fragment's
 * fields, and sends back-icon taps to onViewClicked. unbind reverses this and can run only once.
 */
package com.nordeza.gkwxhd.ui.fragment.homeModular;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.cytaren.customview.NoViewPager;

public class HomeMoreFragment_ViewBinding implements Unbinder {
  private HomeMoreFragment target;

  /**
   * Holds the back icon so unbind can remove its click listener.
   */
  private View view2131363256;

  public HomeMoreFragment_ViewBinding(final HomeMoreFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not of the requested type, so the layout must
    // contain both views.
    target.recyTitle = Utils.findRequiredViewAsType(source, R.id.recy_title, "field 'recyTitle'", RecyclerView.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", NoViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131363256 = view;
    // Repeat taps delivered before the main thread re-enables clicks are dropped, so quick double
    // taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HomeMoreFragment target = this.target;
    // A second unbind call throws here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyTitle = null;
    target.viewPage = null;

    view2131363256.setOnClickListener(null);
    view2131363256 = null;
  }
}
