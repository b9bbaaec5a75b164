/*
 * Shows a list of names, one TextView per row, and highlights the row at clickPosition. Row 0 is
 * highlighted before any tap. A tap only reports the view and position to the listener; the caller
 * moves the highlight with setClickPositon.
 */
package com.nordeza.gkwxhd.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.gkwxhd.R;

import java.util.List;

/**
 * The textbook versions of a subject, one name a row; the chosen row is highlighted.
 */
public class ProvinceRvAdapter extends RecyclerView.Adapter<ProvinceRvAdapter.Holder> {
    private final Context context;
    private final List<String> list;
    private final ItemClickListener listener;
    private int clickPosition = 0;

    public ProvinceRvAdapter(Context context, List<String> list, ItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    public void setClickPositon(int position) {
        clickPosition = position;
        // Rebinding every row clears the old highlight and draws the new one in a single pass.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_sync_version, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        // The root of item_sync_version must itself be a TextView, or this cast throws.
        TextView tv = (TextView) holder.itemView;
        tv.setText(list.get(position));
        boolean chosen = position == clickPosition;
        // Both the chosen and the plain colours are set on every bind, because a recycled row may
        // still carry the highlight from another position.
        tv.setTextColor(chosen ? Color.WHITE : Color.parseColor("#212121"));
        tv.setBackgroundColor(chosen ? Color.parseColor("#2AAAE2") : Color.TRANSPARENT);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
