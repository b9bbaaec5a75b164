/*
 * Shows one image per string in the backing list, with Glide loading each row from the source
 * string it holds. Callers fill it through addAllDevice, addDevice or clearDevice, each of which
 * redraws all rows. Taps come back as positions through OnItemClickListener.
 */
package com.nordeza.bijiben.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nordeza.bijiben.R;

import java.util.ArrayList;
import java.util.List;

public class ScreenshotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Sources passed to Glide.load. getList returns this same object, so a caller's edits need a
     * notify call to appear.
     */
    private ArrayList<String> list;
    private LayoutInflater inflater;
    private Context context;

    public ScreenshotAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(inflater.inflate(R.layout.item_screenshot, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        Glide.with(context).load(list.get(position)).into(holder.imageItem);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void clearDevice() {
        list.clear();
        notifyDataSetChanged();
    }

    public ArrayList<String> getList() {
        return list;
    }

    public void addAllDevice(List<String> mList) {
        list.clear();
        list.addAll(mList);
        notifyDataSetChanged();
    }

    /**
     * Appends one source but refreshes the whole list rather than only the new row.
     */
    public void addDevice(String mList) {
        list.add(mList);
        notifyDataSetChanged();
    }

    /**
     * Reports only the tapped position, so the receiver looks up the entry itself, for example
     * through getList.
     */
    public interface OnItemClickListener{
        void onJumpClick(int position);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView imageItem;

        private ViewHolder(View itemView) {
            super(itemView);
            imageItem = itemView.findViewById(R.id.imageItem);
            imageItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onJumpClick(getAdapterPosition());
            }
        }
    }
}
