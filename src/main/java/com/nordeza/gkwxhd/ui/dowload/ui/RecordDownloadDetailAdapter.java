/*
 * Shows a course's lesson downloads in a RecyclerView, with subclasses supplying the two row
 * layouts and the binding of each row. The view type comes from each item's status, and
 * onCreateViewHolder turns that type into a layout. onBindViewHolder hands off to
 * onBindItemHolder, then wires the optional click and long-click listeners. All rows come from one
 * internal list that setDataList, clear and remove change, each followed by the matching notify
 * call.
 */
package com.nordeza.gkwxhd.ui.dowload.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.gkwxhd.ui.dowload.downloadutil.DownloaderWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The lesson downloads of one course: finished lessons (status 400) in layout one, the others in layout two.
 */
public abstract class RecordDownloadDetailAdapter extends RecyclerView.Adapter<DownloadHolder> {
    private final LayoutInflater inflater;
    /**
     * Live backing list; getDataList hands out this same instance.
     */
    private final List<DownloaderWrapper> dataList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public RecordDownloadDetailAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public abstract int getLayoutIdOne();

    public abstract int getLayoutIdTwo();

    /**
     * Runs first on every bind, before the click listeners are set; position is the position being
     * bound.
     */
    public abstract void onBindItemHolder(DownloadHolder holder, int position);

    @Override
    public int getItemViewType(int position) {
        // Only two types exist: 400 for a status of 400, else 0. For example, status 200 gives
        // type 0 and so layout two.
        return dataList.get(position).getStatus() == 400 ? 400 : 0;
    }

    @Override
    public DownloadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the parent's layout params apply while
        // RecyclerView adds the row itself.
        int layout = viewType == 400 ? getLayoutIdOne() : getLayoutIdTwo();
        return new DownloadHolder(inflater.inflate(layout, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(final DownloadHolder holder, int position) {
        onBindItemHolder(holder, position);
        // The position is read at click time through getAdapterPosition, so rows shifted by remove
        // report their current index; during a pending removal it can be RecyclerView.NO_POSITION
        // (-1), which is passed on as is.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            // Returning false leaves the long press unconsumed when no listener is set.
            if (onItemLongClickListener == null) {
                return false;
            }
            onItemLongClickListener.onItemLongClick(v, holder.getAdapterPosition());
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Changes made through this list are not announced to the RecyclerView; the caller must notify
     * it.
     */
    public List<DownloaderWrapper> getDataList() {
        return dataList;
    }

    /**
     * The argument must be non-null and must not be this adapter's own list: that list is cleared
     * before the copy, so nothing would be left to add.
     */
    public void setDataList(Collection<DownloaderWrapper> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * position must be in range or List.remove throws IndexOutOfBoundsException; only that row is
     * animated out, and every later row moves up by one.
     */
    public void remove(int position) {
        dataList.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View itemView, int position);
    }
}
