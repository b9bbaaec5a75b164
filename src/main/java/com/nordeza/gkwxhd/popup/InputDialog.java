/*
 * Asks for an sn value in an edit field that rejects emoji, and shows the given book id in the
 * title. setEtEmail can prefill the field. The confirm button passes the separator-free text to
 * the listener with no format check and dismisses; the close button only dismisses.
 */
package com.nordeza.gkwxhd.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.gkwxhd.R;
import com.xw.repo.xedittext.XEditText;

public class InputDialog extends BaseGKPopupWindow implements View.OnClickListener {

    private XEditText etEmail;
    private onConfrimLinstener linstener;
    private View popupWindow;
    private TextView title;

    public InputDialog(Context context, String bookid) {
        super(context);
        setContentView(onCreateContentView());
        etEmail = (XEditText) findViewById(R.id.content);
        title = (TextView) findViewById(R.id.title);
        // The newline splits the title into two lines, the prompt and the book id; string
        // concatenation shows a null bookid as "null".
        title.setText("请输入sn号,当前\nbookid="+bookid);
        etEmail.setDisableEmoji(true);
        etEmail.setRightMarkerDrawableRes(R.mipmap.input_close);
        etEmail.setOnMarkerClickListener(new XEditText.OnMarkerClickListener() {
            @Override
            public void onMarkerClick(float rightMarkerX, float rightMarkerY) {
                etEmail.setText("");
            }
        });
        findViewById(R.id.tv_close).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    public void setEtEmail(String sn) {
        etEmail.setText(sn);
    }

    public void setOnConfrimLinstener(onConfrimLinstener linstener) {
        this.linstener = linstener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The listener must be set before confirm is tapped, because it is called without
                // a null check.
                linstener.onConfrim(etEmail.getNonSeparatorText());
                dismiss();
                break;
        }

    }

    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_input);
    }


    public interface onConfrimLinstener {
        void onConfrim(String edit);
    }

}
