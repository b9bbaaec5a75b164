/*
 * Lists the point records earned for a lesson under a fixed header row, tags each record with a
 * pass label, and can add a notes block and a progress hint. setList stores the points value,
 * relabels the records, copies them into the adapter's backing list and refreshes it. setNearData
 * builds the hint from that stored value, so it should be called after setList. resetNearData
 * hides the hint again, and the bottom button calls the confirm listener, if one is set, before
 * closing.
 */
package com.nordeza.gkwxhd.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.util.DateUtils;
import com.cytaren.base.entity.VideoPointBean;

import java.util.ArrayList;
import java.util.List;

public class CoursePointListDialog extends BaseGKPopupWindow {


    private RecyclerView recyclerView;
    /**
     * This is the list handed to the adapter in initView. setList clears and refills this same
     * instance and then notifies that adapter.
     */
    private List<VideoPointBean.PointItem> list = new ArrayList<>();
    private PointAdapter adapter;
    private TextView item_text1;
    private TextView item_text2;
    private TextView item_text3;
    private TextView item_text4;

    private int predictPoint = 0;

    public CoursePointListDialog(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        setContentView(createPopupById(R.layout.dialog_course_point_list));
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        item_text1 = (TextView) findViewById(R.id.item_text1);
        item_text2 = (TextView) findViewById(R.id.item_text2);
        item_text3 = (TextView) findViewById(R.id.item_text3);
        item_text4 = (TextView) findViewById(R.id.item_text4);

        adapter = new PointAdapter(list);
        adapter.addHeaderView(createHead(context));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
    }

    public void setList(int point, List<VideoPointBean.PointItem> list, VideoPointBean.Instruction notes) {
        predictPoint = point;
        this.list.clear();
        if (null != list) {
            // Records get a label by position: index 0 keeps the first label, index 1 gets the
            // second, and index 2 and every later index get the third, because nothing resets the
            // label after index 2. Four records therefore read first, second, third, third.
            String mindex = "第一遍完成";
            for (int i = 0; i < list.size(); i++) {
                VideoPointBean.PointItem item = list.get(i);
                if (i == 1) {
                    mindex = "第二遍完成";
                } else if (i == 2) {
                    mindex = "第三遍完成";
                }
                // The label is written onto the caller's own record objects, which are then added
                // to the dialog's list.
                item.setMindex(mindex);
                this.list.add(item);
            }
        }
        adapter.notifyDataSetChanged();
        StringBuilder stringBuilder = new StringBuilder();
        // The notes block is filled and shown only when the body has entries; otherwise the view
        // keeps whatever visibility it already had. Title "T" with notes (pid 1, "a") and (no pid,
        // "b") gives "T\n1、a\nb\n", and notes without content are skipped.
        if (notes != null && notes.getBody() != null && !notes.getBody().isEmpty()) {

            if (notes.getTitle() != null) {
                stringBuilder.append(notes.getTitle()).append("\n");
            }
            for (VideoPointBean.Instruction.NoteItem note : notes.getBody()) {
                if (note.getContent() == null) {
                    continue;
                }
                if (note.getPid() != null) {
                    stringBuilder.append(note.getPid()).append("、");
                }
                stringBuilder.append(note.getContent()).append("\n");
            }
            item_text4.setText(stringBuilder.toString());
            item_text4.setVisibility(View.VISIBLE);
        }

    }

    public void setNearData(int duration, int watchTimes, int offsetTime) {
        // Reads predictPoint from the last setList call, so before any setList call it shows 0.
        item_text1.setText(String.format("继续学习哦～ \n学满第%d遍，可再获得%d积分，还差%d分钟", watchTimes, predictPoint, offsetTime));
        item_text3.setText(String.format("*本小节累计学习：%d分钟", duration));
        item_text1.setVisibility(View.VISIBLE);
        item_text2.setVisibility(View.VISIBLE);
        item_text3.setVisibility(View.VISIBLE);
    }

    public void resetNearData() {
        item_text1.setVisibility(View.GONE);
        item_text2.setVisibility(View.GONE);
        item_text3.setVisibility(View.GONE);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    private OnConfirmListener listener;

    public void setConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    class PointAdapter extends BaseQuickAdapter<VideoPointBean.PointItem, BaseViewHolder> {

        public PointAdapter(@Nullable List<VideoPointBean.PointItem> data) {
            super(R.layout.item_course_point_rv, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, VideoPointBean.PointItem item) {
            String mindex = item.getMindex();
            // A last_num of 999 appends a suffix to the pass label; any other value shows the
            // label unchanged.
            if (item.getLast_num() == 999) {//补发
                mindex = mindex + "(补发)";
            }
            // The created value is multiplied by the long literal 1000L, so the product is
            // computed in long arithmetic and cannot overflow int before it reaches the date
            // formatter.
            helper.setText(R.id.item_text1, "+" + item.getPoint_offset())
                    .setText(R.id.item_text2, DateUtils.getDateToString(item.getCreated() * 1000L))
                    .setText(R.id.item_text3, mindex);
        }

    }

    private View createHead(Context context) {
        return View.inflate(context, R.layout.item_course_point_head, null);
    }
}
