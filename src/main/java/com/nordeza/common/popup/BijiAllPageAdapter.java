/*
 * Shows one notebook's pages as a grid of thumbnails and reports which page the user tapped. The
 * adapter keeps its own list of page beans, and clearDevice or addAllDevice replace that list and
 * redraw everything. Each bound cell shows the thumbnail or a placeholder, a star when the page is
 * collected, and a 1-based page label. Tapping a thumbnail passes that page's key to the
 * registered listener, if one is set.
 */
package com.nordeza.common.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nordeza.common.R;
import com.nordeza.common.popup.bean.NoteBookDetailPage;

import java.util.ArrayList;
import java.util.List;

/**
 * Callers fill the list only through clearDevice or addAllDevice, so the list size always matches
 * what getItemCount reports after notifyDataSetChanged.
 */
public class BijiAllPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener listener;
    private ArrayList<NoteBookDetailPage> list;
    private LayoutInflater inflater;
    private Context context;

    public BijiAllPageAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_draw_page, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Recycled holders may still have a Glide request from another page, so the null branch
        // clears it before showing the placeholder; otherwise an old thumbnail could load into
        // this cell.
        if (list.get(position).getThumUrl() != null){
            Glide.with(context).load(list.get(position).getThumUrl()).placeholder(R.mipmap.iv_biji_placeholder).into(viewHolder.imageBijiBg);
        } else {
            Glide.with(context).clear(viewHolder.imageBijiBg);
            viewHolder.imageBijiBg.setImageResource(R.mipmap.iv_biji_placeholder);
        }

        if (list.get(position).isCollect()) {
            viewHolder.textStar.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the star's space, so cells with and without a star
            // stay the same size.
            viewHolder.textStar.setVisibility(View.INVISIBLE);
        }
        // The label is 1-based: position 0 shows page 1 and position 4 shows page 5.
        viewHolder.textBijiName.setText("第" + (position + 1) + "页");


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void clearDevice() {
        list.clear();
        notifyDataSetChanged();
    }

    public void addAllDevice(List<NoteBookDetailPage> all) {
        list.clear();
        // addAll copies the elements into the adapter's own list, so later changes to the caller's
        // list do not reach the grid until this is called again.
        list.addAll(all);
        notifyDataSetChanged();
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageBijiBg;
        private TextView textBijiName;
        private TextView textStar;

        private ViewHolder(View itemView) {
            super(itemView);
            textBijiName=itemView.findViewById(R.id.textBijiName);
            textStar=itemView.findViewById(R.id.textStar);
            imageBijiBg=itemView.findViewById(R.id.imageBijiBg);
            // Only the thumbnail takes clicks; the name and star text views do not trigger the
            // listener.
            imageBijiBg.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onColorClick(list.get(getAdapterPosition()).getPageKey());
            }
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The single callback receives the tapped page's key taken from getPageKey.
     */
    public interface OnItemClickListener {
        void onColorClick(String deviceName);

    }
}
