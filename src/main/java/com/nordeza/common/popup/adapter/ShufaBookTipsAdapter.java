/*
 * Adapts a list of drawable resource ids, one image per row, set from the id at that row's
 * position. addDevice appends one id and addAllDevice replaces them all; both redraw the whole
 * list. addAllDevice copies the ids into the adapter's own list, so later changes to the caller's
 * list do not show until it is called again.
 */
package com.nordeza.common.popup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pictures of the notebooks that fit the current module, one image per row.
 */
public class ShufaBookTipsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    /**
     * Drawable resource ids in display order.
     */
    private final ArrayList<Integer> list = new ArrayList<>();

    public ShufaBookTipsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_book_tips, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int pos) {
        ((ViewHolder) viewHolder).imageBook.setImageResource(list.get(pos));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Appends at the end, so a new picture shows as the last row.
     */
    public void addDevice(int res) {
        list.add(res);
        notifyDataSetChanged();
    }

    public void addAllDevice(List<Integer> lists) {
        // Clearing first makes each call a replacement: calling twice with 3 ids gives 3 rows, not
        // 6.
        list.clear();
        list.addAll(lists);
        notifyDataSetChanged();
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageBook;

        private ViewHolder(View o) {
            super(o);
            imageBook = o.findViewById(R.id.image_book);
        }
    }
}
