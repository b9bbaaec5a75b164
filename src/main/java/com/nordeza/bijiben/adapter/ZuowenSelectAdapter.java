/*
 * Shows a list of names as selectable rows and marks the one equal to selectName with a different
 * text color and a visible marker. Callers load names with addAllDevice, set the current choice
 * with setSelectName and then redraw. They receive the tapped name through OnItemClickListener. A
 * tap never changes the selection inside the adapter; the receiver decides.
 */
package com.nordeza.bijiben.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.bijiben.R;

import java.util.ArrayList;
import java.util.List;

public class ZuowenSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<String> list;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Compared with each name in onBindViewHolder through equals, so it must not be null.
     */
    private String selectName = "";

    public ZuowenSelectAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    /**
     * Only stores the name, so rows keep their old marking until the adapter is redrawn, for
     * example by addAllDevice or notifyDataSetChanged.
     */
    public void setSelectName(String selectName){
        this.selectName = selectName;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(inflater.inflate(R.layout.item_zuowen_select, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        if(selectName.equals(list.get(position))){
            holder.itemColor.setTextColor(Color.parseColor("#40ADFF"));
            holder.itemSelect.setVisibility(View.VISIBLE);
        }else{
            holder.itemColor.setTextColor(Color.parseColor("#333333"));
            // INVISIBLE rather than GONE keeps the marker's space, so the row layout stays the
            // same whether or not the row is selected.
            holder.itemSelect.setVisibility(View.INVISIBLE);
        }
        holder.itemColor.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void clearDevice() {
        list.clear();
        notifyDataSetChanged();
    }

    public void addAllDevice(List<String> mList) {
        list.clear();
        list.addAll(mList);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener{
        void onColorClick(String name);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView itemColor;
        private View itemSelect;
        private RelativeLayout relativeItem;

        private ViewHolder(View itemView) {
            super(itemView);
            itemColor = itemView.findViewById(R.id.itemColor);
            itemSelect = itemView.findViewById(R.id.itemSelect);
            relativeItem = itemView.findViewById(R.id.relativeItem);
            relativeItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Read once so the check and the lookup use the same position; NO_POSITION would make
            // list.get throw.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onColorClick(list.get(position));
            }
        }
    }
}
