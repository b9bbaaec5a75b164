/*
 * Adapter for a set of pen colour swatches. Each item paints its swatch from a drawable resource
 * and shows a selection frame, tinted with its colour, when its colour string equals the current
 * draw colour in BBBPenHelper. A tap passes the colour string, image resource and name to the
 * listener. The adapter never changes the selection itself, so the frame moves only after the
 * helper's colour changes and the items are bound again.
 */
package com.nordeza.common.popup.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.common.R;
import com.nordeza.common.bbb.BBBPenHelper;
import com.nordeza.common.popup.bean.BijiColorBean;

import java.util.ArrayList;
import java.util.List;

public class BijiColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<BijiColorBean> list;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onColorClick(String colorName, int colorImg, String name);
    }

    public BijiColorAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_draw_color, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int pos) {
        ViewHolder holder = (ViewHolder) viewHolder;

        // The match is exact string equality, so the same colour written in a different letter
        // case does not count as selected. The matching string is also given to Color.parseColor,
        // which throws IllegalArgumentException on text it cannot parse.
        if (BBBPenHelper.INSTANCE.getDrawColor().equals(list.get(pos).colorName)) {
            holder.itemSelect.setBackgroundColor(Color.parseColor(list.get(pos).colorName));
            holder.itemSelect.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the frame's space in the layout, so unselected
            // items keep the same size.
            holder.itemSelect.setVisibility(View.INVISIBLE);
        }
        // The swatch is drawn from the resource in color, while a click reports colorImg; these
        // are two separate fields.
        holder.itemColor.setBackgroundResource(list.get(pos).color);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * 清除所有数据
     */
    public void clearDevice() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * 添加数据模型
     */
    public void addAllDevice(List<BijiColorBean> lists) {
        list.clear();
        list.addAll(lists);
        notifyDataSetChanged();
    }


    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private View itemColor, itemSelect;

        private ViewHolder(View o) {
            super(o);
            itemColor = o.findViewById(R.id.itemColor);
            itemSelect = o.findViewById(R.id.itemSelect);
            // Only the swatch view listens for taps, not the whole item.
            itemColor.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onColorClick(list.get(getAdapterPosition()).colorName, list.get(getAdapterPosition()).colorImg, list.get(getAdapterPosition()).name);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
