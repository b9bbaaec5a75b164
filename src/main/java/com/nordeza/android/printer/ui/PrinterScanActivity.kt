/*
 * Hosts a full-screen barcode scanner built on ZXing's CaptureManager and DecoratedBarcodeView.
 * initData sets the window flags and creates the manager from the bound scanner view, the launch
 * intent and any saved state, then starts decoding. The lifecycle overrides forward resume, pause,
 * destroy and state saving to the manager, which uses these calls to drive the camera.
 */
package com.nordeza.android.printer.ui

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.view.WindowManager
import com.nordeza.android.printer.R
import com.nordeza.android.printer.databinding.ActivityPrinterScanBinding
import com.nordeza.common.base.BaseVmActivity
import com.nordeza.common.utils.LogUtil
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView

class PrinterScanActivity : BaseVmActivity<ActivityPrinterScanBinding>() {

    private lateinit var captureManager: CaptureManager

    /**
     * Kept from onCreate because initData takes no arguments, but CaptureManager needs the saved
     * bundle to restore its state.
     */
    private var savedState: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the field is already set for anything the base class
        // runs from there.
        savedState = savedInstanceState
        super.onCreate(savedInstanceState)
    }


    override fun getLayoutId(): Int = R.layout.activity_printer_scan

    override fun initData() {
        initFullScreen()
        getMBinding()?.let {
            captureManager = CaptureManager(this,it.zxingBarcodeScanner)
            // Reads scan settings from the launching intent, plus any saved state, before decode()
            // starts scanning.
            captureManager.initializeFromIntent(intent,savedState)
            captureManager.decode()
            it.zxingBarcodeScanner.setTorchListener(object : DecoratedBarcodeView.TorchListener{
                override fun onTorchOn() {

                }

                override fun onTorchOff() {

                }

            })
        }
        initListener()
    }

    private fun initFullScreen() {
        val _window = window
        val params = _window.attributes

        // OR-ing adds full screen while keeping the existing flags; the attributes must be written
        // back for the change to apply.
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN

        window.attributes = params

        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.d(TAG, "requestCode" + requestCode + " resultCode:" + resultCode + " data:" + data);
    }

    private fun initListener() {
        getMBinding()?.ivClose?.setOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes the scanner's camera preview; onPause below is its counterpart.
        captureManager.onResume()
    }

    override fun onPause() {
        super.onPause()
        captureManager.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        captureManager.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        captureManager.onSaveInstanceState(outState)
    }

    /**
     * Both overloads forward to the manager, so its state is saved whichever one the system calls.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)

        captureManager.onSaveInstanceState(outState)
    }
}
