/*
 * Lists grades for the user to pick, marking the one whose id matches gradeId and drawing VIP
 * grades with a VIP icon and the check-box background. When ApiConfig.onlyShowVipGrades is 1,
 * non-VIP rows are hidden, greyed and made unclickable. Each holder caches the layout's own title
 * colours when it is created, so a VIP row can restore them after the same views showed a greyed
 * row.
 */
package com.nordeza.gkwxhd.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.WhyBean;

import java.util.List;

public class UserSeletedAdapter extends BaseQuickAdapter<WhyBean, BaseViewHolder> {

    /**
     * Compared as a string with each item's id, so it must not be null.
     */
    private String gradeId;

    public UserSeletedAdapter(List<WhyBean> list, String gradeId) {
        super(R.layout.item_user_selecte_gradle, list);
        this.gradeId = gradeId;
        addChildClickViewIds(R.id.ll_content);
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        // Keep the layout's own text colour so a reused row can get it back.
        viewHolder.getView(R.id.item_title).setTag(R.id.item_title, ((TextView) viewHolder.getView(R.id.item_title)).getTextColors());
    }

    @Override
    protected void convert(BaseViewHolder helper, WhyBean item) {
        // The id becomes a string by concatenation, so id 12 matches gradeId "12" but not "012".
        if (gradeId.equals(item.getId() + "")) {
            helper.getView(R.id.ll_content).setSelected(true);
        } else {
            helper.getView(R.id.ll_content).setSelected(false);
        }
        // Only the value 1 turns the VIP-only filter on; any other value shows every grade.
        if (ApiConfig.onlyShowVipGrades==1&&!item.isVipGrade()){
            helper.getView(R.id.ll_content).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_content).setVisibility(View.VISIBLE);
        }
        // VIP rows reset the background, the cached text colours and clickability, undoing what a
        // recycled greyed row may have set.
        if (item.isVipGrade()) {
            helper.getView(R.id.iv_vip).setBackgroundResource(R.drawable.urser_vip);
            helper.getView(R.id.ll_content).setBackgroundResource(R.drawable.home_check_box);
            ((TextView) helper.getView(R.id.item_title)).setTextColor((ColorStateList) helper.getView(R.id.item_title).getTag(R.id.item_title));
            helper.getView(R.id.ll_content).setClickable(true);
        } else {
            helper.getView(R.id.iv_vip).setBackgroundResource(R.drawable.urser_nomer);
            // Only in VIP-only mode are non-VIP rows greyed and made unclickable; the visibility
            // check above also hides these rows.
            if (ApiConfig.onlyShowVipGrades==1){
                helper.setTextColor(R.id.item_title,getContext().getResources().getColor(R.color.color_dc));
                helper.getView(R.id.ll_content).setBackgroundColor(getContext().getResources().getColor(R.color.color_fa));
                helper.getView(R.id.ll_content).setClickable(false);
            }
        }
        helper.setText(R.id.item_title, item.getName());
    }
}
