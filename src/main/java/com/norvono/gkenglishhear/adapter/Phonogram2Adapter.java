/*
 * Lists the example words for a phonetic symbol, each with a progress ring for playing its
 * original sound. A tap on the sound frame passes the row position to the optional listener.
 * Playback progress comes back as EngProgressBean payloads, which update only the ring without a
 * full rebind. Only selectType 1 is handled, since each row has a single ring.
 */
package com.norvono.gkenglishhear.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvono.gkenglishhear.R;
import com.norvono.gkenglishhear.pojo.EngProgressBean;
import com.norvono.gkenglishhear.pojo.PhonogramBean;
import com.norvono.gkenglishhear.ui.view.CircleseekbarView;

import java.util.List;

/**
 * 音标例词适配器
 */
public class Phonogram2Adapter extends RecyclerView.Adapter<Phonogram2Adapter.ViewHolder> {

    /**
     * listener点击接口
     */
    private OnProgressClickListener listener;
    /**
     * May stay unset; the click handler checks for null.
     */
    public void setListener(OnProgressClickListener listener){
        this.listener = listener;
    }
    /**
     * Kept as given by the caller, and both the item count and the bindings read it directly.
     */
    private List<PhonogramBean.ExerciseGetSymbolInfoBean.WordBean> beanList;
    private Context mContext;
    /**
     * Holds the word text, the ring and its clickable frame for one item_phonogram2 row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView wordName;
        CircleseekbarView progress_original_sound;
        FrameLayout frame_original_sound;
        ViewHolder(View view) {
            super(view);
            wordName = view.findViewById(R.id.text_name);
            progress_original_sound = view.findViewById(R.id.progress_original_sound);
            frame_original_sound = view.findViewById(R.id.frame_original_sound);
        }

    }

    public Phonogram2Adapter(Context context , List<PhonogramBean.ExerciseGetSymbolInfoBean.WordBean> beanList) {
        mContext = context;
        this.beanList = beanList;
    }
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phonogram2, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        PhonogramBean.ExerciseGetSymbolInfoBean.WordBean bean = beanList.get(position);
        holder.wordName.setText(bean.getEn());
        // The position is captured at bind time, so the callback gets the index the row had when
        // it was last bound.
        holder.frame_original_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOriginalSoundClick(position);
                }
            }
        });
    }

    /**
     * 局部更新
     * @param holder
     * @param position
     * @param payloads
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // Empty payloads mean a full bind. Otherwise only the first payload is read, and payloads
        // that are not EngProgressBean are ignored.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }else {
            //传递值就更新对应值
            if(payloads.get(0) instanceof EngProgressBean){
                EngProgressBean engProgressBean = (EngProgressBean) payloads.get(0);
                // Only selectType 1 changes anything. Type 1 sets the total and the max, 2 sets
                // the current progress, and 3 sets the max and resets progress to 0, so a type 3
                // after playback empties the ring.
                if (engProgressBean.getSelectType() == 1) {
                    if(engProgressBean.getType()==1){
                        holder.progress_original_sound.setTatal(engProgressBean.getMax());
                        holder.progress_original_sound.setMax(engProgressBean.getMax());
                    }
                    if(engProgressBean.getType()==2){
                        holder.progress_original_sound.setProgress(engProgressBean.getProgress());
                    }
                    if(engProgressBean.getType()==3){
                        holder.progress_original_sound.setMax(engProgressBean.getMax());
                        holder.progress_original_sound.setProgress(0);
                    }
                }
            }
        }
    }
    @Override
    public int getItemCount() {
        return beanList.size();
    }


    /**
     * Gets the position of the row whose sound frame was tapped.
     */
    public interface OnProgressClickListener{
        /**
         * 原音
         * @param postion
         */
        void onOriginalSoundClick(int postion);
    }
}
