/*
 * Shows one past study result as a list of answers and plays each answer's audio clip with a
 * progress display. onCreate reads fromType and the result id, asks MainVM for the answer detail,
 * and the reply is parsed into word or sentence beans that feed one of three adapters. Taps in a
 * row start or stop playback in the shared EngJzvdStd player. While a clip plays, mRunnable ticks
 * every 30 ms and sends EngProgressBean payloads to the playing row. The first argument of
 * EngProgressBean is 1 on prepare, 2 on each tick and 3 on stop.
 */
package com.norvono.gkenglishhear.ui.activity

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvono.gkenglishhear.R
import com.norvono.gkenglishhear.adapter.EngStudyRoleHistoryDetailAdapter
import com.norvono.gkenglishhear.adapter.EngStudySentenceHistoryDetailAdapter
import com.norvono.gkenglishhear.adapter.EngStudyWordHistoryDetailAdapter
import com.norvono.gkenglishhear.base.EnglishBaseActivity
import com.norvono.gkenglishhear.base.EnglishHearBase
import com.norvono.gkenglishhear.jz.EngJzvdStd
import com.norvono.gkenglishhear.jz.JZMediaIjk
import com.norvono.gkenglishhear.pojo.BaseKouyuJson
import com.norvono.gkenglishhear.pojo.EngProgressBean
import com.norvono.gkenglishhear.pojo.EngSentenceDetailBean
import com.norvono.gkenglishhear.pojo.EngWordDetailBean
import com.norvono.gkenglishhear.pojo.KouyuMainRequestBean
import com.norvono.gkenglishhear.pojo.TTSAudioBean
import com.norvono.gkenglishhear.requestNet.DesCallBack
import com.norvono.gkenglishhear.requestNet.MainVM
import com.norvono.gkenglishhear.utls.LogUtil
import com.norvono.gkenglishhear.utls.TprUtil
import com.norvono.gkenglishhear.utls.ViewUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import gkjz.Jzvd
import java.io.IOException
import okhttp3.ResponseBody

class EnglishHearStudyHistoryDetailActivity : EnglishBaseActivity(), View.OnClickListener {

    /**
     * Filled only when fromType is 1; the adapter holds this same list, so items added after
     * parsing show once the adapter is set.
     */
    private var wordList = mutableListOf<EngWordDetailBean.MyAnswerDetailBean>()
    /**
     * Shared by fromType 2 and 3, both parsed as EngSentenceDetailBean.
     */
    private var sentenceList = mutableListOf<EngSentenceDetailBean.MyAnswerDetailBean>()
    private var fromType = 1//1是单词 2是句子 3是跟读
    /**
     * Only the adapter matching fromType is ever created; the others stay null, so the null checks
     * in the progress updates skip them.
     */
    private var wordAdapter: EngStudyWordHistoryDetailAdapter? = null
    private var sentenceAdapter: EngStudySentenceHistoryDetailAdapter? = null
    private var roleAdapter: EngStudyRoleHistoryDetailAdapter? = null
    /**
     * Built without a Looper, so it posts to the thread that constructs the activity, the main
     * thread, where notifyItemChanged may be called.
     */
    private val mHandler = Handler()
    /**
     * Stays -1 until the first clip starts.
     */
    private var selectPos = -1
    private var isPlaying = false
    /**
     * 1 for the original sound, 2 for the replay; a type of 1 gives the progress bean a last
     * argument of 1, any other value gives 3.
     */
    private var type = 0
    /**
     * Set from the player's duration when preparing; stopPlaying still sends it after the clip
     * ends.
     */
    private var timeLength = 0
    /**
     * Grows by 30 on each tick and is reset to 0 only in stopPlaying.
     */
    var currentTime = 0

