/*
 * Shows a list of MaskBean rows in a RecyclerView, each with its name and a selected or unselected
 * check icon chosen from isMask. The adapter owns one list that addAllDevice replaces and
 * clearDevice empties, each followed by a full refresh; getList hands out that same list, so
 * changes made through it show only after a notify call. Row clicks go from the row layout in the
 * ViewHolder to the single listener set by setOnItemClickListener, with the bean and its adapter
 * position.
 */
package com.nordeza.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.common.R;
import com.nordeza.common.popup.bean.MaskBean;

import java.util.ArrayList;
import java.util.List;

public class MaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<MaskBean> list;

    public MaskAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent but attachToRoot false gives the row layout params from the
        // parent while RecyclerView attaches the view itself.
        return new MaskAdapter.ViewHolder(inflater.inflate(R.layout.item_draw_mask, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.item_mask_name.setText(list.get(i).getName());
        // The icon is set in both branches because a recycled holder still shows the icon of the
        // row it last displayed.
        if (list.get(i).isMask()) {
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
     * A non-static inner class, so onClick can read the adapter's list and listener directly.
     */
    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private LinearLayout linear_item;
        private ImageView item_check;
        private TextView item_mask_name;

        private ViewHolder(View itemView) {
            super(itemView);
            linear_item = itemView.findViewById(R.id.linear_item);
            item_check = itemView.findViewById(R.id.item_check);
            item_mask_name = itemView.findViewById(R.id.item_mask_name);
            linear_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, not bind time, so a moved row reports its
            // current index; NO_POSITION during a pending update skips the callback.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onclick(list.get(position), position);
            }
        }
    }

    public void clearDevice() {
        list.clear();
        notifyDataSetChanged();
    }

    public ArrayList<MaskBean> getList() {
        return list;
    }

    /**
     * The owned list is cleared before copying, so the argument must be a different list than
     * getList returns; passing that same list would leave it empty.
     */
    public void addAllDevice(List<MaskBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Null until set, and row clicks then do nothing.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onclick(MaskBean bean, int position);
    }
}
