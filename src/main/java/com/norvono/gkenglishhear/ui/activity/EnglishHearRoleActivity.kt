/*
 * Runs a role-play listening exercise: it loads one lesson's dialog checkpoints, shows the lines
 * in a RecyclerView and steps through them with playOrder. Each line is either played through the
 * EngJzvdStd player, whose completion advances playOrder, or, in role-play mode for the chosen
 * role, recorded and scored by SingEngine, whose onResult stores the score and advances. Reaching
 * the end of the list moves to the next role through checkRole. After the last role it opens the
 * result screen, which can return with request 1001 to load the next checkpoint. Lifecycle pause
 * sets isPause, which blocks recording start and drops scores.
 */
package com.norvono.gkenglishhear.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.constraint.AudioTypeEnum
import com.constraint.CoreProvideTypeEnum
import com.constraint.OffLineSourceEnum
import com.constraint.ResultBody
import com.norvono.gkenglishhear.R
import com.norvono.gkenglishhear.GlobalRecordManager
import com.norvono.gkenglishhear.adapter.EngRoleAdapter
import com.norvono.gkenglishhear.audio.AudioRecoderUtils
import com.norvono.gkenglishhear.base.EnglishBaseActivity
import com.norvono.gkenglishhear.base.EnglishHearBase
import com.norvono.gkenglishhear.jz.EngJzvdStd
import com.norvono.gkenglishhear.jz.JZMediaIjk
import com.norvono.gkenglishhear.pojo.BaseKouyuJson
import com.norvono.gkenglishhear.pojo.EngResultSentenceBean
import com.norvono.gkenglishhear.pojo.EngRoleBean
import com.norvono.gkenglishhear.pojo.EngSentenceSingleBean
import com.norvono.gkenglishhear.pojo.KouyuMainRequestBean
import com.norvono.gkenglishhear.pojo.TTSAudioBean
import com.norvono.gkenglishhear.pojo.WordConfig
import com.norvono.gkenglishhear.requestNet.DesCallBack
import com.norvono.gkenglishhear.requestNet.MainVM
import com.norvono.gkenglishhear.ui.view.EngBackPopup
import com.norvono.gkenglishhear.ui.view.EngSelectRolePopup
import com.norvono.gkenglishhear.ui.view.layoutmanager.XLinearLayoutManager
import com.norvono.gkenglishhear.utls.JSONUtils
import com.norvono.gkenglishhear.utls.LogUtil
import com.norvono.gkenglishhear.utls.TprUtil
import com.norvono.gkenglishhear.utls.ViewUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.xs.SingEngine
import com.xs.impl.ResultListener
import com.xs.utils.AiUtil

import gkjz.Jzvd

import okhttp3.ResponseBody

import org.json.JSONObject

import java.io.IOException
import java.io.Serializable
import java.util.Timer
import java.util.TimerTask

/**
 * 英语听力角色扮演：试听对话并按角色录音评测
 */
class EnglishHearRoleActivity: EnglishBaseActivity() , View.OnClickListener, ResultListener {

