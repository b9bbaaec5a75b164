/*
 * Shows each textbook unit as a row: the unit name, the material name, counts of words, sentences
 * and role plays with Chinese units, and a cover image. The cover is loaded by Picasso with a
 * placeholder and rounded corners (radius argument 10); when there is no picture URL, the default
 * cover is shown. Taps on cons_textbook reach the adapter's child-click listener.
 */
package com.norvono.gkenglishhear.adapter;

import android.widget.ImageView;

import com.norvono.gkenglishhear.R;
import com.norvono.gkenglishhear.pojo.TextBookBean;
import com.norvono.gkenglishhear.ui.RoundTransform;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TextbookAdapter extends BaseQuickAdapter<TextBookBean.BookGetMaterialsByPhaseCodeBean.UnitsBean, BaseViewHolder> {
    /**
     * Records each layout position bound at least once, without duplicates. For example, binding
     * 0, 1, 2 and then 1 again leaves [0, 1, 2].
     */
    List<Integer> positions = new ArrayList<>();

    public TextbookAdapter(List<TextBookBean.BookGetMaterialsByPhaseCodeBean.UnitsBean> list) {
        super(R.layout.item_english_textbook, list);
    }


    @Override
    protected void convert(BaseViewHolder holder, TextBookBean.BookGetMaterialsByPhaseCodeBean.UnitsBean bean) {
        holder.setText(R.id.text_book_name, bean.getUnit());
        holder.setText(R.id.text_book_type, bean.getMaterial().getMaterials());
        holder.setText(R.id.text_book_word, bean.getWordsCount() + "个单词");
        holder.setText(R.id.text_book_sentence, bean.getSentenceCount() + "个句子");
        holder.setText(R.id.text_book_role, bean.getRolePlayCount() + "个角色扮演");
        if (!positions.contains(holder.getLayoutPosition())) {
            positions.add(holder.getLayoutPosition());
        }
        // getPic must be non-null. When it is empty, no load starts and the image view shows
        // the default cover.
        if (!bean.getPic().isEmpty()) {
            Picasso.get().load(bean.getPic()).placeholder(R.mipmap.eng_version_cover).transform(new RoundTransform(getContext(), 10)).into((ImageView) holder.getView(R.id.image_book));
        } else {
            // Cancelling first stops a pending load from an earlier bind of this reused view from
            // later replacing the default cover.
            Picasso.get().cancelRequest((ImageView) holder.getView(R.id.image_book));
            holder.setImageResource(R.id.image_book, R.mipmap.eng_version_cover);
        }
        addChildClickViewIds(R.id.cons_textbook);

    }
}
