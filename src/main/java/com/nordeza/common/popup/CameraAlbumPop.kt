/*
 * Shows a dialog with two choice rows and a cancel row, placed at the bottom of the screen and
 * stretched to the display width. Tapping either choice closes the dialog and then calls the
 * matching method of the optional listener. Tapping cancel only closes it.
 */
package com.nordeza.common.popup

import android.app.Activity
import android.content.Context
import android.view.Display
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.nordeza.common.R

object CameraAlbumPop {
    /**
     * The two default labels can be replaced per call. If call is null, every row only closes the
     * dialog.
     */
    fun showDialog(mContext: Activity, call: CameraAlbumListener?,
                   oneStr: String = "拍照上传", twoStr: String = "从相册选择"
    ) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(mContext)
        // Because the parent is null, the layout params of the layout's root are not applied, so
        // the dialog window decides the size.
        val view = mContext.layoutInflater.inflate(
            R.layout.layout_icon_dialog,
            null
        )
        val tvOne = view.findViewById<TextView>(R.id.tv_one)
        val tvTwo = view.findViewById<TextView>(R.id.tv_two)

        tvOne.text = oneStr
        tvTwo.text = twoStr

        builder.setView(view)
        val open = builder.create()
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            open.dismiss()
        }

        // The dialog is dismissed before the callback runs, so the listener always sees it already
        // closed.
        tvOne.setOnClickListener {
            open.dismiss()
            call?.camera()
        }
        tvTwo.setOnClickListener {
            open.dismiss()
            call?.album()
        }
        open.show()
        val window: Window? = open.window
        // Clearing the window background removes the default dialog frame, so only the inflated
        // layout is drawn.
        window?.setBackgroundDrawable(null)

        //设置弹出dialog的位置和尺寸
        val lp = window?.attributes
        lp?.gravity = Gravity.BOTTOM
        val mWindowManager = mContext.getSystemService(
            Context.WINDOW_SERVICE
        ) as WindowManager
        val display: Display = mWindowManager.defaultDisplay
        // The width is the full display width in pixels, taken from the deprecated Display.width.
        // The height keeps the window's default.
        lp?.width = display.width  //设置宽度
        window?.attributes = lp
    }


    interface CameraAlbumListener {
        fun camera()
        fun album()
    }
}
