/*
 * Shows a tree of GroupChildBean nodes flattened into one list. Each node's level string picks one
 * of five row layouts: "1" through "4" each have their own layout, and every other value uses the
 * fifth. Every row's root view uses this adapter as its click listener. onBindViewHolder stores
 * the row position as the view's tag, and onClick reads that tag back and passes it to the
 * registered OnItemClickListener. One index, selectedPosition, is drawn as selected across all
 * five row kinds.
 */
package com.nordeza.gkwxhd.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.gkwxhd.R;
import com.cytaren.base.entity.GroupChildBean;

import java.util.ArrayList;

public class KnowledgeAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private static final String TAG = "KnowledgeAdapter";

    /**
     * View-type ids returned by getItemViewType and checked in onCreateViewHolder; level "1" maps
     * to TYPE_TIME, up to level "4" mapping to TYPE_FOUR.
     */
    public static final int TYPE_TIME = 0;
    public static final int TYPE_FEED = 1;
    public static final int TYPE_THREE = 2;
    public static final int TYPE_FOUR = 3;
    public static final int TYPE_FIVE = 4;

    /**
     * The adapter owns this list; setNewDta copies into it instead of keeping the caller's list.
     */
    private ArrayList<GroupChildBean> mGroupChild = new ArrayList<>();
    /**
     * -1 means no row is selected.
     */
    private int selectedPosition = -1;
    private OnItemClickListener mOnItemClickListener = null;

    /**
     * Clicks are dropped while no listener is set. The int cast works because every bound row's
     * root gets an Integer tag in onBindViewHolder.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    /**
     * Same shape as ItemClickListener, with the position taken from the row's tag.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Unlike the other adapters, this does not check for an unchanged index; it always stores the
     * index and rebinds the whole list.
     */
    public void changePosition(int position) {
        this.selectedPosition = position;
        this.notifyDataSetChanged();
    }

    /**
     * The list is cleared before the copy, so passing the list from getDatas() leaves the adapter
     * empty; a null argument makes addAll throw NullPointerException.
     */
    public void setNewDta(ArrayList<GroupChildBean> childBeen) {
        mGroupChild.clear();
        mGroupChild.addAll(childBeen);
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list; changes made through it appear in the view only after a
     * notify call.
     */
    public ArrayList<GroupChildBean> getDatas() {
        return mGroupChild;
    }

    /**
     * The level is compared as a string, so a null level throws NullPointerException; for example,
     * "3" gives TYPE_THREE, while "6" or "0" gives TYPE_FIVE.
     */
    @Override
    public int getItemViewType(int position) {
        GroupChildBean groupChildBean = mGroupChild.get(position);
        if (groupChildBean.getLevel().equals("1"))
            return TYPE_TIME;
        else if (groupChildBean.getLevel().equals("2"))
            return TYPE_FEED;
        else if (groupChildBean.getLevel().equals("3"))
            return TYPE_THREE;
        else if (groupChildBean.getLevel().equals("4"))
            return TYPE_FOUR;
        else
            return TYPE_FIVE;
    }
    /**
     * position must be a valid index into the current list.
     */
    public String getTitleName(int position){
        return mGroupChild.get(position).getName();
    }

    /**
     * Every branch inflates its own layout without attaching it to the parent and makes this
     * adapter the root's click listener; any unknown view type falls through to the fifth layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TIME) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group, parent, false);
            view.setOnClickListener(this);
            return new TimeHolder(view);
        } else if (viewType == TYPE_FEED) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_child, parent, false);
            view.setOnClickListener(this);
            return new FeedHolder(view);
        } else if (viewType == TYPE_THREE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_three, parent, false);
            view.setOnClickListener(this);
            return new ThreeHolder(view);
        } else if (viewType == TYPE_FOUR) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_four, parent, false);
            view.setOnClickListener(this);
            return new FourHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_five, parent, false);
            view.setOnClickListener(this);
            return new FiveHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class stands for the view type: level-1 rows only toggle their selected
        // state, while the deeper levels also switch the name's text color.
        if (holder instanceof TimeHolder) {
            TimeHolder timeHolder = (TimeHolder) holder;
            timeHolder.mTvTitle.setText(mGroupChild.get(position).getName());
            if (position == selectedPosition) {
                timeHolder.llGroup.setSelected(true);
            } else {
                timeHolder.llGroup.setSelected(false);
            }
            // The tag is written on every bind, so after recycling it holds this row's position
            // and onClick reports the right index.
            timeHolder.itemView.setTag(position);
        } else if (holder instanceof FeedHolder) {
            FeedHolder feedHolder = (FeedHolder) holder;
            feedHolder.tvChildName.setText(mGroupChild.get(position).getName());
            if (position == selectedPosition) {
                feedHolder.llChild.setSelected(true);
                // A selected child row uses the first hex color and an unselected row uses the
                // second, so recycled rows always reset their color.
                feedHolder.tvChildName.setTextColor(Color.parseColor("#1CBAFF"));
            } else {
                feedHolder.llChild.setSelected(false);
                feedHolder.tvChildName.setTextColor(Color.parseColor("#969696"));
            }
            feedHolder.itemView.setTag(position);
        } else if (holder instanceof ThreeHolder) {
            ThreeHolder threeHolder = (ThreeHolder) holder;
            threeHolder.tvChildName.setText(mGroupChild.get(position).getName());
            if (position == selectedPosition) {
                threeHolder.llChild.setSelected(true);
                threeHolder.tvChildName.setTextColor(Color.parseColor("#1CBAFF"));
            } else {
                threeHolder.llChild.setSelected(false);
                threeHolder.tvChildName.setTextColor(Color.parseColor("#969696"));
            }
            threeHolder.itemView.setTag(position);
        } else if (holder instanceof FourHolder) {
            FourHolder fourHolder = (FourHolder) holder;
            fourHolder.tvChildName.setText(mGroupChild.get(position).getName());
            if (position == selectedPosition) {
                fourHolder.llChild.setSelected(true);
                fourHolder.tvChildName.setTextColor(Color.parseColor("#1CBAFF"));
            } else {
                fourHolder.llChild.setSelected(false);
                fourHolder.tvChildName.setTextColor(Color.parseColor("#969696"));
            }
            fourHolder.itemView.setTag(position);
        } else if (holder instanceof FiveHolder) {
            FiveHolder fiveHolder = (FiveHolder) holder;
            fiveHolder.tvChildName.setText(mGroupChild.get(position).getName());
            if (position == selectedPosition) {
                fiveHolder.llChild.setSelected(true);
                fiveHolder.tvChildName.setTextColor(Color.parseColor("#1CBAFF"));
            } else {
                fiveHolder.llChild.setSelected(false);
                fiveHolder.tvChildName.setTextColor(Color.parseColor("#969696"));
            }
            fiveHolder.itemView.setTag(position);
        }
    }

    @Override
    public int getItemCount() {
        return mGroupChild.size();
    }

    /**
     * Caches the title and container views of a level-1 row so binding does not search the view
     * tree each time.
     */
    public static class TimeHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        RelativeLayout llGroup;

        public TimeHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            llGroup = itemView.findViewById(R.id.ll_group);
        }
    }

    /**
     * Holds the views of a level-2 row; each child holder looks up ll_child, but the name view id
     * differs from level to level.
     */
    public static class FeedHolder extends RecyclerView.ViewHolder {
        TextView tvChildName;
        RelativeLayout llChild;

        public FeedHolder(View itemView) {
            super(itemView);
            tvChildName = itemView.findViewById(R.id.tv_child_name);
            llChild = itemView.findViewById(R.id.ll_child);
        }
    }

    /**
     * Level-3 rows read their name from tv_three_name.
     */
    public static class ThreeHolder extends RecyclerView.ViewHolder {
        TextView tvChildName;
        RelativeLayout llChild;

        public ThreeHolder(View itemView) {
            super(itemView);
            tvChildName = itemView.findViewById(R.id.tv_three_name);
            llChild = itemView.findViewById(R.id.ll_child);
        }
    }

    /**
     * Level-4 rows read their name from tv_four_name.
     */
    public static class FourHolder extends RecyclerView.ViewHolder {
        TextView tvChildName;
        RelativeLayout llChild;

        public FourHolder(View itemView) {
            super(itemView);
            tvChildName = itemView.findViewById(R.id.tv_four_name);
            llChild = itemView.findViewById(R.id.ll_child);
        }
    }

    /**
     * Used for every level other than "1" to "4"; the name comes from tv_five_name.
     */
    public static class FiveHolder extends RecyclerView.ViewHolder {
        TextView tvChildName;
        RelativeLayout llChild;

        public FiveHolder(View itemView) {
            super(itemView);
            tvChildName = itemView.findViewById(R.id.tv_five_name);
            llChild = itemView.findViewById(R.id.ll_child);
        }
    }
}
