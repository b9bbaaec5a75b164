package kotlinx.android.synthetic.main.activity_video_paly

import android.app.Activity
import android.widget.ImageView
import com.nordeza.aishufa.R
import com.nordeza.aishufa.view.MyJzvdStd

// What the kotlin-android-extensions plugin generated for layout activity_video_paly: one findViewById property per id.

val Activity.iv_back: ImageView
    get() = findViewById(R.id.iv_back)

val Activity.jzvdStd: MyJzvdStd
    get() = findViewById(R.id.jzvdStd)
