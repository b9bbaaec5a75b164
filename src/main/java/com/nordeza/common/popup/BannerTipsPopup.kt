/*
 * Builds a popup with a close button and a banner of the three TIPS images, with a circle
 * indicator and no auto-looping. The banner adapter binds each drawable id from TIPS into the
 * holder's image view. Page selections go to whatever listener setOnPageListener last stored. The
 * listener is read at each page change, so it can be set after construction, but pages selected
 * before it is set are not reported.
 */
package com.nordeza.common.popup

import android.content.Context
import com.nordeza.common.R
import com.nordeza.common.base.BaseGKPopupWindow
import com.nordeza.common.databinding.PopupBannerTipsBinding
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener

/**
 * The pen's usage tips, one page each; the page listener hears the page shown (0-based), so the
 * caller can play the page's audio guide.
 */
class BannerTipsPopup(context: Context) : BaseGKPopupWindow(context) {

    private val binding: PopupBannerTipsBinding
    private var onPageListener: ((Int) -> Unit)? = null

    init {
        contentView = createPopupById(R.layout.popup_banner_tips)
        // The binding can only be made after contentView holds the inflated layout, because it
        // binds that view.
        binding = PopupBannerTipsBinding.bind(contentView)
        binding.ivClose.setOnClickListener { dismiss() }
        // With isAutoLoop(false), pages change only when the user swipes.
        binding.bannerTips.setAdapter(object : BannerImageAdapter<Int>(TIPS) {
            override fun onBindView(holder: BannerImageHolder?, data: Int?, position: Int, size: Int) {
                // Holder and data are nullable in the library's signature; if either is null, the
                // bind is skipped.
                data?.let { holder?.imageView?.setImageResource(it) }
            }
        }).isAutoLoop(false)
            .setIndicator(CircleIndicator(context))
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    // Positions follow TIPS order: swiping to the second image reports 1.
                    onPageListener?.invoke(position)
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
    }

    fun setOnPageListener(listener: (Int) -> Unit) {
        onPageListener = listener
    }

    companion object {
        /**
         * This list's order is the page order, and so the positions the listener reports.
         */
        private val TIPS = listOf(R.mipmap.bg_banner_tips_1, R.mipmap.bg_banner_tips_2, R.mipmap.bg_banner_tips_3)
    }
}
