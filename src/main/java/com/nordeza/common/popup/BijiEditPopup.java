/*
 * Popup that edits a notebook's name and remark. It pre-fills both fields from the given
 * MyAiPenPaper and wires close, cancel and confirm buttons. Confirm checks the trimmed name,
 * passes the trimmed name and remark to the BtnClick and closes the popup; close and cancel just
 * dismiss.
 */
package com.nordeza.common.popup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.nordeza.common.R;
import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.common.entity.MyAiPenPaper;
import com.nordeza.common.utils.ViewUtil;

public class BijiEditPopup extends BaseGKPopupWindow {
    private BtnClick btnClick;
    ImageView iv_popup_deleted;
    TextView text_cancel;
    TextView text_success;
    EditText editUse;
    EditText editName;

    public BijiEditPopup(Context context, MyAiPenPaper bean) {
        super(context);
        setContentView(onCreateContentView());
        iv_popup_deleted=findViewById(R.id.iv_popup_deleted);
        text_cancel=findViewById(R.id.text_cancel);
        text_success=findViewById(R.id.text_success);
        editName=findViewById(R.id.editName);
        editUse=findViewById(R.id.editUse);
        ViewUtil.INSTANCE.onTouchClick(iv_popup_deleted);
        ViewUtil.INSTANCE.onTouchClick(text_cancel);
        ViewUtil.INSTANCE.onTouchClick(text_success);
        // Null title or remark leaves that field as the layout sets it; the remark is converted
        // with toString before display.
        if (bean.getTitle() !=null){
            editName.setText(bean.getTitle());
        }
        if (bean.getRemark() !=null){
            editUse.setText(bean.getRemark().toString());
        }

        iv_popup_deleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        text_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        text_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A name of only spaces trims to length 0, so it shows a toast and leaves the
                // popup open for correction.
                if (editName.getText().toString().trim().length()<1){
                    ToastUtils.showShort("笔记本名称不能为空");
                    return;
                }
                if (btnClick != null){
                    // The remark may be empty; only the name has to be non-blank.
                    btnClick.click(editName.getText().toString().trim(),editUse.getText().toString().trim());
                }
                // The popup closes after a valid confirm even when no BtnClick has been set.
                dismiss();
            }
        });
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_biji_edit);
    }

    public BijiEditPopup setBtnClick(BijiEditPopup.BtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    public interface BtnClick {
        void click(String name,String remark);
    }
}
