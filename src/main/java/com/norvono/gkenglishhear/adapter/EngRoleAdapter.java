/*
 * Shows a role-play dialogue as left bubbles (type 0) and right bubbles (type 1) and marks the
 * line being played. startAnimation and pauseAnimation set the shared nowPos and isPause fields
 * and rebind the rows involved. convert then reads those fields and isPlay to start, stop, show or
 * hide each row's animated play icon and to colour the current line. Right bubbles also get a
 * score badge coloured by score band when the item has sentence codes, and an original-sound frame
 * when showProgress is 1. setNowPos and refresh change state without rebinding, so they take
 * effect on the next bind.
 */
package com.norvono.gkenglishhear.adapter;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvono.gkenglishhear.R;
import com.norvono.gkenglishhear.pojo.ColorConfig;
import com.norvono.gkenglishhear.pojo.EngRoleBean;
import com.norvono.gkenglishhear.utls.LogUtil;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 左右 角色的适配器
 */

public class EngRoleAdapter extends BaseMultiItemQuickAdapter<EngRoleBean.ExerciseGetContentBean.DialogBean, BaseViewHolder> {
    public EngRoleAdapter(List<EngRoleBean.ExerciseGetContentBean.DialogBean> list) {
        super(list);
        addItemType(0, R.layout.item_english_role_left);
        addItemType(1,  R.layout.item_english_role_right);
    }
     /**
      * Adapter position of the current line, or -1 when no line is current.
      */
     private int nowPos = -1;
    /**
     * When true, the current right bubble hides its play icon instead of showing it.
     */
    private boolean isPlay = false;
    private boolean isPause = false;

    public void setNowPos(int nowPos){
        this.nowPos = nowPos;
    }

    /**
     * Also rebinds the previous row so its icon is stopped and hidden: pos 3 rebinds rows 2 and 3,
     * while pos 0 rebinds only row 0.
     */
    public void startAnimation(int pos){
        this.nowPos = pos;
        this.isPause = false;
        if(pos > 0){
            notifyItemChanged(pos-1);
        }
        notifyItemChanged(nowPos);
    }

    /**
     * Rebinds only the new row, so the row before it keeps its old icon until something else
     * rebinds it.
     */
    public void startAnimation(int pos,int postion2){
        this.nowPos = pos;
        this.isPause = false;
        notifyItemChanged(pos);
    }

    /**
     * Rebinds the current row with isPause set, which leaves its icon visible but stopped.
     */
    public void pauseAnimation(){
        this.isPause = true;
        notifyItemChanged(nowPos);
    }

    public void refresh(boolean isPlay){
        this.isPlay = isPlay;
    }

    @Override
    protected void convert(BaseViewHolder holder, EngRoleBean.ExerciseGetContentBean.DialogBean item) {
        ImageView image_play = (ImageView) holder.getView(R.id.image_play);
        // Hidden first on every bind because holders are reused for other positions.
        image_play.setVisibility(View.GONE);
        TextView text_content = (TextView) holder.getView(R.id.text_content);
        if(holder.getLayoutPosition() == nowPos){
            // The image_play drawable must be an AnimationDrawable or this cast throws; it is
            // started here and stopped again below when paused.
            AnimationDrawable drawable = (AnimationDrawable) image_play.getDrawable();
            drawable.start();
            if(holder.getItemViewType() == 1 && isPlay){
                holder.getView(R.id.image_play).setVisibility(View.GONE);
            }else{
                if(isPause){
                    drawable.stop();
                }
                holder.getView(R.id.image_play).setVisibility(View.VISIBLE);
            }
        }else{
            image_play.setVisibility(View.GONE);
        }

        // The row just before the current one always ends with a stopped, hidden icon.
        if(nowPos != 0 && holder.getLayoutPosition() == nowPos -1 ){
            AnimationDrawable drawable = (AnimationDrawable) image_play.getDrawable();
            drawable.stop();
            image_play.setVisibility(View.GONE);
        }

        // The current line is green and bold; every other line, including all lines when nowPos is
        // -1, is dark and regular.
        if(holder.getLayoutPosition() == nowPos && nowPos != -1){
            text_content.setTextColor(Color.parseColor("#17C680"));
            text_content.getPaint().setFakeBoldText(true);
        }else{
            text_content.setTextColor(Color.parseColor("#111A34"));
            text_content.getPaint().setFakeBoldText(false);
        }

        //去掉\r\n
        String s = item.getAstring().trim();
        // Removes each \r and every run of \n without inserting spaces, so "Hi.\r\nYes" becomes
        // "Hi.Yes".
        String t = s.replaceAll("\r|\n*","");
        holder.setText(R.id.text_content,t);
        holder.setText(R.id.text_role_name,item.getRole());
        if(holder.getItemViewType() == 0){
        }else if(holder.getItemViewType() == 1){
            LinearLayout linear_content = (LinearLayout) holder.getView(R.id.linear_content);
            // Hidden by default and shown again only when showProgress is 1 below.
            holder.getView(R.id.frame_original_sound).setVisibility(View.GONE);
            // With sentence codes, the badge band is gray for 0 or less, red below 60, blue below
            // 85, else green, so a score of 72 is blue; the 30dp bottom padding leaves room for
            // the badge.
            if (item.getSentenceCodes() != null  ) {
                LinearLayout linear_score = (LinearLayout) holder.getView(R.id.linear_score);
                linear_content.setBackgroundResource(R.drawable.eng_role_right_score);
                linear_content.setPadding(0,0,0, SmartUtil.dp2px(30));
                linear_score.setVisibility(View.VISIBLE);
                if(item.getScore() <= 0){
                    linear_score.setBackgroundResource(R.drawable.eng_shape_role_score_gray);
                    holder.setText(R.id.text_score, Html.fromHtml(String.format(ColorConfig.mGrayFormat,""+item.getScore())));
                }else if(item.getScore() < 60){
                    linear_score.setBackgroundResource(R.drawable.eng_shape_role_score_red);
                    holder.setText(R.id.text_score, Html.fromHtml(String.format(ColorConfig.mRedFormat,""+item.getScore())));
                }else if (item.getScore() < 85) {
                    linear_score.setBackgroundResource(R.drawable.eng_shape_role_score_blue);
                    holder.setText(R.id.text_score, Html.fromHtml(String.format(ColorConfig.mBlueFormat,""+item.getScore())));
                } else {
                    linear_score.setBackgroundResource(R.drawable.eng_shape_role_score_green);
                    holder.setText(R.id.text_score, Html.fromHtml(String.format(ColorConfig.mGreenFormat,""+item.getScore())));
                }
            }else{
                linear_content.setPadding(0,0,0,0);
                LinearLayout linear_score = (LinearLayout) holder.getView(R.id.linear_score);
                linear_content.setBackgroundResource(R.drawable.english_bg_white_20);
                linear_score.setVisibility(View.GONE);
            }
            // Applies the scored background and padding even when the item has no sentence codes,
            // overriding the plain style set just above.
            if(item.getShowProgress()==1){
                LogUtil.i("进来了，item.getShowProgress()");
                holder.getView(R.id.frame_original_sound).setVisibility(View.VISIBLE);
                linear_content.setBackgroundResource(R.drawable.eng_role_right_score);
                linear_content.setPadding(0,0,0, SmartUtil.dp2px(30));
            }
            LogUtil.i("EngRoleAdapter--->"+holder.getView(R.id.linear_content).getMeasuredHeight());
        }
    }
}
