// Stand-in for LRecyclerView's LRecyclerViewAdapter (com.github.jdsjlzx.recyclerview): wraps the item adapter,
// adds the footer row that shows the load-more state and reports row taps.
package com.github.jdsjlzx.recyclerview;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

@SuppressWarnings({"rawtypes", "unchecked"})
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private final RecyclerView.Adapter mInner;
    private OnItemClickListener mOnItemClickListener;
    private CharSequence mFooterText;
    private int mFooterTextColor = 0xFF999999;
    private int mFooterBackground = 0;

    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        mInner = innerAdapter;
        mInner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Text of the footer row; null hides the row. */
    void setFooter(CharSequence text, int textColor, int background) {
        boolean wasShown = mFooterText != null;
        mFooterText = text;
        mFooterTextColor = textColor;
        mFooterBackground = background;
        int footer = mInner.getItemCount();
        if (wasShown && text == null) {
            notifyItemRemoved(footer);
        } else if (!wasShown && text != null) {
            notifyItemInserted(footer);
        } else if (text != null) {
            notifyItemChanged(footer);
        }
    }

    @Override
    public int getItemCount() {
        return mInner.getItemCount() + (mFooterText != null ? 1 : 0);
    }

    // Rows here are the inner adapter's items followed by at most one footer row. The library's
    // LRecyclerViewAdapter also takes header views through addHeaderView, which come before the
    // items and shift their adapter positions. This stub has no headers, so an adapter position
    // and an inner position are always the same number.
    @Override
    public int getItemViewType(int position) {
        if (position >= mInner.getItemCount()) {
            return TYPE_FOOTER;
        }
        return mInner.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            footer.setGravity(Gravity.CENTER);
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            footer.setPadding(pad, pad, pad, pad);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return mInner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_FOOTER) {
            TextView footer = (TextView) holder.itemView;
            footer.setText(mFooterText);
            footer.setTextColor(mFooterTextColor);
            footer.setBackgroundColor(mFooterBackground);
            return;
        }
        mInner.onBindViewHolder(holder, position);
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getBindingAdapterPosition();
                if (pos != RecyclerView.NO_POSITION && pos < mInner.getItemCount()) {
                    mOnItemClickListener.onItemClick(v, pos);
                }
            });
        }
    }

    @Override
    public long getItemId(int position) {
        return position < mInner.getItemCount() ? mInner.getItemId(position) : RecyclerView.NO_ID;
    }
}
