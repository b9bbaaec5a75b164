package com.nordeza.gkwxhd.aicard.english.view

import com.nordeza.gkwxhd.aicard.english.bean.AICardResult

/**
 * 所有卡片必须有的方法
 * */
interface IAICardView {
    /**
     * 业务相关数据通过data 传入
     * */
    fun refreshData(data: AICardResult?)

    /**
     * 恢复默认状态
     * */
    fun onReset()

    /**
     * 统一入口刷新 ui
     * */
    fun onRefreshView()

    /**
     * 统一销毁入口
     * */
    fun onDestroy()

    /**
     * 获得 card type
     * @return card type
     * */
    fun getCardType(): String

    /**
     * 设置统一回调 来代替分散回调
     * */
    fun setOnAICardResultCallBack(callback: OnAICardResultCallBack?)

    /**
     * This has no default body, so every card must handle it. onShow and onHide default to doing
     * nothing.
     */
    fun onSlideIn(index: Int)

    fun onShow() {
    }

    fun onHide() {
    }

    /**
     * 设置为占位卡
     *  @param isPlaceHolder 是否是占位卡 默认不是
     */
    fun setPlaceHolderMode(isPlaceHolder: Boolean = false)

}
