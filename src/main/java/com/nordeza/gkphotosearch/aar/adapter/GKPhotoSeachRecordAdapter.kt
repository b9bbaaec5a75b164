/*
 * Shows a history list that mixes two row kinds chosen by each bean's type: ScrollItemProvider
 * draws an image grid and TextItemProvider draws a title. LoadMoreModule adds the library's
 * load-more support.
 */
package com.nordeza.gkphotosearch.aar.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.nordeza.gkphotosearch.aar.adapter.provider.ScrollItemProvider
import com.nordeza.gkphotosearch.aar.adapter.provider.TextItemProvider
import com.nordeza.gkphotosearch.aar.pojo.GKPhotoSerachRecordBean

class GKPhotoSeachRecordAdapter : BaseProviderMultiAdapter<GKPhotoSerachRecordBean>(), LoadMoreModule {
    init {
        addItemProvider(ScrollItemProvider())
        addItemProvider(TextItemProvider())
    }

    override fun getItemType(data: List<GKPhotoSerachRecordBean>, position: Int): Int {
        // A type that matches neither provider's itemViewType has no provider to bind it.
        return data[position].type
    }
}
