package com.nordeza.common.clickhelper

import android.view.View

/**
 * Throttled click with the click sound, as ClickHelper.clicks.
 */
fun View.clicks(onClick: () -> Unit) = ClickHelper.clicks(this, onClick)
