/*
 * Shows each TingxieSubmitBean's handwritten bitmap scaled to a fixed height, with a blue stroke
 * frame around the item at pos; taps on frameHandEngItem arrive as child clicks.
 */
package com.nordeza.tingxie.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.common.utils.MathUtil;
import com.nordeza.common.utils.ViewUtil;
import com.nordeza.tingxie.R;
import com.nordeza.tingxie.bean.TingxieSubmitBean;

import java.util.List;

public class TingxieHandEngAdapter extends BaseQuickAdapter<TingxieSubmitBean, BaseViewHolder> {
    /**
     * Defaults to 0, selecting the first item until setPos runs.
     */
    private int pos;
    public void setPos(int s) {
        pos=s;
        notifyDataSetChanged();
    }

    public TingxieHandEngAdapter(List<TingxieSubmitBean> list) {
        super(R.layout.item_tingxie_hand_eng, list);
        addChildClickViewIds(R.id.frameHandEngItem);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, TingxieSubmitBean s) {
        ImageView imageDraw = baseViewHolder.getView(R.id.imageDraw);
        ViewUtil.INSTANCE.onTouchClick(baseViewHolder.getView(R.id.frameHandEngItem));
        // INVISIBLE rather than GONE keeps the cell's space when there is no drawing.
        if (!s.isDraw()||s.getBitmap()==null){
            imageDraw.setVisibility(View.INVISIBLE);
        } else {
            // Scale the drawing to a 50dp height while keeping its aspect ratio
            int dp = SizeUtils.dp2px(50f);
            // Example: at a density where 50dp is 150px, a 300x600 bitmap gives a height ratio of
            // 600/150 = 4.0 and a width of 300/4 = 75, so Glide loads it at 75x150.
            double heightRatio = MathUtil.INSTANCE.div(1f * s.getBitmap().getHeight(), 1f * dp, 3);
            double width = MathUtil.INSTANCE.div(s.getBitmap().getWidth(), (float) heightRatio, 2);
            Glide.with(getContext()).load(s.getBitmap()).override((int) width,dp).into(imageDraw);
            imageDraw.setVisibility(View.VISIBLE);
        }
        // The else branch resets the background to transparent, so recycled holders lose a
        // previous selection frame.
        if (pos==getItemPosition(s)){
            baseViewHolder.getView(R.id.frameHandEngItem).setBackgroundResource(com.nordeza.common.R.drawable.shape_blue_stroke);
        }else {
            baseViewHolder.getView(R.id.frameHandEngItem).setBackgroundResource(com.nordeza.common.R.color.transparent);
        }

    }
}
