/*
 * Binds a UserSelectedGradleFragment to its layout with Butter Knife. It assigns the title and
 * right-hand TextViews and the gradle RecyclerView, and sends debounced clicks on ll_back to the
 * fragment; unbind clears these once.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.nordeza.gkwxhd.R;

public class UserSelectedGradleFragment_ViewBinding implements Unbinder {
  private UserSelectedGradleFragment target;

  private View llBackView;

  @UiThread
  public UserSelectedGradleFragment_ViewBinding(final UserSelectedGradleFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.gradle = Utils.findRequiredViewAsType(source, R.id.gradle, "field 'gradle'", RecyclerView.class);
    // ll_back has no field on the fragment, and the onViewClicked called here takes no argument,
    // so in this binding only ll_back calls it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSelectedGradleFragment target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.gradle = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
