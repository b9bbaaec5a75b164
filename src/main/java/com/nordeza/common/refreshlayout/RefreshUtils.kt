package com.nordeza.common.refreshlayout

import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Styles for SmartRefreshLayout: classic header/footer, or a bare elastic bounce.
 */
object RefreshUtils {

    /**
     * Every SmartRefreshLayout gets the classic header and footer unless it sets its own.
     */
    @JvmStatic
    fun initGlobalClassicStyle() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
    }

    /**
     * Classic header and footer drawn in the given colour.
     */
    @JvmStatic
    fun classic(layout: SmartRefreshLayout, color: Int) {
        layout.setRefreshHeader(ClassicsHeader(layout.context).setAccentColor(color))
        layout.setRefreshFooter(ClassicsFooter(layout.context).setAccentColor(color))
    }

    /**
     * No refresh or load: the content only bounces back when pulled at either end.
     */
    @JvmStatic
    fun bounce(layout: SmartRefreshLayout) {
        layout.setEnablePureScrollMode(true)
        layout.setEnableOverScrollDrag(true)
        layout.setEnableOverScrollBounce(true)
    }

    /**
     * Pulling down only bounces; loading more at the bottom stays as it is.
     */
    @JvmStatic
    fun bounceHeader(layout: SmartRefreshLayout) {
        layout.setEnableRefresh(false)
        layout.setEnableOverScrollDrag(true)
        layout.setEnableOverScrollBounce(true)
    }
}
