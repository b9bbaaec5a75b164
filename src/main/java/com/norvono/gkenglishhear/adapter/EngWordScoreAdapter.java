/*
 * Renders one row per phonetic symbol inside a word result, coloring its score by band and showing
 * a play icon when a teaching video was found for that symbol. Taps on a row reach the parent's
 * OnItemChildClickListener through the child-click id registered here.
 */
package com.norvono.gkenglishhear.adapter;

import android.text.Html;
import android.view.View;

import com.norvono.gkenglishhear.R;
import com.norvono.gkenglishhear.pojo.ColorConfig;
import com.norvono.gkenglishhear.pojo.WordCode;
import com.norvono.gkenglishhear.utls.ViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 单词明细适配器
 */
public class EngWordScoreAdapter extends BaseQuickAdapter<WordCode, BaseViewHolder> {

    public EngWordScoreAdapter(List<WordCode> data) {
        super(R.layout.item_english_word_score,data);
        // Registering linear_score_item sends taps on it to the OnItemChildClickListener set by
        // the parent adapter.
        addChildClickViewIds(R.id.linear_score_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final WordCode wordCode) {
        // haveVideo sets the icon first, and the green branch hides it again, so a score of 85 or
        // more never shows it.
        if (wordCode.isHaveVideo()) {
            baseViewHolder.getView(R.id.image_paly).setVisibility(View.VISIBLE);
        }else {
            baseViewHolder.getView(R.id.image_paly).setVisibility(View.GONE);
        }
        // Bands: -1 or a truncated 0 is gray, below 60 red, below 85 blue, and anything else
        // green; 84.9, for example, is blue and shows as 84分.
        if (wordCode.getScore() == -1 || (int) wordCode.getScore() == 0) {
            baseViewHolder.setText(R.id.tv_name,Html.fromHtml("/ "+String.format(ColorConfig.mYellowFormat, wordCode.getCharText())+" /"));
            baseViewHolder.setText(R.id.tv_score, Html.fromHtml(String.format(ColorConfig.mGrayFormat, (int) wordCode.getScore())+"分"));
        }else if (wordCode.getScore() < 60.0) {
            baseViewHolder.setText(R.id.tv_name,Html.fromHtml("/ "+String.format(ColorConfig.mYellowFormat, wordCode.getCharText())+" /"));
            baseViewHolder.setText(R.id.tv_score, Html.fromHtml(String.format(ColorConfig.mRedFormat, (int) wordCode.getScore())+"分"));
        }else if (wordCode.getScore() < 85.0) {
            baseViewHolder.setText(R.id.tv_name,Html.fromHtml("/ "+String.format(ColorConfig.mYellowFormat, wordCode.getCharText())+" /"));
            baseViewHolder.setText(R.id.tv_score, Html.fromHtml(String.format(ColorConfig.mBlueFormat, (int) wordCode.getScore())+"分"));
        }else {
            baseViewHolder.getView(R.id.image_paly).setVisibility(View.GONE);
            baseViewHolder.setText(R.id.tv_name,Html.fromHtml("/ "+String.format(ColorConfig.mYellowFormat, wordCode.getCharText())+" /"));
            baseViewHolder.setText(R.id.tv_score, Html.fromHtml(String.format(ColorConfig.mGreenFormat, (int) wordCode.getScore())+"分"));
        }
        // 设置点击时的触摸效果
        ViewUtil.onTouchClick(baseViewHolder.itemView);
        addChildClickViewIds(R.id.linear_score_item);
    }
}
