/*
 * Landscape player for one video. onCreate and onNewIntent read a title and address from the
 * extras and start the Jzvd player on them. The player is released, a CloseVideo event is posted
 * and the screen finishes in two cases: when it pauses, or when an Events.ClosePlay bus event
 * arrives. onDestroy then blanks the strings held in MainV2Activity.videoUrlBean.
 */
package com.nordeza.aishufa.v2.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import cn.jzvd.Jzvd
import com.nordeza.aishufa.R
import com.nordeza.aishufa.utils.Events
import com.nordeza.aishufa.v2.MainV2Activity
import com.nordeza.aishufa.word.BaseActivity
import com.nordeza.common.ktx.JZMediaExo
import com.nordeza.common.support.Event
import com.nordeza.common.utils.EventBusUtils
import kotlinx.android.synthetic.main.activity_video_paly.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoPlayActivity : BaseActivity() {

    /**
     * Filled from the extras. A missing key gives the text "null", because toString is called on
     * the nullable result.
     */
    private var name: String = ""
    private var address: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_paly)
        intent.extras?.let {
            name = it.getString("name").toString()
            address = it.getString("address").toString()
        }
        jzvdStd.setType(type = 1)
        // SCREEN_NORMAL starts the player in its inline layout, with JZMediaExo as the media
        // engine class.
        jzvdStd.setUp(address, name, Jzvd.SCREEN_NORMAL, JZMediaExo::class.java)
        jzvdStd.startVideo()
        iv_back.setOnClickListener {
            finish()
        }
    }

    /**
     * Repeats the onCreate setup so a relaunch that reaches this instance plays the new address.
     * Without extras, the previous name and address play again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.extras?.let {
            name = it.getString("name").toString()
            address = it.getString("address").toString()
        }
        jzvdStd.setType(type = 1)
        jzvdStd.setUp(address, name, Jzvd.SCREEN_NORMAL, JZMediaExo::class.java)
        jzvdStd.startVideo()
    }

    /**
     * Runs on the main thread because it touches the player and finishes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(event: Events.ClosePlay) {
        Jzvd.releaseAllVideos()
        EventBusUtils.postEvent(Event.CloseVideo())
        finish()
    }

    override fun onBackPressed() {
        // When backPress returns true the player handled the press itself, such as leaving
        // fullscreen, and the activity stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Any pause ends playback and closes the screen, so the video never resumes on return.
        Jzvd.releaseAllVideos()
        EventBusUtils.postEvent(Event.CloseVideo())
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Both layouts use sensor landscape, so leaving fullscreen does not rotate to portrait.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE//横屏
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

    }


    override fun onDestroy() {
        super.onDestroy()
        // Only the two strings are blanked; the bean stays in place.
        MainV2Activity.videoUrlBean?.let {
            it.name = ""
            it.address = ""
        }
    }

}
