/*
 * Bottom-style popup that lists the actions of a DialogBean under a cancel button. Each action is
 * shown through its string form. Tapping anywhere on a row sends that row's position to the
 * optional listener and then closes the popup. The cancel button only closes it.
 */
package com.nordeza.gkwxhd.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.ui.weigit.recydecoration.SpacesItemDecoration;
import com.cytaren.base.utils.DeviceUtils;
import com.cytaren.customview.entity.DialogBean;

import java.util.List;

public class ActionDialog<T>  extends BaseGKPopupWindow {

    private TextView cancel;
    private RecyclerView recyclerView;


    public ActionDialog(Context context, DialogBean bean) {
        super(context);
        // The content view must be set before the findViewById calls below, because they look up
        // views inside this layout.
        setContentView(onCreateContentView());
        cancel = (TextView) findViewById(R.id.tv_cacel);
        recyclerView = (RecyclerView) findViewById(R.id.recy_action);
        cancel.setText(bean.getCancel());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The spacing values are converted from 0 dp and 1 dp to pixels and passed to
        // SpacesItemDecoration together with a colour resource.
        int horizontalSpace = DeviceUtils.dip2px(0.0f);
        int verticalSpace = DeviceUtils.dip2px(1.0f);
        recyclerView.addItemDecoration(new SpacesItemDecoration(horizontalSpace, verticalSpace, context.getResources().getColor(R.color.color_dc)));
        ActionAdapter adapter = new ActionAdapter(bean.getActions());
        recyclerView.setAdapter(adapter);
        // Listens for whole-row item clicks, not child-view clicks; the position is the index in
        // bean.getActions().
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The listener is optional; without one, the tap only closes the popup. The
                // listener runs before dismiss().
                if (clikLinstener!=null){
                    clikLinstener.selectPosition(position);
                }
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_action);
    }




    /**
     * Each item's text comes from "" + item, which uses its toString(), so a null entry shows as
     * "null". R.id.item is also registered for child clicks, but this dialog listens only for row
     * clicks.
     */
    class ActionAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
        public ActionAdapter(List<T> data) {
            super(R.layout.item_dialog, data);
            addChildClickViewIds(R.id.item);
        }
        @Override
        protected void convert(BaseViewHolder helper, T item) {
            helper.setText(R.id.item, "" + item);

        }
    }


    /**
     * Set through setOnclikeListener; it may stay null.
     */
    private OnClikLinstener clikLinstener;
    public interface OnClikLinstener{
        public void  selectPosition(int position);
    }

    public  void setOnclikeListener(OnClikLinstener linstener){
        clikLinstener=linstener;
    }
}
