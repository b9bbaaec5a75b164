/*
 * Builds and draws a two-level expandable list in which each group (unit) node holds its lessons
 * as child nodes. getUsedData turns a book bean into group nodes and stamps each group's index
 * into the group and all of its lessons. That index drives the 1-based number label and the icons
 * that repeat every six units. It also sets the rule that only the first two groups open without
 * the stored "userHave" flag. FirstProvider draws group rows and expands or collapses them,
 * sending "PAY VIP" to the SDK listener instead when a locked group is tapped; SecondProvider
 * draws lesson rows and opens EnglishHearUnitSelectActivity for the tapped lesson. setOnClick must
 * be called before an unlocked collapsed group is tapped, because FirstProvider calls the listener
 * without a null check.
 */
package com.norvono.gkenglishhear.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvono.gkenglishhear.R;
import com.norvono.gkenglishhear.init.GKEnglishDataFactory;
import com.norvono.gkenglishhear.pojo.SelectBookBean;
import com.norvono.gkenglishhear.ui.activity.EnglishHearUnitSelectActivity;
import com.norvono.gkenglishhear.utls.LogUtil;
import com.norvono.gkenglishhear.utls.SPUtils;
import com.norvono.gkenglishhear.utls.ViewUtil;
import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级树状列表的适配器
 */

public class DeptListShowAdapter extends BaseNodeAdapter {

    /**
     * Passed as the payload to expandOrCollapse when a group is tapped, so the resulting row
     * updates can reach the payload form of convert.
     */
    public final static int EXPAND_COLLAPSE_PAYLOAD = 110;

    /**
     * 整理数据为集合,方便使用
     */
    public List<BaseNode> getUsedData(SelectBookBean.ExerciseCurStudySyncBookBean bean) {
        List<BaseNode> list = new ArrayList<>();
        // Each group gets its index i as its number, and its lessons get the parent's i rather
        // than their own index k, so every lesson in a unit shares that unit's icon; for example,
        // the third group and all its lessons get 2.
        for (int i = 0; i < bean.getGroups().size(); i++) {
            SelectBookBean.ExerciseCurStudySyncBookBean.GroupsBean entity = bean.getGroups().get(i);
            //此处做等级及使用初始化
            entity.setNumber(i);
            for (int k = 0; k < entity.getLessons().size(); k++) {
                SelectBookBean.ExerciseCurStudySyncBookBean.GroupsBean.LessonsBean beanChild = entity.getLessons().get(k);
                beanChild.setNumber(i);
                entity.addChildNode(beanChild);
            }
            list.add(entity);
        }
        return list;
    }


    /**
     * Registers the group provider (view type 0) and the lesson provider (type 1) as full-span,
     * and lists linear_unit_first as a child view whose clicks are reported.
     */
    public DeptListShowAdapter() {
        super();
        this.addFullSpanNodeProvider(new FirstProvider());
        this.addFullSpanNodeProvider(new SecondProvider());
        addChildClickViewIds(R.id.linear_unit_first);
    }

