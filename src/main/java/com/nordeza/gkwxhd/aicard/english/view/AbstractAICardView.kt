/*
 * Base card view that keeps the card data and callback and turns IAICardView calls into hooks.
 * refreshData and onReset both end in onRefreshView, and every setVisibility call triggers onShow
 * or onHide.
 */
package com.nordeza.gkwxhd.aicard.english.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.nordeza.gkwxhd.aicard.english.bean.AICardResult

abstract class AbstractAICardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), IAICardView {

    /**
     * 是否占位模式
     */
    var isPlaceHolder = false

    /**
     * 卡片数据
     */
    var mData: AICardResult? = null

    var mCallback: OnAICardResultCallBack? = null

    override fun setOnAICardResultCallBack(callback: OnAICardResultCallBack?) {
        mCallback = callback
    }

    override fun setPlaceHolderMode(isPlaceHolder: Boolean) {
        this.isPlaceHolder = isPlaceHolder
    }

    override fun refreshData(data: AICardResult?) {
        mData = data
        onRefreshView()
    }

    override fun onReset() {
        refreshData(null)
    }

    /**
     * Only clears the references; onRefreshView is not called, so whatever is displayed stays as
     * it was.
     */
    override fun onDestroy() {
        mCallback = null
        mData = null
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // INVISIBLE and GONE both go to onHide, and the hook runs on every call, even when the
        // visibility did not change.
        if (visibility == View.VISIBLE) {
            onShow()
        } else {
            onHide()
        }
    }

}
