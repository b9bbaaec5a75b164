/*
 * Lists LelinkServiceInfo devices in a RecyclerView, one text row per device showing its name, and
 * keeps a multi-selection that taps toggle. onBindViewHolder paints each row yellow, or gray when
 * AssetsUtil.isContains matches it against selectInfos, and stores the position and info as view
 * tags. A single shared click listener reads those tags back, updates selectInfos and mSelectInfo,
 * then calls the optional OnItemClickListener. The click handler does not rebind rows, so a row's
 * colour shows the selection as of its last bind.
 */
package com.nordeza.gkwxhd.lelink.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.lelink.utils.AssetsUtil;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class BrowseAdapter extends RecyclerView.Adapter<BrowseAdapter.RecyclerHolder> {
    private final static String TAG = "BrowseAdapter";

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Created in the constructor and never reassigned; getmDatas returns this same list, so a
     * caller's edits change the rows without any notify call.
     */
    private List<LelinkServiceInfo> mDatas;
    /**
     * Last device added to the selection, cleared only when the selection empties. Select A, then
     * B, then tap B again: selectInfos is [A] but this still holds B.
     */
    private LelinkServiceInfo mSelectInfo;
    private List<LelinkServiceInfo> selectInfos = new ArrayList<>();

    public BrowseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<LelinkServiceInfo>();
    }

    public List<LelinkServiceInfo> getmDatas() {
        return mDatas;
    }

    class RecyclerHolder extends RecyclerView.ViewHolder {

        TextView textView;

        private RecyclerHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textview);
        }
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mItemClickListener = l;
    }

    @Override
    public BrowseAdapter.RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_browse, parent, false);
        RecyclerHolder holder = new RecyclerHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BrowseAdapter.RecyclerHolder holder, int position) {

        LelinkServiceInfo info = mDatas.get(position);
        // A null entry returns early, so the recycled holder keeps the text, colour and tags from
        // its previous bind.
        if (info == null) {
            return;
        }
        String deviceName = info.getName();
        holder.textView.setText(deviceName);
        // Reset to yellow first because holders are reused; otherwise a gray left from an earlier
        // selected device would stay.
        holder.textView.setBackgroundColor(Color.YELLOW);
        // Selected devices are highlighted in gray
        for (int i = 0; i < selectInfos.size(); i++) {
            if (AssetsUtil.isContains(selectInfos.get(i), info)) {
                holder.textView.setBackgroundColor(Color.GRAY);
            }
        }
        holder.textView.setTag(R.id.id_position, position);
        holder.textView.setTag(R.id.id_info, info);
        holder.textView.setOnClickListener(mOnItemClickListener);
    }

    private View.OnClickListener mOnItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.id_position);
            LelinkServiceInfo info = (LelinkServiceInfo) v.getTag(R.id.id_info);
            // Toggle the clicked device in the selection
            if (selectInfos.contains(info)) {
                selectInfos.remove(info);
                if (selectInfos.size() == 0) {
                    mSelectInfo = null;
                }
            } else {
                selectInfos.add(info);
                mSelectInfo = info;
            }
            // Called after the selection is updated, so the callback sees the new state through
            // getSelectInfos.
            if (mItemClickListener != null) {
                mItemClickListener.onClick(position, info);
            }
        }
    };

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void updateDatas(List<LelinkServiceInfo> lelinkServiceInfos) {

        // A null list is ignored and the rows stay; an empty list clears them.
        if (lelinkServiceInfos != null) {
            mDatas.clear();
            mDatas.addAll(lelinkServiceInfos);
            notifyDataSetChanged();
        }
    }

    public LelinkServiceInfo getSelectInfo() {
        return mSelectInfo;
    }


    public List<LelinkServiceInfo> getSelectInfos() {
        return selectInfos;
    }

    public interface OnItemClickListener {
        void onClick(int position, LelinkServiceInfo info);
    }

    private OnItemClickListener mItemClickListener;

    /**
     * Sets only the single selection, not selectInfos; the device is appended to the rows when
     * equals finds no match.
     */
    public void setSelectInfo(LelinkServiceInfo serviceInfo) {
        mSelectInfo = serviceInfo;
        if (!mDatas.contains(mSelectInfo)) {
            mDatas.add(serviceInfo);
            notifyDataSetChanged();
        }
    }

}
