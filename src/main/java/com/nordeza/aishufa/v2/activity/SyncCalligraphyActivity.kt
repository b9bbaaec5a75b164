/*
 * Shows the shared page layout titled with this entry's name and finishes when the back image is
 * tapped. It loads no data.
 */
package com.nordeza.aishufa.v2.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.nordeza.aishufa.R
import com.nordeza.aishufa.word.BaseActivity

/**
 * The copybook tracing entry of the home.
 */
class SyncCalligraphyActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_v2_shufa_page)
        findViewById<TextView>(R.id.textTitle).text = "同步字帖练(描红)"
        findViewById<ImageView>(R.id.back).setOnClickListener { finish() }
    }
}
