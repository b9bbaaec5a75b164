/*
 * Confirmation popup with a close action and a convert action. Convert sends the module code and
 * time given to the constructor to RxLiteVM.addTime. A response with a non-null result notifies
 * the listener and closes the popup, while a null result shows a failure toast and leaves the
 * popup open. setBtnClick must be called before a successful response arrives, because success
 * calls btnClick.click() without a null check.
 */
package com.nordeza.common.liteapp.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.nordeza.common.R;
import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.common.clickhelper.FastClickHelper;
import com.nordeza.common.liteapp.RxLiteVM;
import com.nordeza.common.liteapp.bean.BaseLiteBean;
import com.nordeza.common.network.rxjava.DesCallBack;
import com.nordeza.common.utils.ToastUtil;

public class LiteRemovePopup extends BaseGKPopupWindow {

    private BtnClick btnClick;

    private TextView textClose;
    private TextView textConvert;

    /**
     * onCreateContentView runs first so that the two findViewById lookups find their views. Each
     * convert tap sends a new addTime request with the same mCode and time.
     */
    public LiteRemovePopup(Context context, String mCode, int time) {
        super(context);
        setContentView(onCreateContentView());
        textClose = (TextView) findViewById(R.id.textClose);
        textConvert = (TextView) findViewById(R.id.textConvert);
        FastClickHelper.clicks(textClose, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiteRemovePopup.this.dismiss();
            }
        });
        FastClickHelper.clicks(textConvert, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAdd(mCode, time);
            }
        });
    }

    private void requestAdd(String mCode, int time) {
        RxLiteVM.INSTANCE.addTime(mCode, time, new DesCallBack<BaseLiteBean<Object>>() {
            @Override
            public void success(BaseLiteBean<Object> any) {
                // Only a non-null result counts as success, even when the callback itself reports
                // success.
                if(any.result != null){
                    btnClick.click();
                    dismiss();
                }else {
                    ToastUtil.INSTANCE.show("兑换失败");
                }
            }

            @Override
            public void failed(Throwable e) {

            }
        });
    }

    /**
     * Inflates the popup layout by resource id. The constructor uses the returned view as the
     * content view.
     */
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_lite_remove);
    }

    public LiteRemovePopup setBtnClick(BtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    public interface BtnClick {
        void click();
    }

}
