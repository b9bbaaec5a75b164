/*
 * Shows a two-level, expandable list of units and their lessons in a RecyclerView. getUsedData
 * turns a QuestionTypeBean into unit nodes, each holding its lessons as child nodes, and stores
 * position data on every node. getItemType sends units to FirstProvider and lessons to
 * SecondProvider. Units after the first two are locked unless the "userHave" preference is true:
 * clicking a locked unit sends "PAY VIP" to the SDK listener, and clicking any other unit expands
 * or collapses it. Clicking a lesson opens the word, sentence or role activity chosen by
 * selectType, with the lesson id passed in the intent extras.
 */
package com.norvono.gkenglishhear.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvono.gkenglishhear.R;
import com.norvono.gkenglishhear.audio.AudioUtils;
import com.norvono.gkenglishhear.init.GKEnglishDataFactory;
import com.norvono.gkenglishhear.pojo.QuestionTypeBean;
import com.norvono.gkenglishhear.ui.activity.EnglishHearRoleActivity;
import com.norvono.gkenglishhear.ui.activity.EnglishHearSentenceActivity;
import com.norvono.gkenglishhear.ui.activity.EnglishHearWordActivity;
import com.norvono.gkenglishhear.utls.LogUtil;
import com.norvono.gkenglishhear.utls.SPUtils;
import com.norvono.gkenglishhear.utls.ViewUtil;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DeptListQuestionShowAdapter extends BaseNodeAdapter {
    /**
     * 1 opens the word activity and 2 the sentence activity; any other value opens the role
     * activity.
     */
    private int selectType;
    /**
     * Only the unit nodes go into the returned list; lessons are reachable as their children, and
     * the adapter shows them when a unit is expanded.
     */
    public List<BaseNode> getUsedData(QuestionTypeBean data) {
        List<BaseNode> list = new ArrayList<>();
        for (int i = 0; i < data.getExerciseGetCurSyncBookStructureByQuestType().size(); i++) {
            QuestionTypeBean.ExerciseGetCurSyncBookStructureByQuestTypeBean exerciseGetCurSyncBookStructureByQuestTypeBean = data.getExerciseGetCurSyncBookStructureByQuestType().get(i);
            // The unit index, which drives the number label, the icon colour and the VIP lock.
            exerciseGetCurSyncBookStructureByQuestTypeBean.setNumber(i);
            for (int j = 0; j < exerciseGetCurSyncBookStructureByQuestTypeBean.getLessons().size(); j++) {
                QuestionTypeBean.ExerciseGetCurSyncBookStructureByQuestTypeBean.LessonsBean lessonsBean = exerciseGetCurSyncBookStructureByQuestTypeBean.getLessons().get(j);
                // Lessons store their parent unit's index, not their own, so every lesson of a
                // unit shows the same icon.
                lessonsBean.setNumber(i);
                // lastNumber is the lesson's index and num is the lesson count; for 4 lessons the
                // one at j = 3 meets num - 1 == lastNumber and gets the bottom touch style.
                lessonsBean.setLastNumber(j);
                lessonsBean.setNum(exerciseGetCurSyncBookStructureByQuestTypeBean.getLessons().size());
                // Flags only the final lesson of each unit, which gets the rounded bottom
                // background.
                if (j == exerciseGetCurSyncBookStructureByQuestTypeBean.getLessons().size() - 1) {
                    lessonsBean.setLast(true);
                }
                exerciseGetCurSyncBookStructureByQuestTypeBean.addChildNode(lessonsBean);
            }
            list.add(exerciseGetCurSyncBookStructureByQuestTypeBean);
        }
        return list;
    }

    public DeptListQuestionShowAdapter(int selectType) {
        this.selectType = selectType;
        addFullSpanNodeProvider(new FirstProvider());
        addFullSpanNodeProvider(new SecondProvider());
        addChildClickViewIds(R.id.linear_unit_first);
    }

    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof QuestionTypeBean.ExerciseGetCurSyncBookStructureByQuestTypeBean) {
            return 0;
        } else if (node instanceof QuestionTypeBean.ExerciseGetCurSyncBookStructureByQuestTypeBean.LessonsBean) {
            return 1;
        }
        return -1;
    }

    /**
     * Passed to expandOrCollapse, so a unit refreshed after a toggle goes through the payload
     * convert overload rather than a full rebind.
     */
    public static final int EXPAND_COLLAPSE_PAYLOAD = 110;


    public class FirstProvider extends BaseNodeProvider {

        @Override
        public int getItemViewType() {
            return 0;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_english_question_first;
        }

        @Override
        public void convert(BaseViewHolder helper, BaseNode item) {
            QuestionTypeBean.ExerciseGetCurSyncBookStructureByQuestTypeBean entity = (QuestionTypeBean.ExerciseGetCurSyncBookStructureByQuestTypeBean) item;

            helper.setText(R.id.text_item_title, entity.getGroup());
            helper.getView(R.id.linear_unit_first).setBackgroundResource(entity.isExpanded() ? R.drawable.english_bg_white_20_top : R.drawable.english_bg_white_20);
            // The VIP label is set only for units with index 2 and up, so the first two units are
            // always free.
            if (entity.getNumber() != 0 && entity.getNumber() != 1) {
                if (!SPUtils.getInstance(getContext()).getBoolean("userHave")){
                    helper.getView(R.id.text_vip).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.text_vip).setVisibility(View.INVISIBLE);
                }
            }
            TextView imageIcon = helper.getView(R.id.text_item_number);
            // Shows a 1-based number, so the unit at index 0 is labelled "1".
            imageIcon.setText(entity.getNumber() + 1 + "");
            // For an index of 0 or more, this equals the index mod 6 and cycles six icons: index 7
            // gives (7 + 6) % 6 = 1, so unit "8" uses eng_unit_2.
            int number =(entity.getNumber()+6)%6;
            if (number == 0) {
                imageIcon.setBackgroundResource(R.mipmap.eng_unit_1);
            }
            if (number == 1) {
                imageIcon.setBackgroundResource(R.mipmap.eng_unit_2);
            }
            if (number == 2) {
                imageIcon.setBackgroundResource(R.mipmap.eng_unit_3);
            }
            if (number == 3) {
                imageIcon.setBackgroundResource(R.mipmap.eng_unit_4);
            }
            if (number == 4) {
                imageIcon.setBackgroundResource(R.mipmap.eng_unit_5);
            }
            if (number == 5) {
                imageIcon.setBackgroundResource(R.mipmap.eng_unit_6);
            }

            addChildClickViewIds(R.id.linear_unit_first);
            ViewUtil.onTouchV2BgClick(helper.itemView);
        }

        @Override
        public void convert(BaseViewHolder helper, BaseNode item, List<?> payloads) {
            QuestionTypeBean.ExerciseGetCurSyncBookStructureByQuestTypeBean entity = (QuestionTypeBean.ExerciseGetCurSyncBookStructureByQuestTypeBean) item;
            if (entity.getChildNode() != null) {
                if (entity.getChildNode().size() != 0) {
                    addChildClickViewIds(R.id.linear_unit_first);
                }
            }
        }

        @Override
        public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
            LogUtil.i("我点击了第一栏！！");
            QuestionTypeBean.ExerciseGetCurSyncBookStructureByQuestTypeBean entity = (QuestionTypeBean.ExerciseGetCurSyncBookStructureByQuestTypeBean) data;
            // Same lock rule as in convert: a unit with index 2 or more opens only when "userHave"
            // is true; otherwise the listener is told to start payment.
            if (entity.getNumber() != 0 && entity.getNumber() != 1 && !(SPUtils.getInstance(getContext()).getBoolean("userHave"))) {
                GKEnglishDataFactory.getInstance().notifyGKEnglishSdkListener("PAY VIP");
            } else {
                //此处点击是根据位置判断目录是否展开，如果展开则折叠，未展开则展开
                getAdapter().expandOrCollapse(position, true, true, EXPAND_COLLAPSE_PAYLOAD);
                // After expandOrCollapse, isExpanded holds the new state, so the background
                // follows the state just set.
                View linear_unit_first = helper.getView(R.id.linear_unit_first);
                if (entity.isExpanded()) {
                    linear_unit_first.setBackgroundResource(R.drawable.english_bg_white_20_top);

                } else {
                    linear_unit_first.setBackgroundResource(R.drawable.english_bg_white_20);
                }
            }
        }

    }

    /**
     * 二级索引布局
     */
    public class SecondProvider extends BaseNodeProvider {


        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_english_question_second;
        }

        @Override
        public void convert(BaseViewHolder helper, BaseNode item) {
            QuestionTypeBean.ExerciseGetCurSyncBookStructureByQuestTypeBean.LessonsBean entity = (QuestionTypeBean.ExerciseGetCurSyncBookStructureByQuestTypeBean.LessonsBean) item;

            helper.setText(R.id.text_item_title, entity.getLessons());
            if (entity.isLast()) {
                helper.getView(R.id.linear_unit_second).setBackgroundResource(R.drawable.english_bg_white_20_bottom);
            } else {
                helper.getView(R.id.linear_unit_second).setBackgroundResource(R.drawable.english_bg_white_0);
            }
            addChildClickViewIds(R.id.linear_unit_second);
            ImageView imageIcon = helper.getView(R.id.image_icon);
            // Uses the parent unit's index, so the lessons of unit index 7 use
            // english_item_second_2, matching that unit's eng_unit_2.
            int number =(entity.getNumber()+6)%6;
            if (number == 0) {
                imageIcon.setImageResource(R.mipmap.english_item_second_1);
            }
            if (number == 1) {
                imageIcon.setImageResource(R.mipmap.english_item_second_2);
            }
            if (number == 2) {
                imageIcon.setImageResource(R.mipmap.english_item_second_3);
            }
            if (number == 3) {
                imageIcon.setImageResource(R.mipmap.english_item_second_4);
            }
            if (number == 4) {
                imageIcon.setImageResource(R.mipmap.english_item_second_5);
            }
            if (number == 5) {
                imageIcon.setImageResource(R.mipmap.english_item_second_6);
            }

            // This is true only for the last lesson, the same lesson that isLast marks, and it
            // picks the touch style that keeps the bottom corners rounded.
            if (entity.getNum() - 1 == entity.getLastNumber()) {
                ViewUtil.onTouchV2BottomBgClick(helper.itemView);
            } else {
                ViewUtil.onTouchWhiteBgClick(helper.itemView);
            }
        }

        @Override
        public void convert(BaseViewHolder holder, BaseNode item, List<?> payloads) {
            QuestionTypeBean.ExerciseGetCurSyncBookStructureByQuestTypeBean.LessonsBean entity = (QuestionTypeBean.ExerciseGetCurSyncBookStructureByQuestTypeBean.LessonsBean) item;
            if (entity.getChildNode() != null) {
                if (entity.getChildNode().size() != 0) {
                    addChildClickViewIds(R.id.linear_unit_second);
                }
            }
        }

        @Override
        public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
            QuestionTypeBean.ExerciseGetCurSyncBookStructureByQuestTypeBean.LessonsBean entity = (QuestionTypeBean.ExerciseGetCurSyncBookStructureByQuestTypeBean.LessonsBean) data;
            Bundle bundle = new Bundle();
            Intent intent;
            if (selectType==1){
                intent = new Intent(context, EnglishHearWordActivity.class);
            }else if (selectType==2){
                intent = new Intent(context, EnglishHearSentenceActivity.class);
            }else {
                // The shared role results are cleared before the role activity opens, so results
                // from an earlier lesson do not carry over.
                AudioUtils.roleResult.clear();
                intent = new Intent(context, EnglishHearRoleActivity.class);
            }
            // Each activity reads the lesson through the "lessonsId" extra.
            bundle.putString("lessonsId", entity.getLessons_id());
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

    }


}
