/*
 * Popup for choosing a pen colour from four fixed choices in a horizontal list. The constructor
 * builds the choices, attaches a BijiColorAdapter and then fills it. A tap passes the colour
 * string and icon to the BtnClick set through setBtnClick, shows a short toast naming the colour
 * and closes the popup.
 */
package com.nordeza.common.popup;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.nordeza.common.R;
import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.common.popup.adapter.BijiColorAdapter;
import com.nordeza.common.popup.bean.BijiColorBean;

import java.util.ArrayList;
import java.util.List;

public class BijiColorPopup extends BaseGKPopupWindow {
    private BtnClick btnClick;
    private RecyclerView recyclerColor;
    private BijiColorAdapter adapter;

    public BijiColorPopup(Context context) {
        super(context);
        setContentView(onCreateContentView());

        // Each entry pairs two drawable resources with a hex colour string and a display name,
        // listed in the order they appear.
        List<BijiColorBean> list = new ArrayList<>();
        list.add(new BijiColorBean(R.mipmap.icon_block_black,"#000000",R.mipmap.icon_draw_color_black,"黑色"));
        list.add(new BijiColorBean(R.mipmap.icon_block_green,"#58DA6C",R.mipmap.icon_draw_color_green,"绿色"));
        list.add(new BijiColorBean(R.mipmap.icon_block_red,"#FA3514",R.mipmap.icon_draw_color_red,"红色"));
        list.add(new BijiColorBean(R.mipmap.icon_block_blue,"#5BB0FC",R.mipmap.icon_draw_color_blue,"蓝色"));

        recyclerColor = findViewById(R.id.recycler_color);
        recyclerColor.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false));
        adapter = new BijiColorAdapter(context);
        adapter.setOnItemClickListener(new BijiColorAdapter.OnItemClickListener() {
            @Override
            public void onColorClick(String colorStr,int colorIcon,String colorName) {
                // With no BtnClick set, a tap does nothing: no toast is shown and the popup stays
                // open.
                if (btnClick != null) {
                    btnClick.click(colorStr,colorIcon);
                    ToastUtils.showShort("已切换颜色为："+colorName);
                    dismiss();
                }
            }
        });
        recyclerColor.setAdapter(adapter);
        // The list is filled after the listener and adapter are attached, so every cell is bound
        // with the click handler already in place.
        adapter.addAllDevice(list);

    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_biji_color);
    }

    public BijiColorPopup setBtnClick(BijiColorPopup.BtnClick btnClick) {
        this.btnClick = btnClick;
        return this;
    }

    public interface BtnClick {
        /**
         * Gets the colour string and icon that the adapter sends for the tapped entry.
         */
        void click(String colorStr ,int colorIcon);
    }
}
