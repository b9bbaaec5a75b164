/*
 * Lists PenSettingBean entries in a vertical RecyclerView through BijiShipinAdapter. A row tap
 * reports its bean to the callback and then dismisses. The delete icon only dismisses. The rows
 * come from the list given to the constructor.
 */
package com.nordeza.common.popup;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.nordeza.common.R;
import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.common.bbb.bean.PenSettingBean;
import com.nordeza.common.databinding.PopupBijiVideoBinding;
import com.nordeza.common.popup.adapter.BijiShipinAdapter;

import java.util.List;

/**
 * The videos watched on this notebook page; choosing one hands it to the callback and closes.
 */
public class BijiShipinPopup extends BaseGKPopupWindow {
    private BtnClick btnClick;

    public BijiShipinPopup(Context context, List<PenSettingBean> list) {
        super(context);
        setContentView(onCreateContentView());
        PopupBijiVideoBinding binding = PopupBijiVideoBinding.bind(getContentView());
        binding.ivPopupDeleted.setOnClickListener(v -> dismiss());
        binding.recyclerChange.setLayoutManager(new LinearLayoutManager(context));
        BijiShipinAdapter adapter = new BijiShipinAdapter(context);
        // The item listener is set before the adapter is attached and filled, so it is in place
        // from the first bind.
        adapter.setOnItemClickListener(bean -> {
            if (btnClick != null) {
                btnClick.click(bean);
            }
            // Dismisses after the callback, even when none is set.
            dismiss();
        });
        binding.recyclerChange.setAdapter(adapter);
        // Rows come only from the list given here; the popup has no method to change them later.
        adapter.addAllDevice(list);
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_biji_video);
    }

    public BijiShipinPopup setBtnClick(BtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    public interface BtnClick {
        void click(PenSettingBean bean);
    }
}
