/*
 * Shows a horizontal list of word results. Each row can play its original sound, record the
 * learner's attempt for scoring by a speech engine, and replay that recording; afterwards all rows
 * are submitted as one record. Playback goes through engJzvdStd, whose listener sets playLength
 * and starts a 60 ms progress chain in mRunnable. Recording goes through start and stop: a Timer
 * adds 100 ms to recordTotalTime while mAudioRunnable pushes progress to the row. type and
 * selectPos are set by the row click handlers and read by every progress callback to choose the
 * row and control, while onResult writes the score into the row held in recordPos.
 */
package com.norvono.gkenglishhear.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.constraint.AudioTypeEnum
import com.constraint.CoreProvideTypeEnum
import com.constraint.OffLineSourceEnum
import com.constraint.ResultBody
import com.norvono.gkenglishhear.GlobalRecordManager
import com.norvono.gkenglishhear.R
import com.norvono.gkenglishhear.adapter.EngWordResultV2Adapter
import com.norvono.gkenglishhear.audio.AudioRecoderUtils
import com.norvono.gkenglishhear.base.EnglishBaseActivity
import com.norvono.gkenglishhear.base.EnglishHearBase
import com.norvono.gkenglishhear.jz.JZMediaIjk
import com.norvono.gkenglishhear.pojo.BaseKouyuJson
import com.norvono.gkenglishhear.pojo.EngProgressBean
import com.norvono.gkenglishhear.pojo.EngResultBean
import com.norvono.gkenglishhear.pojo.EngWordSingleBean
import com.norvono.gkenglishhear.pojo.EngWrodSubmitBean
import com.norvono.gkenglishhear.pojo.KouyuMainRequestResultBean
import com.norvono.gkenglishhear.requestNet.MainVM
import com.norvono.gkenglishhear.ui.view.EngBackPopup
import com.norvono.gkenglishhear.ui.view.EngWordResultPopup
import com.norvono.gkenglishhear.utls.EngBusEvent
import com.norvono.gkenglishhear.utls.LogUtil
import com.norvono.gkenglishhear.utls.ViewUtil
import com.google.gson.Gson
import com.xs.SingEngine
import com.xs.impl.ResultListener
import com.xs.utils.AiUtil
import gkjz.Jzvd
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import kotlinx.android.synthetic.main.activity_english_hear_word_result.*
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class EnglishHearWordResultActivity : EnglishBaseActivity(), View.OnClickListener,
    ResultListener {

    var mainHandler: Handler ?= null
    var adapter : EngWordResultV2Adapter ?= null
    var type = 0//0:录音 1:原声朗读 2:回放
    /**
     * Playback progress in ms: mRunnable adds 60 on each tick and stopPlaying resets it to 0.
     */
    var currentTime = 0
    /**
     * Duration of the clip being played. It is read from the player when preparation starts and
     * sent with every playback progress payload.
     */
    var playLength = 0
    /**
     * Rows shown by the adapter. The list is replaced from the intent in onCreate before
     * initAdapter hands this same object to the adapter.
     */
    var listData = mutableListOf<EngResultBean>()
    private var lessonsId = ""
    /** 录音相关 */
    private val globalRecordManager : GlobalRecordManager by lazy { GlobalRecordManager(this) }

    /**
     * Both handlers are created while the activity is constructed on the main thread, so
     * everything they post runs on the UI thread.
     */
    private val mHandler = Handler()
    private val mAudioHandler = Handler()
    private var mSingEngine : SingEngine ?= null
    var mRecoderUtils: AudioRecoderUtils ?= null
    var isPlaying = false
    var isRecord = false
    var isPause = false
    private var mThread: Thread ?= null
    /**
     * Reset to 0 by each start(), and divided by 100 when compared with a row's audioDuration.
     */
    var recordTotalTime = 0  //录制语音时间-毫秒
    private var audioTimer: Timer ?= null  //录制时间本地计时器
    /**
     * -1 until a row control is tapped.
     */
    var selectPos = -1
    /**
     * Row being recorded, fixed in start(). A score that arrives after the user taps another row
     * still lands on the recorded row.
     */
    private var recordPos = -1
    private  var audioTimerTask : TimerTask ?= null
    var voiceLengthLimit =  10
    private val DEFAULT_MIN_TIME_UPDATE_TIME = 100  //音频转文本录音的时间精度（毫秒）
    var scrollX : Float = 0f
    var scrollY : Float = 0f
    /**
     * listData must be filled before initAdapter, because the adapter receives that list object.
     * The engine starts building in the background first, and the player listener is attached
     * last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_english_hear_word_result)
        intent?.let {
            it.extras?.let {
                listData = intent.getSerializableExtra("wordResultList") as MutableList<EngResultBean>
                lessonsId = intent.getStringExtra("lessons_id").toString()
            }
        }
        if (mSingEngine == null){
            initEngine()
        }
        mRecoderUtils = AudioRecoderUtils()
        mainHandler = Handler()

        initAdapter()
        ViewUtil.onTouchClick(image_back)
        ViewUtil.onTouchClick(text_next)

        engJzvdStd.setTingxieListener(
            TingxieListenerImpl(
                this
            )
        )

    }

    /**
     * The engine is built on a background thread. Until createEngine finishes, mSingEngine may be
     * null and start() returns at once. Failures are only printed, which leaves the
     * engine null.
     */
    private fun initEngine() {
        mThread = object : Thread() {
            override fun run() {
                try {
                    // Everything in this run method executes off the main thread; onResult and
                    // onBegin switch back to it with runOnUiThread.
                    mSingEngine = SingEngine.newInstance(this@EnglishHearWordResultActivity)
                    if(mSingEngine !=null){
                        mSingEngine!!.setListener(this@EnglishHearWordResultActivity)
                        mSingEngine!!.setAudioErrorCallback(
                            AudioErrorCallbackImpl()
                        )
                        // Recordings are written as WAV files into record_temp under the app files
                        // directory, and scoring uses the cloud core.
                        mSingEngine!!.setAudioType(AudioTypeEnum.WAV)
                        mSingEngine!!.setServerType(CoreProvideTypeEnum.CLOUD)
                        //设置录音存储路径
                        mSingEngine!!.setWavPath("" + AiUtil.getFilesDir(applicationContext)
                            .path + "/record_temp/")
                        mSingEngine!!.setOpenVad(false, null)
                        mSingEngine!!.setFrontVadTime(2000)
                        mSingEngine!!.setBackVadTime(2000)
                        mSingEngine!!.setOffLineSource(OffLineSourceEnum.SOURCE_BOTN)  //判断离线内核音频格式
                        // The config built from the app key and secret is set before createEngine
                        // runs.
                        mSingEngine!!.setNewCfg(
                            mSingEngine!!.buildInitJson(
                                EnglishHearBase.APPKEY,
                                EnglishHearBase.SECERTKEY
                            )
                        )
                        mSingEngine!!.createEngine()
                    }

                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }
        mThread?.start()
    }

    /**
     * Posts one mAudioRunnable tick after 100 ms. Each tick reposts itself, so a single call
     * starts a chain that runs until the recording reaches the row's audioDuration or onStop
     * removes it.
     */
    fun updateAudioSeekBar() {
        mAudioHandler.postDelayed(mAudioRunnable, 100)
    }

    private val mAudioRunnable = AudioSeekRunnable(this)
    /**
     * Every 60 ms this adds 60 to currentTime, sends a progress payload to selectPos (last
     * argument 1 for original sound, 3 for replay) and reposts while currentTime is below the
     * player's duration. Example: a 1000 ms clip gets ticks at 60, 120 … 960, which repost, and a
     * final tick at 1020, which does not.
     */
    private val mRunnable : Runnable = object : Runnable{
        override fun run() {
            if (type == 1){ //原声朗读
                if (engJzvdStd != null) {
                    currentTime += 60
                    val bean = EngProgressBean(2,playLength,currentTime,1)
                    adapter?.notifyItemChanged(selectPos,bean)
                    if ((currentTime < engJzvdStd.duration)) {
                        updateSeekBar()
                    }
                }
            }else{  //回放音频
                if (engJzvdStd != null) {
                    currentTime += 60
                    val bean = EngProgressBean(2,playLength,currentTime,3)
                    adapter?.notifyItemChanged(selectPos,bean)
                    if ((currentTime < engJzvdStd.duration)) {
                        updateSeekBar()
                    }
                }
            }
        }
    }

    /**
     * A TimerTask cannot be scheduled again once it has been scheduled or cancelled. So each
     * recording gets a new Timer and a new AudioTimerTask, after the previous Timer is cancelled.
     */
    private fun initAudioTimer() {
        audioTimer?.cancel()
        audioTimer = Timer()
        audioTimerTask = AudioTimerTask(this)
    }

    /**
     * Called after each 100 ms timer step. Cancelling the task stops further steps, then stop()
     * ends the recording. Example: with audioDuration 30 this happens once recordTotalTime reaches
     * 3000.
     */
    fun updateAudioTimerUI() {
         if (recordTotalTime >= 0 && recordTotalTime/100 >=listData[selectPos].audioDuration) {
             audioTimerTask!!.cancel()
             stop()
         }
    }

    /**
     * 开始语音识别评测，录音
     */
    private fun start() {
        // Without an engine nothing is recorded and no state changes, whichever input type is set.
        if (mSingEngine == null) return
        mRecoderUtils?.startRecord() //开始录音
        isRecord = true
        recordPos = selectPos
        recordTotalTime = 0
        // Start payload for the row at position 0; the last argument 2 marks the recording
        // control.
        val bean = EngProgressBean(1,listData[selectPos].audioDuration,0,2)
        adapter?.notifyItemChanged(selectPos,bean)
        try {
            // Score settings for a single word checked against the row's refText. buildStartJson
            // combines them with the user id into the start config.
            val coreTypeObj = JSONObject() //评测参数
            coreTypeObj.put("coreType", "en.word.score")
            coreTypeObj.put("refText", listData[selectPos].quality.refText)
            coreTypeObj.put("rank", 100)
            coreTypeObj.put("outputPhones", 0)
            coreTypeObj.put("syldet", 1)
            coreTypeObj.put("phdetphdet", 1)
            coreTypeObj.put("typeThres", 0)
            val mStartObj = mSingEngine?.buildStartJson(EnglishHearBase.UID, coreTypeObj)   //初始化Start参数
            mSingEngine?.setStartCfg(mStartObj)
            // With external input the manager records on its own thread, and the timer and
            // progress chain start right here. With built-in input they start later, in onBegin.
            if (GlobalRecordManager.audioInputType == 2) { //外置录音
                Thread(Runnable { globalRecordManager.start(RecordNextListener()) }).start()

                if (Build.MODEL == "DZshare") {
                    dismissPgLoading()
                }
                initAudioTimer()
                audioTimer?.schedule(audioTimerTask, 0, DEFAULT_MIN_TIME_UPDATE_TIME.toLong())
                updateAudioSeekBar()
            } else {  //内置录音
                mSingEngine?.start();
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // On the DZshare model a loading indicator covers the wait for built-in recording to
        // begin; onBegin dismisses it.
        if (Build.MODEL == "DZshare" && GlobalRecordManager.audioInputType != 2) {
            showPgLoading()
        }
    }

    /**
     * 停止录音
     */
    private fun stop() {
        // Both paths clear isRecord, and the score arrives later through onResult.
        mRecoderUtils?.stopRecord()
        if (GlobalRecordManager.audioInputType == 2) { //外置录音
            globalRecordManager.stop()

            // An external recording is scored by passing the saved file to the engine 500 ms after
            // stop. The file must be non-null by then; without an engine the recording is not
            // scored.
            mainHandler?.postDelayed(Runnable { mSingEngine?.startWithPCM(globalRecordManager.file!!.absolutePath) }, 500)

            isRecord = false
        } else {  //内置录音
            if (mSingEngine != null) {
                mSingEngine!!.stop()
            }
            isRecord = false
        }
    }

    /**
     * isPlaying is set before setUp, so the next tap on either play control goes to stopPlaying.
     * The player listener drives progress from here on.
     */
    private fun startPlaying(uri: String, isTTS:Boolean = false) {
        isPlaying = true
        try {
            engJzvdStd.setUp(uri,"",0,JZMediaIjk::class.java)
            engJzvdStd.startVideo()
        } catch (e: IOException) {
            LogUtil.e("prepare() failed")
        }
    }

    /**
     * Posts one mRunnable tick after 60 ms, and the chain continues from there.
     */
    fun updateSeekBar() {
        mHandler.postDelayed(mRunnable,60)
    }

    /**
     * Removes any pending progress tick, sends the row a reset payload (first argument 3, position
     * 0) and releases all player instances.
     */
    fun stopPlaying() {
        mHandler.removeCallbacks(mRunnable)
        if (engJzvdStd != null) {
            currentTime = 0
            if (type == 1){
                val bean = EngProgressBean(3,playLength,0,1)
                adapter?.notifyItemChanged(selectPos,bean)

            }else{
                val bean = EngProgressBean(3,playLength,0,3)
                adapter?.notifyItemChanged(selectPos,bean)
            }
        }

        isPlaying = false
        Jzvd.releaseAllVideos()
    }

    private fun initAdapter() {
        adapter = EngWordResultV2Adapter(this, listData)
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        pager_word.layoutManager = manager
        pager_word.adapter = this.adapter
        // A release within 5 px horizontally of the press counts as a tap. Example: a press at
        // x=100 and release at x=103 gives 3, which is a tap; a release at x=110 gives 10 and is
        // left to the list as a swipe. A tap inside text_next's horizontal span that passes the
        // vertical check submits, and every tap is then passed on to text_next.
        pager_word.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    scrollX = event.x
                    scrollY = event.y
                }
                if (event?.action == MotionEvent.ACTION_UP) {
                    val Math = Math.abs(scrollX - event.x)
                    LogUtil.i("onTouch id:${v?.id}")
                    LogUtil.i("onTouch Math:${Math}")
                    if (Math <=5) {
                        LogUtil.i("onTouch 点击事件进来了")
                        // 手动判断点击位置是否落在 text_next 区域
                        if (event!!.x > text_next.x && event!!.x < text_next.x +text_next.width){
                           if (event!!.y<  text_next.y&& event!!.y> (text_next.y -text_next.height)){
                            LogUtil.i("onTouch 点击了 这个按钮")
                             if (!isFastClick()){
                                 requestSubmit()
                             }
                           }
                         }
                        return text_next.dispatchTouchEvent(event);
                    }
                }
                // Returning false leaves the event to the RecyclerView, so scrolling still works.
                return false
            }
        })
        // Each handler sets type and selectPos; the play handlers set them only when playback
        // starts, so a stop reaches the row that is playing. The progress callbacks read both to
        // know which row and control to update.
        adapter?.setListener(object : EngWordResultV2Adapter.OnProgressClickListener{
            override fun onOriginalSoundClick(pos: Int) {
                if (isFastClick()){
                    return
                }
                // isPlaying is shared by original sound and replay, so a tap while either is
                // playing stops it instead of starting this row.
                if (!isPlaying) {
                    type = 1
                    selectPos = pos
                    startPlaying(listData[pos].playUrl,listData[pos].isTTS)
                } else {
                    stopPlaying()
                }
            }

            override fun onAudioClick(pos: Int) {
                if (isFastClick()){
                    return
                }
                type = 0
                selectPos = pos
                // Tapping any row's record control while recording stops the current recording.
                // Progress is reset and the timer task is cancelled before stop().
                if (!isRecord){
                    start()
                }else{
                    recordTotalTime = 0
                    val bean = EngProgressBean(3,listData[selectPos].audioDuration,0,2)
                    adapter?.notifyItemChanged(selectPos,bean)
                    if (audioTimer != null && audioTimerTask != null) {
                        audioTimerTask?.cancel()
                    }
                    stop()
                }
            }

            override fun onReplayClick(pos: Int) {
                if (isFastClick()){
                    return
                }
                if (!isPlaying) {
                    type = 2
                    selectPos = pos
                    startPlaying(listData[pos].quality.audioUrl)
                } else {
                    stopPlaying()
                }
            }
        })
    }

    override fun onClick(v: View?) {
        if (isFastClick()){
            return
        }
        when (v?.id) {
            R.id.image_back -> backTips()
            R.id.text_next -> requestSubmit()
        }
    }

    /**
     * The popup reports the chosen option through onSelectOK, and only type 1 closes the screen.
     */
    private fun backTips() {
        EngBackPopup(this)
            .setEngBtnClick(object :EngBackPopup.EngBtnClick{
                override fun onSelectOK(type:Int) {
                    if (type ==1){
                        finish()
                    }
                }
            })
            .showPopupWindow()
    }

    /**
     * Back goes through the confirmation popup instead of closing the screen at once.
     */
    override fun onBackPressed() {
        backTips()
    }

    /**
     * Builds a GraphQL mutation with the lessons id, evaluatingType 1, and the adapter's rows as
     * evaluatingResult. evaluatingResult is null when the adapter is missing or its data is not a
     * MutableList. The reply goes to SubmitCallBack, which shows an error toast or opens the score
     * popup.
     */
    private fun requestSubmit() {
        val token = EnglishHearBase.COOKIETOKEN
        val bean = KouyuMainRequestResultBean()
        bean.operationName = "exerciseSaveRecord"
        val result = adapter?.let {
            Gson().toJson(it.data)
        }
        bean.query = "mutation exerciseSaveRecord(\$lessons_id:String!,\$evaluatingType:Int!,\$evaluatingResult:Json)" +
                "{\nexerciseSaveRecord(lessons_id:\$lessons_id,evaluatingType:\$evaluatingType,evaluatingResult:\$evaluatingResult)}"
        val variablesBean = KouyuMainRequestResultBean.VariablesBean()
        variablesBean.lessons_id = lessonsId
        variablesBean.evaluatingType = 1
        variablesBean.evaluatingResult =adapter?.let {
            it.data as? MutableList<Any>
        }
        bean.variables = variablesBean
        MainVM.getKouyuData(token, bean, SubmitCallBack(
            this
        ))
    }

    /**
     * Outside taps and back are disabled, so the popup closes only through its buttons. Opening
     * the card starts the history detail screen with fromType 1 and the saved record's id,
     * finishes this screen and posts EngJFStop on the EventBus.
     */
    fun showScorePopup(textBook: BaseKouyuJson<EngWrodSubmitBean>) {
        EngWordResultPopup(this,textBook)
            .setEngBtnClick(object :EngWordResultPopup.EngBtnClick{
                override fun onOpenCardClick() {
                    val intent = Intent(this@EnglishHearWordResultActivity, EnglishHearStudyHistoryDetailActivity::class.java)
                    val bundle = Bundle()
                    bundle.putInt("fromType", 1)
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

    /**
     * Stops both progress chains and the timer task. The Timer itself stays alive until onDestroy
     * or the next initAudioTimer.
     */
    override fun onStop() {
        super.onStop()
        mRunnable?.let {
            mHandler?.removeCallbacks(it) }
        mAudioRunnable?.let {
            mAudioHandler?.removeCallbacks(it)
        }
        audioTimerTask?.cancel()
    }

    /**
     * isPause makes onResult drop any score that arrives while paused. Playback and recording are
     * stopped the same way the row controls stop them.
     */
    override fun onPause() {
        super.onPause()
        isPause = true
        if (isPlaying) {
            stopPlaying()
        }
        if (isRecord){
            recordTotalTime = 0
            val bean = EngProgressBean(3,listData[selectPos].audioDuration,0,2)
            adapter?.notifyItemChanged(selectPos,bean)
            if (audioTimer != null && audioTimerTask != null) {
                audioTimerTask?.cancel()
            }
            stop()
        }
    }

    override fun onResume() {
        super.onResume()
        isPause  = false
    }

    /**
     * The engine is deleted and cleared, so any later start() returns at once.
     */
    override fun onDestroy() {
        super.onDestroy()
        audioTimer?.cancel()
        mSingEngine?.delete()
        mSingEngine = null
    }

    /**
     * These engine callbacks are left empty; only onResult and onBegin do work here.
     */
    override fun onEnd(resultBody: ResultBody?) {
    }

    override fun onBackVadTimeOut() {
    }

    override fun onPlayCompeleted() {
    }

    override fun onFrontVadTimeOut() {
    }

    override fun onReady() {
    }

    override fun onRecordingBuffer(buffer: ByteArray?, size: Int) {
    }

    override fun onRecordLengthOut() {
    }

    override fun onRecordStop() {
    }

    override fun onUpdateVolume(volume: Int) {
    }

    /**
     * Engine callback, switched to the UI thread before touching listData. A score is stored into
     * the row that was recorded, and only when "result" is present.
     */
    override fun onResult(jsonObject: JSONObject) {
        runOnUiThread {
            if (isPause) {
                adapter?.notifyItemChanged(selectPos)
            }else{
                // The whole reply is parsed into EngWordSingleBean and replaces the row's quality,
                // so a later start() on that row reads refText from this bean.
                val bean = Gson().fromJson(jsonObject.toString(), EngWordSingleBean::class.java)
                if (jsonObject.has("result") && recordPos >= 0) {
                    listData[recordPos].quality = bean
                    adapter?.notifyItemChanged(recordPos)
                }
            }
        }
    }

    /**
     * Engine callback for built-in recording. On the UI thread it clears the DZshare loading
     * indicator and starts the 100 ms timer and the progress chain, which start() does at once for
     * external input.
     */
    override fun onBegin() {
        runOnUiThread {
            if (Build.MODEL == "DZshare") {
                dismissPgLoading()
            }
            initAudioTimer()
            audioTimer?.schedule(audioTimerTask, 0, DEFAULT_MIN_TIME_UPDATE_TIME.toLong())
            updateAudioSeekBar()
        }
    }
}
