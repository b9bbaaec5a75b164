/*
 * Shows one phonogram's details, fetched by name, and lets the user play each example word's audio
 * with a progress display on the tapped item. onCreate builds four lists from one query response,
 * and each adapter is created with one of the activity's own lists. A word tap runs startPlaying
 * on the hidden audio player. Its prepare callback starts a 50 ms ticker that pushes progress to
 * the word adapter until stopPlaying resets it. A playback error asks the TTS service for audio
 * for the same word and replays with it.
 */
package com.norvono.gkenglishhear.ui.activity

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.norvono.gkenglishhear.R
import com.norvono.gkenglishhear.adapter.Phonogram1Adapter
import com.norvono.gkenglishhear.adapter.Phonogram2Adapter
import com.norvono.gkenglishhear.adapter.Phonogram3Adapter
import com.norvono.gkenglishhear.adapter.Phonogram4Adapter
import com.norvono.gkenglishhear.base.EnglishBaseActivity
import com.norvono.gkenglishhear.base.EnglishHearBase
import com.norvono.gkenglishhear.jz.EngJzvdStd
import com.norvono.gkenglishhear.jz.EngMyJzvdStd
import com.norvono.gkenglishhear.jz.JZMediaIjk
import com.norvono.gkenglishhear.pojo.BaseKouyuJson
import com.norvono.gkenglishhear.pojo.EngProgressBean
import com.norvono.gkenglishhear.pojo.KouyuMainRequestBean
import com.norvono.gkenglishhear.pojo.PhonogramBean
import com.norvono.gkenglishhear.pojo.TTSAudioBean
import com.norvono.gkenglishhear.requestNet.DesCallBack
import com.norvono.gkenglishhear.requestNet.MainVM
import com.norvono.gkenglishhear.utls.CustomToast
import com.norvono.gkenglishhear.utls.LogUtil
import com.norvono.gkenglishhear.utls.TprUtil
import com.norvono.gkenglishhear.utls.ViewUtil
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso

import gkjz.Jzvd
import gkjz.JzvdStd

import java.io.IOException

import okhttp3.ResponseBody

/**
 * Shows one phonogram: a video, a picture and four lists, where words in wordList can play their own
 * audio with progress shown on the tapped item.
 */
class EnglishHearPhonogramActivity : EnglishBaseActivity(), View.OnClickListener {

    /**
     * Each list is handed to its adapter in initAdapter; setting later appends to these same
     * instances, so refreshing the adapter shows the new rows.
     */
    private val proList: MutableList<PhonogramBean.ExerciseGetSymbolInfoBean.ProBean> = ArrayList()
    lateinit var adapter1: Phonogram1Adapter
    private val wordList: MutableList<PhonogramBean.ExerciseGetSymbolInfoBean.WordBean> = ArrayList()
    lateinit var adapter2: Phonogram2Adapter
    private val phraseList: MutableList<PhonogramBean.ExerciseGetSymbolInfoBean.PhraseBean> = ArrayList()
    lateinit var adapter3: Phonogram3Adapter
    private val sentList: MutableList<PhonogramBean.ExerciseGetSymbolInfoBean.SentBean> = ArrayList()
    lateinit var adapter4: Phonogram4Adapter

