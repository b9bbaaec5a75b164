/*
 * Extension properties that find this layout's views by id on each read. The declared type is the
 * cast, and an id missing from the current layout throws.
 */
package kotlinx.android.synthetic.main.activity_english_hear_word_result

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norvono.gkenglishhear.R
import com.norvono.gkenglishhear.jz.EngJzvdStd

// What the kotlin-android-extensions plugin generated for layout activity_english_hear_word_result: one findViewById property per id.

val Activity.engJzvdStd: EngJzvdStd
    get() = findViewById(R.id.engJzvdStd)

val Activity.image_back: ImageView
    get() = findViewById(R.id.image_back)

/**
 * The type here is RecyclerView, so the view with this id must be a RecyclerView or subclass.
 */
val Activity.pager_word: RecyclerView
    get() = findViewById(R.id.pager_word)

val Activity.text_next: TextView
    get() = findViewById(R.id.text_next)
