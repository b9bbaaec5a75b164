/*
 * Binds a sectioned list of search records. Header rows show a title string, and normal rows load
 * a record image with rounded corners. Each section's getObject() must hold a String for a header
 * and a SearchHistorys for a normal row, because the two bind methods cast to those types.
 * Implementing LoadMoreModule lets the base adapter append the paging footer.
 */
package com.nordeza.gkphotosearch.aar.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkphotosearch.aar.GkPhotoSearchApplication;
import com.nordeza.gkphotosearch.aar.R;
import com.nordeza.gkphotosearch.aar.pojo.PhotoSearchRecordBean;
import com.nordeza.gkphotosearch.aar.utils.DeviceUtils;

import java.util.List;

/**
 * 搜索记录
 */
public class GKPhotoSeachRecordAdapterCopy extends BaseSectionQuickAdapter<MyPhotoRecordSection, BaseViewHolder> implements LoadMoreModule {


    public GKPhotoSeachRecordAdapterCopy(int layoutResId, int sectionHeadResId, List<MyPhotoRecordSection> data) {
        // The superclass takes the header layout, and the normal row layout is registered
        // separately on the next line.
        super(sectionHeadResId, data);
        setNormalLayout(layoutResId);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, MyPhotoRecordSection item) {
        // A header section whose object is not a String throws ClassCastException here.
        helper.setText(R.id.tv_title, (String) item.getObject());
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPhotoRecordSection item) {
        // A normal section must carry a SearchHistorys object, or this cast fails.
        PhotoSearchRecordBean.Result.SearchHistorys object = (PhotoSearchRecordBean.Result.SearchHistorys) item.getObject();
        // 设置圆角
        Glide.with(GkPhotoSearchApplication.getContext())
                .load(object.getImgUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))
                .into((ImageView) helper.getView(R.id.item_iv));
        DeviceUtils.onTouch((ImageView) helper.getView(R.id.item_iv));
    }
}
