/*
 * Offers grades from WeApplication.getHomeVipGradeList() in a three-column grid with 13dp spacing,
 * and marks the one whose id matches the grade id passed in. Tapping a row's content area reports
 * its adapter position to the listener, if one is set, and closes the popup. Rows are styled by
 * whether the grade is a VIP grade and by ApiConfig.onlyShowVipGrades. When a holder is created,
 * the adapter saves the row's layout-defined background and text colours in view tags, so convert
 * can restore them on recycled rows.
 */
package com.nordeza.gkwxhd.popup;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.ui.weigit.recydecoration.SpacesItemDecoration;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.WhyBean;
import com.cytaren.base.utils.DeviceUtils;

import java.util.List;

public class HomeNotifyGradleDialog extends BaseGKPopupWindow {

    private RecyclerView recyGradle;
    private OnClikLinstener clikLinstener;
    private View popupView;
    private String gradeId;

    public HomeNotifyGradleDialog(Context context,String gradeId) {
        super(context);
        setContentView(onCreateContentView());
        this.gradeId=gradeId;
        recyGradle = (RecyclerView) findViewById(R.id.recy_gradle);
        recyGradle.setLayoutManager(new GridLayoutManager(context, 3));
        int horizontalSpacen = DeviceUtils.dip2px(13);
        int verticalSpacer = DeviceUtils.dip2px(13);
        recyGradle.addItemDecoration(new SpacesItemDecoration(horizontalSpacen, verticalSpacer, context.getResources().getColor(R.color.color_ff)));
        ActionAdapter adapterGradle = new ActionAdapter(WeApplication.getHomeVipGradeList());
        recyGradle.setAdapter(adapterGradle);
        adapterGradle.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (clikLinstener != null)
                    clikLinstener.selectPosition(position);
                dismiss();
            }
        });
        boolean isLogin = WeApplication.isLogin;
    }

    public void setOnclikeListener(OnClikLinstener clikLinstener) {
        this.clikLinstener = clikLinstener;

    }

    public interface OnClikLinstener {
        void selectPosition(int pos);
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_home_gradle);
    }

    class ActionAdapter extends BaseQuickAdapter<WhyBean, BaseViewHolder> {


        public ActionAdapter(@Nullable List<WhyBean> data) {
            super(R.layout.item_home_selecte_gradle, data);
            // Registers ll_content as the clickable child view, so the grid's child-click listener
            // fires for it.
            addChildClickViewIds(R.id.ll_content);
        }

        @Override
        protected void onItemViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
            // Keep the layout's own styling so a reused row can get it back.
            viewHolder.getView(R.id.ll_content).setTag(R.id.ll_content, viewHolder.getView(R.id.ll_content).getBackground());
            viewHolder.getView(R.id.item_title).setTag(R.id.item_title, ((TextView) viewHolder.getView(R.id.item_title)).getTextColors());
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, WhyBean item) {
            // The given id string is compared with the item's id turned into text, so "12" matches
            // id 12 but " 12" does not. gradeId must not be null, because equals is called on it.
            if (gradeId.equals(""+item.getId())){
                (helper).getView(R.id.ll_content).setSelected(true);
            }else{
                (helper).getView(R.id.ll_content).setSelected(false);

            }
            // VIP grades get back the saved background, the saved text colours and a clickable
            // content area, which undoes any greying a recycled holder carried over.
            if (item.isVipGrade()) {
                (helper).getView(R.id.iv_vip).setBackgroundResource(R.drawable.urser_vip);
                (helper).getView(R.id.ll_content).setBackground((Drawable) (helper).getView(R.id.ll_content).getTag(R.id.ll_content));
                ((TextView) (helper).getView(R.id.item_title)).setTextColor((ColorStateList) (helper).getView(R.id.item_title).getTag(R.id.item_title));
                (helper).getView(R.id.ll_content).setClickable(true);
            } else {
                (helper).getView(R.id.iv_vip).setBackgroundResource(R.drawable.urser_nomer);
                // With the flag at 1, non-VIP grades are greyed and made non-clickable; a
                // non-clickable view performs no click, so these rows never reach the child-click
                // listener. With any other value, non-VIP rows only get the plain icon.
                if (ApiConfig.onlyShowVipGrades == 1){
                    (helper).setTextColor(R.id.item_title,getContext().getResources().getColor(R.color.color_dc));
                    (helper).getView(R.id.ll_content).setBackgroundColor(getContext().getResources().getColor(R.color.color_fa));
                    (helper).getView(R.id.ll_content).setClickable(false);
                }
            }
            (helper).setText(R.id.item_title, item.getName());
        }

    }


}
