/*
 * Binds title-type history rows by putting the bean's title into the header layout.
 */
package com.nordeza.gkphotosearch.aar.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.gkphotosearch.aar.R
import com.nordeza.gkphotosearch.aar.pojo.GKPhotoSerachRecordBean

class TextItemProvider : BaseItemProvider<GKPhotoSerachRecordBean>() {
    override val itemViewType: Int = GKPhotoSerachRecordBean.TYPE_NORMAL
    override val layoutId: Int = R.layout.item_gk_search_record_title

    override fun convert(helper: BaseViewHolder, item: GKPhotoSerachRecordBean) {
        // A null title leaves the text view showing no text.
        helper.setText(R.id.tv_title, item.title)
    }
}
