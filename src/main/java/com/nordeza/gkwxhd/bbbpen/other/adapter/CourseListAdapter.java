/*
 * Backs a RecyclerView of courses: each row shows a cover loaded with Glide and a display name,
 * and a tap passes that row's CourseList to the registered listener. The adapter keeps its own
 * list; addAllDevice and clearDevice change it and refresh every row at once.
 */
package com.nordeza.gkwxhd.bbbpen.other.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.bbbpen.other.bean.CourseList;

import java.util.ArrayList;
import java.util.List;

public class CourseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<CourseList> list;
    private OnItemClickListener listener;

    public CourseListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<CourseList>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching to RecyclerView.
        return new ViewHolder(inflater.inflate(R.layout.item_draw_shipin, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        Glide.with(context).load(list.get(position).getCover()).placeholder(R.drawable.nordeza).into(vh.imageBijiShipin);
        vh.textBookName.setText(list.get(position).getShowName());
        // The section name is hidden on every row.
        vh.textSectionName.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void clearDevice() {
        list.clear();
        notifyDataSetChanged();
    }

    public void addAllDevice(List<CourseList> data) {
        // Replaces rather than appends, and the items go into the adapter's own list, so later
        // changes to the caller's list are not seen.
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView textBookName;
        private TextView textSectionName;
        private ImageView imageBijiShipin;

        private ViewHolder(View itemView) {
            super(itemView);
            textBookName = (TextView) itemView.findViewById(R.id.textBookName);
            textSectionName = (TextView) itemView.findViewById(R.id.textSectionName);
            imageBijiShipin = (ImageView) itemView.findViewById(R.id.imageBijiShipin);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // getAdapterPosition is NO_POSITION while the row is being removed or a relayout is
            // pending; such taps, and taps before a listener is set, are ignored.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onColorClick(list.get(position));
            }
        }
    }

    public interface OnItemClickListener {
        void onColorClick(CourseList bean);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
