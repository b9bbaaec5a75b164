/*
 * Keeps the textbooks in its own list and the selected index in pos. Binding paints row pos white
 * on the selected colour and every other row dark on a clear background. A click only calls the
 * listener with the name and position. The selection changes only through setPos or setData, so
 * the caller decides whether a click selects a row.
 */
package com.nordeza.aishufa.v2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.aishufa.R;
import com.nordeza.aishufa.v2.bean.SyncCourseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 左侧的教材列表，选中的一行用入口的主色标出（type 1 打稳地基，2 AI智能书法本，3 同步一字一练）
 */
public class SyncTextBookAdapter extends RecyclerView.Adapter<SyncTextBookAdapter.Holder> {

    private final Context context;
    private final int selectedColor;
    private final List<SyncCourseBean.DataBean> addresses = new ArrayList<>();
    private int pos;
    private OnItemClickListener listener;

    public SyncTextBookAdapter(Context context, int type) {
        this.context = context;
        // Types 1 and 2 each get their own colour. Any other value, 3 included, gets the third
        // colour.
        this.selectedColor = Color.parseColor(type == 1 ? "#A572FE" : type == 2 ? "#1193F9" : "#FA7632");
    }

    /**
     * Both getters return the adapter's live internal list, not a copy. Changes made through it
     * show only after a notify call.
     */
    public List<SyncCourseBean.DataBean> getAddresses() {
        return addresses;
    }

    public List<SyncCourseBean.DataBean> getData() {
        return addresses;
    }

    /**
     * Replaces the list and selects its first row.
     */
    public void setData(List<SyncCourseBean.DataBean> data) {
        addresses.clear();
        if (data != null) addresses.addAll(data);
        pos = 0;
        notifyDataSetChanged();
    }

    public int getPos() {
        return pos;
    }

    /**
     * pos is not checked against the list. An index outside it highlights no row and makes getItem
     * return null.
     */
    public void setPos(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    /**
     * The selected textbook; null while the list is empty.
     */
    public SyncCourseBean.DataBean getItem() {
        return pos >= 0 && pos < addresses.size() ? addresses.get(pos) : null;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_shufa_textbook, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SyncCourseBean.DataBean bean = addresses.get(position);
        holder.textName.setText(bean.name);
        holder.textName.setTextColor(position == pos ? Color.WHITE : Color.parseColor("#333333"));
        holder.textName.setBackgroundColor(position == pos ? selectedColor : Color.TRANSPARENT);
        // getAdapterPosition is read at click time because the row may have moved since binding.
        // It can be NO_POSITION (-1) while a layout update is pending. bean.name is the value
        // captured at bind time.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(bean.name, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView textName;

        Holder(View itemView) {
            super(itemView);
            textName = itemView.findViewById(R.id.text_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String data, int pos);
    }
}
