/*
 * Shows a single play button that dismisses the popup and reports type 1 to the callback. No other
 * type is sent from this class.
 */
package com.nordeza.common.popup;

import android.content.Context;
import android.view.View;

import com.nordeza.common.R;
import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.common.databinding.PopupBijiPlaybackPauseBinding;

/**
 * Shown while a notebook playback is paused; the play button resumes it.
 */
public class BijiPlayBackPausePopup extends BaseGKPopupWindow {
    private BtnClick btnClick;

    public BijiPlayBackPausePopup(Context context) {
        super(context);
        setContentView(onCreateContentView());
        PopupBijiPlaybackPauseBinding binding = PopupBijiPlaybackPauseBinding.bind(getContentView());
        binding.imagePlay.setOnClickListener(v -> {
            dismiss();
            // The only code sent here is 1, so a callback that switches on type sees only that
            // value from this popup.
            if (btnClick != null) btnClick.click(1);
        });
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_biji_playback_pause);
    }

    /**
     * Returns this so the callback can be chained right after construction.
     */
    public BijiPlayBackPausePopup setBtnClick(BtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    public interface BtnClick {
        void click(int type);
    }
}
