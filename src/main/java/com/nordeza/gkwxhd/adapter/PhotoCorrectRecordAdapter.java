/*
 * Shows a load-more, sectioned list of photo correction records. The multi-item base class picks a
 * layout from each section's type. Type 1 rows are headers showing a title. Type 2 rows show the
 * corrected image with 10 px rounded corners. Clicks and long clicks on ll are forwarded to the
 * adapter's child-click and child-long-click listeners.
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
import com.nordeza.gkwxhd.dotread.entity.PhotoCorrectRecordBean;
import com.nordeza.gkwxhd.entity.MyPhotoCorrectRecordSection;

import java.util.List;

public class PhotoCorrectRecordAdapter extends BaseMultiItemQuickAdapter<MyPhotoCorrectRecordSection, BaseViewHolder> implements
        LoadMoreModule {
    public PhotoCorrectRecordAdapter(List<MyPhotoCorrectRecordSection> data) {
        super(data);
        addItemType(1, R.layout.item_my_correct_record_title);
        addItemType(2, R.layout.photo_correct_item);
        addChildClickViewIds(R.id.ll);
        addChildLongClickViewIds(R.id.ll);
    }


    @Override
    protected void convert(BaseViewHolder helper, MyPhotoCorrectRecordSection item) {

        // The type is read back through the item's index in the data list, so the item must be
        // present in that list when it is bound.
        final int itemType = getItemViewType(getItemPosition(item));
        switch (itemType) {
            case 1:
                helper.setText(R.id.tv_title, item.header);
                break;
            case 2:
                final PhotoCorrectRecordBean.Result.SearchHistorys dotRead = item.bean;
                // A type 2 row with a null bean binds nothing. A null correctImgUrl is replaced by
                // an empty string before it is passed to Glide.
                if (dotRead != null) {
                    Glide.with(getContext())
                            .load(dotRead.correctImgUrl == null?"":dotRead.correctImgUrl)
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into((ImageView) helper.getView(R.id.item_iv));
                }
                break;

        }
    }
}
