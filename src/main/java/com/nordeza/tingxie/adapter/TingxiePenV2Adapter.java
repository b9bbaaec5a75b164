/*
 * Backs a RecyclerView of handwriting cells built from its own list of SingleBean items.
 * onBindViewHolder shows either a saved drawing with a rewrite button or an empty DrawTingxieFView
 * for fresh strokes, sets a recognition icon from getIsOk, and highlights the cell at pos.
 * Contents change only through setNewData and clearDevice. Taps on the rewrite button go to the
 * registered OnItemClickListener along with the item, its position and the view.
 */
package com.nordeza.tingxie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nordeza.tingxie.R;
import com.nordeza.tingxie.bean.TingxieSubmitBean;
import com.nordeza.tingxie.weight.DrawTingxieFView;

import java.util.ArrayList;
import java.util.List;

public class TingxiePenV2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<TingxieSubmitBean.SingleBean> list;
    private OnItemClickListener listener;
    private int pos;

    /**
     * Returns the adapter's own list, not a copy, so changing it without a notify call leaves the
     * view stale.
     */
    public ArrayList<TingxieSubmitBean.SingleBean> getData(){
        return list;
    }
    public TingxiePenV2Adapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<TingxieSubmitBean.SingleBean>();
    }


    public void setPos(int position){
        pos=position;
        notifyDataSetChanged();
    }

    private LayoutInflater inflater;

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.item_tingxie_pen,viewGroup,false);
        return new ViewHolder(view);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder myHolder = (ViewHolder)holder;
        myHolder.textPinyin.setText(list.get(position).getPinyinS());
        // Wiped first because a recycled holder may hold another item's strokes.
        myHolder.drawView.clearAll();
        // With a drawing present, the canvas is hidden with INVISIBLE so the cell keeps its size,
        // while the image and textRewrite show.
        if (list.get(position).isDraw()&&list.get(position).getBitmap()!=null){
            Glide.with(context).load(list.get(position).getBitmap()).into(myHolder.imageDraw);
            myHolder.drawView.setVisibility(View.INVISIBLE);
            myHolder.imageDraw.setVisibility(View.VISIBLE);
            myHolder.textRewrite.setVisibility(View.VISIBLE);
        }else {
            // Resource 0 clears any image left from a previous bind before the view is hidden.
            myHolder.imageDraw.setImageResource(0);

            myHolder.imageDraw.setVisibility(View.GONE);
            myHolder.textRewrite.setVisibility(View.INVISIBLE);
            myHolder.drawView.setVisibility(View.VISIBLE);
        }
        // 1, 2 and 3 pick icon_ocr_yes, icon_ocr_no and icon_ocr_loading; other values hide the
        // icon.
        if (list.get(position).getIsOk() == 1) {
            myHolder.imageOrc.setImageResource(R.mipmap.icon_ocr_yes);
            myHolder.imageOrc.setVisibility(View.VISIBLE);
        } else if (list.get(position).getIsOk() == 2) {
            myHolder.imageOrc.setImageResource(R.mipmap.icon_ocr_no);
            myHolder.imageOrc.setVisibility(View.VISIBLE);
        } else if (list.get(position).getIsOk() == 3) {
            myHolder.imageOrc.setImageResource(R.mipmap.icon_ocr_loading);
            myHolder.imageOrc.setVisibility(View.VISIBLE);
        } else {
            myHolder.imageOrc.setVisibility(View.GONE);
        }
        // The cell at pos gets the icon_tingxie_pen_bg_s background and c_40adff text; others get
        // the plain background and the grade colour.
        if (pos==holder.getAdapterPosition()){
            myHolder.viewBg.setBackgroundResource(R.mipmap.icon_tingxie_pen_bg_s);
            myHolder.textPinyin.setTextColor(context.getColor(com.nordeza.common.R.color.c_40adff));
        }else {
            myHolder.textPinyin.setTextColor(context.getColor(com.nordeza.common.R.color.grade));
            myHolder.viewBg.setBackgroundResource(R.mipmap.icon_tingxie_pen_bg);
        }
    }

    public int getItemCount() {
        return list.size();
    }






    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageDraw;
        private ImageView imageOrc;
        private TextView textPinyin;
        private TextView textRewrite;
        private DrawTingxieFView drawView;
        private View viewBg;

        private ViewHolder(View view) {
            super(view);
            imageDraw = view.findViewById(R.id.imageDraw);
            imageOrc = view.findViewById(R.id.image_ocr);
            viewBg=view.findViewById(R.id.viewBg);
            textPinyin = view.findViewById(R.id.textPinyin);
            textRewrite = view.findViewById(R.id.textRewrite);
            drawView = view.findViewById(R.id.drawView);
            // Only textRewrite listens for clicks, so taps elsewhere in the cell, including on the
            // canvas, reach no listener.
            textRewrite.setOnClickListener(this);
        }

        /**
         * Reads the position at click time, so the listener gets the item currently at this
         * holder's position; with no listener set, the tap is dropped.
         */
        public void onClick(View view) {
            if (listener != null) {
                listener.onClick(list.get(getAdapterPosition()), getAdapterPosition(), view);
            }
        }
    }

    public void clearDevice() {
        this.list.clear();
        notifyDataSetChanged();
    }

    /**
     * Copies the argument before clearing, so passing getData() itself still works instead of
     * clearing the source and adding nothing back.
     */
    public void setNewData(List<TingxieSubmitBean.SingleBean> list) {
        List<TingxieSubmitBean.SingleBean> items = new ArrayList<TingxieSubmitBean.SingleBean>(list);
        this.list.clear();
        this.list.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * Receives the bean, its adapter position and the tapped view, which is always textRewrite
     * here.
     */
    public interface OnItemClickListener {
        void onClick(TingxieSubmitBean.SingleBean item, int position, View view);
    }

}
