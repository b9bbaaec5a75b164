/*
 * Preview screen for one character entry. It shows the character, or an image when the "word"
 * extra is longer than one character, along with pinyin, stroke data and a lesson video. onCreate
 * starts requestVideo, and unless type is 3 it also calls requestReqFormPageInfo, whose reply sets
 * fromBaseId and fromDefId and shows the start button. With the pen connected, tapping start
 * either goes through requestOneWord to ReviewOneActivity (type 3) or opens ReviewV3Activity once
 * both ids are set. onPause stops and resets the player, and onResume sets it up again once
 * videoUrl is known.
 */
package com.nordeza.aishufa.v2.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import cn.jzvd.Jzvd
import com.bumptech.glide.Glide
import com.nordeza.aishufa.R
import com.nordeza.aishufa.ShufaApp
import com.nordeza.aishufa.draw.ui.ReviewOneActivity
import com.nordeza.aishufa.draw.ui.ReviewV3Activity
import com.nordeza.aishufa.pojo.VideoPlayBean
import com.nordeza.aishufa.request.ReqFormDefInfo
import com.nordeza.aishufa.request.ReqPage1Word
import com.nordeza.aishufa.request.core.BaseRequest
import com.nordeza.aishufa.request.core.BaseResponse
import com.nordeza.aishufa.requestNet.Api
import com.nordeza.aishufa.requestNet.DesCallBack
import com.nordeza.aishufa.requestNet.MainVM
import com.nordeza.aishufa.word.App
import com.nordeza.aishufa.word.BaseActivity
import com.nordeza.common.bbb.BBBPenHelper
import com.nordeza.common.bbb.manager.ModuleType
import com.nordeza.common.ktx.JZMediaExo
import com.nordeza.common.player.GKVideo
import com.nordeza.common.support.Event
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.SpUtils
import com.nordeza.common.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_v2_word_preview.*

class WordPreviewV2Activity : BaseActivity(), View.OnClickListener {

