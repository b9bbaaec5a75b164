package com.nordeza.gkwxhd.recite.view.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * One page of the poetry history: the records of one mode (0 read, 1 recite, 2 dictation).
 */
class ChineseRecordFragment() : Fragment() {

    // The mode is kept in the arguments, which the framework gives back when it recreates the
    // fragment.
    constructor(index: Int) : this() {
        arguments = Bundle().apply { putInt("index", index) }
    }

    private val index: Int
        get() = requireArguments().getInt("index")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ChineseRecordView(requireActivity()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            initData(index)
        }
}
