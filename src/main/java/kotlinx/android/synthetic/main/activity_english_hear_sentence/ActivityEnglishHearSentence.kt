/*
 * Extension properties on Activity that resolve this layout's ids with findViewById each time they
 * are read. Nothing is cached, so a value read inside a loop or a bind method is worth holding in
 * a local. Each property's type is the cast target, so the view behind each id must be that class
 * or a subclass. An id absent from the current content view throws instead of yielding null.
 */
package kotlinx.android.synthetic.main.activity_english_hear_sentence

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.norvono.gkenglishhear.R
import com.norvono.gkenglishhear.jz.EngJzvdStd
import com.norvono.gkenglishhear.ui.view.CircleseekbarView

// What the kotlin-android-extensions plugin generated for layout activity_english_hear_sentence: one findViewById property per id.

val Activity.cons_score: ConstraintLayout
    get() = findViewById(R.id.cons_score)

/**
 * The view comes back already typed as EngJzvdStd, so callers reach that class's own methods
 * without a cast.
 */
val Activity.engJzvdStd: EngJzvdStd
    get() = findViewById(R.id.engJzvdStd)

val Activity.frame_follow_up: FrameLayout
    get() = findViewById(R.id.frame_follow_up)

val Activity.frame_original_sound: FrameLayout
    get() = findViewById(R.id.frame_original_sound)

val Activity.frame_replay: FrameLayout
    get() = findViewById(R.id.frame_replay)

val Activity.frame_sentence_content: FrameLayout
    get() = findViewById(R.id.frame_sentence_content)

/**
 * The same property name and id exist in other layout packages. A file that star-imports two of
 * those packages gets an ambiguous reference, so import one layout's package per file.
 */
val Activity.image_back: ImageView
    get() = findViewById(R.id.image_back)

val Activity.image_follow_up: ImageView
    get() = findViewById(R.id.image_follow_up)

val Activity.image_original_sound: ImageView
    get() = findViewById(R.id.image_original_sound)

val Activity.image_replay: ImageView
    get() = findViewById(R.id.image_replay)

val Activity.linear_countdown: LinearLayout
    get() = findViewById(R.id.linear_countdown)

val Activity.linear_func: LinearLayout
    get() = findViewById(R.id.linear_func)

val Activity.linear_tips: LinearLayout
    get() = findViewById(R.id.linear_tips)

val Activity.linear_word: LinearLayout
    get() = findViewById(R.id.linear_word)

val Activity.linear_word_score: LinearLayout
    get() = findViewById(R.id.linear_word_score)

/**
 * All six progress_ properties are typed CircleseekbarView. Changing one of those views in the
 * layout to another class breaks the cast at the first read.
 */
val Activity.progress_complete: CircleseekbarView
    get() = findViewById(R.id.progress_complete)

val Activity.progress_enunciation: CircleseekbarView
    get() = findViewById(R.id.progress_enunciation)

val Activity.progress_fluent: CircleseekbarView
    get() = findViewById(R.id.progress_fluent)

val Activity.progress_follow_up: CircleseekbarView
    get() = findViewById(R.id.progress_follow_up)

val Activity.progress_original_sound: CircleseekbarView
    get() = findViewById(R.id.progress_original_sound)

val Activity.progress_replay: CircleseekbarView
    get() = findViewById(R.id.progress_replay)

/**
 * findViewById returns the same view instance each time. An adapter or layout manager set through
 * one read is therefore still there on the next read.
 */
val Activity.recycler_sentence: RecyclerView
    get() = findViewById(R.id.recycler_sentence)

val Activity.recycler_word_score: RecyclerView
    get() = findViewById(R.id.recycler_word_score)

val Activity.text_close: TextView
    get() = findViewById(R.id.text_close)

val Activity.text_complete_score: TextView
    get() = findViewById(R.id.text_complete_score)

val Activity.text_countdown: TextView
    get() = findViewById(R.id.text_countdown)

val Activity.text_enunciation_score: TextView
    get() = findViewById(R.id.text_enunciation_score)

/**
 * The property reads whatever view has this exact id. Renaming the id in the layout without
 * updating the R.id reference here breaks the build.
 */
val Activity.text_fluentn_score: TextView
    get() = findViewById(R.id.text_fluentn_score)

val Activity.text_next: TextView
    get() = findViewById(R.id.text_next)

val Activity.text_now_word: TextView
    get() = findViewById(R.id.text_now_word)

val Activity.text_phonogram: TextView
    get() = findViewById(R.id.text_phonogram)

val Activity.text_score: TextView
    get() = findViewById(R.id.text_score)

val Activity.text_study_num: TextView
    get() = findViewById(R.id.text_study_num)

val Activity.text_translation: TextView
    get() = findViewById(R.id.text_translation)

val Activity.text_word_score: TextView
    get() = findViewById(R.id.text_word_score)

/**
 * The view_ properties are typed as plain View, so only View methods are available without a cast.
 */
val Activity.view_follow_up: View
    get() = findViewById(R.id.view_follow_up)

val Activity.view_original_sound: View
    get() = findViewById(R.id.view_original_sound)

val Activity.view_replay: View
    get() = findViewById(R.id.view_replay)
