/*
 * Shows the action strings of a DialogBean as a vertical list in a wrap-content popup and reports
 * which one was tapped. SortAdapter binds each string to tv_name and registers that view for child
 * clicks. The child-click listener set in the constructor forwards the adapter position to the
 * optional OnClikLinstener and closes the popup.
 */
package com.nordeza.gkwxhd.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.ui.weigit.recydecoration.SpacesItemDecoration;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.customview.entity.DialogBean;

import java.util.List;

public class SortDialog<T> extends BaseGKPopupWindow{

    private OnClikLinstener clikLinstener;
    private RecyclerView recyclerView;
    private View popupWindow;

    public  SortDialog(Context context, DialogBean dialogBean) {
        super(context, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        this.setContentView(this.onCreateContentView());

        recyclerView = (RecyclerView) this.findViewById(R.id.recy_sort);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Items get no extra spacing, and a 1dp divider in color_f0 separates them.
        int space_width = DeviceUtils.dip2px(0f);
        int dive_width = DeviceUtils.dip2px(1f);
        int colorStyle = context.getResources().getColor(R.color.color_f0);
        recyclerView.addItemDecoration(new SpacesItemDecoration(space_width, dive_width,colorStyle));

        // The actions list goes to the adapter in its given order, so a list index is exactly the
        // position later passed to selectPosition.
        SortAdapter adapter = new SortAdapter(dialogBean.getActions());
        recyclerView.setAdapter(adapter);

            // Only taps on tv_name reach this, since it is the only id given to
            // addChildClickViewIds; the popup closes even when no listener is set.
            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adp, View view, int position) {
                    if (clikLinstener != null)
                        clikLinstener.selectPosition(position);
                    dismiss();
                }
            });

    }

    public void setOnclikeListener(OnClikLinstener clikLinstener){
        this.clikLinstener = clikLinstener;
    }

    public View onCreateContentView() {
        return this.createPopupById(R.layout.dialog_sort);
    }

    @Override
    public void showPopupWindow(View parent) {
        super.showPopupWindow(parent);
    }

    public class SortAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public SortAdapter(List<String> data) {
            super(R.layout.item_sort, data);
            addChildClickViewIds(R.id.tv_name);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_name,item);;
        }
    }

    public interface OnClikLinstener{
         void selectPosition(int position);
    }
}
