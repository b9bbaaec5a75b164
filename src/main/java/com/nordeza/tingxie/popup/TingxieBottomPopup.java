/*
 * Shows items as a vertical list in a popup; a tap hands the chosen string to the callback and
 * closes the popup.
 */
package com.nordeza.tingxie.popup;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.tingxie.R;
import com.nordeza.tingxie.adapter.TingxieBottomAdapter;

import java.util.List;

/**
 * Picks one of the given values (repeat count, interval); the current one is highlighted.
 */
public class TingxieBottomPopup extends BaseGKPopupWindow {
    private BtnClick btnClick;

    public TingxieBottomPopup(Context context, List<String> items, String current) {
        super(context);
        setContentView(createPopupById(R.layout.popup_tingxie_bottom));
        RecyclerView recyclerBottom = findViewById(R.id.recyclerBottom);
        recyclerBottom.setLayoutManager(new LinearLayoutManager(context));
        TingxieBottomAdapter adapter = new TingxieBottomAdapter(items);
        // indexOf gives -1 when current is absent, and max turns that into 0. For items [1, 2, 3]
        // and current 5, the first row is highlighted.
        int index = items.indexOf(current);
        adapter.setPos(Math.max(index, 0));
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // position indexes items directly, so the adapter must show them in the same order.
            // The callback runs before dismiss.
            if (btnClick != null) btnClick.click(items.get(position));
            dismiss();
        });
        recyclerBottom.setAdapter(adapter);
    }

    public TingxieBottomPopup setBtnClick(BtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    public interface BtnClick {
        void click(String item);
    }
}
