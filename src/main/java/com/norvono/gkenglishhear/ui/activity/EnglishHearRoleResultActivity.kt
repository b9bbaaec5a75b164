/*
 * Shows a list of role-play sentence results, taken from the intent, as stacked cards in a
 * ViewPager. For the selected card the user can play the original audio, record an attempt that
 * the SingEngine scores, or replay the scored recording. Playback goes through the EngJzvdStd
 * player, whose preparing callback sizes a progress bar and starts 50 ms polling. Recording uses
 * either the engine's own recorder or GlobalRecordManager (audioInputType 2) followed by
 * startWithPCM, while a 100 ms timer counts recording time up to the card's audioDuration. Scores
 * return in onResult, which replaces the card's quality. "Next" either submits every accumulated
 * result or returns RESULT_OK, and the fields type, isPlaying, isRecord and isPause tie these
 * paths and the lifecycle callbacks together.
 */
package com.norvono.gkenglishhear.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.constraint.AudioTypeEnum
import com.constraint.CoreProvideTypeEnum
import com.constraint.OffLineSourceEnum
import com.constraint.ResultBody
import com.norvono.gkenglishhear.GlobalRecordManager
import com.norvono.gkenglishhear.R
import com.norvono.gkenglishhear.audio.AudioRecoderUtils
import com.norvono.gkenglishhear.audio.AudioUtils
import com.norvono.gkenglishhear.base.EnglishBaseActivity
import com.norvono.gkenglishhear.base.EnglishHearBase
import com.norvono.gkenglishhear.jz.EngJzvdStd
import com.norvono.gkenglishhear.jz.JZMediaIjk
import com.norvono.gkenglishhear.pojo.BaseKouyuJson
import com.norvono.gkenglishhear.pojo.EngResultSentenceBean
import com.norvono.gkenglishhear.pojo.EngSentenceSingleBean
import com.norvono.gkenglishhear.pojo.EngWrodSubmitBean
import com.norvono.gkenglishhear.pojo.KouyuMainRequestSentenceResultBean
import com.norvono.gkenglishhear.requestNet.DesCallBack
import com.norvono.gkenglishhear.requestNet.MainVM
import com.norvono.gkenglishhear.ui.view.EngBackPopup
import com.norvono.gkenglishhear.ui.view.EngWordResultPopup
import com.norvono.gkenglishhear.ui.view.pager.StackCardPageTransformer
import com.norvono.gkenglishhear.ui.view.pager.StackCardRight2Adapter
import com.norvono.gkenglishhear.utls.CustomToast
import com.norvono.gkenglishhear.utls.EngBusEvent
import com.norvono.gkenglishhear.utls.LogUtil
import com.norvono.gkenglishhear.utls.SizeUtils
import com.norvono.gkenglishhear.utls.ViewUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.xs.SingEngine
import com.xs.impl.AudioErrorCallback
import com.xs.impl.ResultListener
import com.xs.utils.AiUtil

import java.io.IOException
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.activity_english_hear_sentence_result.*

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Implements ResultListener, so the SingEngine created in initEngine reports its recording and
 * scoring events back to this activity.
 */
class EnglishHearRoleResultActivity : EnglishBaseActivity(), View.OnClickListener, ResultListener {
    /**
     * Replaced in onCreate by the intent's list; onResult overwrites the quality of the entry at
     * selectPos after each scored attempt.
     */
    private var list: MutableList<EngResultSentenceBean> = ArrayList()
    /**
     * Index of the visible card, updated by onPageSelected; it chooses which entry is played,
     * recorded against and rescored.
     */
    private var selectPos = 0
    private var selectAllPos = 0
    /**
     * Read again in onCreate with a default of 0 when the extra is missing; only the value 2 makes
     * "next" submit to the server.
     */
    private var sumSize = 1
    /**
     * Number of cards; it drives the card spacing, the number of stacked pages and the "n/size"
     * counter.
     */
    private var size = 0
    /**
     * Read by the player callbacks (onStatePreparing, mRunnable, stopPlaying) to pick which
     * progress bar to drive, so onClick sets it before starting or stopping playback.
     */
    private var type = 0//0是repeat 1是听原声 2是听当前录音
    private var isPlaying = false//是否正在播放
    private var isRecord = false//是否正在录音
    /**
     * True between onPause and onResume; onResult discards scores that arrive while it is set.
     */
    private var isPause = false
    private var manager: LinearLayoutManager? = null
    private var lessonsId = ""
    /**
     * Keeps repeated taps on "next" from appending this list to AudioUtils.roleResult more than
     * once.
     */
    private var resultAdded = false