    /**
     * Maps a node's class to a provider's view type: groups give 0 and lessons give 1; any other
     * node gets -1, which matches neither provider.
     */
    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof SelectBookBean.ExerciseCurStudySyncBookBean.GroupsBean) {
            return 0;
        } else if (node instanceof SelectBookBean.ExerciseCurStudySyncBookBean.GroupsBean.LessonsBean) {
            return 1;
        }
        return -1;
    }

    /**
     * 一级
     */
    public class FirstProvider extends BaseNodeProvider {

        @Override
        public int getItemViewType() {
            return 0;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_english_study_unit_first;
        }

        @Override
        public void convert(BaseViewHolder helper, BaseNode item) {
            SelectBookBean.ExerciseCurStudySyncBookBean.GroupsBean entity = (SelectBookBean.ExerciseCurStudySyncBookBean.GroupsBean) item;
            helper.setText(R.id.text_item_title, entity.getGroup());
            // Groups 0 and 1 are free and never show the VIP badge; from group 2 on, the badge
            // shows unless the stored "userHave" flag is true.
            if (entity.getNumber() == 0 || entity.getNumber() == 1) {
                helper.getView(R.id.text_vip).setVisibility(View.INVISIBLE);
            } else {
                if (!SPUtils.getInstance(getContext()).getBoolean("userHave")) {
                    helper.getView(R.id.text_vip).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.text_vip).setVisibility(View.INVISIBLE);
                }
            }
            TextView text_item_number = (TextView) helper.getView(R.id.text_item_number);
            text_item_number.setText((entity.getNumber() + 1) + "");
            // For non-negative numbers this equals number % 6, so backgrounds repeat every six
            // groups: group 7 gives 1 and uses eng_unit_2.
            int number = (entity.getNumber() + 6) % 6;
            if (number == 0) {
                text_item_number.setBackgroundResource(R.mipmap.eng_unit_1);
            }
            if (number == 1) {
                text_item_number.setBackgroundResource(R.mipmap.eng_unit_2);
            }
            if (number == 2) {
                text_item_number.setBackgroundResource(R.mipmap.eng_unit_3);
            }
            if (number == 3) {
                text_item_number.setBackgroundResource(R.mipmap.eng_unit_4);
            }
            if (number == 4) {
                text_item_number.setBackgroundResource(R.mipmap.eng_unit_5);
            }
            if (number == 5) {
                text_item_number.setBackgroundResource(R.mipmap.eng_unit_6);
            }
            addChildClickViewIds(R.id.linear_unit_first);
            ViewUtil.onTouchBgClick(helper.itemView);
        }

        /**
         * Runs for payload updates such as the expand/collapse payload; it only re-registers the
         * child click id, so title, badge and number are not redrawn on that path.
         */
        @Override
        public void convert(BaseViewHolder helper, BaseNode item, List<?> payloads) {
            SelectBookBean.ExerciseCurStudySyncBookBean.GroupsBean entity = (SelectBookBean.ExerciseCurStudySyncBookBean.GroupsBean) item;
            addChildClickViewIds(R.id.linear_unit_first);
            if (entity.getChildNode() != null && entity.getChildNode().size() == 0) {
            }
        }

        @Override
        public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
            SelectBookBean.ExerciseCurStudySyncBookBean.GroupsBean entity = (SelectBookBean.ExerciseCurStudySyncBookBean.GroupsBean) data;
            // Same lock as the badge: for a group from index 2 on with "userHave" false, it only
            // notifies the SDK listener and returns without expanding, so index 2 with no flag
            // sends "PAY VIP".
            if (entity.getNumber() != 0 && entity.getNumber() != 1 && !SPUtils.getInstance(getContext()).getBoolean("userHave")) {
                GKEnglishDataFactory.getInstance().notifyGKEnglishSdkListener("PAY VIP");
                return;
            }
            // 仅在展开时回调
            if (!entity.isExpanded()) {
                // isExpanded is read before the toggle below, so the listener receives the adapter
                // position of a group that is about to open.
                DeptListShowAdapter.this.onClick.onItemClick(position);
            }
            // Toggles the group with animation and notification, passing EXPAND_COLLAPSE_PAYLOAD
            // for the parent row's update.
            getAdapter().expandOrCollapse(position, true, true, EXPAND_COLLAPSE_PAYLOAD);
        }

    }

    /**
     * 二级
     */
    public class SecondProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_english_study_unit_second;
        }

        @Override
        public void convert(BaseViewHolder helper, BaseNode item) {
            SelectBookBean.ExerciseCurStudySyncBookBean.GroupsBean.LessonsBean entity = (SelectBookBean.ExerciseCurStudySyncBookBean.GroupsBean.LessonsBean) item;
            helper.setText(R.id.text_item_title, entity.getLessons());
            ImageView image_icon = (ImageView) helper.getView(R.id.image_icon);
            // Uses the parent group's index stamped in getUsedData, so lessons under group 8 get 2
            // and show english_item_second_3.
            int number = (entity.getNumber() + 6) % 6;
            System.out.println("number:"+number);
            if (number == 0) {
                image_icon.setImageResource(R.mipmap.english_item_second_1);
            }
            if (number == 1) {
                image_icon.setImageResource(R.mipmap.english_item_second_2);
            }
            if (number == 2) {
                image_icon.setImageResource(R.mipmap.english_item_second_3);
            }
            if (number == 3) {
                image_icon.setImageResource(R.mipmap.english_item_second_4);
            }
            if (number == 4) {
                image_icon.setImageResource(R.mipmap.english_item_second_5);
            }
            if (number == 5) {
                image_icon.setImageResource(R.mipmap.english_item_second_6);
            }
            addChildClickViewIds(R.id.linear_unit_second);
            ViewUtil.onTouchBgClick(helper.itemView);
        }

        /**
         * On payload updates it only re-registers linear_unit_second, and only for a lesson that
         * has child nodes of its own.
         */
        @Override
        public void convert(BaseViewHolder helper, BaseNode item, List<?> payloads) {
            SelectBookBean.ExerciseCurStudySyncBookBean.GroupsBean.LessonsBean entity = (SelectBookBean.ExerciseCurStudySyncBookBean.GroupsBean.LessonsBean) item;
            if (entity.getChildNode() != null && entity.getChildNode().size() != 0) {
                addChildClickViewIds(R.id.linear_unit_second);
            }
        }


        /**
         * Opens the lesson screen with the lesson's id and title as the "lessonsId" and
         * "lessonsTitle" extras; no VIP check is made at this level.
         */
        @Override
        public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
            LogUtil.i("这是第二级的pos:" + position);
            SelectBookBean.ExerciseCurStudySyncBookBean.GroupsBean.LessonsBean entity = (SelectBookBean.ExerciseCurStudySyncBookBean.GroupsBean.LessonsBean) data;
            Bundle bundle = new Bundle();
            Intent intent = new Intent(context, EnglishHearUnitSelectActivity.class);
            bundle.putString("lessonsId", entity.getLessons_id());
            bundle.putString("lessonsTitle", entity.getLessons());
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Listener told when a collapsed group is tapped; it stays null until setOnClick is called.
     */
    private onClickItem onClick;

    public void setOnClick(onClickItem onClick) {
        this.onClick = onClick;
    }

    public interface onClickItem {

        void onItemClick(int pos);
    }


}
