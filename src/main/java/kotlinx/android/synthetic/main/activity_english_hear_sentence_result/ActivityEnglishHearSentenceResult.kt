/*
 * Extension properties that resolve this layout's ids with findViewById on every read, using the
 * activity's current content view. The declared type is the cast target, and an id the current
 * layout lacks throws rather than returning null.
 */
package kotlinx.android.synthetic.main.activity_english_hear_sentence_result

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.norvono.gkenglishhear.R
import com.norvono.gkenglishhear.ui.view.CircleseekbarView

// What the kotlin-android-extensions plugin generated for layout activity_english_hear_sentence_result: one findViewById property per id.

val Activity.frame_follow_up: FrameLayout
    get() = findViewById(R.id.frame_follow_up)

val Activity.frame_original_sound: FrameLayout
    get() = findViewById(R.id.frame_original_sound)

val Activity.frame_replay: FrameLayout
    get() = findViewById(R.id.frame_replay)

val Activity.image_back: ImageView
    get() = findViewById(R.id.image_back)

val Activity.linear_bottom: LinearLayout
    get() = findViewById(R.id.linear_bottom)

val Activity.progress_follow_up: CircleseekbarView
    get() = findViewById(R.id.progress_follow_up)

val Activity.progress_original_sound: CircleseekbarView
    get() = findViewById(R.id.progress_original_sound)

val Activity.progress_replay: CircleseekbarView
    get() = findViewById(R.id.progress_replay)

/**
 * The type here is ViewPager, so the view with this id must be a ViewPager or subclass, and
 * callers use ViewPager's adapter API.
 */
val Activity.recycler_sentence_result: ViewPager
    get() = findViewById(R.id.recycler_sentence_result)

/**
 * text_next, the frame_ properties and several others share names with the sentence layout's
 * package. Import only one of the two packages per file, or the names become ambiguous.
 */
val Activity.text_next: TextView
    get() = findViewById(R.id.text_next)

val Activity.text_study_num: TextView
    get() = findViewById(R.id.text_study_num)

val Activity.text_title_first: TextView
    get() = findViewById(R.id.text_title_first)

val Activity.view_follow_up: View
    get() = findViewById(R.id.view_follow_up)

val Activity.view_original_sound: View
    get() = findViewById(R.id.view_original_sound)

val Activity.view_replay: View
    get() = findViewById(R.id.view_replay)
