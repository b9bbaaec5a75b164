/*
 * Shows journal entries in two layouts chosen by each item's type. Type 1 shows a course with
 * title, time and image; type 2 shows a link row with name and time.
 */
package com.nordeza.gkwxhd.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.entity.JournalBean;
import com.nordeza.gkwxhd.util.DateUtils;
import com.cytaren.base.utils.GlideUtils;

import java.util.List;

public class JournalAdapter extends BaseMultiItemQuickAdapter<JournalBean, BaseViewHolder> {

    public JournalAdapter(List<JournalBean> data) {
        super(data);

        // The item type of each JournalBean must be 1 or 2 to match a registered layout.
        addItemType(2, R.layout.item_journal_type_url);
        addItemType(1, R.layout.item_journal_couse);

        // Both ids are registered for every row type.
        addChildClickViewIds(R.id.l_item);
        addChildClickViewIds(R.id.l_time1);
    }


    @Override
    protected void convert(BaseViewHolder helper, JournalBean item) {
        int position = getItemPosition(item);

        // The view type is looked up from the item's position in the list; any type other than 1
        // or 2 binds nothing.
        switch (getItemViewType(position)) {
            case 1:
                // getTime() is unboxed through longValue(), so a null time throws
                // NullPointerException; the value is formatted as "yyyy-MM-dd HH:mm".
                helper.setText(R.id.item_title,item.getName())
                        .setText(R.id.item_time, DateUtils.getDateToString(item.getTime().longValue(),"yyyy-MM-dd HH:mm"));
                GlideUtils.LoadImage(getContext(),item.getImgPath(),((ImageView)helper.getView(R.id.item_iv)));
                break;
            case 2:
                helper.setText(R.id.tv_url,item.getName())
                        .setText(R.id.time,DateUtils.getDateToString(item.getTime().longValue(),"yyyy-MM-dd HH:mm"));
                break;
            default:
                break;
        }

    }
}
