/*
 * Lists the tone variants of a vowel as text rows and draws a divider after every row except the
 * last. Taps on text_content reach listeners as child clicks, which ShurufaVowelItemPopup uses to
 * pick a variant.
 */
package com.nordeza.gkwxhd.shurufa.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordeza.gkwxhd.R;

import java.util.List;

public class ShurufaVowelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ShurufaVowelAdapter(@Nullable List<String> data) {
        super(R.layout.item_shufufa_vowel, data);
        addChildClickViewIds(R.id.text_content);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.text_content, item);
        // The last row hides its divider. Other rows show viewLine.
        if (getItemPosition(item) == getData().size() - 1) {
            helper.getView(R.id.viewLine).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.viewLine).setVisibility(View.VISIBLE);
        }
    }

}
