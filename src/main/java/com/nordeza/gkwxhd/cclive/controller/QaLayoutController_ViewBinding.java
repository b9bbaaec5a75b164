/*
 * Binds the live Q&A controller to its layout. The list, input box, visibility toggle icon and
 * tips label become fields, and taps on the input box, the toggle and the send button call the
 * controller's matching methods. The three clickable views are also kept in fields of the binding
 * itself, so unbind can detach their listeners after it clears the controller's fields. Unbind may
 * run once; a second call throws.
 */
package com.nordeza.gkwxhd.cclive.controller;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class QaLayoutController_ViewBinding implements Unbinder {
  private QaLayoutController target;

  private View qaInputView;

  private View qaVisibleStatusView;

  /**
   * Kept only so unbind can remove the listener; the controller has no field for the send button.
   */
  private View sendView;

  public QaLayoutController_ViewBinding(final QaLayoutController target, View source) {
    this.target = target;

    View view;
    target.mQaList = Utils.findRequiredViewAsType(source, R.id.rv_qa_container, "field 'mQaList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_qa_input, "field 'qaInput' and method 'inputQaMsg'");
    target.qaInput = Utils.castView(view, R.id.id_qa_input, "field 'qaInput'", EditText.class);
    qaInputView = view;
    // The debouncing listener drops a click that arrives while the previous one is still pending,
    // so a quick double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputQaMsg();
      }
    });
    view = Utils.findRequiredView(source, R.id.self_qa_invisible, "field 'qaVisibleStatus' and method 'changeShowQaStatus'");
    target.qaVisibleStatus = Utils.castView(view, R.id.self_qa_invisible, "field 'qaVisibleStatus'", ImageView.class);
    qaVisibleStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeShowQaStatus();
      }
    });
    target.qaTips = Utils.findRequiredViewAsType(source, R.id.qa_show_tips, "field 'qaTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_qa_send, "method 'sendQaMsg'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendQaMsg();
      }
    });
  }

  @Override
  public void unbind() {
    QaLayoutController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQaList = null;
    target.qaInput = null;
    target.qaVisibleStatus = null;
    target.qaTips = null;

    // Removing the listeners breaks the link from views that may still be alive back to the
    // controller, which each anonymous listener captures.
    qaInputView.setOnClickListener(null);
    qaInputView = null;
    qaVisibleStatusView.setOnClickListener(null);
    qaVisibleStatusView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
