/*
 * Adapter for a checklist of masks. Each row shows the mask name and a selected or unselected
 * check icon according to isMask(). A tap reports the bean and its position to the listener, and
 * the adapter does not flip the flag itself. getList exposes the internal list, so a caller can
 * toggle an item and then refresh that row to update its icon.
 */
package com.nordeza.common.popup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.common.R;
import com.nordeza.common.popup.bean.MaskBean;

import java.util.ArrayList;
import java.util.List;

public class MaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<MaskBean> list;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onclick(MaskBean mask, int pos);
    }

    public MaskAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_draw_mask, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int pos) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.item_mask_name.setText(list.get(pos).getName());
        // Both branches set the icon because recycled holders keep the image from the row they
        // last showed.
        if (list.get(pos).isMask()) {
            holder.item_check.setImageResource(R.mipmap.icon_draw_select);
        } else {
            holder.item_check.setImageResource(R.mipmap.icon_draw_unselect);
        }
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
     * Returns the backing list itself; changes made through it appear on screen only after a
     * notify call.
     */
    public ArrayList<MaskBean> getList() {
        return list;
    }

    /**
     * 添加数据模型
     */
    public void addAllDevice(List<MaskBean> lists) {
        // Replaces the contents rather than appending, so earlier masks do not remain.
        list.clear();
        list.addAll(lists);
        notifyDataSetChanged();
    }


    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout linear_item;
        private ImageView item_check;
        private TextView item_mask_name;

        private ViewHolder(View o) {
            super(o);
            linear_item = (LinearLayout) o.findViewById(R.id.linear_item);
            item_check = (ImageView) o.findViewById(R.id.item_check);
            item_mask_name = (TextView) o.findViewById(R.id.item_mask_name);
            // Only the linear_item container listens for taps, not the whole item view.
            linear_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // The position lets the caller refresh just the tapped row after changing its
                // flag.
                listener.onclick(list.get(getAdapterPosition()), getAdapterPosition());
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
