/*
 * Adapter that lists PenSettingBean entries as video cards. Each row loads the course thumbnail
 * URL with Glide and shows the URL-decoded title. Items are held in an internal list that
 * addAllDevice replaces as a whole. A tap anywhere on a row passes that row's bean to the
 * listener.
 */
package com.nordeza.common.popup.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nordeza.common.R;
import com.nordeza.common.bbb.bean.PenSettingBean;

import java.util.ArrayList;
import java.util.List;

public class BijiShipinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<PenSettingBean> list;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onColorClick(PenSettingBean bean);
    }

    public BijiShipinAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_draw_shipin, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int pos) {
        ViewHolder holder = (ViewHolder) viewHolder;

        // Glide replaces any earlier request on this recycled ImageView, so a reused row ends up
        // showing its own thumbnail.
        Glide.with(context).load(list.get(pos).getCourseThumurl()).into(holder.imageBijiShipin);


        // Uri.decode turns percent escapes back into characters; for example "a%20b" becomes "a
        // b". Calling toString() means a null title throws here.
        String s = Uri.decode(list.get(pos).getTitleName().toString());
        holder.textBookName.setText(s);

        // The section line decodes the same title field as the book line, so both views show
        // identical text.
        String s1 = Uri.decode(list.get(pos).getTitleName().toString());
        holder.textSectionName.setText(s1);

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
    public void addAllDevice(List<PenSettingBean> lists) {
        // Clears the list before adding, so the adapter shows exactly the given items in their
        // given order.
        list.clear();
        list.addAll(lists);
        notifyDataSetChanged();
    }


    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView textBookName, textSectionName;
        private ImageView imageBijiShipin;

        private ViewHolder(View o) {
            super(o);
            textBookName = (TextView) o.findViewById(R.id.textBookName);
            textSectionName = (TextView) o.findViewById(R.id.textSectionName);
            imageBijiShipin = (ImageView) o.findViewById(R.id.imageBijiShipin);
            // The whole item view takes the tap, so the thumbnail and both texts all lead to the
            // same listener call.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onColorClick(list.get(getAdapterPosition()));
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
