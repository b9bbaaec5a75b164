/*
 * Binds each paper-summary section of a mock paper to an item_english_mock_start row showing its
 * name and total score.
 */
package com.norvono.gkenglishhear.adapter;

import com.norvono.gkenglishhear.R;
import com.norvono.gkenglishhear.pojo.EngMockPaperDataBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class EngMockStartAdapter extends BaseQuickAdapter<EngMockPaperDataBean.MyGetMockStudentDoPaperBean.MockPaperContentBean.PaperSummaryBean, BaseViewHolder> {

    public EngMockStartAdapter(List<EngMockPaperDataBean.MyGetMockStudentDoPaperBean.MockPaperContentBean.PaperSummaryBean> data) {
        super(R.layout.item_english_mock_start,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, EngMockPaperDataBean.MyGetMockStudentDoPaperBean.MockPaperContentBean.PaperSummaryBean item) {
        holder.setText(R.id.text_name,item.getName());
        // The score is wrapped in a fixed prefix and suffix, so a total of 25 shows as "计25分".
        holder.setText(R.id.text_score,"计"+item.getTotal_score()+"分");
    }
}
