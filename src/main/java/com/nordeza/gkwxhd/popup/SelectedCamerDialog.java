/*
 * Shows a titled, single-column list of actions from a DialogBean, with rows separated by 1dp
 * lines in color_dc. Tapping a row reports its position to the listener, if one is set, and
 * dismisses the popup. The adapter's item type is the class's type parameter, so each row displays
 * its item's string form. Only an item equal to the fixed label string gets the alternate colour.
 */
package com.nordeza.gkwxhd.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class SelectedCamerDialog<T> extends BaseGKPopupWindow {
    private TextView title;
    private RecyclerView recyclerView;
    private OnClikLinstener clikLinstener;

    public SelectedCamerDialog(Context context, DialogBean dialogBean) {
        super(context);
        setContentView(onCreateContentView());
        title = (TextView) findViewById(R.id.title);
        recyclerView = (RecyclerView) findViewById(R.id.recy_action);
        title.setText(dialogBean.getTitle());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        int horizontalSpacen = DeviceUtils.dip2px(0f);
        int verticalSpacer = DeviceUtils.dip2px(1f);
        recyclerView.addItemDecoration(new SpacesItemDecoration(horizontalSpacen, verticalSpacer, context.getResources().getColor(R.color.color_dc)));
        ActionAdapter adapter = new ActionAdapter(dialogBean.getActions());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (clikLinstener != null)
                    clikLinstener.selectPosition(position);
                dismiss();
            }
        });
    }

    public interface OnClikLinstener {
        void selectPosition(int pos);
    }

    public void setOnclikeListener(OnClikLinstener clikLinstener) {
        this.clikLinstener = clikLinstener;

    }

    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_selected);
    }

    class ActionAdapter extends BaseQuickAdapter<T, BaseViewHolder> {


        public ActionAdapter(@Nullable List<T> data) {
            super(R.layout.item_dialog_60, data);
            // Only the view with id item is registered for child clicks, so taps elsewhere on the
            // row do not reach the listener.
            addChildClickViewIds(R.id.item);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, T item) {
            (helper).setText(R.id.item, item + "");
            // Items must not be null, because equals is called on the item itself. A String with
            // exactly the literal's value gets color_64, and other strings get color_15.
            if (item.equals("取消")){
                (helper).setTextColor(R.id.item,getContext().getResources().getColor(R.color.color_64));
            }else{
                (helper).setTextColor(R.id.item,getContext().getResources().getColor(R.color.color_15));

            }
        }

    }
}
