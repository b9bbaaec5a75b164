package com.nordeza.aishufa.v2.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.nordeza.aishufa.R
import com.nordeza.aishufa.word.BaseActivity

/**
 * The practice records. It is opened with "formType" (0 from the home, 1 foundation, 2 one word, 3 AI notebook) and, from the stroke pages, "rbType" (the textbook row).
 */
class ShufaPractiseActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_v2_shufa_page)
        findViewById<TextView>(R.id.textTitle).text = "练字记录"
        findViewById<ImageView>(R.id.back).setOnClickListener { finish() }
    }
}
