/*
 * Shows a number given at construction and two action rows. Each row dismisses first and then
 * calls the matching callback method. The callback is read at click time, so setBtnClick may come
 * after construction.
 */
package com.nordeza.common.popup;

import android.content.Context;
import android.view.View;

import com.nordeza.common.R;
import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.common.databinding.PopupBijiMoreBinding;

/**
 * The notebook's "more" menu: switch notebook, and the videos watched on this page (their count
 * is shown).
 */
public class BijiMorePopup extends BaseGKPopupWindow {
    private BtnClick btnClick;

    public BijiMorePopup(Context context, int videoSize) {
        super(context);
        setContentView(onCreateContentView());
        PopupBijiMoreBinding binding = PopupBijiMoreBinding.bind(getContentView());
        // The count is shown as plain decimal text: 4 shows "4". It is fixed for the popup's life.
        binding.textNum.setText(String.valueOf(videoSize));
        // Dismiss runs before the callback, so the callback runs with this popup already closing.
        binding.viewChange.setOnClickListener(v -> {
            dismiss();
            if (btnClick != null) btnClick.changeBookClick();
        });
        // Same order as the change row: dismiss, then weakVideoClick if a callback is set.
        binding.viewShipin.setOnClickListener(v -> {
            dismiss();
            if (btnClick != null) btnClick.weakVideoClick();
        });
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_biji_more);
    }

    public BijiMorePopup setBtnClick(BtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    public interface BtnClick {
        void statusBookClick();

        void changeRecodeClick();

        void changeBookClick();

        void createBookClick();

        void weakVideoClick();
    }
}
