/*
 * Fills a MaskAdapter from Constants.maskList and shows it in a vertical list. A row tap flips
 * that bean's isMask and redraws the row. Reset clears isMask on every bean in the adapter's list.
 * Confirm calls the callback, which takes no arguments, so the choice lives only in the beans'
 * isMask flags.
 */
package com.nordeza.common.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.common.R;
import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.common.popup.adapter.MaskAdapter;
import com.nordeza.common.popup.bean.MaskBean;
import com.nordeza.common.support.Constants;

/**
 * Lists the page's mask areas (Constants.maskList); a tap toggles an area, the confirm button
 * applies the choice through the callback.
 */
public class PenMaskPopup extends BaseGKPopupWindow {
    private BtnClick btnClick;
    private final MaskAdapter adapter;

    public PenMaskPopup(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.popup_pen_mask));
        ImageView ivClose = findViewById(R.id.iv_popup_deleted);
        TextView textReset = findViewById(R.id.text_reset);
        TextView textConfirm = findViewById(R.id.text_start_connect);
        RecyclerView recycler = findViewById(R.id.recycler_content);
        adapter = new MaskAdapter(context);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setAdapter(adapter);
        adapter.addAllDevice(Constants.Companion.getMaskList());
        adapter.setOnItemClickListener((mask, pos) -> {
            // A tap turns false into true or true into false; notifyItemChanged(pos) redraws only
            // that row.
            mask.setMask(!mask.isMask());
            adapter.notifyItemChanged(pos);
        });
        // Closing does not undo toggles: they were already written to the beans.
        ivClose.setOnClickListener(v -> dismiss());
        // Reset changes the flags and redraws the whole list, but neither dismisses nor calls the
        // callback.
        textReset.setOnClickListener(v -> {
            for (MaskBean bean : adapter.getList()) {
                bean.setMask(false);
            }
            adapter.notifyDataSetChanged();
        });
        // The callback runs before dismiss, and only through this button.
        textConfirm.setOnClickListener(v -> {
            if (btnClick != null) {
                btnClick.click();
            }
            dismiss();
        });
    }

    public PenMaskPopup setBtnClick(BtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    public interface BtnClick {
        void click();
    }
}
