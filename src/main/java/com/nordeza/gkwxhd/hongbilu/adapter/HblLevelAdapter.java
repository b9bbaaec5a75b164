/*
 * Draws a list of level cells from string lists, where item.get(1) is parsed as an integer status.
 * A value of 0 or more marks the level done and picks a star image from HblPublic.starSArr. A
 * value of -2 marks it skipped, and any other value shows a lock, except in the first cell.
 * setSelect stores the highlighted position, which replaces the cell's lock image after the status
 * is drawn. Taps on iv_lock are registered as child clicks for the hosting screen to handle.
 */
package com.nordeza.gkwxhd.hongbilu.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.hongbilu.HblPublic;
import com.nordeza.gkwxhd.hongbilu.view.StrokeTextView;

import java.util.List;

public class HblLevelAdapter extends BaseQuickAdapter<List<String>, BaseViewHolder> {
    private int mPos = -1;
    private int mLastPos;
    public HblLevelAdapter(@Nullable List<List<String>> data) {
        super(R.layout.hbl_level_list, data);
        // Only iv_lock is registered, so the child-click listener fires for that view alone.
        addChildClickViewIds(R.id.iv_lock);
    }

    /**
     * The new position is read only when rows are rebound, so the caller must refresh the adapter
     * for the highlight to move.
     */
    public void setSelect(int pos, int lastPos){
        mPos = pos;
        mLastPos = lastPos;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, List<String> item) {
        ImageView iv_lock = helper.getView(R.id.iv_lock);
        ImageView iv_star = helper.getView(R.id.iv_star);
        StrokeTextView st_index = helper.getView(R.id.st_index);

        // item.get(1) must parse as an int, or Integer.parseInt throws a NumberFormatException
        // while the row binds.
        if(Integer.parseInt(item.get(1))>=0){ //答对
            iv_lock.setBackgroundResource(R.mipmap.iv_hbl_done);
            int starPos = Integer.parseInt(item.get(1));
            // The status is halved to reach a star image: a status of 5 gives starSArr[2]. The
            // array must therefore have more than status/2 entries.
            iv_star.setBackgroundResource(HblPublic.starSArr[starPos/2]);
            iv_star.setVisibility(View.VISIBLE);
            st_index.setText(getItemPosition(item)+1+"");
            st_index.setVisibility(View.VISIBLE);

        }else if(Integer.parseInt(item.get(1))==-2){ //跳过
            iv_star.setVisibility(View.GONE);
            iv_lock.setBackgroundResource(R.mipmap.iv_hbl_done);
            st_index.setText(getItemPosition(item)+1+"");
            st_index.setVisibility(View.VISIBLE);

        }else{
            // The first level is shown as open with the number "1" even when its status is locked,
            // so the list always has a playable starting cell.
            if(getItemPosition(item)!=0){//第一位例外
                iv_star.setVisibility(View.GONE);
                st_index.setVisibility(View.GONE);
                iv_lock.setBackgroundResource(R.mipmap.iv_lock);
            }else{
                st_index.setVisibility(View.VISIBLE);
                st_index.setText("1");
                iv_lock.setBackgroundResource(R.mipmap.iv_hbl_done);
            }
        }
        // This check runs after every status branch, so a selected cell shows iv_hbl_last_select
        // whether it is done, skipped or locked. The initial mPos of -1 matches no position.
        if(getItemPosition(item)==mPos){
            iv_lock.setBackgroundResource(R.mipmap.iv_hbl_last_select);
        }

    }
}
