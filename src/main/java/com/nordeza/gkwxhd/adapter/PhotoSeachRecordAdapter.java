/*
 * Shows a load-more, sectioned list of photo search history. Type 1 rows are headers showing a
 * title. Type 2 rows show the searched image with 6 px rounded corners. Clicks and long clicks on
 * ll are forwarded to the adapter's child-click and child-long-click listeners. Other types bind
 * nothing.
 */
package com.nordeza.gkwxhd.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.entity.MyPhotoRecordSection;
import com.nordeza.gkwxhd.entity.PhotoSearchRecordBean;

import java.util.List;

public class PhotoSeachRecordAdapter extends BaseMultiItemQuickAdapter<MyPhotoRecordSection, BaseViewHolder> implements
        LoadMoreModule {
    public PhotoSeachRecordAdapter(List<MyPhotoRecordSection> data) {
        super(data);
        addItemType(1, R.layout.item_my_search_record_title);
        addItemType(2, R.layout.photo_search_item);
        addChildClickViewIds(R.id.ll);
        addChildLongClickViewIds(R.id.ll);
    }


    @Override
    protected void convert(BaseViewHolder helper, MyPhotoRecordSection item) {

        final int itemType = getItemViewType(getItemPosition(item));
        switch (itemType) {
            case 1: //title
                helper.setText(R.id.tv_title, item.header);
                break;
            case 2:
                // The bean is dereferenced without a null check, so every type 2 section must
                // carry a non-null bean.
                final PhotoSearchRecordBean.Result.SearchHistorys dotRead = item.bean;
                Glide.with(getContext()).load(dotRead.imgUrl).apply(RequestOptions.bitmapTransform(new RoundedCorners(6))).into((ImageView) helper.getView(R.id.item_iv));
                break;

        }
    }
}
