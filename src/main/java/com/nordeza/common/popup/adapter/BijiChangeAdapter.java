/*
 * RecyclerView adapter for a list of notebooks. Each row shows a cover image when a cover URL is
 * present, otherwise an add placeholder, plus the title and a "current" marker on the active
 * notebook. The adapter works on the very list passed to its constructor, so clearDevice and
 * addAllDevice change the caller's list as well. Tapping any row other than the active one reports
 * that notebook's paper id through OnItemClickListener.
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

import com.bumptech.glide.Glide;
import com.nordeza.common.R;
import com.nordeza.common.popup.bean.BijiChangeListBean;

import java.util.List;

public class BijiChangeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<BijiChangeListBean.MyNoteBookListBean> list;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        /**
         * Despite the parameter name, the value passed is the tapped notebook's paper id.
         */
        void onColorClick(String colorImg);
    }

    public BijiChangeAdapter(Context context, List<BijiChangeListBean.MyNoteBookListBean> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_draw_change, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int pos) {
        ViewHolder holder = (ViewHolder) viewHolder;

        // A null cover and an empty cover are treated the same and show the add layout; Glide runs
        // only for a non-empty cover.
        if (list.get(pos).getCover() != null && !list.get(pos).getCover().equals("")) {
            holder.imageBijiBg.setVisibility(View.VISIBLE);
            holder.linear_add.setVisibility(View.GONE);
            Glide.with(context).load(list.get(pos).getCover()).into(holder.imageBijiBg);
        } else {
            holder.imageBijiBg.setVisibility(View.GONE);
            holder.linear_add.setVisibility(View.VISIBLE);
        }
        holder.textBijiName.setText(list.get(pos).getTitle());

        // Both branches set visibility because holders are recycled, and a reused row would
        // otherwise keep the previous row's marker.
        if (list.get(pos).isActivate()) {
            holder.textNowSelect.setVisibility(View.VISIBLE);
        } else {
            holder.textNowSelect.setVisibility(View.GONE);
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
     * 添加数据模型
     */
    public void addAllDevice(List<BijiChangeListBean.MyNoteBookListBean> lists) {
        // Replaces the contents rather than appending, and keeps the same list object, which the
        // caller also holds.
        list.clear();
        list.addAll(lists);
        notifyDataSetChanged();
    }


    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView textNowSelect, textBijiName;
        private ImageView imageBijiBg;
        private LinearLayout linear_add;

        private ViewHolder(View o) {
            super(o);
            textNowSelect = (TextView) o.findViewById(R.id.textNowSelect);
            textBijiName = (TextView) o.findViewById(R.id.textBijiName);
            imageBijiBg = (ImageView) o.findViewById(R.id.imageBijiBg);
            linear_add = o.findViewById(R.id.linear_add);
            // The image, the add layout and the whole row share one handler, so a tap anywhere on
            // the row behaves the same way.
            imageBijiBg.setOnClickListener(this);
            o.setOnClickListener(this);
            linear_add.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // Tapping the notebook that is already active does nothing, so the listener only
                // hears about a switch to another notebook.
                if (list.get(getAdapterPosition()).isActivate()) {
                    return;
                }
                listener.onColorClick(list.get(getAdapterPosition()).getMyAiPenPaperID());
            }
        }
    }

    public void setOnItemClickListener(BijiChangeAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
