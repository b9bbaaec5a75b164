package com.nordeza.android.printer.widget

import android.content.Context
import android.util.AttributeSet
import com.journeyapps.barcodescanner.ViewfinderView

/**
 * The scanner's viewfinder in the printer's scan layout.
 */
class PrinterViewfinderView(context: Context, attrs: AttributeSet?) : ViewfinderView(context, attrs)
