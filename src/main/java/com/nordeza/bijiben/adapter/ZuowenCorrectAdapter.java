package com.nordeza.bijiben.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.bijiben.R;
import com.nordeza.bijiben.bean.zuowen.CorrectBean;
import com.nordeza.bijiben.weight.DrawOnlyView;
import com.nordeza.common.utils.SizeUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Each row shows a page background image with a DrawOnlyView over it, sized to the same pixel box.
 */
public class ZuowenCorrectAdapter extends BaseQuickAdapter<CorrectBean, BaseViewHolder> {

    public ZuowenCorrectAdapter(List<CorrectBean> data) {
        super(R.layout.item_correct_draw, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CorrectBean item) {
        // Width is 85% of screen width minus 20, and height keeps the page's mm aspect ratio. The
        // ratio is kept to 2 decimals, rounded up, as in ZwCorrectActivity. Example: a 1000 px
        // screen and a 210x297 mm page give 830.0 and 3.96, so height is 1176.12. A zero mm_width
        // throws ArithmeticException.
        float imageWidth = SizeUtil.getScreenWidth(getContext())*0.85f - 20;
        BigDecimal bigWidth = new BigDecimal(imageWidth + "");
        BigDecimal bigHeight = new BigDecimal(item.pageInfo.getMy_getAipenPaperPageInfo().getPage().getMm_height() + "");
        BigDecimal bigW = new BigDecimal(item.pageInfo.getMy_getAipenPaperPageInfo().getPage().getMm_width() + "");
        float imageHeight = bigHeight.multiply(bigWidth.divide(bigW, 2, RoundingMode.CEILING)).floatValue();
        ImageView bgImage = helper.getView(R.id.imageBg);
        Glide.with(getContext()).load(item.pageInfo.getMy_getAipenPaperPageInfo().getPage().getImage_url()).override((int) imageWidth, (int) imageHeight).into(bgImage);
        DrawOnlyView drawOnly = helper.getView(R.id.drawOnly);
        // The overlay gets the same pixel size as the override passed to Glide.
        ViewGroup.LayoutParams lp = drawOnly.getLayoutParams();
        lp.width = (int) imageWidth;
        lp.height = (int) imageHeight;
        drawOnly.setLayoutParams(lp);
        drawOnly.setData(item.pageInfo.getMy_getAipenPaperPageInfo());
    }
}
