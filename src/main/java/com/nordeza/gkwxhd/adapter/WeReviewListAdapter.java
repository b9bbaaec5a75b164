/*
 * Shows review subjects as round badges that hold the first character of each subject name. The
 * badge at selectedPosition uses the green-filled style. Other badges are styled by status:
 * CORRECT gets a green outline, ERROR a red one, and any other code grey. notifyPosition moves the
 * selection and redraws all rows.
 */
package com.nordeza.gkwxhd.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.entity.WeReviewBean;
import com.cytaren.base.utils.UiUtils;

import java.util.List;

public class WeReviewListAdapter extends BaseQuickAdapter<WeReviewBean, BaseViewHolder> {
    /**
     * Public and writable, so callers can change it directly, but only notifyPosition also
     * redraws.
     */
    public int selectedPosition = 0;
    /**
     * Status codes for getStatus; convert has no DEFAULT case, because every code other than
     * CORRECT or ERROR falls to the default branch.
     */
    public final int DEFAULT = 0;
    public final int CORRECT = 1;
    public final int ERROR = 2;

    public WeReviewListAdapter(List<WeReviewBean> list) {
        super(R.layout.item_wrong_topic_review_subject, list);
        addChildClickViewIds(R.id.item_subject);
    }

    public void notifyPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, WeReviewBean item) {
        TextView textView = helper.getView(R.id.item_subject);
        // Shows only the first character, so "Math" shows "M"; an empty subject throws
        // StringIndexOutOfBoundsException.
        textView.setText(item.getSubject().substring(0, 1));
        // Selection wins over status, so a selected badge shows the selected style whatever its
        // status.
        if (selectedPosition == getItemPosition(item)) {
            textView.setBackgroundResource(R.drawable.green_round_green);
            textView.setTextColor(UiUtils.getColor(R.color.color_ff));
        } else {
            switch (item.getStatus()) {
                case CORRECT:
                    textView.setBackgroundResource(R.drawable.green_round_white);
                    textView.setTextColor(UiUtils.getColor(R.color.color_6e));
                    break;
                case ERROR:
                    textView.setBackgroundResource(R.drawable.red_round_white);
                    textView.setTextColor(UiUtils.getColor(R.color.color_ff61));
                    break;
                default:
                    textView.setBackgroundResource(R.drawable.gray_round_white);
                    textView.setTextColor(UiUtils.getColor(R.color.color_9f));
                    break;
            }


        }


    }
}
