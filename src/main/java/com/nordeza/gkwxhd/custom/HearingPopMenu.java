/*
 * Provides a popup list menu: a RecyclerView centred in a RelativeLayout, shown in a PopupWindow
 * with a translucent black background. Strings added through addItems or addItem go into itemList,
 * the list given to the adapter. Tapping a row's layout view reports the position to the
 * registered listener, moves the highlight to that row and dismisses the popup. The adapter
 * highlights the row whose position equals selectedPosition, which starts at checkedPosition. The
 * AdapterView.OnItemClickListener method is empty, so clicks arrive only through the adapter's
 * child-click callback.
 */
package com.nordeza.gkwxhd.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.utils.DeviceUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class HearingPopMenu implements AdapterView.OnItemClickListener {

    private PopupWindow popupWindow;
    private Context context;
    private ArrayList<String> itemList;
    private OnItemClickListener listener;
    private RecyclerView recyclerView;
    private  RecyAdapter adapter;

    public HearingPopMenu(Context context, int resid, int checkedPosition,int itemheight) {
        this.context = context;
        itemList = new ArrayList<String>();
        int screenWidth = DeviceUtils.getScreenWidth(context);
        int screenHeight = DeviceUtils.getScreenHeight(context);
        // popup width is derived from the longer screen side
        int width = screenWidth > screenHeight ? screenWidth : screenHeight;
         // The width is (longer side minus 300dp) / 5 with integer division. For example, a 1920
         // px longer side at density 2 gives (1920 - 600) / 5 = 264 px.
         int itemSpace = (width-DeviceUtils.dip2px(300))/5;
        RelativeLayout recyclerviewLayout = new RelativeLayout(context);
        recyclerView = new RecyclerView(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        recyclerviewLayout.addView(recyclerView, layoutParams);
        adapter = new RecyAdapter(itemList,checkedPosition);
        recyclerView.setAdapter(adapter);
        // The popup width is itemSpace and the height is itemheight as passed in, both in pixels.
        popupWindow = new PopupWindow(recyclerviewLayout, itemSpace, itemheight);
        // An alpha of 178 out of 255 gives black at roughly 70% opacity.
        ColorDrawable dw = new ColorDrawable(Color.argb(178, 0, 0, 0));
        popupWindow.setBackgroundDrawable(dw);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The highlight moves only when a listener is registered, but the popup is
                // dismissed either way.
                if (listener != null) {
                    listener.onItemClick(position);
                    // The qualified field is needed because the callback parameter named adapter
                    // shadows it.
                    HearingPopMenu.this.adapter.changePosition(position);

                }
                dismiss();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void addItems(String[] items) {
        for (String item : items) {
            itemList.add(item);
        }
        // Items are appended, so repeated calls accumulate. The same list is then handed back to
        // the adapter to refresh the rows.
        adapter.setNewData(itemList);
    }

    public void addItem(String item) {
        // Unlike addItems, this does not notify the adapter.
        itemList.add(item);
    }

    public void showAsDropDown(View parent) {
        // This uses a fixed 200 px horizontal offset and a vertical offset read from the
        // popmenu_yoff dimension.
        popupWindow.showAsDropDown(parent, 200, context.getResources().getDimensionPixelSize(R.dimen.popmenu_yoff));
        // Focus and outside touch are set after the popup is already showing. The update call
        // below applies them to the visible window.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    public void showAsDropDown(View parent, int xOff, int yOff) {
        popupWindow.showAsDropDown(parent, xOff, yOff);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * This is an inner class, so each instance belongs to one menu.
     */
    public class RecyAdapter  extends BaseQuickAdapter<String, BaseViewHolder> {

        private int selectedPosition = 0;

        public RecyAdapter(@Nullable List<String> data, int selectedPosition) {
            super(R.layout.item_hearing_popup, data);
            this.selectedPosition = selectedPosition;
            // Only the row view with id layout reports child clicks, which drive the callback in
            // the menu constructor.
            addChildClickViewIds(R.id.layout);
        }

        public void changePosition(int selectedPosition){
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, String itemData)  {

            helper.setText(R.id.item, itemData);
            // The row's index is looked up from its string value rather than from the holder. The
            // matching row is marked selected, and all others are cleared so recycled views do not
            // keep a stale highlight.
            if(getItemPosition(itemData)==selectedPosition){
                helper.getView(R.id.layout).setSelected(true);
            }else{
                helper.getView(R.id.layout).setSelected(false);
            }
        }
    }
}
