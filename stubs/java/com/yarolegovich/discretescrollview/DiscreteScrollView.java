// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview): a horizontal RecyclerView that snaps one
// item to the centre, transforms the items by their distance from it, and reports the centred item.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }

    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private final List<OnItemChangedListener<ViewHolder>> mListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer mTransformer;
    private int mCurrent = NO_POSITION;

    public DiscreteScrollView(@NonNull Context context) {
        this(context, null);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Scrolling is always horizontal here, and the attributes are not read for it, unlike the
        // library, which can also scroll vertically through its orientation setting or XML
        // attribute.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mSnapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                transformItems();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int state) {
                if (state == SCROLL_STATE_IDLE) {
                    notifyCurrentItem();
                }
            }
        });
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        mTransformer = transformer;
        transformItems();
    }

    public void addOnItemChangedListener(@NonNull OnItemChangedListener<ViewHolder> listener) {
        mListeners.add(listener);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        transformItems();
        if (mCurrent == NO_POSITION) {
            notifyCurrentItem();
        }
    }

    private void transformItems() {
        if (mTransformer == null || getWidth() == 0) {
            return;
        }
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            float width = Math.max(1, child.getWidth());
            mTransformer.transformItem(child, (childCenter - center) / width);
        }
    }

    private void notifyCurrentItem() {
        LayoutManager lm = getLayoutManager();
        View snapped = lm == null ? null : mSnapHelper.findSnapView(lm);
        if (snapped == null) {
            return;
        }
        ViewHolder holder = getChildViewHolder(snapped);
        int position = holder.getBindingAdapterPosition();
        if (position == NO_POSITION || position == mCurrent) {
            return;
        }
        mCurrent = position;
        for (OnItemChangedListener<ViewHolder> l : new ArrayList<>(mListeners)) {
            l.onCurrentItemChanged(holder, position);
        }
    }
}
