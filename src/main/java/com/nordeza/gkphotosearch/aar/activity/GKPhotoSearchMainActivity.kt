/*
 * Registers itself with GKPhotoSearchActivityManager and GkPhotoSearchApplication, then wires
 * three buttons. The back button closes this screen, and the other two start the take-photo and
 * record screens on top of it. onDestroy removes it from the manager only.
 */
package com.nordeza.gkphotosearch.aar.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.nordeza.gkphotosearch.aar.GkPhotoSearchApplication
import com.nordeza.gkphotosearch.aar.R
import com.nordeza.gkphotosearch.aar.manager.GKPhotoSearchActivityManager

/** The module's main screen: take a picture of a question, or look at the searches made before. */
class GKPhotoSearchMainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GKPhotoSearchActivityManager.getInstance().add(this)
        GkPhotoSearchApplication.setsActivity(this)
        setContentView(R.layout.gk_photo_search_main)
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        // This screen stays below the screens it starts, so backing out of them returns here.
        findViewById<View>(R.id.btn_take_photo).setOnClickListener {
            startActivity(Intent(this, GkPhotoSearchTakePhotoActivity::class.java))
        }
        findViewById<View>(R.id.btn_record).setOnClickListener {
            startActivity(Intent(this, GKPhotoSearchRecordActivity::class.java))
        }
    }

    override fun onDestroy() {
        GKPhotoSearchActivityManager.getInstance().remove(this)
        super.onDestroy()
    }
}