    /**
     * Each tick advances currentTime and sends a state-2 payload to the row at selectPos, using
     * notifyItemChanged with a payload so only that row is rebound.
     */
    private val mRunnable: Runnable = object : Runnable {
        override fun run() {
            if (findViewById<EngJzvdStd>(R.id.engJzvdStd) != null) {
                currentTime += 30
                val bean: EngProgressBean = if (type == 1) {
                    EngProgressBean(2, timeLength, currentTime, 1)
                } else {
                    EngProgressBean(2, timeLength, currentTime,3)
                }
                when (fromType) {
                    1 -> {
                        if (wordAdapter != null) {
                            wordAdapter!!.notifyItemChanged(selectPos, bean)
                        }
                    }
                    2 -> {
                        if (sentenceAdapter != null) {
                            sentenceAdapter!!.notifyItemChanged(selectPos, bean)
                        }
                    }
                    3 -> {
                        if (roleAdapter != null) {
                            roleAdapter!!.notifyItemChanged(selectPos, bean)
                        }
                    }
                }
                // Reposts itself only while currentTime is below the duration. With a duration of
                // 1000, the tick at 990 reposts, the tick at 1020 does not, so the last payload
                // carries 1020.
                if (currentTime.toLong() < this@EnglishHearStudyHistoryDetailActivity.findViewById<EngJzvdStd>(R.id.engJzvdStd)!!.duration) {
                    updateSeekBar()
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_english_hear_study_history_detail)

        intent?.run {
            extras?.run {
                // getInt returns 0 when the key is missing, and then no parse branch matches and
                // no list is shown.
                fromType = getInt("fromType")
                // With no result id, no request is made and the list stays empty.
                getString("userStudyResultId")?.run {
                    requestBookLessonsData(this)
                }

            }
        }
        ViewUtil.onTouchClick(findViewById(R.id.image_back))

        // Playback events from the player drive the row display: completion and errors stop
        // playback, and preparing starts the progress ticks.
        findViewById<EngJzvdStd>(R.id.engJzvdStd).setTingxieListener(object : EngJzvdStd.TingxieListener {
            override fun onStateAutoComplete() {
                LogUtil.e("setOnCompletionListener")
                stopPlaying()
            }

            override fun onStatePause() {

            }

            override fun onStatePlaying() {

            }

            // Sends a state-1 payload with the duration and a time of 0, then starts the 30 ms
            // ticks.
            override fun onStatePreparing() {
                LogUtil.e("setOnPreparedListener")
                timeLength = findViewById<EngJzvdStd>(R.id.engJzvdStd)!!.duration.toInt()
                val bean: EngProgressBean = if (type == 1) {
                    EngProgressBean(1, findViewById<EngJzvdStd>(R.id.engJzvdStd)!!.duration.toInt(), 0, 1)
                } else {
                    EngProgressBean(1, findViewById<EngJzvdStd>(R.id.engJzvdStd)!!.duration.toInt(), 0, 3)

                }
                when (fromType) {
                    1 -> {
                        if (wordAdapter != null) {
                            wordAdapter!!.notifyItemChanged(selectPos, bean)
                        }
                    }
                    2 -> {
                        if (sentenceAdapter != null) {
                            sentenceAdapter!!.notifyItemChanged(selectPos, bean)
                        }
                    }
                    3 -> {
                        if (roleAdapter != null) roleAdapter!!.notifyItemChanged(selectPos, bean)
                    }
                }
                updateSeekBar()
            }

            override fun onError() {
                LogUtil.e("setOnErrorListener")
                stopPlaying()
            }

            override fun onStateError() {

            }

        })
    }

    /**
     * Sends a query named myAnswerDetail with the result id placed inside the query text, and on
     * success builds the adapter for the current fromType.
     */
    private fun requestBookLessonsData(userStudyResultId: String) {
        sentenceList.clear()
        val token = EnglishHearBase.COOKIETOKEN
        val bean = KouyuMainRequestBean()
        bean.operationName = "myAnswerDetail"
        bean.query =
            "query myAnswerDetail {\n" +
                    "myAnswerDetail(userStudyResultId: \"" + userStudyResultId + "\")\n" +
                    "}"
        bean.variables = KouyuMainRequestBean.VariablesBean()
        MainVM.getKouyuData(token, bean, object : DesCallBack<ResponseBody> {
            override fun success(any: ResponseBody) {

                // ResponseBody.string() can be read only once; fromType matches at most one
                // branch, so the body is read once.
                if (fromType == 1) {
                    val jsonObject: BaseKouyuJson<EngWordDetailBean> =
                        Gson().fromJson(any.string(), object : TypeToken<BaseKouyuJson<EngWordDetailBean>>() {}.type)
                    wordList.addAll(jsonObject.data.myAnswerDetail)
                    initWordAdapter()
                }
                if (fromType == 2) {
                    val jsonObject: BaseKouyuJson<EngSentenceDetailBean> =
                        Gson().fromJson(any.string(), object : TypeToken<BaseKouyuJson<EngSentenceDetailBean>>() {}.type)
                    sentenceList.addAll(jsonObject.data.myAnswerDetail)
                    initSentenceAdapter()
                }
                // Mode 3 parses the same bean type as mode 2 but shows it with the role adapter.
                if (fromType == 3) {
                    val jsonObject: BaseKouyuJson<EngSentenceDetailBean> =
                        Gson().fromJson(any.string(), object : TypeToken<BaseKouyuJson<EngSentenceDetailBean>>() {}.type)
                    sentenceList.addAll(jsonObject.data.myAnswerDetail)
                    initRoleAdapter()
                }
            }

            // On failure only a toast with the error message is shown; the list stays empty.
            override fun failed(e: Throwable) {
                Toast.makeText(this@EnglishHearStudyHistoryDetailActivity, e.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Wires the word list to the RecyclerView; both buttons toggle playback through the shared
     * isPlaying flag.
     */
    private fun initWordAdapter() {
        findViewById<RecyclerView>(R.id.recycler_history_detail).layoutManager =
            LinearLayoutManager(this)
        wordAdapter = EngStudyWordHistoryDetailAdapter(this, wordList)
        findViewById<RecyclerView>(R.id.recycler_history_detail).adapter = wordAdapter
        wordAdapter?.setListener(object : EngStudyWordHistoryDetailAdapter.OnProgressClickListener {
            override fun onOriginalSoundClick(pos: Int) {
                // type and selectPos are set only when a clip starts, so the stop update goes to
                // the row that is playing.
                // Any tap while a clip is playing stops it, whichever row or button was tapped; a
                // new clip needs another tap.
                if (!isPlaying) {
                    type = 1
                    selectPos = pos
                    startPlaying(wordList[pos].playUrl, wordList[pos].refText)
                } else {
                    stopPlaying()
                }
            }

            // Plays audioUrl rather than playUrl and marks the clip as type 2, so its payloads
            // carry 3 as the last argument.
            override fun onReplayClick(pos: Int) {
                if (!isPlaying) {
                    type = 2
                    selectPos = pos
                    startPlaying(wordList[pos].audioUrl)
                } else {
                    stopPlaying()
                }
            }

        })
    }

    /**
     * Same toggle logic as the word list, over sentenceList.
     */
    private fun initSentenceAdapter() {
        findViewById<RecyclerView>(R.id.recycler_history_detail).layoutManager =
            LinearLayoutManager(this)
        sentenceAdapter = EngStudySentenceHistoryDetailAdapter(this, sentenceList)
        findViewById<RecyclerView>(R.id.recycler_history_detail).adapter = sentenceAdapter
        sentenceAdapter?.setListener(object :
            EngStudySentenceHistoryDetailAdapter.OnProgressClickListener {
            override fun onOriginalSoundClick(pos: Int) {
                if (!isPlaying) {
                    type = 1
                    selectPos = pos
                    startPlaying(sentenceList[pos].playUrl, sentenceList[pos].refText)
                } else {
                    stopPlaying()
                }
            }

            override fun onReplayClick(pos: Int) {
                if (!isPlaying) {
                    type = 2
                    selectPos = pos
                    startPlaying(sentenceList[pos].audioUrl)
                } else {
                    stopPlaying()
                }
            }

        })
    }

    /**
     * Same toggle logic, with sentenceList shown through the role adapter.
     */
    private fun initRoleAdapter() {
        findViewById<RecyclerView>(R.id.recycler_history_detail).layoutManager =
            LinearLayoutManager(this)
        roleAdapter = EngStudyRoleHistoryDetailAdapter(this, sentenceList)
        findViewById<RecyclerView>(R.id.recycler_history_detail).adapter = roleAdapter
        roleAdapter?.setListener(object :
            EngStudyRoleHistoryDetailAdapter.OnProgressClickListener {
            override fun onOriginalSoundClick(pos: Int) {
                if (!isPlaying) {
                    type = 1
                    selectPos = pos
                    startPlaying(sentenceList[pos].playUrl, sentenceList[pos].refText)
                } else {
                    stopPlaying()
                }
            }

            override fun onReplayClick(pos: Int) {
                if (!isPlaying) {
                    type = 2
                    selectPos = pos
                    startPlaying(sentenceList[pos].audioUrl)
                } else {
                    stopPlaying()
                }
            }

        })
    }

    /**
     * Only the back image is handled; it closes the screen.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.image_back -> {
                finish()
            }
        }
    }

    /**
     * @param uri 播放音频
     */
    private fun startPlaying(uri: String, text: String = "") {
        // Set before setup, so a tap while the clip is still preparing already stops it.
        isPlaying = true
        try {
            // Loads the uri into the player with an empty title and JZMediaIjk as the media
            // engine, then starts it; prepare and completion come back through the listener set in
            // onCreate.
            findViewById<EngJzvdStd>(R.id.engJzvdStd)!!.setUp(
                uri,
                "",
                0,
                JZMediaIjk::class.java
            );
            findViewById<EngJzvdStd>(R.id.engJzvdStd)!!.startVideo();
        } catch (e: IOException) {
            LogUtil.e("prepare() failed");
        }
    }

    /**
     * Computes a sign from the text with TprUtil.to, sends both to MainVM.requestTTsUrl, and plays
     * the returned audio URL.
     */
    private fun requestTTSMp3(text: String) {
        val sign: String = TprUtil.to(text)
        object : DesCallBack<TTSAudioBean> {
            override fun success(any: TTSAudioBean) {
                // Plays when a URL is present; otherwise it shows err.msg if present, or else
                // result.msg.
                if (any.result != null && any.result.audioUrl != null) {
                    val audioUrl = any.result.audioUrl
                    startPlaying(audioUrl)
                } else if (any.err != null) {
                    Toast.makeText(this@EnglishHearStudyHistoryDetailActivity, any.err.msg, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this@EnglishHearStudyHistoryDetailActivity, any.result.msg, Toast.LENGTH_SHORT).show()
                }
            }

            // Failures are ignored, with no message to the user.
            override fun failed(e: Throwable) {
            }
        }.let { MainVM.requestTTsUrl(text, sign, it) }
    }

    /**
     * Posts a single tick; repeated ticks come from the runnable calling this again.
     */
    private fun updateSeekBar() {
        mHandler.postDelayed(mRunnable, 30)
    }

    private fun stopPlaying() {
        // Removes pending ticks first, so no later state-2 payload can overwrite the stop state.
        mHandler.removeCallbacks(mRunnable)
        Jzvd.releaseAllVideos();//释放窗口
        if (findViewById<EngJzvdStd>(R.id.engJzvdStd) != null) {
            // Reset here so the next clip's ticks count from 0.
            currentTime = 0;
            val bean: EngProgressBean = if (type == 1) {
                EngProgressBean(3, timeLength, currentTime, 1)
            } else {
                EngProgressBean(3, timeLength, currentTime, 3)
            }
            when (fromType) {
                1 -> {
                    if (wordAdapter != null) {
                        wordAdapter!!.notifyItemChanged(selectPos, bean)
                    }
                }
                2 -> {
                    if (sentenceAdapter != null) {
                        sentenceAdapter!!.notifyItemChanged(selectPos, bean)
                    }
                }
                3 -> {
                    if (roleAdapter != null) roleAdapter!!.notifyItemChanged(selectPos, bean)
                }
            }
        }
        // Cleared last, so the next tap in any row starts a clip again.
        isPlaying = false

    }

    /**
     * Stops playback and the ticks when the screen leaves the foreground, and sends the stop state
     * to the playing row.
     */
    override fun onPause() {
        super.onPause()
        if (isPlaying) {
            stopPlaying()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
