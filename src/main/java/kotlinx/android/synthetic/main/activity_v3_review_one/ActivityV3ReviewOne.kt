/*
 * Extension properties that look up this layout's views by id each time they are read. The
 * declared type is the cast target. An id that the activity's current layout lacks throws rather
 * than returning null.
 */
package kotlinx.android.synthetic.main.activity_v3_review_one

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nordeza.aishufa.R

// What the kotlin-android-extensions plugin generated for layout activity_v3_review_one: one findViewById property per id.

val Activity.back: ImageView
    get() = findViewById(R.id.back)

/**
 * Short names such as clear, level and plus are in scope on every Activity once imported. A member
 * or local variable with the same name in the importing code takes precedence over these
 * properties.
 */
val Activity.clear: TextView
    get() = findViewById(R.id.clear)

val Activity.level: TextView
    get() = findViewById(R.id.level)

val Activity.plus: TextView
    get() = findViewById(R.id.plus)

val Activity.rv_compare: RecyclerView
    get() = findViewById(R.id.rv_compare)

val Activity.text_cuxi: TextView
    get() = findViewById(R.id.text_cuxi)

val Activity.text_level: TextView
    get() = findViewById(R.id.text_level)

val Activity.text_word: TextView
    get() = findViewById(R.id.text_word)

/**
 * tip_clear and tip_layout are typed ImageView and LinearLayout respectively, and the layout's
 * views must match.
 */
val Activity.tip_clear: ImageView
    get() = findViewById(R.id.tip_clear)

val Activity.tip_layout: LinearLayout
    get() = findViewById(R.id.tip_layout)