    private var adapter: EngRoleAdapter? = null
    private var mSingEngine: SingEngine? = null
    var mainHandler: Handler? = null
    private var mThread: Thread? = null
    /**
     * True from start() until stop() hands the recording to the engine; pause() uses it to decide
     * whether a recording must be cut off.
     */
    private var isRecord = false
    /**
     * Set by pause() and cleared by resume(); the duration thread, the recording timer, onResult
     * and setSentences all check it before going on.
     */
    var isPause = false
    private var audioTimer: Timer? = null
    private var audioTimerTask: TimerTask? = null
    /**
     * Elapsed recording time in milliseconds, grown by DEFAULT_MIN_TIME_UPDATE_TIME on each timer
     * tick and reset in start().
     */
    var recordTotalTime = 0
    private var mRecoderUtils: AudioRecoderUtils? = null
    /**
     * Index into roleData.exerciseGetContent of the checkpoint being practised; only jumpNewData
     * moves it forward.
     */
    private var nowSelectCheckpoint = 0
    private var lessonsId = ""
    /**
     * False while only listening, true in role-play mode, where lines of nowRole are recorded
     * instead of played.
     */
    private var isPlay = false
    private var roleData: EngRoleBean? = null
    private var listData: MutableList<EngRoleBean.ExerciseGetContentBean.DialogBean> = mutableListOf()
    /**
     * The first tick fires at once and the next ones follow each second, so the label counts down
     * from 3300 / 1000 = 3; onFinish hides the overlay and asks for a role.
     */
    val timer = object : CountDownTimer(3300L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            playSound()
            findViewById<TextView>(R.id.text_countdown).text = "${millisUntilFinished / 1000}"
        }
        override fun onFinish() {
            findViewById<LinearLayout>(R.id.linear_countdown).visibility = View.GONE
            showSelectRolePopup()
            this.cancel()
        }
    }
    /**
     * Scored results collected across all roles of the current checkpoint; passed to the result
     * screen and cleared only by jumpNewData.
     */
    private var uploadData : MutableList<EngResultSentenceBean> = mutableListOf()
    /**
     * Talker names of the current checkpoint; nowRoleId indexes it, and nowRole holds the selected
     * entry.
     */
    private val roles: MutableList<String> = mutableListOf()
    /**
     * True between startPlaying and stopPlaying; the role switch button uses it to choose between
     * pause and play.
     */
    private var isPlaying = false
    /**
     * Created only for lines that are recorded, so onResult adds to uploadData just for those and
     * skips played lines.
     */
    private var nowResult: EngResultSentenceBean?= null
    /** Set once the line being played has fallen back to TTS; cleared for each new line. */
    private var nowTTS = false
    /**
     * Index of the current line in listData; a value equal to listData.size means the pass is
     * over.
     */
    private var playOrder = 0
    private var nowRole = ""
    private var nowRoleId = 0
    /**
     * Recording limit in tenths of a second, compared with recordTotalTime / 100; getDuration
     * overwrites it for each recorded line.
     */
    var VoiceLengthLimit = 10
    /**
     * Serves both as the timer period and as the increment of recordTotalTime, so the counter
     * tracks real milliseconds.
     */
    private val DEFAULT_MIN_TIME_UPDATE_TIME = 100
    private var originalSound = ""
    /**
     * -1 means no audition has started or the last one finished, 1 means it is running and 0 means
     * it is paused.
     */
    private var auditionType: Int = -1
    private val globalRecordManager by lazy { GlobalRecordManager(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // instance is cleared in onDestroy only if it still points at this object, so a newer
        // activity keeps its reference.
        instance = this
        setContentView(R.layout.activity_english_hear_role)
        // The adapter must exist before the data arrives, because settingData only notifies it.
        initAdapter()
        if (intent != null && intent.extras != null) {
            lessonsId = intent.extras!!.getString("lessonsId", "")
            if (lessonsId.isNotEmpty()) {
                requestNowData()
            }
        }
        // The engine is built on a background thread; until that finishes mSingEngine stays null,
        // and the later calls go through ?. and skip it.
        if (null == mSingEngine) {
            initEngine()
        }
        mRecoderUtils = AudioRecoderUtils()
        mainHandler = Handler()
        ViewUtil.onTouchClick(findViewById<ImageView>(R.id.image_back))
        ViewUtil.onTouchClick(findViewById<TextView>(R.id.text_close))
        ViewUtil.onTouchClick(findViewById<TextView>(R.id.text_start))
        ViewUtil.onTouchClick(findViewById<TextView>(R.id.text_audition))
        ViewUtil.onTouchClick(findViewById<ImageView>(R.id.image_role_switch))
        findViewById<EngJzvdStd>(R.id.engJzvdStd).setTingxieListener(object :
            EngJzvdStd.TingxieListener{
            override fun onError() {
                LogUtil.e("setOnErrorListener")
                // Releases the player without advancing, so playOrder still points at the failed
                // line that the TTS request replaces.
                stopPlaying(false)
                // The TTS fallback runs at most once per played line. A second failure stops
                // without advancing.
                if(nowTTS){
                    return
                }
                nowTTS = true
                val content: String = listData[playOrder].astring
                val role: String = listData[playOrder].role
                requestTTSMp3(content, role)
            }

            override fun onStatePreparing() {
                LogUtil.e("setOnPreparedListener")
                LogUtil.w("当前音频长度:$VoiceLengthLimit")

            }

            override fun onStatePlaying() {}
            override fun onStatePause() {}
            override fun onStateAutoComplete() {
                LogUtil.e("setOnCompletionListener")
                // Passing true advances playOrder and loads the next line, which chains playback
                // through the whole dialog.
                stopPlaying(true)
            }

            override fun onStateError() {}

        })
    }
    override fun onClick(v: View?) {
        // Drops rapid repeated taps before any branch runs.
        if (isFastClick()) {
            return
        }
        if (null == v) {
            return
        }
        when(v.id){
            R.id.image_back->{
                backTips()
            }
            R.id.text_close->{
                // Skips the countdown and goes straight to role selection, as onFinish would.
                timer.cancel()
                findViewById<LinearLayout>(R.id.linear_countdown).visibility = View.GONE
                showSelectRolePopup()
            }
            R.id.text_audition->{  //试听
                if(auditionType == -1 || auditionType == 0){
                    audition(1)
                    findViewById<TextView>(R.id.text_audition).setBackgroundResource(R.mipmap.eng_btn_white)
                    findViewById<TextView>(R.id.text_audition).setTextColor(Color.parseColor("#599AFF"))
                    findViewById<TextView>(R.id.text_audition).text = "暂停试听"
                } else if(auditionType == 1){//暂停试听
                    pauseAudition()
                    findViewById<TextView>(R.id.text_audition).text = "继续试听"
                }
            }
            R.id.text_start->{
                pauseAudition()
                findViewById<TextView>(R.id.text_audition).text = "继续试听"
                playOrder = 0
                adapter?.setNowPos(-1)
                adapter?.notifyDataSetChanged()
                findViewById<LinearLayout>(R.id.linear_countdown).visibility = View.VISIBLE
                timer.start()
            }
            R.id.image_role_switch->{
                // The same button pauses or resumes the current line, depending on whether the
                // player is running.
                if(isPlaying){
                    pauseAudition()
                    findViewById<ImageView>(R.id.image_role_switch).setImageResource(R.mipmap.eng_role_play)
                }else{
                    audition()
                    findViewById<ImageView>(R.id.image_role_switch).setImageResource(R.mipmap.eng_role_pause)
                }
            }
        }
    }

    companion object {
        var instance: EnglishHearRoleActivity? = null
    }

    /**
     * addtype is passed to getNowAudioUri, where 1 selects the second startAnimation overload;
     * nothing happens on an empty list.
     */
    private fun audition(addtype: Int = 0){
        if(listData.size > 0){
            auditionType = 1
            // Marks the current line with state 2, which clears the paused state 1 that pause()
            // sets.
            listData[playOrder].isPause = 2
            getNowAudioUri(playOrder, addtype)
        }
    }

    private fun pauseAudition(){
        auditionType = 0
        stopPlaying(isPlay = false)
        adapter?.pauseAnimation()
    }

    /**
     * Loads line pos: it either ends the pass, records the line for the active role, or plays it;
     * nowResult and nowTTS are reset so that each line starts clean.
     */
    private fun getNowAudioUri(pos: Int, addtype: Int = 0) {
        nowResult = null
        nowTTS = false
        if(addtype == 0){
            adapter?.startAnimation(pos)
        }else{
            adapter?.startAnimation(pos, 1)
        }
        // End of the list: the audition button is restored, and in role-play mode checkRole moves
        // on to the next role or finishes.
        if(pos == listData.size){
            playOrder = 0
            auditionType = -1
            findViewById<TextView>(R.id.text_audition).setBackgroundResource(R.mipmap.eng_btn_yellow)
            findViewById<TextView>(R.id.text_audition).setTextColor(Color.parseColor("#FFFFFF"))
            findViewById<TextView>(R.id.text_audition).text = "试听一遍"
            if(isPlay){
                checkRole()
            }
            return
        }
        findViewById<RecyclerView>(R.id.recycler_role).scrollToPosition(pos)
        val bean = listData[pos]
        // Resolves the audio URL; for example "a/b.mp3" and "/a/b.mp3" both become SOUNDURL +
        // "/a/b.mp3", while any value containing "http" is used as is.
        originalSound = if(bean.sound_eng_url.contains("http")){
            bean.sound_eng_url
        }else{
            if(bean.sound_eng_url.startsWith("/")){
                EnglishHearBase.SOUNDURL + bean.sound_eng_url
            }else{
                EnglishHearBase.SOUNDURL + "/" + bean.sound_eng_url
            }
        }
        // The role switch is disabled while recording; pause() and resume() read that disabled
        // state as "a recording phase is active".
        if(isPlay && bean.role == nowRole){ //当前角色的句子：录音评测
            nowResult = EngResultSentenceBean()
            findViewById<ImageView>(R.id.image_role_switch).setImageResource(R.mipmap.eng_role_off)
            findViewById<ImageView>(R.id.image_role_switch).isClickable = false
            // MediaPlayer.prepare blocks until the source is ready, so the duration is measured
            // off the UI thread, and recording starts back on it only if the user has not paused
            // meanwhile.
            Thread {
                getDuration(Uri.parse(originalSound))
                runOnUiThread {
                    if (!isPause) {
                        nowResult?.audioDuration = VoiceLengthLimit
                        start()
                    }
                }
            }.start()
            // dialog_id comes from the current checkpoint, and content_id holds the sentence text
            // itself.
            nowResult?.dialog_id = roleData?.exerciseGetContent?.get(nowSelectCheckpoint)?.dialog_id
            nowResult?.content_id = "${bean.astring}"
            nowResult?.playUrl = originalSound
        }else{
            findViewById<ImageView>(R.id.image_role_switch).isClickable = true
            findViewById<ImageView>(R.id.image_role_switch).setImageResource(R.mipmap.eng_role_pause)
            startPlaying(originalSound)
        }
    }

    /**
     * Fetches a TTS audio URL for a line whose recorded audio failed, then repeats the
     * record-or-play choice of getNowAudioUri with that URL.
     */
    private fun requestTTSMp3(content_id: String, role: String) {
        val permission_key = TprUtil.to(content_id)
        MainVM.requestTTsUrl(content_id, permission_key, object : DesCallBack<TTSAudioBean>{
            override fun success(any: TTSAudioBean) {
                if(null != any.result && null != any.result.audioUrl){
                    originalSound = any.result.audioUrl
                    if(isPlay && role == nowRole){ //当前角色的句子：录音评测
                        findViewById<ImageView>(R.id.image_role_switch).setImageResource(R.mipmap.eng_role_off)
                        findViewById<ImageView>(R.id.image_role_switch).isClickable = false
                        // Here getDuration runs in the callback itself before start(), and
                        // nowResult.audioDuration is not set on this path.
                        getDuration(Uri.parse(originalSound))
                        start()
                        nowResult?.content_id =  "${content_id}"
                        nowResult?.playUrl = originalSound
                        nowResult?.dialog_id = roleData?.exerciseGetContent?.get(nowSelectCheckpoint)?.dialog_id
                    }else{
                        findViewById<ImageView>(R.id.image_role_switch).isClickable = true
                        findViewById<ImageView>(R.id.image_role_switch).setImageResource(R.mipmap.eng_role_pause)
                        startPlaying(originalSound)
                    }
                }else{
                    // With no URL, the message from err is shown if present, otherwise the one
                    // from result.
                    if(any.err != null){
                        Toast.makeText(this@EnglishHearRoleActivity, any.err.msg, Toast.LENGTH_SHORT).show()
                    }else{
                        Toast.makeText(this@EnglishHearRoleActivity, any.result?.msg, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun failed(e: Throwable) {
                Toast.makeText(this@EnglishHearRoleActivity, e.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * isPlaying is set before setup, so a pause that arrives while the player is still preparing
     * is still seen.
     */
    private fun startPlaying(file: String) {
        isPlaying = true
        try {
            findViewById<EngJzvdStd>(R.id.engJzvdStd).setUp(file, "", 0, JZMediaIjk::class.java)
            findViewById<EngJzvdStd>(R.id.engJzvdStd).startVideo()
        } catch (e: IOException) {
            LogUtil.e("prepare() failed")
        }
    }

    private fun stopPlaying(isPlay: Boolean) {
        Jzvd.releaseAllVideos()
        isPlaying = false
        if(isPlay){
            getNowAudioUri(++playOrder, 0)
        }
    }



    /**
     * Configures the scoring engine for cloud scoring of WAV audio, written under record_temp in
     * the app files dir; voice detection is off and the front and back timeouts are set to 2000
     * ms. Results reach this activity through the ResultListener callbacks.
     */
    private fun initEngine() {
        mThread = object : Thread() {
            override fun run() {
                try {
                    mSingEngine = SingEngine.newInstance(this@EnglishHearRoleActivity)
                    if (null != mSingEngine) {
                        mSingEngine!!.setListener(this@EnglishHearRoleActivity)
                        mSingEngine!!.setAudioErrorCallback {
                        }
                        mSingEngine!!.setAudioType(AudioTypeEnum.WAV)
                        mSingEngine!!.setServerType(CoreProvideTypeEnum.CLOUD)
                        mSingEngine!!.setWavPath(
                            AiUtil.getFilesDir(this@EnglishHearRoleActivity.getApplicationContext()).path + "/record_temp/")
                        mSingEngine!!.setOpenVad(false, null)
                        mSingEngine!!.setFrontVadTime(2000L)
                        mSingEngine!!.setBackVadTime(2000L)
                        mSingEngine!!.setOffLineSource(OffLineSourceEnum.SOURCE_BOTN)
                        // 初始化参数，格式为 json
                        mSingEngine!!.setNewCfg(
                            mSingEngine!!.buildInitJson(EnglishHearBase.APPKEY, EnglishHearBase.SECERTKEY))
                        mSingEngine!!.createEngine()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        mThread!!.start()
    }

    /**
     * 开始录音打分
     */
    private fun start() {
        // AudioRecoderUtils records in parallel with the engine and is stopped again in stop().
        mRecoderUtils?.startRecord()
        isRecord = true
        recordTotalTime = 0
        try {

            val startJson = JSONObject()
            // Sentence scoring against the text of the current line, on a 0 to 100 scale with
            // phone output enabled.
            startJson.put("coreType", "en.sent.score")
            startJson.put("refText", listData[playOrder].astring)
            startJson.put("rank", 100)
            startJson.put("outputPhones", 1)
            startJson.put("symbol", 1)
            startJson.put("feedback",0)
            val start_cfg = mSingEngine?.buildStartJson(EnglishHearBase.UID, startJson)
            mSingEngine?.setStartCfg(start_cfg)
            // With input type 2, GlobalRecordManager captures audio on its own thread, and stop()
            // later feeds its file to the engine; otherwise the engine records by itself.
            if(GlobalRecordManager.audioInputType == 2){
                Thread(Runnable {
                    globalRecordManager.start(object : GlobalRecordManager.IRxNext{
                        override fun doNext(byteArray: ByteArray, size: Int) {
                        }
                    })
                }).start()
                if(Build.MODEL == "DZshare"){
                    dismissPgLoading()
                }
            }else{
                mSingEngine?.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // On the DZshare model a progress indicator is shown until onBegin dismisses it; input
        // type 2 dismisses it right away instead.
        if(Build.MODEL == "DZshare" && GlobalRecordManager.audioInputType != 2){
            showPgLoading()
        }
    }


    /**
     * 停止录音，评分结果交给onResult回调
     */
    private fun stop() {
        // Ends the recording; the score then arrives through onResult, which ignores it while
        // isPause is set.
        mRecoderUtils?.stopRecord()
        if(GlobalRecordManager.audioInputType == 2){
            globalRecordManager.stop()
            // The recorded file is passed to the engine after a 500 ms delay on the main handler;
            // onDestroy removes this callback if it is still pending.
            mainHandler?.postDelayed({
                mSingEngine?.startWithPCM(globalRecordManager.file!!.absolutePath)
            },500)
            isRecord = false
        }else{
            if (null != mSingEngine) {
                mSingEngine!!.stop()
                isRecord = false
            }
        }
        LogUtil.i("stop方法--- pos:$playOrder     VoiceLengthLimit:$VoiceLengthLimit")
    }


    /**
     * Replaces any earlier Timer and builds a new task; onBegin schedules it.
     */
    private fun initAudioTimer() {
        audioTimer?.cancel()
        audioTimer = Timer()
        audioTimerTask = object : TimerTask() {
            override fun run() {
                // The TimerTask runs on the Timer thread, so the counter is updated on the main
                // thread through the handler. The counter keeps growing while paused, but the
                // limit check is skipped then.
                mainHandler?.post {
                    recordTotalTime += DEFAULT_MIN_TIME_UPDATE_TIME
                    if (!isPause) {
                        updateAudioTimerUI()
                    }
                }
            }
        }
    }

    fun updateAudioTimerUI() {  //录音走时的回调
        if (recordTotalTime >= 0) {
            //单次录音完成了音频时长遍
            if (recordTotalTime / 100 >= VoiceLengthLimit) {
                audioTimerTask!!.cancel()
                stop()
            }
        }
    }

    /**
     * Sets VoiceLengthLimit to the clip length in tenths of a second plus 25. A 4000 ms clip gives
     * 40 + 25 = 65, which is 6.5 s. On failure the previous limit stays.
     */
    fun getDuration(filepath: Uri?) {
        val mp = MediaPlayer()
        try {
            mp.setDataSource(this, filepath!!)
            mp.prepare()
            VoiceLengthLimit = mp.duration / 100
            VoiceLengthLimit += 25
            mp.reset()
        } catch (e: Exception) {
            LogUtil.e("getDuration failed: ${e.message}")
        } finally {
            mp.release()
        }
    }

    private fun showSelectRolePopup(){
        EngSelectRolePopup(this, nowRole).setEngBtnClick(object :
            EngSelectRolePopup.EngBtnClick{
            override fun onOpenCardClick() {
                playOrder = 0
                isPlay = true
                adapter?.refresh(isPlay)
                audition()
                findViewById<LinearLayout>(R.id.linear_bottom).visibility = View.GONE
                findViewById<ImageView>(R.id.image_role_switch).visibility = View.VISIBLE
            }

            override fun onCloseClick() {
                findViewById<LinearLayout>(R.id.linear_bottom).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.image_role_switch).visibility = View.GONE
            }
        }).setOutSideDismiss(false).showPopupWindow()
    }

    private fun initAdapter(){
        adapter = EngRoleAdapter(listData)
        findViewById<RecyclerView>(R.id.recycler_role).layoutManager = XLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_role).adapter = adapter
        // A tap on any row resumes only if the current line, not the tapped one, was marked paused
        // (state 1) by pause().
        adapter!!.setOnItemClickListener { adapter, view, position ->
            LogUtil.i("playOrder  setOnItemClickListener")
            if(listData[playOrder].isPause == 1){
                audition()
            }
        }
    }

    /**
     * Asks for the lesson's dialogs through a query request; the loading indicator is dismissed on
     * success and on failure.
     */
    private fun requestNowData() {
        val cookie = EnglishHearBase.COOKIETOKEN
        val kouyuMainRequestBean = KouyuMainRequestBean()
        kouyuMainRequestBean.operationName = "exerciseGetContent"
        // 转义后再拼入查询字符串
        val safeLessonsId = lessonsId.replace("\\", "\\\\").replace("\"", "\\\"")
        kouyuMainRequestBean.query =
            "query exerciseGetContent {\n" + "exerciseGetContent(lessons_id: \"${safeLessonsId}\", " +
                    "evaluatingType: 3)\n}"
        val variablesBean = KouyuMainRequestBean.VariablesBean()
        kouyuMainRequestBean.variables = variablesBean
        MainVM.getKouyuData(cookie, kouyuMainRequestBean, object : DesCallBack<ResponseBody>{
            override fun success(any: ResponseBody) {
                val jsonStr = any.string()
                // The body is parsed as BaseKouyuJson<EngRoleBean>; with no data the screen stays
                // empty.
                val bean : BaseKouyuJson<EngRoleBean> = Gson().fromJson(jsonStr,
                    object : TypeToken<BaseKouyuJson<EngRoleBean>>() {}.type)
                if(bean.data != null){
                    val data = bean.data
                    settingData(data)
                }
                dismissLoading()
            }

            override fun failed(e: Throwable) {
                dismissLoading()
            }
        })
    }

    /**
     * Fills the progress bar and the "current / total" label from the checkpoint count, and
     * disables the bar so it only displays progress. It then lists the current checkpoint's lines,
     * with type 1 for those of the selected role.
     */
    private fun settingData(data: EngRoleBean){
        roleData = data
        listData.clear()
        roles.clear()
        findViewById<SeekBar>(R.id.pb_study).max = data.exerciseGetContent.size
        findViewById<SeekBar>(R.id.pb_study).progress = nowSelectCheckpoint + 1
        findViewById<SeekBar>(R.id.pb_study).isClickable = false
        findViewById<SeekBar>(R.id.pb_study).isEnabled = false
        findViewById<SeekBar>(R.id.pb_study).isFocusable = false
        findViewById<TextView>(R.id.text_study_num).text = Html.fromHtml("<font color= '#588DEE'>" + (nowSelectCheckpoint + 1) + " </font>/" + findViewById<SeekBar>(R.id.pb_study).max)
        val roleList = data.exerciseGetContent[nowSelectCheckpoint].talker!!
        roles.addAll(roleList)
        // With no talkers the bottom bar is hidden and the list stays empty, so none of the
        // playback controls has lines to work on.
        if(roles.size <= 0){
            findViewById<LinearLayout>(R.id.linear_bottom).visibility = View.GONE
            return
        }
        nowRole = roles[nowRoleId]
        for(i in data.exerciseGetContent[nowSelectCheckpoint].dialog){
            i.type = when(i.role == nowRole){true -> 1 false -> 0}
            listData.add(i)
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Runs after each full pass in role-play mode and moves on to the next role, which repeats the
     * dialog with that role's lines recorded.
     */
    private fun checkRole(){
        nowRoleId++
        if(nowRoleId >= roles.size){ //结束
            nowRole = ""
            nowRoleId = 0
            playOrder = 0
            isPlay = false
            adapter?.refresh(isPlay)
            listData.clear()
            if(null != roleData){
                val intent = Intent(this, EnglishHearRoleResultActivity::class.java)
                intent.putExtra("sentenceResultList", uploadData as Serializable)
                intent.putExtra("lessons_id", lessonsId)
                intent.putExtra("lessons_id", lessonsId)
                // With more checkpoints left the result screen is opened for request 1001 and
                // sumSize 1, so it can ask for the next one. For example, checkpoint 0 of 3 takes
                // this branch, while checkpoint 2 of 3 gets sumSize 2.
                if(roleData!!.exerciseGetContent.size > 1 && nowSelectCheckpoint + 1 != roleData!!.exerciseGetContent.size){
                    intent.putExtra("sumSize", 1)
                    startActivityForResult(intent, 1001)
                }else{
                    intent.putExtra("sumSize", 2)
                    startActivity(intent)
                }

                // The activity stays open only when another checkpoint can follow; for a single or
                // last checkpoint it finishes behind the result screen.
                if(roleData!!.exerciseGetContent.size <= 1){
                    finish()
                    return
                }

                if(nowSelectCheckpoint + 1 == roleData!!.exerciseGetContent.size){
                    finish()
                }

            }
        }else{
            val size = roles.size
            // Re-tags each line for the new role and asks again before the next pass starts.
            nowRole = roles[nowRoleId]
            for(i in listData){
                if(i.role == nowRole){
                    i.type = 1
                }else{
                    i.type = 0
                }
            }
            adapter?.notifyDataSetChanged()
            showSelectRolePopup()
        }
    }

    /**
     * Loads the next checkpoint after the result screen returns; nowRoleId was reset to 0 by
     * checkRole, so the first talker is selected.
     */
    private fun jumpNewData(){
        nowSelectCheckpoint++
        roles.clear()
        listData.clear()
        uploadData.clear()
        findViewById<SeekBar>(R.id.pb_study).progress = nowSelectCheckpoint + 1
        findViewById<TextView>(R.id.text_study_num).text = Html.fromHtml("<font color= '#588DEE'>" + (nowSelectCheckpoint + 1) + " </font>/" + findViewById<SeekBar>(R.id.pb_study).max)
        val roleList = roleData!!.exerciseGetContent[nowSelectCheckpoint].talker!!
        roles.addAll(roleList)
        nowRole = roles[nowRoleId]
        for(i in roleData!!.exerciseGetContent[nowSelectCheckpoint].dialog){
            i.type = when(i.role == nowRole){true -> 1 false -> 0}
            listData.add(i)
        }
        findViewById<LinearLayout>(R.id.linear_bottom).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.image_role_switch).visibility = View.GONE
        // The RecyclerView is detached before the new adapter replaces the old one, and the layout
        // manager is attached again afterwards.
        findViewById<RecyclerView>(R.id.recycler_role).layoutManager = null
        findViewById<RecyclerView>(R.id.recycler_role).adapter = null
        adapter = EngRoleAdapter(listData)
        // This adapter resumes through a child click on the original-sound view rather than a row
        // click, and still checks the state of the current line.
        adapter!!.setOnItemChildClickListener { adapter, view, position ->
            LogUtil.i("playOrder  isPause点击")
            when(view.id){
                R.id.frame_original_sound->{
                    LogUtil.i("playOrder  isPause点击了播放按钮")
                    if(listData[playOrder].isPause == 1){
                        audition()
                    }
                }
            }
        }
        findViewById<RecyclerView>(R.id.recycler_role).layoutManager = XLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recycler_role).adapter = adapter
    }

    override fun onFrontVadTimeOut() {}

    override fun onBackVadTimeOut() {}

    override fun onReady() {  //初始化成功
        LogUtil.d("口语先声SDK 初始化完成！角色扮演 gogogo")
    }

    /**
     * Engine callbacks may arrive off the UI thread. The recording timer starts at 0 delay with
     * 100 ms ticks, and the row shows recording state 1.
     */
    override fun onBegin() {  //开始评测
        runOnUiThread {
            if(Build.MODEL == "DZshare"){
                dismissPgLoading()
            }
            initAudioTimer()
            audioTimer?.schedule(audioTimerTask, 0, DEFAULT_MIN_TIME_UPDATE_TIME.toLong())
            listData[playOrder].showProgress = 1
            adapter?.notifyItemChanged(playOrder)
        }
    }

    /**
     * Ignored while paused. Otherwise the score comes from result.overall, defaulting to 0, the
     * row gets state 2, and the full JSON is kept in nowResult for upload.
     */
    override fun onResult(result: JSONObject?) {  //评测结果回调
        runOnUiThread{
            if(isPause){
                return@runOnUiThread
            }

            var overall = 0
            if (result!!.has("result")) {
                val json = JSONUtils.getJsonObject(result, "result");
                overall = JSONUtils.getInt(json, "overall");
            }

            listData[playOrder].score = overall
            listData[playOrder].showProgress = 2
            val bean: EngSentenceSingleBean = Gson().fromJson(result.toString(), EngSentenceSingleBean::class.java)
            nowResult?.quality = bean
            nowResult?.let { uploadData.add(it) }
            setSentences(result)
        }
    }

    /**
     * Stores the per-word breakdown on the line and advances to the next line, so a finished score
     * continues the dialog just as playback completion does.
     */
    private fun setSentences(engOralResult: JSONObject) {
        if (!isPause) {
            val sentenceCodes = WordConfig.getSentenceBaseList(engOralResult)
            listData[playOrder].sentenceCodes = sentenceCodes
            adapter?.notifyDataSetChanged()
            getNowAudioUri(++playOrder, 0)
        }
    }

    override fun onEnd(resultBody: ResultBody?) {

    }

    override fun onUpdateVolume(volume: Int) {

    }

    override fun onRecordingBuffer(data: ByteArray?, size: Int) {
    }

    override fun onRecordStop() {

    }

    override fun onRecordLengthOut() {

    }

    /**
     * RESULT_OK from the result screen for request 1001 means the user chose to continue with the
     * next checkpoint.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            jumpNewData()
        }
    }
    override fun onPlayCompeleted() {

    }



    /**
     * Cancels any scoring in progress and stops the recording tick; the Timer object itself is
     * cancelled only in onDestroy.
     */
    override fun onStop() {
        super.onStop()
        mSingEngine?.cancel()
        audioTimerTask?.cancel()
    }

    /**
     * Pauses first so that nothing plays or records while the popup is up; type 1 closes the
     * activity, and any other choice resumes.
     */
    private fun backTips(){
        pause()
        EngBackPopup(this).setEngBtnClick(object :
            EngBackPopup.EngBtnClick {
            override fun onSelectOK(type: Int) {
                when(type){
                    1->{ //关闭
                        finish()
                    }else->{
                    resume()
                }
                }
            }

        }).setOutSideTouchable(false).setBackPressEnable(false).showPopupWindow()
    }

    override fun onBackPressed() {
        backTips();
    }

    override fun onPause() {
        pause()
        super.onPause()
    }

    /**
     * Stops an audition or playback, and during a recording phase (recording, or the switch is
     * disabled while the duration is measured) ends the recording and marks the line with state 1
     * so a tap can restart it.
     */
    private fun pause(){
        isPause = true
        if(auditionType == 1){
            pauseAudition()
            findViewById<TextView>(R.id.text_audition).text = "继续试听"
        }
        if(isPlaying){
            pauseAudition()
        }
        if(isRecord || !findViewById<ImageView>(R.id.image_role_switch).isClickable){
            stop()
            // The bounds check covers a pause after the last line, when playOrder equals
            // listData.size.
            if(listData.size > 0 && listData.size > playOrder){
                listData[playOrder].isPause = 1
            }
            LogUtil.i("playOrder:$playOrder")
        }
    }

    override fun onResume() {
        super.onResume()
        resume()
    }

    /**
     * Cancels the countdown and drops pending handler posts, such as the delayed startWithPCM and
     * timer ticks, before the engine is deleted.
     */
    override fun onDestroy() {
        timer.cancel()
        mainHandler?.removeCallbacksAndMessages(null)
        audioTimer?.cancel()
        mSingEngine?.delete()
        if (instance === this) {
            instance = null
        }
        super.onDestroy()
    }

    /**
     * Clears isPause only; a paused line restarts when tapped, and the current row is refreshed
     * during a recording phase.
     */
    private fun resume() {
        isPause = false
        if(!isPlaying){
            findViewById<ImageView>(R.id.image_role_switch).setImageResource(R.mipmap.eng_role_play)
        }
        if (!findViewById<ImageView>(R.id.image_role_switch).isClickable) {
            adapter?.notifyItemChanged(playOrder)
        }
    }
}
