/*
 * Binds a menu list in which an entry titled "-" acts as a group separator. A separator row shows
 * only view_2. Other rows show an icon, a title and an arrow. A normal row hides its bottom line
 * when it is the last row or the next entry is a separator, so no line sits directly above a gap.
 * The arrow shows only when the entry has a URL.
 */
package com.nordeza.gkwxhd.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.entity.SystemFinderBean;
import com.cytaren.base.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我->发现
 */
public class FinderAdapter extends BaseQuickAdapter<SystemFinderBean.MenusBean, BaseViewHolder> {
    private List<SystemFinderBean.MenusBean> lists = new ArrayList<>();

    public FinderAdapter(List<SystemFinderBean.MenusBean> data) {
        super(R.layout.item_finder, data);
        addChildClickViewIds(R.id.rl_found);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemFinderBean.MenusBean item) {
        // Separator entries are recognised only by the exact title "-".
        if ("-".equals(item.getTitle())) {
            helper.setVisible(R.id.view_1,false);
            helper.setVisible(R.id.view_2,true);
        } else {
            // The last row is checked first, so the next-entry lookup below never reads past the
            // end of the list.
            if (getItemPosition(item) == getData().size() - 1) {
                helper.setVisible(R.id.view_line,false);
                helper.setVisible(R.id.view_1,true);
                helper.setVisible(R.id.view_2,false);
            } else if("-".equals(getData().get(getItemPosition(item)+1).getTitle())) {
                helper.setVisible(R.id.view_line,false);
                helper.setVisible(R.id.view_1,true);
                helper.setVisible(R.id.view_2,false);
            }else {
                helper.setVisible(R.id.view_line,true);
                helper.setVisible(R.id.view_1,true);
                helper.setVisible(R.id.view_2, false);
            }

            // The arrow shows only for a non-empty URL; both null and "" hide it.
            if (TextUtils.isEmpty(item.getUrl())) {
                helper.setVisible(R.id.iv_arrow,false);
            }else {
                helper.setVisible(R.id.iv_arrow,true);
            }

            GlideUtils.LoadImage(getContext(), item.getIcon(), (ImageView) helper.getView(R.id.item_iv));
            helper.setText(R.id.item_title, item.getTitle());
        }
    }
}
