/*
 * Shows subject tiles in a RecyclerView. Each tile displays the first character of the subject
 * name, and at most one tile is highlighted. setSelection and setUnSelection change the selected
 * index and then redraw every tile. onBindViewHolder picks a highlight background from the name's
 * first character for the selected tile and the normal background for all others. A listener set
 * before binding is attached to each tile and reports that tile's current adapter position.
 */
package com.nordeza.gkphotosearch.aar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.gkphotosearch.aar.GkPhotoSearchApplication;
import com.nordeza.gkphotosearch.aar.R;
import com.nordeza.gkphotosearch.aar.pojo.SubjectDetailBean;
import com.nordeza.gkphotosearch.aar.utils.DeviceUtils;

import java.util.List;

/**
 * 选择学科适配器
 */

public class SelectSubjectAdapter extends RecyclerView.Adapter<SelectSubjectAdapter.ViewHolder> {
    private List<SubjectDetailBean.SubjectBean> mSubjectList;
    /**
     * -1 means nothing is selected, because no bound position equals it.
     */
    private int selected = -1;
    /**
     * When this is null at bind time, the tile gets no click handler until it is bound again, so
     * it has to be set before the list binds.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * 点击事件对应的接口 *
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener) {
        this.onItemClickListener = mOnItemClickLitener;
    }

    public SelectSubjectAdapter(List<SubjectDetailBean.SubjectBean> subjectBeans) {
        this.mSubjectList = subjectBeans;
    }

    /**
     * No range check is made, so an index past the end highlights no tile.
     */
    public void setSelection(int position){
        selected = position;
        notifyDataSetChanged();
    }

    public void setUnSelection(){
        selected = -1;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gk_photo_search_subject_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        SubjectDetailBean.SubjectBean subjectBean = mSubjectList.get(position);
        String name = subjectBean.name;
        // An empty name makes substring throw StringIndexOutOfBoundsException, and a null name
        // throws NullPointerException.
        String s = name.substring(0, 1);
        holder.subject_text.setText(name.substring(0, 1));
        DeviceUtils.onTouch(holder.rl_item_subject);
        // For example, after setSelection(2) only position 2 takes a coloured background. Every
        // other position is reset to the normal drawable, which also clears the highlight from
        // recycled views.
        if (selected == position) {
            // 选中时按学科首字设置背景
            if (s.equals("语")||s.equals("地")) {
                // Drawables are resolved through the activity returned by
                // GkPhotoSearchApplication.getActivity(), not through the holder's own view
                // context.
                holder.rl_item_subject.setBackground(GkPhotoSearchApplication.getActivity().getDrawable(R.mipmap.photosearch_subject_item_blue));
            } else if (s.equals("数")) {
                holder.rl_item_subject.setBackground(GkPhotoSearchApplication.getActivity().getDrawable(R.mipmap.photosearch_subject_item_green));
            } else if (s.equals("英")) {
                holder.rl_item_subject.setBackground(GkPhotoSearchApplication.getActivity().getDrawable(R.mipmap.photosearch_subject_item_orange));
            } else if (s.equals("化")||s.equals("生")) {
                holder.rl_item_subject.setBackground(GkPhotoSearchApplication.getActivity().getDrawable(R.mipmap.photosearch_subject_item_yellow));
            } else if (s.equals("物")||s.equals("政")) {
                holder.rl_item_subject.setBackground(GkPhotoSearchApplication.getActivity().getDrawable(R.mipmap.photosearch_subject_item_violet));
            } else if (s.equals("历")) {
                holder.rl_item_subject.setBackground(GkPhotoSearchApplication.getActivity().getDrawable(R.mipmap.photosearch_subject_item_red));
            } else {
                // Any first character not matched above falls through to the deepblue drawable.
                holder.rl_item_subject.setBackground(GkPhotoSearchApplication.getActivity().getDrawable(R.mipmap.photosearch_subject_item_deepblue));
            }
        } else {
            // 未选中时恢复默认背景
            holder.rl_item_subject.setBackground(GkPhotoSearchApplication.getActivity().getDrawable(R.mipmap.photosearch_subject_item_normal));
        }
        if (onItemClickListener != null) {
            holder.rl_item_subject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the index stays right after
                    // items shift without a rebind. During a pending layout change it can return
                    // RecyclerView.NO_POSITION.
                    onItemClickListener.onItemClick(holder.rl_item_subject, holder.getAdapterPosition());
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder never runs on it.
        return mSubjectList != null ? mSubjectList.size() : 0;
    }

    /**
     * Holds the text and container views found once when the row is created, so binding avoids
     * repeated lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView subject_text;
        RelativeLayout rl_item_subject;

        public ViewHolder(View view) {
            super(view);
            subject_text = (TextView) view.findViewById(R.id.tv_subject);
            rl_item_subject = (RelativeLayout) view.findViewById(R.id.rl_item_subject);
        }
    }
}
