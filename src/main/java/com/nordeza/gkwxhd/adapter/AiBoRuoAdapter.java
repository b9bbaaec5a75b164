/*
 * Binds knowledge-point records to rows showing the name, mastery as a percentage and on a seek
 * bar, and an answer-count line with the wrong answers in colour. The course and practice labels
 * are child click targets.
 */
package com.nordeza.gkwxhd.adapter;

import android.text.Html;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.entity.AiStudentKnowPointBoruoBean;

import java.util.List;

public class AiBoRuoAdapter extends BaseQuickAdapter<AiStudentKnowPointBoruoBean.Result.AiBoruoBean, BaseViewHolder> {
    public AiBoRuoAdapter(List<AiStudentKnowPointBoruoBean.Result.AiBoruoBean>  data){
        super(R.layout.ai_boruo_item_layout, data);
        addChildClickViewIds(R.id.tv_course);
        addChildClickViewIds(R.id.tv_prictice);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, AiStudentKnowPointBoruoBean.Result.AiBoruoBean aiBoruoBean) {
        ((TextView)baseViewHolder.getView(R.id.tv_title)).setText(aiBoruoBean.name);
        baseViewHolder.setText(R.id.tv_zhangwo_percent,"掌握度"+aiBoruoBean.mastery+"%");
        ((SeekBar)baseViewHolder.getView(R.id.sb_zhangwo)).setProgress((int) Double.parseDouble(aiBoruoBean.mastery));
        // Wrong answers are doCount minus correctCount, so 10 and 7 give 3. That number is wrapped
        // in a font tag that Html.fromHtml turns into coloured text.
        baseViewHolder.setText(R.id.tv_leiji, Html.fromHtml("累计解答"+aiBoruoBean.doCount+"次,答错<font color='#E0A2A2'>"+(aiBoruoBean.doCount-aiBoruoBean.correctCount)+"次</font>"));
    }
}
