/*
 * Binds each author tag row by setting the title and setting the activated state from
 * item.isChecked. It also turns taps on the title into a stream throttled to one per second and
 * handled by ChinesePoetryAuthorTagClickConsumer.
 */
package com.nordeza.gkwxhd.recite

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.gkwxhd.recite.bean.AuthorTagBean
import com.jakewharton.rxbinding2.view.RxView
import com.pichs.common.widget.view.XTextView

import java.util.concurrent.TimeUnit

class ChinesePoetryAuthorTagAdapter(private val activity: ChinesePoetryDetailActivity, layoutResId: Int, list: ArrayList<AuthorTagBean>) :
    BaseQuickAdapter<AuthorTagBean, BaseViewHolder>(layoutResId, list) {
    override fun convert(helper: BaseViewHolder, item: AuthorTagBean) {
        val tv_title = helper.getView(R.id.tv_title) as XTextView
        tv_title.isActivated = item.isChecked
        tv_title.text = item.title
        // throttleFirst passes the first tap and drops any further taps within the next second; a
        // new subscription is made on each bind.
        RxView.clicks(tv_title).throttleFirst(1, TimeUnit.SECONDS).subscribe(ChinesePoetryAuthorTagClickConsumer(activity, helper))
    }
}