    /**
     * Set from the player's duration when it prepares and sent in every progress update.
     */
    private var timeLength = 0// 当前音频所添加到音乐播放器的总时间
    /**
     * Grows by 50 on each ticker run; only stopPlaying puts it back to 0.
     */
    var currentTime = 0   // 当前播放的时间
    /**
     * Makes the next word tap stop playback instead of starting another item.
     */
    private var isPlaying = false  //是否再播放中
    private val mHandler = Handler()
    /**
     * Index of the tapped word item that receives progress updates; stays -1 until a word is
     * tapped.
     */
    private var selectPos = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_english_hear_phonogram)

        initAdapter()
        // The name extra is shown as the title and is the only key used to fetch data; without it
        // nothing is requested.
        if (intent != null && intent.extras != null) {
            val name = intent.extras!!.getString("name")
            if (name != null) {
                findViewById<TextView>(R.id.text_name).text = name
                requestData(name)
            }
        }

        ViewUtil.onTouchClick(findViewById<ImageView>(R.id.image_back))
        ViewUtil.onTouchClick(findViewById<ImageView>(R.id.image_play))

        findViewById<EngJzvdStd>(R.id.engJzvdStd).setTingxieListener(object :
            EngJzvdStd.TingxieListener {

            override fun onStatePreparing() {
                LogUtil.e("setOnPreparedListener")
                // The duration is read here, once the player is preparing, because the word's
                // progress bean needs the total length.
                timeLength = findViewById<EngJzvdStd>(R.id.engJzvdStd)!!.duration.toInt()
                val bean = EngProgressBean(1, timeLength, 0, 1)
                // Code 1 with time 0 is sent to the tapped item before the ticker starts.
                adapter2.notifyItemChanged(selectPos, bean)
                updateSeekBar()
            }

            override fun onStatePlaying() {

            }

            override fun onStatePause() {

            }

            override fun onStateAutoComplete() {
                LogUtil.e("setOnCompletionListener")
                stopPlaying()
            }

            override fun onStateError() {

            }

            override fun onError() {
                LogUtil.e("setOnErrorListener")
                // Replays the same word through the TTS service; en holds the text saved by the
                // last startPlaying.
                requestTTSMp3(en)
            }
        })


    }

    private fun initAdapter() {
        var manager = LinearLayoutManager(this@EnglishHearPhonogramActivity)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.recycler_combination).layoutManager = manager
        adapter1 = Phonogram1Adapter(proList)
        findViewById<RecyclerView>(R.id.recycler_combination).adapter = adapter1

        manager = LinearLayoutManager(this@EnglishHearPhonogramActivity)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.recycler_word).layoutManager = manager
        adapter2 = Phonogram2Adapter(this@EnglishHearPhonogramActivity, wordList)
        findViewById<RecyclerView>(R.id.recycler_word).adapter = adapter2
        // One tap toggles playback. A tap on any item while audio plays only stops it, so a second
        // item needs a second tap. selectPos is set before playback starts so the prepare callback
        // updates the right row.
        adapter2.setListener(object : Phonogram2Adapter.OnProgressClickListener {
            override fun onOriginalSoundClick(position: Int) {
                if (!isPlaying) {
                    selectPos = position
                    startPlaying(wordList[position].audioUrl, wordList[position].en)
                } else {
                    stopPlaying()
                }
            }
        })

        findViewById<RecyclerView>(R.id.recycler_phrase).layoutManager =
            LinearLayoutManager(this@EnglishHearPhonogramActivity)
        adapter3 = Phonogram3Adapter(phraseList)
        findViewById<RecyclerView>(R.id.recycler_phrase).adapter = adapter3

        findViewById<RecyclerView>(R.id.recycler_sentence).layoutManager =
            LinearLayoutManager(this@EnglishHearPhonogramActivity)
        adapter4 = Phonogram4Adapter(sentList)
        findViewById<RecyclerView>(R.id.recycler_sentence).adapter = adapter4
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.image_back -> {
                finish()
            }
            // The play overlay is hidden before the lesson video starts.
            R.id.image_play -> {
                findViewById<ImageView>(R.id.image_play).visibility = View.GONE
                findViewById<EngMyJzvdStd>(R.id.videoPlay).startVideo()
            }

        }
    }


    private fun requestData(phonogram: String) {

        val cookie = EnglishHearBase.COOKIETOKEN
        val request = KouyuMainRequestBean()
        request.operationName = "exerciseGetSymbolInfo"
        // The phonogram name is placed between quotes as the symTitle argument of the
        // exerciseGetSymbolInfo query text.
        request.query =
            "query exerciseGetSymbolInfo{\n" + "exerciseGetSymbolInfo(symTitle:\"" + phonogram + "\")\n" + "}"
        request.variables = KouyuMainRequestBean.VariablesBean()
        MainVM.getKouyuData(cookie, request, object : DesCallBack<ResponseBody> {
            override fun success(any: ResponseBody) {
                try {
                    val msg = any.string()
                    // TypeToken keeps the generic BaseKouyuJson<PhonogramBean> type so Gson can
                    // fill data with a PhonogramBean.
                    val bean: BaseKouyuJson<PhonogramBean> = Gson().fromJson(msg,
                        object : TypeToken<BaseKouyuJson<PhonogramBean>>() {}.type)
                    setting(bean.data)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            override fun failed(e: Throwable) {
                CustomToast.makeText(this@EnglishHearPhonogramActivity, e.message, Toast.LENGTH_SHORT)
                    .show()
            }
        })

    }

    /**
     * Sets up the lesson video and picture, then appends each response list to its field and
     * refreshes all four adapters. Nothing is cleared first, so a second call would duplicate
     * rows.
     */
    private fun setting(data: PhonogramBean) {
        findViewById<EngMyJzvdStd>(R.id.videoPlay).posterImageView.setImageResource(R.mipmap.iv_phonogram_bg)
        findViewById<EngMyJzvdStd>(R.id.videoPlay).setUp(
            data.exerciseGetSymbolInfo.videoUrlV2,
            "",
            0,
            JZMediaIjk::class.java
        )
        Picasso.get().load(data.exerciseGetSymbolInfo.picUrl).placeholder(R.mipmap.eng_version_cover_2)
            .into(findViewById<ShapeableImageView>(R.id.image))
        proList.addAll(data.exerciseGetSymbolInfo.pro)
        wordList.addAll(data.exerciseGetSymbolInfo.word)
        phraseList.addAll(data.exerciseGetSymbolInfo.phrase)
        sentList.addAll(data.exerciseGetSymbolInfo.sent)
        adapter1.notifyDataSetChanged()
        adapter2.notifyDataSetChanged()
        adapter3.notifyDataSetChanged()
        adapter4.notifyDataSetChanged()
    }

    private fun startPlaying(uri: String, en: String) {
        // The flag is set before the player is set up, so a tap during loading already counts as
        // playing and stops it.
        isPlaying = true
        // Saved so onError can request TTS audio for the same word.
        this.en = en
        try {
            findViewById<EngJzvdStd>(R.id.engJzvdStd).setUp(
                uri, "",
                0, JZMediaIjk::class.java
            )
            findViewById<EngJzvdStd>(R.id.engJzvdStd).startVideo()
        } catch (e: IOException) {
            LogUtil.e("prepare() failed")
        }
    }

    private fun updateSeekBar() {
        // One tick per call; mRunnable calls this again while time remains, which forms the loop.
        mHandler.postDelayed(mRunnable, 50)
    }

    private var en: String = ""

    /**
     * Each run adds 50 to currentTime and sends code 2 with the new time to the selected item. It
     * reposts itself while currentTime is below the player's duration. With a duration of 120,
     * runs reach 50, 100 and 150, and the loop ends after 150 because 150 is not below 120.
     */
    private val mRunnable: Runnable = object : Runnable {
        override fun run() {
            if (findViewById<EngJzvdStd>(R.id.engJzvdStd) != null) {
                currentTime += 50
                val bean = EngProgressBean(2, timeLength, currentTime, 1)
                adapter2.notifyItemChanged(selectPos, bean)
                if (currentTime < findViewById<EngJzvdStd>(R.id.engJzvdStd)!!.duration) {
                    updateSeekBar()
                }
            }
        }
    }

    private fun stopPlaying() {
        // The pending tick is removed first so no progress update can reach the item after its
        // reset below.
        mHandler.removeCallbacks(mRunnable)
        if (findViewById<EngJzvdStd>(R.id.engJzvdStd) != null) {
            currentTime = 0
            // Code 3 with time 0 tells the selected item that playback ended; currentTime is
            // zeroed so the next word counts from 0.
            val bean = EngProgressBean(3, timeLength, 0, 1)
            adapter2.notifyItemChanged(selectPos, bean)
            Jzvd.releaseAllVideos()
        }
        // Cleared even when the player view is missing, so the next tap can start playback again.
        isPlaying = false
    }

    /**
     * Shows a loading indicator until either callback closes it. It plays the returned audio URL
     * when one exists. Otherwise it toasts the service's error message, or the result's message
     * when there is no error object.
     */
    private fun requestTTSMp3(text: String) {
        showLazyLoading()
        MainVM.requestTTsUrl(
            text,
            TprUtil.to(text),
            object : DesCallBack<TTSAudioBean> {
                override fun success(any: TTSAudioBean) {
                    dismissLoading()
                    if (any.result != null && any.result.audioUrl != null) {
                        startPlaying(any.result.audioUrl, text)
                    } else if (any.err != null) {
                        Toast.makeText(this@EnglishHearPhonogramActivity, any.err.msg, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this@EnglishHearPhonogramActivity, any.result?.msg, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun failed(e: Throwable) {
                    dismissLoading()
                    Toast.makeText(this@EnglishHearPhonogramActivity, e.message, Toast.LENGTH_SHORT).show()
                }

            })
    }

    override fun onDestroy() {
        JzvdStd.goOnPlayOnPause()
        // Removing the ticker keeps mRunnable from running and updating adapter2 after the
        // activity is destroyed.
        mHandler.removeCallbacks(mRunnable)
        super.onDestroy()
    }
}