    private var mThread: Thread? = null//初始化引擎
    private var mRecoderUtils: AudioRecoderUtils? = null
    private var stackCardRightAdapter: StackCardRight2Adapter? = null
    var isUseSettling = false

    /**
     * Created lazily, so it only exists once the audioInputType 2 path in start() or stop()
     * touches it.
     */
    private val globalRecordManager: GlobalRecordManager by lazy {
        GlobalRecordManager(this)
    }

    companion object{
        lateinit var linear2Layout : LinearLayout
    }
    //播放录音时间
    var currentTime = 0
    /**
     * Increased by 100 on each 100 ms timer tick; recordTotalTime / 100 is the value compared with
     * audioDuration, for example 3000 gives 30.
     */
    var recordTotalTime = 0//当前录音时间
    /**
     * mHandler drives playback polling and mAudioHandler drives recording progress, so each can be
     * cancelled on its own.
     */
    private val mHandler = Handler()
    private val mAudioHandler = Handler()

    var voiceLengthLimit=10


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_english_hear_sentence_result)
        linear2Layout = findViewById(R.id.linear_bottom)
        //lessons_id sentenceResultList
        if (intent != null) {
            // Falls back to 0 when the extra is absent, which differs from the field's initial
            // value of 1.
            sumSize = intent.getIntExtra("sumSize", 0)
            text_title_first.text = "角色扮演"
            lessonsId = intent.getStringExtra("lessons_id").toString()

            // The extra must hold a serializable list of EngResultSentenceBean; size and the
            // counter are derived from it.
            list = intent.getSerializableExtra("sentenceResultList") as MutableList<EngResultSentenceBean>
            size = list.size
            // The counter shows the 1-based position coloured, followed by "/size", for example "1
            // /4".
            text_study_num.text = Html.fromHtml(
                "<font color= '#588DEE'>" + (selectPos + 1) + " </font>/" + size
            )
        }
        // Has to run after size is set, because the spacing and page count depend on it; it also
        // creates the adapter used on the next line.
        configRightStackCardViewPager()

        stackCardRightAdapter?.setList(list, false)
        ViewUtil.onTouchClick(image_back)
        ViewUtil.onTouchClick(text_next)
        ViewUtil.onTouchClick(frame_original_sound)
        ViewUtil.onTouchClick(frame_follow_up)
        ViewUtil.onTouchClick(frame_replay)
        // The engine starts out null, so it is built on a background thread; start() returns early
        // until mSingEngine has been assigned.
        if (mSingEngine == null) {
            initEngine()
        }
        mRecoderUtils = AudioRecoderUtils()
        // Created on the main thread, so the runnables that the Timer thread posts here change
        // recordTotalTime only on the UI thread.
        mainHandler = Handler()
        findViewById<EngJzvdStd>(R.id.engJzvdStd).setTingxieListener(object : EngJzvdStd.TingxieListener {
                // When playback finishes, the active progress bar is reset and all buttons are
                // enabled again.
                override fun onStateAutoComplete() {
                    LogUtil.e("setOnCompletionListener")
                    stopPlaying()

                }

                override fun onStatePlaying() {

                }

                override fun onStatePause() {

                }

                override fun onStateError() {

                }

                override fun onError() {
                    LogUtil.e("setOnErrorListener")
                }

                // Only playback of types 1 and 2 gets here; the matching bar is sized to the
                // player's duration, polling starts, and the other buttons are disabled.
                override fun onStatePreparing() {
                    LogUtil.e("setOnPreparedListener")
                    if (type == 1 || type == 2) {
                        if (type == 1) {
                            progress_original_sound.max = findViewById<EngJzvdStd>(R.id.engJzvdStd).duration.toInt()
                            progress_original_sound.setTatal(findViewById<EngJzvdStd>(R.id.engJzvdStd).duration.toInt())
                            progress_original_sound.visibility = View.VISIBLE
                        } else {
                            progress_replay.max = findViewById<EngJzvdStd>(R.id.engJzvdStd).duration.toInt()
                            progress_replay.setTatal(findViewById<EngJzvdStd>(R.id.engJzvdStd).duration.toInt())
                            progress_replay.visibility = View.VISIBLE
                        }

                        updateSeekBar()
                        playMediaType(type)
                    }

                }
            })
    }

    private fun configRightStackCardViewPager() {
        // The spacing in dp is 30 once there are 5 or more cards, otherwise 50 - (size - 1) * 5: 1
        // card gives 50 and 3 cards give 40.
        val spcing = if (size >= 5) 30 else 50 - ((size - 1) * 5)

        recycler_sentence_result.setPageTransformer(
            true, StackCardPageTransformer.getBuild().setViewType(2)
               .setTranslationOffset(SizeUtils.dp2px(this, spcing))
                .setScaleOffset(SizeUtils.dp2px(this, spcing))
                .setAlphaOffset(0.5f)
                .setMaxShowPage(if (size < 5) size else 5) //间距，设置合适的间距才会叠加
                .create(recycler_sentence_result)
        )

        //设置Adapter
        stackCardRightAdapter = StackCardRight2Adapter(supportFragmentManager, size)

        recycler_sentence_result.apply {
            adapter = stackCardRightAdapter
            //监听页面停留的位置
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                // Keeps selectPos in step with the swiped card, so that later playback, recording
                // and scoring use that card's data.
                override fun onPageSelected(position: Int) {
                    LogUtil.i("当前选择的pos:$position")
                    selectAllPos=position
                    selectPos = position
                    text_study_num.text = Html.fromHtml(
                        "<font color= '#588DEE'>" + (selectPos + 1) + " </font>/" + size
                    )
                    linear_bottom.visibility=View.VISIBLE
                }
            })
        }
    }

    /**
     * Builds and configures the engine on a new thread: WAV audio, cloud scoring, a record_temp
     * folder under the files dir, VAD off, and then config built from the app and secret keys
     * before createEngine. Any exception is only printed, and mSingEngine can then stay null.
     */
    private fun initEngine() {
        mThread = object : Thread() {

            override fun run() {
                try {

                    mSingEngine = SingEngine.newInstance(this@EnglishHearRoleResultActivity)
                    if (mSingEngine != null) {
                        // Results and state events for every evaluation are delivered to this
                        // activity's ResultListener methods.
                        mSingEngine!!.setListener(this@EnglishHearRoleResultActivity)
                        //设置一个对播放音频时候的错误回调器，在播放音频的地方放入此回调器
                        mSingEngine!!.setAudioErrorCallback(AudioErrorCallback { _ -> })

                        //设置音频类型
                        mSingEngine!!.setAudioType(AudioTypeEnum.WAV)

                        //设置要使用的引擎，有CLOUD云端和AUTO先云端再本地
                        mSingEngine!!.setServerType(CoreProvideTypeEnum.CLOUD)
                        val filesDir = AiUtil.getFilesDir(applicationContext)
                        mSingEngine!!.setWavPath(filesDir.path + "/record_temp/")
                        //关闭端点检测
                        mSingEngine!!.setOpenVad(false, null)

                        mSingEngine!!.setFrontVadTime(2000)
                        mSingEngine!!.setBackVadTime(2000)

                        //设置离线引擎使用评测数据所在路径(即数据包所在路径)
                        mSingEngine!!.setOffLineSource(OffLineSourceEnum.SOURCE_BOTN)
                        mSingEngine!!.setNewCfg(mSingEngine!!.buildInitJson(EnglishHearBase.APPKEY, EnglishHearBase.SECERTKEY))
                        mSingEngine!!.createEngine()

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
        mThread?.start()
    }

    /**
     * Period in ms shared by the recording Timer and the recording progress poll.
     */
    private val DEFAULT_MIN_TIME_UPDATE_TIME = 100

    /**
     * Posts mAudioRunnable once; the runnable re-posts itself through this method while recording
     * continues.
     */
    private fun updateAudioSeekBar() {
        mAudioHandler?.postDelayed(mAudioRunnable, DEFAULT_MIN_TIME_UPDATE_TIME.toLong())
    }

    /**
     * Shows recordTotalTime / 100 on the follow-up bar and reschedules itself while that value is
     * below audioDuration; with audioDuration 30 it stops after recordTotalTime reaches 3000.
     */
    private val mAudioRunnable = object : Runnable {
        override fun run() {
            if (mRecoderUtils != null) {
                val sum = (recordTotalTime) / 100
                progress_follow_up.setProgress(sum)
                if (sum < list[selectPos].audioDuration) {
                    updateAudioSeekBar()
                }
            }
        }
    }

    private var audioTimerTask: TimerTask? = null
    private var audioTimer: Timer? = null
    var mainHandler: Handler? = null

    /**
     * Cancels any previous Timer and builds a fresh Timer and task; the task is not scheduled
     * here, because start() or onBegin schedules it.
     */
    private fun initAudioTimer() {
        audioTimer?.cancel()
        audioTimer = Timer()
        audioTimerTask = object : TimerTask() {

            override fun run() {
                if (mainHandler != null) {
                    mainHandler!!.post(object : Runnable {

                        override fun run() {
                            recordTotalTime += 100
                            updateAudioTimerUI()
                        }
                    })
                }
            }
        }
    }

    /**
     * Ends the recording automatically once recordTotalTime / 100 reaches the card's
     * audioDuration: it cancels the tick task and then calls stop(), which hands the audio over
     * for scoring.
     */
    fun updateAudioTimerUI() {
        if (recordTotalTime >= 0) {
            var sec = (recordTotalTime / 100)
            if (sec >= list[selectPos].audioDuration) {
                audioTimerTask!!.cancel()
                stop()
                return
            }

        }

    }


    /**
     * Assigned from initEngine's background thread and released with delete() in onDestroy.
     */
    private var mSingEngine //评测引擎
            : SingEngine? = null

    /**
     * Disables the other buttons, resets the follow-up bar to 0 against audioDuration, and
     * configures a sentence evaluation for the current card's refText before recording starts on
     * one of two paths.
     */
    private fun start() {
        if (mSingEngine == null) return

        playMediaType(3)

        if (mRecoderUtils != null) {
            mRecoderUtils?.startRecord()
        }
        isRecord = true

        //开始记录录音时间
        recordTotalTime = 0
        progress_follow_up.setProgress(recordTotalTime)
        LogUtil.w("当前音频长度:${list[selectPos].audioDuration}")
        progress_follow_up.setTatal(list[selectPos].audioDuration)
        progress_follow_up.visibility = View.VISIBLE
        try {
            val jsonObject = JSONObject()
            // Start parameters that go to the engine, including the reference text from the
            // selected card's quality.
            jsonObject.put("coreType", "en.sent.score")
            jsonObject.put("refText", list[selectPos].quality.refText)
            jsonObject.put("rank", 100)
            jsonObject.put("outputPhones", 1)
            jsonObject.put("symbol", 1)
            jsonObject.put("feedback", 0)
            val json = mSingEngine?.buildStartJson(EnglishHearBase.UID, jsonObject)
            mSingEngine?.setStartCfg(json)
            // With audioInputType 2 the app records on its own thread, so the progress timer is
            // started here; on the other path it starts from onBegin.
            if (GlobalRecordManager.audioInputType == 2) {
                //app 内部录音
                var rThread=Thread (object : Runnable {
                    override fun run() {
                        globalRecordManager.start(object : GlobalRecordManager.IRxNext {
                            override fun doNext(data: ByteArray, length: Int) {

                            }
                        })
                    }
                })
                rThread.start()

                if (Build.MODEL == "DZshare") {
                    dismissPgLoading()//关闭拉起机器对话框
                }

                //timer show progress
                initAudioTimer()
                audioTimer?.schedule(audioTimerTask, 0, DEFAULT_MIN_TIME_UPDATE_TIME.toLong())
                updateAudioSeekBar()


            } else mSingEngine?.start()


        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (Build.MODEL == "DZshare") {
            dismissPgLoading()//关闭拉起机器对话框
        }
    }


    /**
     * Ends the recording and triggers scoring: with audioInputType 2 the app recorder is stopped
     * and its file goes to startWithPCM after a 500 ms post; otherwise the engine's stop ends its
     * own recording. Results come back through onResult and onEnd.
     */
    private fun stop() {  //发送录音停止信号
        mRecoderUtils?.stopRecord()
        progress_follow_up.visibility = View.INVISIBLE
        if (GlobalRecordManager.audioInputType == 2) {  // 自定义
            globalRecordManager.stop()
            mainHandler?.postDelayed(object :Runnable{
                override fun run() {
                    mSingEngine!!.startWithPCM(globalRecordManager.file!!.absolutePath)

                }
            },500)


        } else mSingEngine?.stop()//SDK内部的录音
    }

    /**
     * Sets isPlaying before the player starts; progress setup waits for the player's
     * onStatePreparing callback.
     */
    private fun startPlaying(url: String,isTTS:Boolean=false) {
        isPlaying = true
        try {
            findViewById<EngJzvdStd>(R.id.engJzvdStd).setUp(url, "", 0, JZMediaIjk::class.java)
            findViewById<EngJzvdStd>(R.id.engJzvdStd).startVideo()

        } catch (e: IOException) {
            LogUtil.e("prepare() failed")
        }

    }

    /**
     * Schedules a single mRunnable tick after 50 ms; the runnable re-arms itself.
     */
    private fun updateSeekBar() {
        mHandler?.postDelayed(mRunnable, 50)
    }

    /**
     * Adds 50 to currentTime on each tick and shows it on the bar chosen by type (1 is original,
     * anything else is replay); it stops re-posting once currentTime reaches the duration, so 3000
     * takes 60 ticks.
     */
    private val mRunnable = object : Runnable {
        override fun run() {
            if (type==1){
                if (findViewById<EngJzvdStd>(R.id.engJzvdStd)!=null && progress_original_sound!=null) {
                    currentTime += 50
                    progress_original_sound.setProgress(currentTime)
                    if (currentTime < findViewById<EngJzvdStd>(R.id.engJzvdStd).duration) {
                        updateSeekBar()
                    }
                }
            }else{
                if (findViewById<EngJzvdStd>(R.id.engJzvdStd)!=null && progress_replay!=null) {
                    currentTime += 50
                    progress_replay.setProgress(currentTime)
                    if (currentTime < findViewById<EngJzvdStd>(R.id.engJzvdStd).duration) {
                        updateSeekBar()
                    }
                }
            }
        }
    }

    /**
     * Cancels polling, sets the active bar's max and progress to 0, clears isPlaying and restores
     * every button.
     */
    private fun stopPlaying() {
        mHandler?.removeCallbacks(mRunnable)
        if (findViewById<EngJzvdStd>(R.id.engJzvdStd)!=null) {
            currentTime = 0
            if (type==1){
                progress_original_sound.max=currentTime
                progress_original_sound.setProgress(currentTime)
            }else{
                progress_replay.max=currentTime
                progress_replay.setProgress(currentTime)
            }

        }

        isPlaying = false
        undoPlayType()
    }

    /**
     * The parameter shadows the field: 1 locks follow-up and replay, 2 locks original and
     * follow-up, 3 locks original and replay, and "next" is locked in every case.
     */
    private fun playMediaType(type: Int) {
        when (type) {
            1 -> {
                view_follow_up.setBackgroundResource(R.drawable.eng_shape_audio_2)
                view_replay.setBackgroundResource(R.drawable.eng_shape_audio_2)
                frame_follow_up.isClickable = false
                frame_replay.isClickable = false
            }
            2 -> {
                view_original_sound.setBackgroundResource(R.drawable.eng_shape_audio_2)
                view_follow_up.setBackgroundResource(R.drawable.eng_shape_audio_2)
                frame_original_sound.isClickable = false
                frame_follow_up.isClickable = false
            }
            3 -> {
                view_original_sound.setBackgroundResource(R.drawable.eng_shape_audio_2)
                view_replay.setBackgroundResource(R.drawable.eng_shape_audio_2)
                frame_original_sound.isClickable = false
                frame_replay.isClickable = false
            }
        }
        text_next.isClickable = false
    }

    /**
     * Undoes every lock that playMediaType can apply, whatever mode was active.
     */
    private fun undoPlayType() {
        view_original_sound.setBackgroundResource(R.drawable.eng_shape_audio_1)
        view_follow_up.setBackgroundResource(R.drawable.eng_shape_audio_1)
        view_replay.setBackgroundResource(R.drawable.eng_shape_audio_1)
        frame_original_sound.isClickable = true
        frame_follow_up.isClickable = true
        frame_replay.isClickable = true
        text_next.isClickable = true
    }

    /**
     * Choosing option 1 closes both this screen and the EnglishHearRoleActivity instance, if there
     * is one.
     */
    private fun backTips() {

        EngBackPopup(this@EnglishHearRoleResultActivity)
            .setEngBtnClick(object : EngBackPopup.EngBtnClick {
                override fun onSelectOK(position: Int) {
                    if (position == 1) {
                        EnglishHearRoleActivity.instance?.finish()
                        finish()
                    }
                }
            })
            .showPopupWindow()
    }

    override fun onBackPressed() {
        backTips()
    }

    /**
     * Rapid repeat taps are dropped, and each audio button toggles between starting and stopping
     * its own action.
     */
    override fun onClick(v: View?) {
        if (isFastClick()) {
            return
        }
        when (v?.id) {
            R.id.image_back -> {
                backTips()
            }
            R.id.frame_original_sound -> {
                type = 1
                if (!isPlaying) {
                    startPlaying(list[selectPos].playUrl)
                } else {
                    stopPlaying()
                }
            }
            R.id.frame_follow_up -> {
                type = 0
                // A second tap while recording resets the bar, cancels the tick task and calls
                // stop(), which sends the audio for scoring instead of discarding it.
                if (!isRecord) {
                   start()
                } else {
                    recordTotalTime=0
                    progress_follow_up.setProgress(recordTotalTime)
                    progress_follow_up.visibility=View.INVISIBLE

                    if (audioTimer !=null) {
                        if (audioTimerTask !=null) audioTimerTask?.cancel()
                    }
                    stop()
                }
            }
            R.id.frame_replay -> {
                type = 2
                if (!isPlaying) {
                    startPlaying(list[selectPos].quality.audioUrl)
                } else {
                    stopPlaying()
                }
            }
            // Results pile up in the shared AudioUtils.roleResult across screens, and only the
            // screen with sumSize 2 submits them.
            R.id.text_next -> {
                if (!resultAdded) {
                    AudioUtils.roleResult.addAll(list)
                    resultAdded = true
                }
                if (sumSize == 2) {
                    requestSubmit()
                } else {
                    val intent = Intent()
                    setResult(RESULT_OK, intent)
                    finish()
                }
                LogUtil.i("roleResult---roleResult size:${AudioUtils.roleResult.size}")
            }
            else -> {
            }
        }
    }

    /**
     * Sends the exerciseSaveRecord GraphQL mutation with lessons_id, evaluatingType 3 and the
     * whole accumulated roleResult, not just this screen's list.
     */
    private fun requestSubmit() {
        showLoading()
        val token = EnglishHearBase.COOKIETOKEN
        val mainRequestSentenceResultBean = KouyuMainRequestSentenceResultBean()
        mainRequestSentenceResultBean.setOperationName("exerciseSaveRecord")
        val submitArray = Gson().toJson(list)
        mainRequestSentenceResultBean.setQuery("mutation exerciseSaveRecord(\$lessons_id:String!,\$evaluatingType:Int!,\$evaluatingResult:Json){\nexerciseSaveRecord(lessons_id:\$lessons_id,evaluatingType:\$evaluatingType,evaluatingResult:\$evaluatingResult)}")
        val variablesBean = KouyuMainRequestSentenceResultBean.VariablesBean()
        variablesBean.lessons_id = (lessonsId)
        variablesBean.evaluatingType = (3)
        variablesBean.evaluatingResult = (AudioUtils.roleResult)
        mainRequestSentenceResultBean.setVariables(variablesBean)
        // All UI work in success is wrapped in runOnUiThread; roleResult is cleared only when the
        // response carries data, so it is kept after errors or failures.
        MainVM.getKouyuData(token, mainRequestSentenceResultBean, object :
            DesCallBack<ResponseBody> {
            override fun success(any: ResponseBody) {

                val result = any.string()
                val json: BaseKouyuJson<EngWrodSubmitBean> = Gson().fromJson(result, object : TypeToken<BaseKouyuJson<EngWrodSubmitBean>>() {}.type)
                dismissLoading()
                // errors are checked first. When data is null, nothing else is shown.
                runOnUiThread {
                    if (json.errors != null) {
                        CustomToast.makeText(this@EnglishHearRoleResultActivity, json.errors[0].message, 0, 0, 0, 0, 2).show()
                        return@runOnUiThread
                    }
                    if (json.data != null) {
                        showScorePopup(json)
                        AudioUtils.roleResult.clear()
                    }
                }

            }

            // The accumulated results stay in roleResult, so tapping "next" again resubmits all of
            // them.
            override fun failed(e: Throwable) {
                CustomToast.makeText(this@EnglishHearRoleResultActivity, e.message, 0, 0, 0, 0, 2).show()
                dismissLoading()
            }
        })
    }


    /**
     * The popup can't be closed by tapping outside it or by pressing back. Opening the card starts
     * the history detail with fromType 3 and the saved record id, finishes this screen and posts
     * EngJFStop; onFinish only closes this screen.
     */
    fun showScorePopup(textBook: BaseKouyuJson<EngWrodSubmitBean>) {
        EngWordResultPopup(this@EnglishHearRoleResultActivity, textBook)
            .setEngBtnClick(object : EngWordResultPopup.EngBtnClick {
                override fun onOpenCardClick() {
                    val intent = Intent(this@EnglishHearRoleResultActivity, EnglishHearStudyHistoryDetailActivity::class.java)
                    val bundle = Bundle()
                    bundle.putInt("fromType", 3)
                    bundle.putString("userStudyResultId", textBook.data.exerciseSaveRecord.id)
                    intent.putExtras(bundle)
                    startActivity(intent)

                    finish()
                    EventBus.getDefault().post(EngBusEvent.EngJFStop())
                }

                override fun onFinish() {
                    finish()
                }

            })
            .setOutSideDismiss(false)
            .setBackPressEnable(false)
            .showPopupWindow()

    }

    override fun onReady() {

    }

    /**
     * Called when the engine's own recorder begins, which starts the 100 ms timer and the progress
     * poll on the UI thread.
     */
    override fun onBegin() {
        runOnUiThread {
            if (Build.MODEL == "DZshare") {
                dismissPgLoading()//关闭拉起机器对话框
            }
            //timer show progress
            initAudioTimer()
            audioTimer?.schedule(audioTimerTask, 0, DEFAULT_MIN_TIME_UPDATE_TIME.toLong())
            updateAudioSeekBar()


        }
    }

    override fun onRecordingBuffer(data: ByteArray?, length: Int) {
    }

    override fun onRecordLengthOut() {

    }

    override fun onPlayCompeleted() {

    }

    override fun onFrontVadTimeOut() {

    }

    override fun onBackVadTimeOut() {

    }

    override fun onUpdateVolume(volume: Int) {
    }

    override fun onRecordStop() {

    }

    /**
     * Scores that arrive while paused are dropped; otherwise the bar is reset and the JSON is
     * parsed into EngSentenceSingleBean for the current card.
     */
    override fun onResult(jsonObject: JSONObject) {


        runOnUiThread {
            if (isPause) {
                return@runOnUiThread
            }
            progress_follow_up.setProgress(0)
            var entity = Gson().fromJson(jsonObject.toString(), EngSentenceSingleBean::class.java)
            // quality is replaced and the visible card refreshed only when the JSON carries a
            // "result" key.
            if (jsonObject.has("result")) {
                list[selectPos].quality = (entity)
                stackCardRightAdapter?.fragment?.updateArguments(list[selectPos], selectPos)
            }
        }

    }

    /**
     * Enables the buttons again and clears isRecord, so the next tap on follow-up starts a new
     * recording.
     */
    override fun onEnd(resultBody: ResultBody?) {
        runOnUiThread {
            //录音结束回调
            undoPlayType()
            isRecord = false
        }
    }

    /**
     * Removes the pending polling runnables and cancels the tick task; isPlaying and isRecord are
     * left as they are.
     */
    override fun onStop() {
        super.onStop()
        mRunnable.let { mHandler?.removeCallbacks(it) }
        mAudioRunnable.let { mAudioHandler?.removeCallbacks(it) }
        audioTimerTask?.cancel()

    }

    /**
     * Clears every pending handler message before the engine is deleted, so no queued stop() or
     * startWithPCM call can reach the engine afterwards.
     */
    override fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)
        mAudioHandler.removeCallbacksAndMessages(null)
        mainHandler?.removeCallbacksAndMessages(null)
        mSingEngine?.delete()
        super.onDestroy()
        audioTimer?.cancel()
    }

    /**
     * Playback is stopped; if a recording is running, it is stopped and sent for scoring, but
     * onResult ignores the score because isPause is now set.
     */
    override fun onPause() {
        super.onPause()
        isPause = true
        if (isPlaying) {
            stopPlaying()
        }

        if (isRecord) {
            recordTotalTime=0
            progress_follow_up.setProgress(recordTotalTime)

            if (audioTimer !=null) {
                if (audioTimerTask !=null) audioTimerTask?.cancel()
            }
            stop()
        }

    }

    /**
     * Clears isPause and refreshes the card fragments so they show any quality that was updated.
     */
    override fun onResume() {
        super.onResume()
        isPause = false
        stackCardRightAdapter?.notifyDataSetChanged()
    }
}
