/*
 * Clickable span covering start..end of the poem text; a tap stops the activity's audio player,
 * then opens a notes popup showing the words and the note joined by a full-width colon.
 */
package com.nordeza.gkwxhd.recite

import android.view.View

import com.nordeza.gkwxhd.recite.popups.ChineseNotesPopup
import com.nordeza.gkwxhd.recite.view.textview.ZYTouchableSpan

class ChinesePoetryNoteSpan(private val activity: ChinesePoetryDetailActivity, private val words: String, private val note: String, start: Int, end: Int) :
    ZYTouchableSpan(false, start, end, 0, 0) {
    override fun onSpanClick(widget: View?) {
        activity.audioPlayer.finishPlay()
        ChineseNotesPopup(activity.mActivity, "$words：$note").showPopupWindow()
    }
}
