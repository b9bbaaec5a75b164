/*
 * Binds course comments into list rows. Each row shows the author's avatar, name, text, time,
 * reply and like counts, and a preview of at most two sub-comments. The delete control appears
 * only when the user is logged in and wrote the comment. The constructor registers four child
 * views for click callbacks, so the hosting screen handles delete, like, reply and show-all taps
 * by view id. After a like toggle the screen calls changeIsGood, which edits the bound item in
 * place and rebinds only that row, so convert reads the new state.
 */
package com.nordeza.gkwxhd.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.cytaren.base.entity.SubJectBean;
import com.cytaren.base.utils.GlideUtils;
import com.cytaren.base.utils.SPUtils;

import java.util.List;

public class CourseCommentAdapter extends BaseQuickAdapter<SubJectBean.ResultBean.SubjectBean.SubCommentBeanX, BaseViewHolder> implements LoadMoreModule {

    public CourseCommentAdapter(List<SubJectBean.ResultBean.SubjectBean.SubCommentBeanX> data) {
        super(R.layout.item_comment_layout, data);
        addChildClickViewIds(R.id.tv_deleted);
        addChildClickViewIds(R.id.ll_goods);
        addChildClickViewIds(R.id.ll_comment);
        addChildClickViewIds(R.id.tv_all_pl);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubJectBean.ResultBean.SubjectBean.SubCommentBeanX item) {
        // Every branch sets the delete control's visibility explicitly, because rows are recycled
        // and an unset branch would keep the previous item's state.
        if (WeApplication.isLogin) {
            if (SPUtils.getInstance(getContext()).getUserId().equals(item.getReguserId())) { //展示删除按钮
                helper.setVisible(R.id.tv_deleted, true);
            } else {
                helper.setVisible(R.id.tv_deleted, false);
            }
        } else {
            helper.setVisible(R.id.tv_deleted, false);
        }
        ///头像
        GlideUtils.LoadImage(getContext(), item.getHeadimgurl(), (ImageView) helper.getView(R.id.fm_icon));
        helper.setText(R.id.tv_teacher_name, item.getUsername())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getCreated_at_display())
                .setText(R.id.tv_pl_point, item.getReplyCount() > 0 ? item.getReplyCount() + "" : "评论")
                .setText(R.id.tv_goods, item.getGoodCount() > 0 ? item.getGoodCount() + "" : "赞");
        // The like container's selected state mirrors isGoodMarkedByMe, so its drawable state
        // follows the user's own like.
        helper.getView(R.id.ll_goods).setSelected(item.isGoodMarkedByMe());
        if (item.getSubComment().size() > 0) { //是否存在子评论
            helper.setVisible(R.id.rl_pl, true);
            // With two or more sub-comments only indices 0 and 1 are previewed and the show-all
            // link appears; e.g. five replies still show just the first two.
            if (item.getSubComment().size() >= 2) { //子评论是否不少于两条
                helper.setVisible(R.id.tv_all_pl, true);
                helper.setVisible(R.id.rl_two, true);
                // Each preview line is "username:content"; the colon is what the span below
                // measures up to.
                String one = item.getSubComment().get(0).getUsername() + ":" + item.getSubComment().get(0).getContent();
                String two = item.getSubComment().get(1).getUsername() + ":" + item.getSubComment().get(1).getContent();
                if (SPUtils.getInstance(getContext()).getUserId().equals(item.getSubComment().get(0).getReguserId())) {
                    SpannableString spannableString = new SpannableString(one);
                    // When the reply is the current user's, the span colours from 0 up to the
                    // first colon, i.e. the user name; e.g. "Ann:hi" colours indices 0 to 3.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1CBAFF")), 0, one.indexOf(":"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.tv_one_name, spannableString);
                } else {
                    helper.setText(R.id.tv_one_name, one);
                }
                if (SPUtils.getInstance(getContext()).getUserId().equals(item.getSubComment().get(1).getReguserId())) {
                    SpannableString spannableString = new SpannableString(two);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1CBAFF")), 0, two.indexOf(":"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.tv_two_name, spannableString);
                } else {
                    helper.setText(R.id.tv_two_name, two);
                }
                helper.setText(R.id.tv_one_time, item.getSubComment().get(0).getCreated_at_display()).
                        setText(R.id.tv_two_time, item.getSubComment().get(1).getCreated_at_display());
            } else {
                String one = item.getSubComment().get(0).getUsername() + ":" + item.getSubComment().get(0).getContent();
                if (SPUtils.getInstance(getContext()).getUserId().equals(item.getSubComment().get(0).getReguserId())) {
                    SpannableString spannableString = new SpannableString(one);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1CBAFF")), 0, one.indexOf(":"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.tv_one_name, spannableString);
                } else {
                    helper.setText(R.id.tv_one_name, one);
                }
                helper.setText(R.id.tv_one_time, item.getSubComment().get(0).getCreated_at_display());
                // The single-reply branch hides the show-all link and second row explicitly, since
                // a recycled row may have shown them.
                helper.setVisible(R.id.tv_all_pl, false);
                helper.setVisible(R.id.rl_two, false);
            }
        } else { //隐藏子评论
            helper.setVisible(R.id.rl_pl, false);
        }
    }

    /**
     * 改变是否赞
     *
     * @param isGood
     * @param pos
     */
    public void changeIsGood(boolean isGood, int pos) {
        // Flips the like flag and moves the count by one on the item at pos in getData(); e.g.
        // goodCount 4 becomes 5 when liked and 3 when unliked.
        getData().get(pos).setGoodMarkedByMe(isGood);
        if (isGood) {
            getData().get(pos).setGoodCount(getData().get(pos).getGoodCount() + 1);
        } else {
            getData().get(pos).setGoodCount(getData().get(pos).getGoodCount() - 1);
        }
        // Only the changed row is rebound, so the rest of the list keeps its views.
        notifyItemChanged(pos);
    }
}
