package com.nordeza.common.draw

import android.view.View
import com.nordeza.common.databinding.LayoutPenDrawBinding

/**
 * The submit button: submits the exercise page, or opens the report once it is submitted.
 */
internal class SubmitThrottleClick(private val binding: LayoutPenDrawBinding) : (View) -> Unit {
    override fun invoke(view: View) {
        binding.penDrawView.commitAiTeaching()
    }
}
