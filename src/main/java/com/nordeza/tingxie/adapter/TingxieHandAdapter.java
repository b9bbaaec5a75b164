/*
 * Renders each SingleBean as a handwriting cell: its pinyin text, the saved drawing when one
 * exists, a recognition-state icon chosen by getIsOk, and a highlighted background for the row at
 * pos. setPos moves the highlight and redraws all rows.
 */
package com.nordeza.tingxie.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.tingxie.R;
import com.nordeza.tingxie.bean.TingxieSubmitBean;
import com.nordeza.tingxie.weight.DrawTingxieHandItemFView;

import java.util.List;

public class TingxieHandAdapter extends BaseQuickAdapter<TingxieSubmitBean.SingleBean, BaseViewHolder> {
    public void setPos(int s) {
        pos=s;
        notifyDataSetChanged();
    }

    /**
     * Defaults to 0, so the first cell starts highlighted.
     */
    private int pos;
    public TingxieHandAdapter(List<TingxieSubmitBean.SingleBean> list) {
        super(R.layout.item_tingxie_hand, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, TingxieSubmitBean.SingleBean s) {
        baseViewHolder.setText(R.id.textPinyin, s.getPinyinS());
        DrawTingxieHandItemFView itemTxhf = baseViewHolder.getView(R.id.itemTxhf);
        // Recycled holders may still carry strokes from another item, so the drawing view is wiped
        // before each bind.
        itemTxhf.clearAll();
        ImageView imageDraw = baseViewHolder.getView(R.id.imageDraw);
        // The image shows only when isDraw is set and a bitmap exists; if either is missing, the
        // image is hidden.
        if (s.isDraw()&&s.getBitmap()!=null) {
            Glide.with(getContext()).load(s.getBitmap()).into(imageDraw);

            imageDraw.setVisibility(View.VISIBLE);
        } else {
            imageDraw.setVisibility(View.GONE);
        }
        ImageView image_ocr = baseViewHolder.getView(R.id.image_ocr);
        // 1, 2 and 3 select icon_ocr_yes, icon_ocr_no and icon_ocr_loading. Any other value hides
        // the icon, so a reused view never keeps an earlier item's icon.
        if (s.getIsOk() == 1) {
            image_ocr.setImageResource(R.mipmap.icon_ocr_yes);
            image_ocr.setVisibility(View.VISIBLE);
        } else if (s.getIsOk() == 2) {
            image_ocr.setImageResource(R.mipmap.icon_ocr_no);
            image_ocr.setVisibility(View.VISIBLE);
        } else if (s.getIsOk() == 3) {
            image_ocr.setImageResource(R.mipmap.icon_ocr_loading);
            image_ocr.setVisibility(View.VISIBLE);
        } else {
            image_ocr.setVisibility(View.GONE);
        }
        // Both branches set the text colour and the background, so a recycled holder never keeps
        // the look of its previous row.
        if (pos==getItemPosition(s)){
            baseViewHolder.setTextColorRes(R.id.textPinyin, com.nordeza.common.R.color.c_40adff);
            baseViewHolder.getView(R.id.viewBg).setBackgroundResource(R.mipmap.icon_tingxie_pen_bg_s);
        }else {
            baseViewHolder.getView(R.id.viewBg).setBackgroundResource(R.mipmap.icon_tingxie_pen_bg);
            baseViewHolder.setTextColorRes(R.id.textPinyin,com.nordeza.common.R.color.grade);
        }
    }
}
