/*
 * Dialog that asks the user to scan a QR code and plays a repeating PAG animation as a hint.
 * Construction inflates the layout, binds the views, attaches throttled click handlers and starts
 * the animation. Cancel and close only dismiss. Scan notifies the listener, stops the animation
 * and then dismisses. onDestroy stops and releases the player.
 */
package com.nordeza.android.printer.popup

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.nordeza.android.printer.R
import com.nordeza.android.printer.interfaces.PrinterQrCodeListener
import com.nordeza.common.base.BaseGKPopupWindow
import com.nordeza.common.ktx.onThrottledClick
import com.cytaren.base.pag.PagPlayerView

/**
 * 二维码弹窗
 *
 */
class PrinterQRCodePopup(context: Context) : BaseGKPopupWindow(context) {

    private var mListener: PrinterQrCodeListener? = null
    private var tvCancel: TextView? = null//取消扫码
    private var tvScanCode: TextView? = null//马上扫码
    private var ivClose: ImageView? = null
    private var pagPlayer: PagPlayerView? = null
    private var pagContainer: FrameLayout? = null

    /**
     * init runs before this setter can be called. The click handlers read mListener only when
     * clicked, so a listener set later still receives scan.
     */
    fun setListener(mListener: PrinterQrCodeListener) {
        this.mListener = mListener
    }

    init {
        initView()
    }

    private fun initView() {
        contentView = createPopupById(R.layout.popup_printer_qrcode)
        tvCancel = findViewById(R.id.tvCancel)
        tvScanCode = findViewById(R.id.tvScanCode)
        ivClose = findViewById(R.id.ivClose)
        pagContainer = findViewById(R.id.pagContainer)

        // If the context is already destroyed, no handlers are attached and no animation is
        // created, so the buttons do nothing.
        if (context.isDestroyed) {
            return
        }

        tvCancel!!.onThrottledClick {
            //取消
            dismiss()
        }

        ivClose!!.onThrottledClick {
            //关闭
            dismiss()
        }

        tvScanCode!!.onThrottledClick {
            mListener?.scan()
            pagPlayer?.stop()
            dismiss()
        }

        // Any failure while creating or playing the animation is swallowed, so the dialog still
        // shows without it.
        try {
            pagPlayer = createPlayerView()
            val pagView = pagPlayer?.createView(context, "scan_qrcode_tips.pag")
            pagContainer!!.addView(pagView)
            pagPlayer?.play()
        } catch (e: Exception) {
        }
    }

    private fun createPlayerView(): PagPlayerView {
        val playerView = PagPlayerView()
        // Plays the animation ten times instead of looping forever.
        playerView.repeatCount = 10
        return playerView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Teardown errors are ignored, and the reference is cleared after release.
        try {
            pagPlayer?.stop()
            pagPlayer?.release()
            pagPlayer = null
        } catch (e: Exception) {
        }
    }
}