    // Stays -1 only when there are no extras, because getInt returns 0 for a missing key. The
    // value 3 selects the single-word path and skips the unit lookup.
    private var type: Int = -1
    // A single character is shown as text and used as the video search key. A longer value is
    // loaded by Glide as an image, and sectionId becomes the search key instead.
    private var word = ""
    private var courseId = ""
    private var sectionId = ""
    private var taocan_id = ""
    // Empty until requestVideo finds a qiniu source; onResume reloads the video only when this is
    // non-empty.
    private var videoUrl = ""
    // Set from the unit lookup. Both ids must be non-zero for the ReviewV3Activity branch.
    private var fromBaseId = 0
    private var fromDefId = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_v2_word_preview)
        intent.extras?.let {
            type = it.getInt("type")
            word = it.getString("word", "")
            courseId = it.getString("courseId", "")
            sectionId = it.getString("sectionId", "")
            taocan_id = it.getString("taocan_id", "")
            LogUtil.d("bundle type:$type , word:$word , courseId:$courseId , sectionId:$sectionId")
            if (word.length == 1) {
                text_word.text = word
            } else {
                Glide.with(this).load(word).into(image_word)
            }

            // For type 3 the start button is shown at once. Otherwise only a unit lookup reply
            // that carries defInfo makes it visible.
            if (type != 3) {
                requestReqFormPageInfo()
            } else {
                text_start.visibility = View.VISIBLE
            }
            requestVideo(if (word.length != 1) sectionId else word)
        }
        // The poster is set even when there are no extras.
        Glide.with(this).load(R.mipmap.iv_video_bg1).into(jzvd_video.posterImageView)

    }

    override fun onDestroy() {
        super.onDestroy()
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back -> finish()
            R.id.text_start -> {
                // Without a connected pen, only showStart runs and nothing is launched.
                if (!BBBPenHelper.mDeviceConnected) {
                    showStart()
                    return
                }
                val bundle = Bundle().apply {
                    putString("word", word)
                }
                if (type == 3) {
                    requestOneWord(courseId, sectionId)
                } else if (fromBaseId != 0 && fromDefId != 0) {
                    val startIntent = Intent(this, ReviewV3Activity::class.java)
                    startIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                    startIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The type is stored in the shared ShufaApp field before launching.
                    ShufaApp.bookType = type
                    startIntent.putExtra("code_id", 1577)
                    startIntent.putExtra("page_id", fromBaseId)
                    startIntent.putExtra("unit_id", fromDefId)
                    startIntent.putExtra("word", word)
                    startActivity(startIntent)
                }
            }
        }
    }


    // Shows loading, then on success fills the pinyin and structure labels, passes the first
    // allVideos entry to the player and GKVideo, and sets up the qiniu source. Loading is
    // dismissed on both success and failure.
    private fun requestVideo(title: String) {
        showLoading()
        MainVM.requestVideoPlay(title, object : DesCallBack<VideoPlayBean>() {
            override fun success(any: VideoPlayBean) {

                any.bishunData?.let {
                    if (it.data.pinyin != null) {
                        var py = ""
                        val size = it.data.pinyin.size
                        // Joins the readings with slashes, with none after the last: ["a","b","c"]
                        // gives "a/b/c", and ["a"] gives "a".
                        for (i in 0 until size) {
                            if (i == size - 1) {
                                py += it.data.pinyin[i]
                            } else {
                                py += "${it.data.pinyin[i]}/"
                            }
                        }
                        text_pinyin.text = py
                    }
                    if (it.data.structure != null) {
                        text_structure.text = "${it.data.structure} 笔画${it.data.bihua}画"
                    }
                }


                // With no videos, ccVideo is cleared so an earlier entry's URL does not stay in
                // the shared GKVideo field.
                if (any.allVideos != null && any.allVideos.size > 0) {
                    jzvd_video.setVideoInfo(
                        any.allVideos[0].course_id,
                        any.allVideos[0].name,
                        any.allVideos[0].section_id,
                        any.allVideos[0].sectionName
                    )
                    GKVideo.ccVideo = any.allVideos[0].url
                } else {
                    GKVideo.ccVideo = ""
                }

                // Index 1 is read; a qiniuVideo of one entry plays that entry. A non-empty
                // videoUrl also tells onResume to reload.
                if (any.resource.qiniuVideo != null) {
                    GKVideo.studyRecordId = any.resource.studyRecordId
                    videoUrl = any.resource.qiniuVideo[minOf(1, any.resource.qiniuVideo.size - 1)].src
                    // Unlike VideoPlayActivity, startVideo is not called, so the source is only
                    // prepared for the user to start.
                    jzvd_video.setUp(
                        videoUrl,
                        title,
                        Jzvd.SCREEN_NORMAL,
                        JZMediaExo::class.java
                    )

                } else {
                    // Without a qiniu source, videoUrl keeps its previous value.
                    ToastUtil.show("暂未上传七牛高清视频资源哦~")
                }

                this@WordPreviewV2Activity.dismissLoading()
            }

            override fun failed(e: Throwable) {
                ToastUtil.showError(e.message)
                this@WordPreviewV2Activity.dismissLoading()
            }
        })

    }

    //获取词对应单元
    private fun requestReqFormPageInfo() {
        // Sends the course, section, taocan_id and the stored SP_SHUFA_ID (-1 when none is saved).
        // Only a reply carrying defInfo records the two ids and shows the start button.
        ReqFormDefInfo(
            ReqFormDefInfo.Params(
                courseId,
                sectionId,
                taocan_id,
                SpUtils.getInt("SP_SHUFA_ID", -1)
            ),
            object : BaseResponse<ReqFormDefInfo.Data> {
                override fun onResponseError(request: BaseRequest<*, *>) {
                    // Only a toast is shown, so the ids stay 0.
                    App.showToast(R.string.request_error)
                }

                override fun onResponse(
                    request: BaseRequest<*, *>,
                    data: ReqFormDefInfo.Data?
                ) {
                    data?.let {
                        it.defInfo?.let { form ->
                            fromBaseId = form.form_base_page_id!!
                            fromDefId = form.form_def_id!!
                            text_start.visibility = View.VISIBLE
                        }

                    }
                }
            }, null).request()
    }

    // When the reply has a record list, stores the list, its size and the word id in Api's shared
    // fields, sets bookType to 3, opens ReviewOneActivity and finishes this screen. Otherwise it
    // shows return_msg.
    private fun requestOneWord(courseId: String, sectionId: String) {
        showLoading()
        ReqPage1Word(
            ReqPage1Word.Params(
                courseId,
                sectionId,
                SpUtils.getInt("SP_SHUFA_ID", -1)
            ),
            object : BaseResponse<ReqPage1Word.Data> {
                // Only hides loading; no message is shown.
                override fun onResponseError(request: BaseRequest<*, *>) {
                    this@WordPreviewV2Activity.dismissLoading()
                }

                override fun onResponse(
                    request: BaseRequest<*, *>,
                    data: ReqPage1Word.Data?
                ) {
                    this@WordPreviewV2Activity.dismissLoading()
                    if (data!!.recordList != null) {
                        val wordID = data.wordID
                        // These shared fields are written before startActivity, so they already
                        // hold this word's records when the launch is made.
                        Api.oneWordSum = data.recordList.size
                        Api.recordBeanList = data.recordList
                        Api.wordid = data.wordID
                        ShufaApp.bookType = 3

                        val startIntent = Intent(this@WordPreviewV2Activity, ReviewOneActivity::class.java)
                        startIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                        startIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startIntent.putExtra("word", word)
                        startIntent.putExtra("wordid", data.wordID)
                        startActivity(startIntent)
                        // This screen finishes only on this path; the ReviewV3Activity branch
                        // leaves it open.
                        finish()
                    } else {
                        ToastUtil.showError(data.return_msg)
                    }
                }
            }, null).request()
    }

    override fun onBackPressed() {
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // The pen label is refreshed on every resume, since the connection can change while
        // another screen is in front.
        if (BBBPenHelper.mDeviceConnected) {
            findViewById<TextView>(R.id.text_connect).text = "智能笔已连接"
        } else {
            findViewById<TextView>(R.id.text_connect).text = "智能笔未连接"
        }
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE//横屏
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        hideStable()
        // Needed because onPause reset the player. On the first resume videoUrl is usually still
        // empty, because onCreate's request has not returned yet.
        if (videoUrl != "") {
            requestVideo(if (word.length != 1) sectionId else word)
        }
        LogUtil.w("ShufaApp.bookType:" + ShufaApp.bookType + "  BBBPenHelper.bookType:" + BBBPenHelper.bookType)
        // Any book type other than 3 is cleared to 0 with ModuleType.NULL, while 3 is kept as is.
        if (BBBPenHelper.bookType != 3) {
            BBBPenHelper.bookType = 0
            BBBPenHelper.moduleType = ModuleType.NULL
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses a playing video by clicking its start button, then leaves fullscreen through its
        // back button, before reset releases it.
        if (jzvd_video.state == Jzvd.STATE_PLAYING) {
            jzvd_video.startButton.performClick()
        }
        if (jzvd_video.screen == Jzvd.SCREEN_FULLSCREEN) {
            LogUtil.d("当前处在全屏状态")
            jzvd_video.backButton.performClick()
        }
        jzvd_video.reset()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    // Pen connection events only update the label and hide any loading dialog.
    override fun getEvent(event: Event.DidDisconnect) {
        text_connect.text = "智能笔已断开"
        dismissLoading()
    }

    override fun getEvent(event: Event.DidConnect) {
        text_connect.text = "智能笔已连接"
        dismissLoading()
    }
}
