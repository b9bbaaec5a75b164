/*
 * Extension properties that look up views in the activity's current content by id on every read,
 * with no caching. The declared type is the cast target. A missing id throws instead of returning
 * null, and a view of another class fails with a ClassCastException.
 */
package kotlinx.android.synthetic.main.activity_english_hear_select_book

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norvono.gkenglishhear.R

// What the kotlin-android-extensions plugin generated for layout activity_english_hear_select_book: one findViewById property per id.

val Activity.image_back: ImageView
    get() = findViewById(R.id.image_back)

val Activity.recycler_textbook: RecyclerView
    get() = findViewById(R.id.recycler_textbook)

val Activity.text_grade: TextView
    get() = findViewById(R.id.text_grade)

val Activity.text_stage: TextView
    get() = findViewById(R.id.text_stage)

val Activity.text_type: TextView
    get() = findViewById(R.id.text_type)
