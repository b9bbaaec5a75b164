/*
 * Binds course-card entries to item_we_card_vip rows. Each bind sets every optional view's
 * visibility on both branches, which keeps a reused row from showing a previous entry's badge,
 * hint, tip or upgrade button. The tip text and the upgrade button are registered as child-click
 * views, so taps on them reach the adapter's child click listener.
 */
package com.nordeza.gkwxhd.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.common.utils.StringUtils;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.entity.CardManagerBean;
import com.cytaren.base.utils.GlideUtils;

import java.util.List;

public class CardVipAdapter extends BaseQuickAdapter<CardManagerBean.CourseCardBean,BaseViewHolder> {
    public CardVipAdapter(List<CardManagerBean.CourseCardBean> data) {
        super(R.layout.item_we_card_vip,data);
        addChildClickViewIds(R.id.item_tip_text);
        addChildClickViewIds(R.id.item_upgrade_tv);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardManagerBean.CourseCardBean item) {
        CardManagerBean.CourseCardBean.TextTip textTip = item.textTip;
        CardManagerBean.CourseCardBean.TextHint textHint = item.textHint;

        ImageView view = helper.getView(R.id.image);
        if (item.isGiveaway) {
            helper.setVisible(R.id.isgiveaway_tv, true);
        } else {
            helper.setVisible(R.id.isgiveaway_tv, false);
        }
        if (textHint != null) {
            if (textHint.value != null) {
                helper.setVisible(R.id.item_hint_text, true);
                helper.setText(R.id.item_hint_text, textHint.value);
                // The colour is applied only when it is non-empty; otherwise the view keeps
                // whatever colour it already has. Color.parseColor throws IllegalArgumentException
                // for a string it cannot parse.
                if (textHint.color != null && !textHint.color.equals("")) {
                    helper.setTextColor(R.id.item_hint_text, Color.parseColor(textHint.color));
                }
            } else {
                helper.setVisible(R.id.item_hint_text, false);
            }
        } else {
            helper.setVisible(R.id.item_hint_text, false);
        }

        if (textTip != null && textTip.text != null) {
            helper.setVisible(R.id.item_tip_text, true);
            helper.setText(R.id.item_tip_text, textTip.text);
            if (textTip.fontColor != null && !textTip.fontColor.equals("")) {
                helper.setTextColor(R.id.item_tip_text, Color.parseColor(textTip.fontColor));
            }
        } else {
            helper.setVisible(R.id.item_tip_text, false);
        }

        // The button is shown only when the upgrade object and its button text are both non-empty,
        // and it takes that text as its label.
        if (StringUtils.isNotEmpty(item.getUpgradeUrl()) && StringUtils.isNotEmpty(item.getUpgradeUrl().buttonTxt)) {
            helper.setText(R.id.item_upgrade_tv, item.getUpgradeUrl().buttonTxt);
            helper.setVisible(R.id.item_upgrade_tv, true);
        } else {
            helper.setVisible(R.id.item_upgrade_tv, false);
        }
        if (item.getTitle_pic() != null) {
            GlideUtils.LoadImage(getContext(), item.getTitle_pic(), view);
        } else {
            // Entries without a title picture fall back to a bundled default image.
            view.setImageResource(R.mipmap.nordeza);

        }
        helper.setText(R.id.item_title, item.getName());
        // Keeps the first ten characters of the expiration time, so that string must be non-null
        // and at least ten characters long, or substring throws.
        helper.setText(R.id.item_time, "有效期至 " + item.getExpiration_time().substring(0, 10));
        helper.setVisible(R.id.item_num, false);

    }
}
