/*
 * Offers three width buttons that each call choose with a width code and a drawable id. choose
 * hands both to the callback, if one is set, and then dismisses. setBtnClick returns the popup, so
 * it can be chained before showing.
 */
package com.nordeza.common.popup;

import android.content.Context;
import android.view.View;

import com.nordeza.common.R;
import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.common.databinding.PopupBijiCuxiBinding;

/**
 * Three line widths for the pen: 1 thin, 2 medium, 3 thick. Choosing one passes the width and its
 * icon to the callback.
 */
public class BijiCuxiPopup extends BaseGKPopupWindow {
    private BtnClick btnClick;

    public BijiCuxiPopup(Context context) {
        super(context);
        setContentView(onCreateContentView());
        // The binding reads the view just set, so setContentView must run first.
        PopupBijiCuxiBinding binding = PopupBijiCuxiBinding.bind(getContentView());
        binding.textHigher.setOnClickListener(v -> choose(1, R.mipmap.icon_draw_biji_xi));
        binding.textMedium.setOnClickListener(v -> choose(2, R.mipmap.icon_draw_biji_zhong));
        binding.textCu.setOnClickListener(v -> choose(3, R.mipmap.icon_draw_biji_cu));
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_biji_cuxi);
    }

    /**
     * Dismisses even when no callback is set, so every width tap closes the popup.
     */
    private void choose(int thickness, int icon) {
        if (btnClick != null) {
            btnClick.click(thickness, icon);
        }
        dismiss();
    }

    public BijiCuxiPopup setBtnClick(BtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    public interface BtnClick {
        void click(int thickness, int icon);
    }
}
