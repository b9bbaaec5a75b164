/*
 * A clickable image that opens the printer preview for stored content. Callers set the type,
 * content and context. A click packs them into a PrintBean, posts it as a sticky event and starts
 * PrinterManagerActivity.
 */
package com.nordeza.android.printer.widget

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.nordeza.android.printer.ui.PrinterManagerActivity
import com.nordeza.common.entity.PrintBean
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.LogUtil
import com.pichs.common.widget.view.XImageView

class PrinterImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : XImageView(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Defaults to "text" when setPrintType is never called.
     */
    private var printType: String = "text"
    private var content: String? = null

    private var orientation: Int = Configuration.ORIENTATION_PORTRAIT

    /**
     * Kept separate from the view's own context; onClick passes this one, which is null until
     * setContext is called.
     */
    private var mContext: Context? = null

    init {
        setOnClickListener(this)
    }

    fun setPrintType(printType: String) {
        this.printType = printType
    }

    fun setContent(content: String) {
        this.content = content
    }

    fun setContext(context: Context) {
        this.mContext = context
    }

    fun setOrientation(orientation: Int) {
        this.orientation = orientation
    }

    override fun onClick(v: View?) {
        // Covers both null content (before setContent) and an empty string; in either case the
        // click only logs.
        if (TextUtils.isEmpty(content)) {
            LogUtil.e(TAG, "content is null!")
            return
        }
        val bean = PrintBean().apply {
            this.type = printType
            this.content = this@PrinterImageButton.content
            this.popupType = PrinterManagerActivity.POPUP_TYPE_PRINTER_PREVIEW
        }
        // The bean is posted as sticky before the activity starts, so a subscriber that registers
        // later can still receive it.
        EventBusUtils.postStickyEvent(bean)
        PrinterManagerActivity.start(mContext)
    }

    companion object {
        private const val TAG = "PrinterImageButton"
    }
}
