/*
 * Popup that lists a notebook's pages in a three-column grid and reports the chosen page key. The
 * constructor inflates the layout, looks up its views, wires the close button and loads the given
 * pages into a BijiAllPageAdapter. A tap on any page calls the BtnClick set through setBtnClick
 * and then closes the popup. The callback field is read at tap time, so setting it after
 * construction still works.
 */
package com.nordeza.common.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.common.R;
import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.common.popup.bean.NoteBookDetailPage;
import com.nordeza.common.utils.ViewUtil;

import java.util.List;

public class BijiAllPagePopup extends BaseGKPopupWindow {
    private BtnClick btnClick;
    ImageView iv_popup_deleted;

    RecyclerView recyclerChange;
    TextView text_title;
    BijiAllPageAdapter bijiShipinAdapter;
    public BijiAllPagePopup(Context context, List<NoteBookDetailPage> list) {
        super(context);
        // The content view must be set before any findViewById call, or every lookup here would
        // find nothing.
        setContentView(onCreateContentView());
        text_title=findViewById(R.id.text_title);
        iv_popup_deleted=findViewById(R.id.iv_popup_deleted);
        recyclerChange = findViewById(R.id.recyclerChange);
        ViewUtil.INSTANCE.onTouchClick(iv_popup_deleted);
        iv_popup_deleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        initAdapter(list);
    }

    private void initAdapter(List<NoteBookDetailPage> list) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);

        recyclerChange.setLayoutManager(gridLayoutManager);
        bijiShipinAdapter = new BijiAllPageAdapter(getContext());
        recyclerChange.setAdapter(bijiShipinAdapter);
        bijiShipinAdapter.setOnItemClickListener(new BijiAllPageAdapter.OnItemClickListener() {
            @Override
            public void onColorClick(String pageKey) {
                if (btnClick != null) {
                    btnClick.click(pageKey);
                }
                dismiss();
            }
        });
        // The list is loaded only after the adapter is attached, and the adapter copies it, so
        // later edits to the caller's list are not shown.
        bijiShipinAdapter.addAllDevice(list);
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_biji_all_page);
    }

    /**
     * Returns this so it can be chained onto the constructor call.
     */
    public BijiAllPagePopup setBtnClick(BtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    public interface BtnClick {
        void click(String pageKey);
    }

}
