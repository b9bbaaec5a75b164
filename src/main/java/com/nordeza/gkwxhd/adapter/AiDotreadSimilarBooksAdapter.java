/*
 * Binds Book entries to rows showing the book name, sharing its row layout with AiBooksAdapter.
 * Each cover is requested through Glide with a placeholder and error drawable and 6-pixel rounded
 * corners.
 */
package com.nordeza.gkwxhd.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.entity.Book;

import java.util.List;

public class AiDotreadSimilarBooksAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {
    private int selectePosition = 0;

    public  AiDotreadSimilarBooksAdapter(List<Book> data){
        super(R.layout.bg_aisyncbooks_item, data);
        // Taps on the cover image are reported to the host's child-click listener.
        addChildClickViewIds(R.id.iv_book);
    }

    /**
     * Overwrites the stored position without comparing it to the old one, then redraws every row.
     */
    public void changePosition(int position){
        selectePosition=position;
        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Book book) {
        ImageView imageView =  baseViewHolder.getView(R.id.iv_book);
        baseViewHolder.setText(R.id.tv_book_name,book.getBookName());
        Glide.with(getContext())
                .setDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.aibook_zhanwei)
                        .placeholder(R.mipmap.aibook_zhanwei)
                )
                .load("")
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(6)))
                .into(((ImageView)baseViewHolder.getView(R.id.iv_book)));
    }
}
