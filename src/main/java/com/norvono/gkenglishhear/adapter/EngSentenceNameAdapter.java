/*
 * Lists the scored parts of a sentence, each with a score bubble and its text, and marks at most
 * one selected row. selectPos and close set the shared pos and rebind every row, and convert
 * compares pos with each row's adapter position. The selected row shows image_open and its text in
 * the colour of its score band; other rows use the normal format.
 */
package com.norvono.gkenglishhear.adapter;

import android.text.Html;
import android.view.View;

import com.norvono.gkenglishhear.R;
import com.norvono.gkenglishhear.pojo.ColorConfig;
import com.norvono.gkenglishhear.pojo.SentenceCode;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class EngSentenceNameAdapter extends BaseQuickAdapter<SentenceCode, BaseViewHolder> {

    /**
     * -1 means no row is selected.
     */
    private int pos = -1;

    public EngSentenceNameAdapter(List<SentenceCode> data) {
        super(R.layout.item_english_sentance, data);
    }

    public void selectPos(int pos){
        this.pos = pos;
        notifyDataSetChanged();
    }

    public void close(){
        this.pos = -1;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, SentenceCode item) {
        // Both -1 and 0 get the gray bubble; otherwise below 60 is red, below 85 blue and the rest
        // green, so 59 is red and 60 is blue.
        if(item.score == -1 || item.score == 0){
            holder.getView(R.id.tv_score).setBackgroundResource(R.mipmap.eng_qipao_gray);
            holder.setText(R.id.tv_score, Html.fromHtml(String.format(ColorConfig.mGrayFormat,item.score)));
        }else{
            if(item.score < 60){
                holder.getView(R.id.tv_score).setBackgroundResource(R.mipmap.eng_qipao_red);
                holder.setText(R.id.tv_score, Html.fromHtml(String.format(ColorConfig.mRedFormat,item.score)));
            }else if(item.score < 85){
                holder.getView(R.id.tv_score).setBackgroundResource(R.mipmap.eng_qipao_blue);
                holder.setText(R.id.tv_score, Html.fromHtml(String.format(ColorConfig.mBlueFormat,item.score)));
            }else{
                holder.getView(R.id.tv_score).setBackgroundResource(R.mipmap.eng_qipao_green);
                holder.setText(R.id.tv_score, Html.fromHtml(String.format(ColorConfig.mGreenFormat,item.score)));
            }
        }

        // The selected row's text uses the same band as its bubble, so a selected part scoring 90
        // shows green text.
        if(pos == holder.getAdapterPosition()){
            if(item.score == -1 || item.score == 0){
                holder.setText(R.id.tv_name, Html.fromHtml(String.format(ColorConfig.mGrayFormat,item.charStr)));
            }else{
                if(item.score < 60){
                    holder.setText(R.id.tv_name, Html.fromHtml(String.format(ColorConfig.mRedFormat,item.charStr)));
                }else if(item.score < 85){
                    holder.setText(R.id.tv_name, Html.fromHtml(String.format(ColorConfig.mBlueFormat,item.charStr)));
                }else{
                    holder.setText(R.id.tv_name, Html.fromHtml(String.format(ColorConfig.mGreenFormat,item.charStr)));
                }
            }
            holder.getView(R.id.image_open).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.image_open).setVisibility(View.GONE);
            holder.setText(R.id.tv_name, Html.fromHtml(String.format(ColorConfig.mNormalFormat,item.charStr)));
        }
        // Taps on linear_item are reported through the adapter's child click listener.
        addChildClickViewIds(R.id.linear_item);
    }
}
