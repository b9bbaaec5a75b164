/*
 * Shows one-off guidance popups that sit just above an anchor view on the upload screen. Both
 * popups are built from the same layout and are kept in the single popupWindow field, so each
 * dismiss method closes whichever one is current. gradePopLocation puts the anchor's window
 * coordinates, lifted by the 100dp popup height, into gradePopX and gradePopY, and each show
 * method then offsets those values. The "add" tip also depends on a config check, while the "drag"
 * tip is shown every time.
 */
package com.nordeza.gkwxhd.paperanalysis.wrong_upload

import android.annotation.SuppressLint
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.nordeza.gkwxhd.paperanalysis.R
import com.cytaren.base.utils.DeviceUtils
import kotlin.math.abs

class TipPopHelper(private val mContext: WrongUpActivity) {
    private var gradePopX: Int = 0
    private var gradePopY: Int = 0
    private var popupWindow: PopupWindow? = null

    fun dismissAddTip() {
        if (popupWindow?.isShowing == true) popupWindow?.dismiss()
        popupWindow = null
    }

    @SuppressLint("ResourceType")
    fun showAddTip(addView: View, width: Int, height: Int) {
        // The add tip is shown only while WrongUpConfig.addTip allows it.
        if (!WrongUpConfig.addTip(mContext)) return
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_popup_reason_tip, null, false)
        contentView.findViewById<TextView>(R.id.item_name).text = "点这里开始采集本题"
        // This is a fixed 200dp by 100dp window; the 200dp width is reused below to centre it.
        popupWindow = PopupWindow(contentView, DeviceUtils.dip2px(200f), DeviceUtils.dip2px(100f))
        contentView.setOnClickListener { popupWindow?.dismiss() }
        popupWindow?.apply {
            // With focus and outside-touch enabled, a tap outside the popup closes it. A tap on
            // the content closes it as well.
            isOutsideTouchable = true
            isFocusable = true
            setOnDismissListener {

            }
            // The window was created just above and has not been shown yet, so this branch runs.
            if (!isShowing) {
                gradePopLocation(addView)
                log("showAddTip gradePopX : $gradePopX , gradePopY:$gradePopY , viewHeight:$height ")
                // x centres the 200dp popup on a view of the given width. At 2x density, a 400px
                // popup over a 300px view shifts it left by 50. y starts 100dp above the view, then
                // moves down by half the view height less 10px.
                showAtLocation(addView, Gravity.NO_GRAVITY, gradePopX + (width - DeviceUtils.dip2px(200f)) / 2, gradePopY + height / 2 - 10)
            }
        }
    }

    fun dismissDragTip() {
        if (popupWindow?.isShowing == true) popupWindow?.dismiss()
        popupWindow = null
    }

    @SuppressLint("ResourceType")
    fun showDragTip(addView: View) {
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_popup_reason_tip, null, false)
        val textView = contentView.findViewById<TextView>(R.id.item_name)
        val imageView = contentView.findViewById<ImageView>(R.id.item_img)
        if (imageView.layoutParams != null && imageView.layoutParams is LinearLayout.LayoutParams) {
            val layoutParams: LinearLayout.LayoutParams = imageView.layoutParams as LinearLayout.LayoutParams
            // This offsets the arrow image to the left instead of centring it; at 2x density
            // dip2px(79f) is 158px, giving a margin of 79px.
            layoutParams.leftMargin = DeviceUtils.dip2px(79f) / 2
            log("showDragTip leftMargin : " + layoutParams.leftMargin)
            layoutParams.gravity = Gravity.LEFT
            imageView.layoutParams = layoutParams
        }
        textView.text = "当前试卷未自动识别到题目区域，请手动框选"
        // The width wraps the text, and the popup is pinned at x=0 with only its y taken from the
        // anchor.
        popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, DeviceUtils.dip2px(100f))
        contentView.setOnClickListener { popupWindow?.dismiss() }
        popupWindow?.apply {
            isOutsideTouchable = true
            isFocusable = true
            setOnDismissListener {

            }
            if (!isShowing) {
                gradePopLocation(addView)
                log("showDragTip gradePopY : $gradePopY")
                showAtLocation(addView, Gravity.NO_GRAVITY, 0, gradePopY)
                isFocusable = true
                // update() applies the focus setting to the popup that is already showing.
                update()
            }
        }
    }

    // Places the popup above the view: its window position shifted up by the popup height
    private fun gradePopLocation(view: View) {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        gradePopX = location[0]
        gradePopY = location[1]
        // 100dp matches the popup height, so at 2x density a view at y=500 gives a popup top of
        // 300.
        gradePopY -= DeviceUtils.dip2px(100f)
        log("gradeLay gradePopX:$gradePopX, gradePopY:$gradePopY")
    }

    private fun log(msg: String) {
        // Messages are logged at error level under the class tag.
        Log.e("TipPopHelper", msg)
    }
}
