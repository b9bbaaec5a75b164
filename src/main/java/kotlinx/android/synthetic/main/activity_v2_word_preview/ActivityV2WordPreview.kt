/*
 * Extension properties that find this layout's views by id on every read, without caching. The ids
 * come from com.nordeza.aishufa.R, not the R used by the English-hearing layouts, so the ids must
 * belong to that module's resources. A missing id or a view of the wrong class fails at runtime.
 */
package kotlinx.android.synthetic.main.activity_v2_word_preview

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.nordeza.aishufa.R
import com.nordeza.common.player.GKVideo

// What the kotlin-android-extensions plugin generated for layout activity_v2_word_preview: one findViewById property per id.

val Activity.image_word: ImageView
    get() = findViewById(R.id.image_word)

/**
 * Typed as GKVideo, so the view with this id must be that class or a subclass.
 */
val Activity.jzvd_video: GKVideo
    get() = findViewById(R.id.jzvd_video)

val Activity.text_connect: TextView
    get() = findViewById(R.id.text_connect)

val Activity.text_pinyin: TextView
    get() = findViewById(R.id.text_pinyin)

val Activity.text_start: TextView
    get() = findViewById(R.id.text_start)

val Activity.text_structure: TextView
    get() = findViewById(R.id.text_structure)

val Activity.text_word: TextView
    get() = findViewById(R.id.text_word)
