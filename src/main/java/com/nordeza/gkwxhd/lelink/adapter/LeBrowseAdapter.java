/*
 * Binds each LelinkServiceInfo's name into the item_browse layout through BaseQuickAdapter, and
 * registers the row's text view so taps on it reach the child-click listener.
 */
package com.nordeza.gkwxhd.lelink.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

public class LeBrowseAdapter extends BaseQuickAdapter<LelinkServiceInfo, BaseViewHolder> {

    public LeBrowseAdapter(List<LelinkServiceInfo> data) {
        super(R.layout.item_browse, data);
        addChildClickViewIds(R.id.textview);
    }

    @Override
    protected void convert(BaseViewHolder helper, LelinkServiceInfo item) {
       helper.setText(R.id.textview, item.getName());
    }
}
