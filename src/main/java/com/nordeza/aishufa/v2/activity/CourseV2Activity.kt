package com.nordeza.aishufa.v2.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.nordeza.aishufa.R
import com.nordeza.aishufa.word.BaseActivity

/**
 * The calligraphy course list, opened when a textbook has no linked video course.
 */
class CourseV2Activity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_v2_shufa_page)
        findViewById<TextView>(R.id.textTitle).text = "书法课程"
        findViewById<ImageView>(R.id.back).setOnClickListener { finish() }
    }
}
