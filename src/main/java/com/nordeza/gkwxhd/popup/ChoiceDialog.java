/*
 * Popup that shows a title and a message over a list of choices from a DialogBean and reports
 * which one was picked. No close or cancel view is wired in this class, so choosing a row is the
 * only way this code dismisses it. A row click on R.id.item passes its index to the optional
 * listener and then calls dismiss().
 */
package com.nordeza.gkwxhd.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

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

public class ChoiceDialog<T>  extends BaseGKPopupWindow {
    private RecyclerView recyclerView;
    private TextView content;
    private TextView title;


    public ChoiceDialog(Context context, DialogBean bean) {
        super(context);
        // Must run before the lookups below, which search the dialog_choice layout set here.
        setContentView(onCreateContentView());
        content = (TextView) findViewById(R.id.content);
        title = (TextView) findViewById(R.id.title);
        recyclerView = (RecyclerView) findViewById(R.id.recy_action);
        content.setText(bean.getContent());
        title.setText(bean.getTitle());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        int horizontalSpace = DeviceUtils.dip2px(0.0f);
        int verticalSpace = DeviceUtils.dip2px(1.0f);
        // Passes 0 dp and 1 dp, converted to pixels, plus a colour resource to the item
        // decoration.
        recyclerView.addItemDecoration(new SpacesItemDecoration(horizontalSpace, verticalSpace, context.getResources().getColor(R.color.color_dc)));
        ActionAdapter adapter = new ActionAdapter(bean.getActions());
        recyclerView.setAdapter(adapter);
        // Relies on the adapter registering R.id.item as a child-click view; i is the index of the
        // choice in bean.getActions().
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // When no listener is set, the choice closes the popup without being reported.
                if (clikLinstener!=null){
                    clikLinstener.selectPosition(i);
                }
                dismiss();
            }
        });
    }


    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_choice);
    }




    /**
     * Shows each choice through "" + item, so null entries appear as "null"; addChildClickViewIds
     * is what makes the child-click listener fire.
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
     * Optional callback, set through setOnclikeListener.
     */
    private OnClikLinstener clikLinstener;
    public interface OnClikLinstener{
        public void  selectPosition(int position);
    }

    public  void setOnclikeListener(OnClikLinstener linstener){
        clikLinstener=linstener;
    }
}
