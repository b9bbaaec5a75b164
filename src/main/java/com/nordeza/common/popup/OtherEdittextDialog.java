/*
 * Collects one line of text. When type is 3 the title and the empty-input toast ask for a
 * wrong-answer reason; for any other type they ask for a question source. Confirm passes the
 * separator-free text to the listener and closes the dialog, while empty input only shows the
 * toast.
 */
package com.nordeza.common.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nordeza.common.R;
import com.nordeza.common.base.BaseGKPopupWindow;
import com.cytaren.base.utils.UiUtils;
import com.xw.repo.xedittext.XEditText;

public class OtherEdittextDialog extends BaseGKPopupWindow implements View.OnClickListener {

    private XEditText etEmail;
    private View popupWindow;
    private onConfrimLinstener linstener;
    private TextView title;
    private int typeInfo;

    public OtherEdittextDialog(int type, Context context) {
        super(context);

        setContentView(createPopupById(R.layout.dialog_other_et));
        this.typeInfo = type;

        etEmail = findViewById(R.id.content);
        etEmail.setDisableEmoji(true);

        etEmail.setRightMarkerDrawableRes(R.mipmap.input_close);
        // The right-hand marker icon works as a clear button for the field.
        etEmail.setOnMarkerClickListener(new XEditText.OnMarkerClickListener() {
            @Override
            public void onMarkerClick(float x, float y) {
                etEmail.setText("");
            }
        });

        findViewById(R.id.tv_close).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);

        title = findViewById(R.id.title);
        if (title != null) {

            title.setText(typeInfo==3?"请输入错题原因":"请输入题目来源");
        }
    }

    public void setOnConfrimLinstener(onConfrimLinstener l) {
        this.linstener = l;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.tv_close) {
            dismiss();
        } else if (id == R.id.tv_confirm) {

            // The check uses the text with separators stripped, so input made only of separators
            // counts as empty.
            if (TextUtils.isEmpty(etEmail.getNonSeparatorText())) {

                if (typeInfo==3){
                    UiUtils.makeText("请输入错题原因", Toast.LENGTH_SHORT);
                }else {
                    UiUtils.makeText("请输入题目来源", Toast.LENGTH_SHORT);
                }
                return;
            }

            // The listener is called without a null check, so setOnConfrimLinstener has to be
            // called before the user can confirm.
            linstener.onConfrim(etEmail.getNonSeparatorText());
            dismiss();
        }
    }

    public interface onConfrimLinstener {
        void onConfrim(String content);
    }
}
