/*
 * Runs a listening-dictation session. It plays each entry's audio, or fetched speech when that
 * audio fails or Chinese readout is on, and uses a circular progress ring to track repeats and
 * pauses. It hosts five pages (pen, handwriting, scratch card, photo, list) where the learner
 * writes answers. Playback position, the item lists and submission state live in TingxieViewModel:
 * the activity moves mViewModel.position, calls startPlay to load or play that item, then
 * toRefresh to push it to the pages. Audio completion drives audioPlayComplete, which schedules
 * repeats through playRunnable and, in auto mode, txRunnable, which waits for written answers and
 * finished strokes before jumpNextInfo advances. Pen, page and upload events arrive over EventBus
 * and ViewModel LiveData and flow back into uploads, recognition checks and submission.
 */
package com.nordeza.tingxie.ui

import android.animation.Animator
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.Jzvd

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.nordeza.common.base.BaseApp
import com.nordeza.common.base.BaseVmActivity
import com.nordeza.common.bbb.BBBPenHelper
import com.nordeza.common.bbb.manager.ModuleType
import com.nordeza.common.draw.repo.UploadApi
import com.nordeza.common.entity.TTSAudioBean
import com.nordeza.common.ktx.JZMediaExo
import com.nordeza.common.manager.JumpUtil
import com.nordeza.common.network.RetrofitManager
import com.nordeza.common.player.jianke.JiankeFactory
import com.nordeza.common.popup.BackPopup
import com.nordeza.common.support.CameraAlbumHelper
import com.nordeza.common.support.Event
import com.nordeza.common.utils.DateUtils
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.PhotoUtils
import com.nordeza.common.utils.RxTimerUtil
import com.nordeza.common.utils.SpUtils
import com.nordeza.common.utils.ToastUtil
import com.nordeza.common.utils.TprUtil
import com.nordeza.common.utils.UiUtils
import com.nordeza.common.utils.ViewUtil
import com.nordeza.common.utils.runBack
import com.nordeza.common.widget.ViewPagerAdapter
import com.nordeza.tingxie.R
import com.nordeza.tingxie.adapter.PinyinAdapter
import com.nordeza.tingxie.adapter.TingxieTopDicAdapter
import com.nordeza.tingxie.bean.Events
import com.nordeza.tingxie.bean.ShurufaBean
import com.nordeza.tingxie.bean.TxEvents
import com.nordeza.tingxie.databinding.ActivityTingxieBinding
import com.nordeza.tingxie.jzutil.TingxieJzvdStd
import com.nordeza.tingxie.popup.TingxieBottomPopup
import com.nordeza.tingxie.popup.TingxieCheckPopup
import com.nordeza.tingxie.popup.TingxiePenCheckPopup
import com.nordeza.tingxie.popup.TingxieSubmitPopup
import com.nordeza.tingxie.ui.fragment.TingxieCardFragment
import com.nordeza.tingxie.ui.fragment.TingxieHandEngFragment
import com.nordeza.tingxie.ui.fragment.TingxieHandFragment
import com.nordeza.tingxie.ui.fragment.TingxieListFragment
import com.nordeza.tingxie.ui.fragment.TingxiePenEngFragment
import com.nordeza.tingxie.ui.fragment.TingxiePenFragment
import com.nordeza.tingxie.ui.fragment.TingxiePhotoFragment
import com.nordeza.tingxie.viewmodel.TingxieViewModel
import com.nordeza.tingxie.weight.CircularMusicProgressBar
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.cytaren.base.api.ApiConfig
import com.cytaren.base.utils.DeviceUtils

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

import razerdp.basepopup.BasePopupWindow

import retrofit2.Call

/**
 * Serves as the click listener for every control wired in initData; onClick dispatches by view id.
 */
class TingxieActivity : BaseVmActivity<ActivityTingxieBinding>(), View.OnClickListener {

    /**
     * Supplied by Koin; holds position, playList, hanziList, pinyinList and submitBeans, which
     * almost every method here reads or moves.
     */
    private val mViewModel: TingxieViewModel by viewModel()
    /**
     * Set by HandPointBean events to 1 while a stroke is in progress and to 2 once it ends; it
     * stays 0 until the first event. txRunnable advances only when this is 0 or 2, so a stroke
     * still under way holds back auto-advance.
     */
    private var typePoint = 0  //0 抬笔 1 运笔 2收笔

    //横向收起动画
    private val sato0 = ScaleAnimation(
        1.0f,
        0.0f,
        1.0f,
        1.0f,
        Animation.RELATIVE_TO_PARENT,
        0.5f,
        Animation.RELATIVE_TO_PARENT,
        0.5f
    )

    //横向展开动画
    private val sato1 = ScaleAnimation(
        0.0f,
        1.0f,
        1.0f,
        1.0f,
        Animation.RELATIVE_TO_PARENT,
        0.5f,
        Animation.RELATIVE_TO_PARENT,
        0.5f
    )
    /**
     * These labels double as keys: changeText matches the picked label against these exact strings
     * to set interval to 2, 5, 7 or 10 seconds, so editing a label without editing changeText
     * leaves the interval unchanged.
     */
    private val times = arrayOf("间隔2秒", "间隔5秒", "间隔7秒", "间隔10秒")
    /**
     * Likewise mapped in changeText to repeat values 1, 2, 3 and 5; checkAutomaticMode picks entry
     * 1 when auto mode is turned on with fewer than two repeats.
     */
    private val numberItems = arrayOf("只读一次", "重复2次", "重复3次", "重复5次")

    /**
     * True while the play button shows the pause icon; set by the ring's animation start and by
     * startPlay(1), cleared by playReset. checkCpProgress reads it to decide whether a tap pauses
     * or plays.
     */
    var playOrPause = false
    private var isShowPinyin = false  //是否展示了拼音
    /**
     * Once true, checkLastOne stops showing the end-of-list toast, so it appears only once.
     */
    private var isShowEnd = false  //是否展示了最终的结尾提示
    /**
     * Only value 3 auto-advances. checkLastOne, a play-button tap, photo capture, forced
     * submission and page switches all force it back to 1. Value 2 switches the counter in
     * startPlay to the lastPos count.
     */
    private var READ_MODEL = 1      //1不自动 2重复模式  3自动模式
    /**
     * Counter shown only when READ_MODEL is 2; startPlay increments it and caps it at the playList
     * size.
     */
    var lastPos = 0         //列表播放上次的pos
    /**
     * Only one fragment of each Chinese/English pair is created in initData, chosen by subjectId,
     * so the other stays null and every use goes through a safe call.
     */
    private var tingxiePenFragment: TingxiePenFragment? = null
    private var tingxiePenEngFragment: TingxiePenEngFragment? = null
    private var tingxieCardFragment: TingxieCardFragment? = null
    private var tingxieHandFragment: TingxieHandFragment? = null
    private var tingxieHandEngFragment: TingxieHandEngFragment? = null
    private var adapter: PinyinAdapter? = null
    private var tingxieTopDicAdapter: TingxieTopDicAdapter? = null
    private var centerLayoutManager: LinearLayoutManager? = null
    /**
     * Set true by txRunnable once an item's audio has finished on the pen or handwriting page. A
     * stroke-end HandPointBean then reposts txRunnable after one second. It is cleared right
     * before txRunnable calls jumpNextInfo.
     */
    private var isPlayTimeEnd = false
    private var isRead = false
    /**
     * When on, the current item's Chinese text is spoken through useTTS instead of playing the
     * playList audio; toggled by switchChinese.
     */
    private var isChineseEnable: Boolean = false  //英语听写时是否播报中文
    private var cameraAlbumHelper: CameraAlbumHelper? = null

    /**
     * Handler() is created without a looper argument, so it binds to the looper of the thread that
     * first touches txHandler. Its queue carries playRunnable and txRunnable, and onDestroy clears
     * it.
     */
    class TxHandler : Handler()

    private val txHandler: TxHandler by lazy { TxHandler() }
    /**
     * Runs interval seconds after the last pass of an item in auto mode (posted by
     * audioPlayComplete), and again one second after a stroke ends while isPlayTimeEnd is set. On
     * the pen (0) or handwriting (1) page it advances only once the item has been written, and for
     * Chinese each of its characters. Otherwise it schedules one reminder replay five seconds
     * later and returns. On other pages it advances at once.
     */
    private val txRunnable: Runnable by lazy {
        Runnable {
            //播完后 在智能笔或手写页时等书写完成再切换
            val binding = mBinding
            // A null binding is treated like a writing page, so the drawn-state checks still run.
            if (binding == null || binding.vpContent.currentItem == 0 || binding.vpContent.currentItem == 1) {
                isPlayTimeEnd = true
                if (!mViewModel.submitBeans[mViewModel.position].isDraw) {
                    LogUtil.w("isRead:$isRead")
                    if (!isRead) {
                        // The reminder fires once per item because isRead is set inside the timer
                        // and checked before the timer starts. checkCpProgress(false) replays the
                        // audio when playOrPause is false but pauses it when true.
                        RxTimerUtil.timer(5000) {
                            isRead = true
                            ToastUtil.show("赶紧动笔哦，我再念一遍")
                            mBinding?.let {
                                checkCpProgress(false)
                            }
                        }
                    }
                    return@Runnable
                }
            } else {
                // Pages 2 to 4 take no writing, so advancing there needs no drawn check.
                isPlayTimeEnd = false
                jumpNextInfo()
                return@Runnable
            }

            //只适用语文
            if (subjectId == "1") {
                for (i in mViewModel.submitBeans[mViewModel.position].singleBeans) {
                    if (!i.isDraw) {
                        if (!isRead) {
                            RxTimerUtil.timer(5000) {
                                isRead = true
                                ToastUtil.show("赶紧动笔哦，我再念一遍", true)
                                mBinding?.let {
                                    checkCpProgress(false)
                                }
                            }
                        }
                        return@Runnable
                    }
                }
            }


            // While a stroke is in progress (typePoint 1) nothing is scheduled here. The
            // stroke-end event reposts this runnable instead, since isPlayTimeEnd is already true.
            if (typePoint == 0 || typePoint == 2) {
                //语文等0.5秒 其他等0.3秒
                RxTimerUtil.timer(if (subjectId == "1") 500L else 300L) {
                    LogUtil.w("Tingxie，自动播放 跳转到下一个")
                    isPlayTimeEnd = false
                    jumpNextInfo()
                }
            }
        }
    }

    /**
     * Advances one item in auto mode, or ends auto mode at the last item. At the last index
     * checkLastOne resets READ_MODEL to 1, so the READ_MODEL == 3 check below fails and nothing
     * new plays. For example, with 10 items and position 9, playback stops at item 9 instead of
     * wrapping.
     */
    private fun jumpNextInfo() {
        setEnable(false)
        mBinding?.let {
            //最后一个，判断自动还是重复
            if (mViewModel.position == mViewModel.playList.size - 1) {
                checkLastOne()
            } else {
                if (READ_MODEL == 3) {
                    // Only auto mode moves forward; in other modes position stays and the method
                    // only cancels the ring.
                    mViewModel.position += 1
                }
            }
            it.cpProgress.cancel()
            // Resetting to 1 makes the next onStatePlaying start the ring again for the new item.
            nowPlayNum = 1
            if (READ_MODEL == 3) {
                startPlay(1)
                toRefresh()
            }
        }
    }

    /**
     * 1-based count of the current pass within repeat. onStatePlaying starts the ring only on pass
     * 1, so later passes continue the same ring.
     */
    private var nowPlayNum = 1
    /**
     * Number of passes per item, set through changeText.
     */
    private var repeat = 1
    /**
     * Seconds to wait after the last pass before txRunnable runs in auto mode; also counted in the
     * ring duration.
     */
    private var interval = 2
    /**
     * Seconds between repeated passes of one item, used by audioPlayComplete and
     * initializeAudioPlayback.
     */
    private var fixedAudioInterval = 2L
    /**
     * Replays the current item for the next pass; posted by audioPlayComplete and removed by every
     * manual navigation.
     */
    private val playRunnable: Runnable by lazy {
        Runnable {
            startPlay(1)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_tingxie
    }

    /**
     * Filled from the launch extras; subjectId "1" selects the Chinese paths throughout, and any
     * other value, including an empty one, selects the English ones.
     */
    var courseId = ""
    var sectionId = ""
    var courseName = ""
    var sectionName = ""
    var subjectId = ""
    /**
     * Reads the extras and copies them into the ViewModel and the pen helper, then builds the five
     * pages. It also wires the player and ring callbacks and requests the word list, whose reply
     * arrives in infoStateLiveData.
     */
    override fun initData() {
        if (intent.extras != null) {
            intent.extras?.apply {
                courseId = getString("courseId") ?: ""
                sectionId = getString("sectionId") ?: ""
                courseName = getString("courseName") ?: ""
                sectionName = getString("sectionName") ?: ""
                subjectId = getString("subjectId") ?: ""
            }
        }
        initObserver()
        mViewModel.sectionName = sectionName
        mViewModel.subjectId = subjectId
        mViewModel.sectionId = sectionId
        mViewModel.courseId = courseId
        // Persists the last used subject and, under a key per subject, the last course.
        SpUtils.put("lastTingxieSujectId", subjectId)
        mBinding?.apply {
            // BBBPenHelper holds these as shared fields; onResume sets bookType and moduleType
            // again and onDestroy clears subjectId.
            BBBPenHelper.subjectId = subjectId
            if ("1" != subjectId) {
                tvCheckHearing.visibility = View.GONE
                BBBPenHelper.bookType = 7
                BBBPenHelper.moduleType = ModuleType.TINGXIE
                SpUtils.put("lastTingxieEngCourseId", courseId)
                llChineseSwitch.visibility = View.VISIBLE
            } else {
                BBBPenHelper.bookType = 5
                BBBPenHelper.moduleType = ModuleType.TINGXIE
                SpUtils.put("lastTingxieCourseId", courseId)
                llChineseSwitch.visibility = View.GONE
            }
            tvTitle.text = sectionName
            //滑动布局
            val viewPagerAdapter = ViewPagerAdapter(supportFragmentManager)
            vpContent.isScroll = true
            // Page order must match the indices used by changePage, showCheckTips and onClick: 0
            // pen, 1 handwriting, 2 card, 3 photo, 4 list. txRunnable also treats 0 and 1 as the
            // writing pages.
            var fragmentList = mutableListOf<Fragment>()

            var titleList = mutableListOf<String>()
            titleList.add("智能笔")
            titleList.add("手写")
            titleList.add("刮卡")
            titleList.add("拍照")
            titleList.add("列表")
            tingxieCardFragment = TingxieCardFragment.newInstance("")
            if (subjectId == "1") {
                tingxiePenFragment = TingxiePenFragment.newInstance("", "")
                fragmentList.add(tingxiePenFragment!!)
            } else {
                tingxiePenEngFragment = TingxiePenEngFragment.newInstance("", "")
                fragmentList.add(tingxiePenEngFragment!!)
            }

            if (subjectId == "1") {
                tingxieHandFragment = TingxieHandFragment.newInstance("", "")
                fragmentList.add(tingxieHandFragment!!)
            } else {
                tingxieHandEngFragment = TingxieHandEngFragment.newInstance("", "")
                fragmentList.add(tingxieHandEngFragment!!)
            }


            fragmentList.add(tingxieCardFragment!!)
            fragmentList.add(
                TingxiePhotoFragment.newInstance(
                    courseId,
                    sectionId
                )
            )        //拍照（手写番外）
            fragmentList.add(TingxieListFragment.newInstance(courseId, sectionId))


            viewPagerAdapter.setItems(fragmentList, titleList)
            vpContent.adapter = viewPagerAdapter
            // Starts on the pen page, which also starts the elapsed-time chronometer and enables
            // the word list button.
            changePage(0)

            // The ring's animation drives the play icon: start shows pause and sets playOrPause,
            // and end resets both through playReset.
            cpProgress.setAnimatorListener(object : CircularMusicProgressBar.MyAnimatorListener() {
                override fun onAnimationEnd(animator: Animator) {
                    LogUtil.w("onAnimationEnd")
                    playReset()
                }

                override fun onAnimationStart(animator: Animator) {
                    playOrPause = true
                    cpProgress.setImageResource(R.mipmap.icon_tingxie_pause)
                }
            })
            txJzvd.setTingxieListener(object : TingxieJzvdStd.TingxieListener {
                override fun onStatePreparing() {
                    if (isShowPinyin) {
                    }
                }

                // Only the first pass sizes and starts the ring, because initializeAudioPlayback
                // sets its length to cover all passes and the interval.
                override fun onStatePlaying() {
                    if (isShowPinyin) {
                    } else {
                        if (nowPlayNum == 1) {
                            initializeAudioPlayback()
                            cpProgress.start()
                        }
                    }
                }

                override fun onStatePause() {
                    if (isShowPinyin) {
                    }
                }

                // A failed audio URL falls back to synthesized speech for the current item. With
                // no callback, useTTS only loads the result into the player and does not start it.
                override fun onStateError() {
                    useTTS()
                }

                // End of one pass; audioPlayComplete decides between another pass and moving on.
                override fun onStateAutoComplete() {
                    LogUtil.w(
                        "onStateAutoComplete  isShowPinyin:${isShowPinyin} nowPlayNum:$nowPlayNum repeat:$repeat interval:$interval"
                    )
                    audioPlayComplete()
                }

                override fun onError() {
                    useTTS()
                }
            })
            // The loading view stays until infoStateLiveData answers.
            showLoading()
            mViewModel.queryTingXieList()
            ViewUtil.onTouchClick(fmBack, 1)
            ViewUtil.onTouchClick(tvCheckHearing)
            ViewUtil.onTouchClick(tvCheckPinyin)
            ViewUtil.onTouchClick(ivLast)
            ViewUtil.onTouchClick(ivNext)
            ViewUtil.onTouchClick(llNumber)
            ViewUtil.onTouchClick(llTime)
            ViewUtil.onTouchClick(llOrder)
            ViewUtil.onTouchClick(llChineseSwitch)
            ViewUtil.onTouchClick(pen)
            ViewUtil.onTouchClick(hand)
            ViewUtil.onTouchClick(photo)
            ViewUtil.onTouchClick(card)
            ViewUtil.onTouchClick(list)
            ViewUtil.onTouchClick(tvDictionary)
            ViewUtil.onTouchClick(tvDictionaryDic)
            ViewUtil.onTouchClick(tvTingxie)

            fmBack.setOnClickListener(this@TingxieActivity)
            tvDictionary.setOnClickListener(this@TingxieActivity)
            tvDictionaryDic.setOnClickListener(this@TingxieActivity)
            tvCheckHearing.setOnClickListener(this@TingxieActivity)
            tvCheckPinyin.setOnClickListener(this@TingxieActivity)
            ivLast.setOnClickListener(this@TingxieActivity)
            ivNext.setOnClickListener(this@TingxieActivity)
            llNumber.setOnClickListener(this@TingxieActivity)
            llTime.setOnClickListener(this@TingxieActivity)
            llOrder.setOnClickListener(this@TingxieActivity)
            llChineseSwitch.setOnClickListener(this@TingxieActivity)
            pen.setOnClickListener(this@TingxieActivity)
            hand.setOnClickListener(this@TingxieActivity)
            photo.setOnClickListener(this@TingxieActivity)
            card.setOnClickListener(this@TingxieActivity)
            list.setOnClickListener(this@TingxieActivity)
            cpProgress.setOnClickListener(this@TingxieActivity)
            tvTingxie.setOnClickListener(this@TingxieActivity)

            recyclerDic.layoutManager = LinearLayoutManager(this@TingxieActivity)
            // The listener returns true, so rlRight consumes all touches and none reach the views
            // behind it.
            rlRight.setOnTouchListener(View.OnTouchListener { v, event -> true })

            initAnimation()
        }

        // Photos taken through this helper (after a SubmitPhotoBean) are compressed after cropping
        // and sent for an upload token. A null URI ends quietly, and a null bitmap also dismisses
        // the loading view.
        cameraAlbumHelper = CameraAlbumHelper(this, object : CameraAlbumHelper.ResultListener {
            override fun camera(uri: Uri?) {}
            override fun album(uri: Uri?, filePath: String?) {}
            override fun crop(uri: Uri?) {
                LogUtil.e("dmejfb $uri")
                if (uri == null) return
                showLoading()
                val bitmap = UiUtils.ImageSizeCompress(this@TingxieActivity, uri)
                if (bitmap == null) {
                    dismissLoading()
                    return
                }
                mViewModel.getPhotoQiniuToken(bitmap, -1, -1)
            }
        })
        cameraAlbumHelper?.cropConfig(0, 0, 0, 0, false)

        // A fresh action id is generated for this session, for the current subject only.
        if (subjectId == "1") {
            mViewModel.actionIDCn = JiankeFactory.getUUID()
        } else {
            mViewModel.actionIDEn = JiankeFactory.getUUID()
        }
    }


    /**
     * Fetches synthesized speech for an item and returns its audio URL. The text is tx when given;
     * otherwise it is the current item's hanzi (Chinese subject or isChineseEnable) or its pinyin.
     * A null body, a missing audioUrl or an exception all yield an empty string. An empty result
     * reaches neither the player nor call, so code a caller puts inside call, including
     * startVideo, is skipped. Without call the URL is only loaded, not played.
     */
    private fun useTTS(tx: String? = null, call: ((String) -> Unit)? = null) {
        runBack(this@TingxieActivity, {
            var audio = ""
            val text = if ("1" == subjectId || isChineseEnable) {
                mViewModel.hanziList
            } else {
                mViewModel.pinyinList
            }[mViewModel.position]
            val realText = if (tx.isNullOrEmpty()) text else tx
            // execute() runs the request synchronously, so this block waits for the full response
            // before returning.
            val call: Call<ResponseBody> = RetrofitManager.initRetrofit().getService(
                UploadApi::class.java
            )
                .requestTTSMp3(
                    realText,
                    TprUtil.to(realText),
                    "Guozi",
                    "5",
                    if (isChineseEnable) "englishDictation" else null
                )
            val tts: TTSAudioBean
            try {
                val body = call.execute().body() ?: return@runBack audio
                tts = GsonUtils.fromJson(body.string(), object : TypeToken<TTSAudioBean>() {}.type)
                if (tts.result != null && tts.result.audioUrl != null) {
                    audio = tts.result.audioUrl
                } else {
                    return@runBack audio
                }
            } catch (e: Exception) {
                // 播报失败
                return@runBack audio
            }

            audio
        }) { result ->
            if (result.isNotEmpty()) {
                if (call == null) {
                    try {
                        mBinding?.txJzvd?.setUp(result, "", 0, JZMediaExo::class.java)
                    } catch (e: Exception) {
                    }
                }
                call?.invoke(result)
            }
        }
    }

    private fun initObserver() {
        mViewModel.showLoading.observe(this, { showLoading() })

        //获取听写记录--词语，拼音
        mViewModel.infoStateLiveData.observe(this) {
            dismissLoading()
            it.errors?.let {
                return@observe
            }

            val data = it.data
            if (data.queryTingXieList == null) return@observe

            mViewModel.dataBeanList.clear()
            mViewModel.dataBeanList.addAll(data.queryTingXieList)
            mViewModel.download(0)
            setData()

            //顶部词语播报
            tingxieTopDicAdapter = TingxieTopDicAdapter(mViewModel.dataBeanList)
            findViewById<RecyclerView>(R.id.recycler_dic).adapter = tingxieTopDicAdapter
            // Tapping a word plays that word directly, without moving mViewModel.position. It
            // speaks the hanzi via TTS when Chinese readout is on, and otherwise plays the word's
            // own audio URL. In the TTS path a failed fetch plays nothing because the callback is
            // not called.
            tingxieTopDicAdapter!!.setOnItemClickListener { adapter, view, i ->
                tingxieTopDicAdapter!!.setPos(i)
                if (isChineseEnable) {
                    useTTS(mViewModel.hanziList[i], call = { result ->
                        if (result.isNotEmpty()) {
                            findViewById<TingxieJzvdStd>(R.id.txJzvd).setUp(
                                result,
                                "",
                                0,
                                JZMediaExo::class.java
                            )
                        }
                        findViewById<TingxieJzvdStd>(R.id.txJzvd).startVideo()
                    })
                } else {
                    findViewById<TingxieJzvdStd>(R.id.txJzvd).setUp(
                        mViewModel.dataBeanList[i].audio,
                        "",
                        0,
                        JZMediaExo::class.java
                    )
                    findViewById<TingxieJzvdStd>(R.id.txJzvd).startVideo()
                }
            }
        }

        //书写评测
        mViewModel.penStateLiveData.observe(this) {
            LogUtil.w("这里fanhui了")
            if (it.errors != null) {
                EventBusUtils.postEvent(Event.RefreshSubmitButton())
                dismissLoading()
                return@observe
            }

            if (it.data != null && it.data!!.createDictateRecord2 != null) {
                val recordId = it.data!!.createDictateRecord2.id
                val url =
                    "${ApiConfig.API_WEB}p-aipen/tingxieresult?recordId=$recordId"
                val bundle = Bundle()
                bundle.putString("url", url)
                JumpUtil.jumpActivity(this@TingxieActivity, "com.nordeza.gkwx.webviewurl", bundle, H5_CODE)
                if (READ_MODEL != 1) {
                    READ_MODEL = 1
                    mBinding?.imageAuto?.setImageResource(R.mipmap.icon_tingxie_auto_off)
                }
                RxTimerUtil.cancel()
                mViewModel.resume()
                mViewModel.position = 0
                playReset()
                startPlay(0)
                toRefresh()
            }
            EventBusUtils.postEvent(Event.RefreshSubmitButton())
            dismissLoading()
        }

        mViewModel.dataBitmap.observe(this) {
            runOnUiThread {
                mViewModel.getQiniuToken(it, -1, -1)
            }
        }

        mViewModel.tipsStateLiveData.observe(this) {
            dismissLoading()
            showSubmitPop(it)
        }

        // Upload-token reply. The upload uses the file, fileKey, child, parentPos and type already
        // staged in the ViewModel by whatever asked for the token. The elapsed time on the
        // chronometer is saved to mViewModel.time before uploading.
        mViewModel.qiniuBeanLiveData.observe(this) {
            if (it == null || it.result == null || it.result.token == null) {
                dismissLoading()
                return@observe
            }
            mBinding?.let { binding ->
                mViewModel.time =
                    DateUtils.getChronometerSeconds(binding.chUseTime)
            }

            val token = it.result.token
            mViewModel.qiniuUpload(
                token,
                mViewModel.file,
                mViewModel.fileKey,
                mViewModel.child,
                mViewModel.parentPos,
                mViewModel.type
            )
        }

        // Handwriting recognition result for the character at currentParentPos/currentChildPos;
        // only the first candidate is compared. A match sets isOk to 1, a mismatch to 2, and
        // either way TxtOCRResult is posted for the pages. An error shows a toast; null or empty
        // candidates change nothing.
        mViewModel.shurufaResultLiveData.observe(this) {
            it.err?.let { err ->
                ToastUtils.showShort("$err")
                return@observe
            }

            it.data?.let { data ->
                if (data.cand == null) {
                    return@observe
                }

                val words =
                    ((mViewModel.submitBeans[mViewModel.currentParentPos]).hanzi)

                // Brackets are stripped before indexing, so currentChildPos counts only the
                // written characters; for example, "[一]个" becomes "一个" and index 0 is "一".
                val word = if (words.contains("[")) {
                    words.replace("[", "")
                } else {
                    words
                }.let {
                    if (it.contains("]")) {
                        it.replace("]", "")
                    } else {
                        it
                    }
                }

                Log.e(TAG, "当前文字：${word}")
                Log.e(TAG, "当前返回的列表：${data.cand}")

                if (data.cand.isNotEmpty()) {
                    // For an expected "一", a candidate "―" or "—" is rewritten to "一", so a single
                    // horizontal stroke read as a dash still counts as correct.
                    if ("${word[mViewModel.currentChildPos]}" == "一"
                        && (data.cand[0] == "―" || data.cand[0] == "—")
                    ) {
                        data.cand[0] = "一"
                    }
                    if (data.cand[0] == "${word[mViewModel.currentChildPos]}") {
                        mViewModel.submitBeans[mViewModel.currentParentPos].singleBeans[mViewModel.currentChildPos].isOk =
                            1
                        EventBusUtils.postEvent(
                            TxEvents.TxtOCRResult(
                                1,
                                mViewModel.currentParentPos,
                                mViewModel.currentChildPos,
                                word
                            )
                        )
                        Log.e(TAG, "当前字 书写正确")
                    } else {
                        Log.e(TAG, "当前字 书写错误")
                        mViewModel.submitBeans[mViewModel.currentParentPos].singleBeans[mViewModel.currentChildPos].isOk =
                            2
                        EventBusUtils.postEvent(
                            TxEvents.TxtOCRResult(
                                2,
                                mViewModel.currentParentPos,
                                mViewModel.currentChildPos,
                                word
                            )
                        )
                    }
                    // The recognised candidate is stored whether right or wrong, so ocrWordLines
                    // holds what was actually read.
                    mViewModel.ocrWordLines[mViewModel.currentParentPos].set(
                        mViewModel.currentChildPos, data.cand[0]
                    )
                }
            }
        }
    }

    /**
     * isFastClick drops rapid repeat taps before any branch runs.
     */
    override fun onClick(v: View) {
        if (isFastClick()) return
        mBinding?.run {
            when (v.id) {
                R.id.fm_back -> {
                    // Leaving directly is allowed only when no item has been drawn. Any drawn
                    // item, or an empty list, asks for confirmation first. This is the same rule
                    // as onBackPressed.
                    if (mViewModel.submitBeans.size > 0) {
                        for (i in mViewModel.submitBeans) {
                            if (i.isDraw) {
                                showFinishPop()
                                return
                            }
                        }
                        RxTimerUtil.cancel()
                        finish()
                    } else {
                        showFinishPop()
                    }
                }
                R.id.tv_dictionary -> {
                    // isCanDic is false while an item is playing (setEnable(false)), so the answer
                    // list cannot be opened mid-dictation.
                    if (!isCanDic) {
                        showToast("听写过程中不能看生词表答案哦～")
                    } else {
                        // Collapsing con triggers sato0's end listener, which shows the word list
                        // panel and turns pen writing off.
                        con.startAnimation(sato0)
                    }
                }
                // Closes the word list: it reloads the current item and collapses conDic, whose
                // sato0 end listener brings back con and re-enables writing. With Chinese readout
                // the close waits for the TTS reply and also plays the item; a failed fetch leaves
                // the list open.
                R.id.tv_dictionary_dic, R.id.tv_tingxie -> {
                    if (isChineseEnable) {
                        useTTS(call = { result ->
                            if (result.isNotEmpty()) {
                                txJzvd.setUp(result, "", 0, JZMediaExo::class.java)
                            }

                            txJzvd.startVideo()
                            conDic.startAnimation(sato0)
                            setEnable(false)
                        })
                    } else {
                        // In this branch the item is only loaded, not played.
                        txJzvd.setUp(
                            mViewModel.playList[mViewModel.position],
                            "",
                            0,
                            JZMediaExo::class.java
                        )
                        conDic.startAnimation(sato0)
                    }
                }
                R.id.iv_last -> {
                    last()
                }
                R.id.cp_progress -> {
                    checkCpProgress(true)
                }
                R.id.iv_next -> {
                    next()
                }
                // Each picker writes the chosen label into its TextView, and changeText turns that
                // label into repeat or interval.
                R.id.ll_number -> {
                    showTingxieBottomPop(numberItems, tvNumbers)
                }
                R.id.ll_time -> {
                    showTingxieBottomPop(times, tvTimes)
                }
                R.id.ll_order -> {
                    checkAutomaticMode()
                }
                R.id.ll_chinese_switch -> {   //切换中文
                    switchChinese()
                }
                // Tab buttons map to page indices 0 pen, 1 hand, 3 photo, 2 card, 4 list, matching
                // fragmentList order rather than button order.
                R.id.pen -> {
                    showCheckTips(0)
                }
                R.id.hand -> {
                    showCheckTips(1)
                }
                R.id.photo -> {
                    showCheckTips(3)
                }
                R.id.card -> {
                    showCheckTips(2)
                }
                R.id.list -> {
                    showCheckTips(4)
                }
            }
        }
    }

    /**
     * Every result goes to cameraAlbumHelper first. Returning from the web result page switches to
     * the list page, which posts the TingxieList refresh itself; if the list page is already
     * showing, the event is posted directly.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        cameraAlbumHelper?.onActivityResult(requestCode, resultCode, data)
        if (requestCode == H5_CODE) {
            if (mBinding == null || mBinding?.vpContent == null || mBinding?.vpContent?.currentItem != 4) {
                changePage(4)
            } else {
                EventBus.getDefault().post(Event.EventBean("TingxieList"))
            }
        }
    }

    /**
     * Request code shared by the jumpActivity call in the penStateLiveData observer and the check
     * in onActivityResult.
     */
    private val H5_CODE = 1932

    /**
     * Confirmation shown before leaving; confirming cancels RxTimerUtil timers and finishes.
     */
    private fun showFinishPop() {
        BackPopup(
            this,
            "退出提示",
            "书写内容将会丢失哦，确认退出吗？",
            "继续书写",
            "确认退出"
        ).setBtnClick { RxTimerUtil.cancel();finish() }
            .showPopupWindow()
    }

    //切换 检测是否有笔迹 如果有笔迹弹框，重置数据
    private fun showCheckTips(type: Int) {
        // Switching pages needs a network connection and does nothing for the page already shown.
        if (!DeviceUtils.netIsConnected(this)) {
            ToastUtil.show("请检查网络连接")
            return
        }
        mBinding?.run {
            if (vpContent.currentItem == type) return
            var isDraw = false
            // English items track drawing per item; Chinese items track it per character in
            // singleBeans.
            if ("1" != this@TingxieActivity.subjectId) {
                for (i in mViewModel.submitBeans) {
                    if (i.isDraw) {
                        isDraw = true
                        break
                    }
                }
            } else {
                for (i in mViewModel.submitBeans) {
                    for (j in i.singleBeans) {
                        if (j.isDraw) {
                            isDraw = true
                            // break leaves only the inner loop; the outer loop keeps going, but
                            // isDraw stays true.
                            break
                        }
                    }
                }
            }
            // A switch resets the session: manual mode, cancelled timers, a resumed ViewModel and
            // item 0 loaded but not played. When anything has been drawn, the same reset runs only
            // after the learner confirms in TingxieCheckPopup.
            if (!isDraw) {
                imageAuto.setImageResource(R.mipmap.icon_tingxie_auto_off)
                RxTimerUtil.cancel()
                READ_MODEL = 1
                mViewModel.resume()
                mViewModel.position = 0
                changePage(type)
                playReset()
                startPlay(0)
                toRefresh()
            } else {
                TingxieCheckPopup(this@TingxieActivity, type).setBtnClick {
                    imageAuto.setImageResource(R.mipmap.icon_tingxie_auto_off)
                    RxTimerUtil.cancel()
                    READ_MODEL = 1
                    mViewModel.resume()
                    mViewModel.position = 0
                    changePage(type)
                    playReset()
                    startPlay(0)
                    toRefresh()
                }.showPopupWindow()
            }
        }
    }


    /**
     * Called once the word list arrives. It refreshes the pages and shows "1 / n" using the
     * pinyinList size, then loads item 0 without playing and fills the pinyin list. Collapsing con
     * then shows the word list panel first, with writing off.
     */
    private fun setData() {
        toRefresh()
        set.add(0)
        mBinding?.tvNumTotal?.let { it.text = "${mViewModel.position + 1} / ${mViewModel.pinyinList.size}" }
        startPlay(0)
        initAdapter(mViewModel.pinyinList)
        findViewById<ConstraintLayout>(R.id.con).startAnimation(sato0)
    }

    private val set = ArrayList<Int>()
    /**
     * Tapping a row jumps to that item and plays it from pass 1.
     */
    private fun initAdapter(stringList: MutableList<String>) {
        mBinding?.run {
            centerLayoutManager =
                LinearLayoutManager(this@TingxieActivity, LinearLayoutManager.VERTICAL, false)
            recyclerPinyin.layoutManager = centerLayoutManager
            adapter = PinyinAdapter(stringList)
            recyclerPinyin.adapter = adapter
            adapter?.setOnClickListener(object : PinyinAdapter.OnClickListener {
                override fun onCLick(pos: Int) {
                    adapter?.setPos(pos)
                    mViewModel.position = pos
                    cpProgress?.cancel()
                    nowPlayNum = 1
                    startPlay(1)
                    toRefresh()
                }
            })
        }
    }

    /**
     * 提交评测弹框
     */
    fun showSubmitPop(tips: String) {
        // Button 1 submits through the subject's path and waits for penStateLiveData; any other
        // choice re-enables the submit button. Outside taps and back are disabled, so one of the
        // two must be chosen.
        TingxieSubmitPopup(this, tips).setBtnClick { pos ->
            if (pos == 1) {
                showLoading()
                if (mViewModel.subjectId == "1") {
                    mViewModel.submit()
                } else {
                    mViewModel.engSubmit()
                }
            } else {
                //恢复可点击的状态
                EventBusUtils.postEvent(Event.RefreshSubmitButton())
            }
        }.setOutSideDismiss(false)
            .setBackPressEnable(false)
            .showPopupWindow()
    }

    /**
     * Resets only the icon and flag; the ring and player are stopped elsewhere.
     */
    private fun playReset() {
        mBinding?.run {
            playOrPause = false
            cpProgress.setImageResource(R.mipmap.icon_tingxie_play)
        }
    }

    /**
     * @param type 0 只加载不播放 1加载完毕播放
     */
    private fun startPlay(type: Int) {
        // Loads the item at mViewModel.position into the player; for type 1 it also starts it,
        // shows the pause icon and sets playOrPause. setIsPlayList runs first, so playList is
        // current before its size is read.
        mViewModel.setIsPlayList()
        mBinding?.run {
            //列表模式
            if (READ_MODEL == 2) {
                // Example: with 10 items and lastPos 10, it becomes 11 and is capped back to 10,
                // so the counter never passes the total.
                lastPos += 1
                lastPos = if (lastPos > mViewModel.playList.size) {
                    mViewModel.playList.size
                } else {
                    lastPos
                }
                tvNumTotal.text = "$lastPos / ${mViewModel.playList.size}"
            } else {
                tvNumTotal.text = "${mViewModel.position + 1} / ${mViewModel.playList.size}"
                adapter?.setPos(mViewModel.position)
                recyclerPinyin.scrollToPosition(mViewModel.position)
            }

            // A position past the end loads nothing; type 1 then starts whatever source the player
            // already holds.
            if (mViewModel.position < mViewModel.playList.size) {
                // The Chinese readout path is asynchronous and returns here. Playback starts
                // inside the callback, so the start below must not also run. A failed fetch leaves
                // the item unplayed.
                if (isChineseEnable) {
                    useTTS(call = { result ->
                        if (result.isNotEmpty()) {
                            txJzvd.setUp(result, "", 0, JZMediaExo::class.java)
                        }

                        if (type == 1) {
                            start()
                            playOrPause = true
                            cpProgress.setImageResource(R.mipmap.icon_tingxie_pause)
                        }
                    })
                    return
                } else {
                    txJzvd.setUp(
                        mViewModel.playList[mViewModel.position],
                        "",
                        0,
                        JZMediaExo::class.java
                    )
                }
            }

            if (type == 1) {
                start()
                playOrPause = true
                cpProgress.setImageResource(R.mipmap.icon_tingxie_pause)
            }
        }
    }

    /**
     * Starting playback disables the word list button until a page switch or the end of the list
     * enables it.
     */
    fun start() {
        mBinding?.run {
            txJzvd.startVideo()
            setEnable(false)
        }
    }

    /**
     * Selects a page, highlights its tab and enables the word list button. Moving to the list page
     * (4) also posts TingxieList so that page reloads.
     */
    private fun changePage(index: Int) {
        if (index == 4) {//听写列表
            EventBus.getDefault().post(Event.EventBean("TingxieList"))
        }

        mBinding?.run {
            // Chronometer.isCountDown needs API 24, so older devices skip the timer. On pages 0 to
            // 3 the chronometer restarts from zero, so the time saved before an upload measures
            // time on the current page; on the list page it stops.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (chUseTime.isCountDown) chUseTime.stop()
                if (index != 4) {
                    chUseTime.base = SystemClock.elapsedRealtime()
                    chUseTime.start()
                } else {
                    chUseTime.stop()
                }
            }
            vpContent.currentItem = index
            textPen.setBackgroundResource(if (index == 0) com.nordeza.common.R.color.tingxie_top_background else com.nordeza.common.R.color.transparent)
            textHand.setBackgroundResource(if (index == 1) com.nordeza.common.R.color.tingxie_top_background else com.nordeza.common.R.color.transparent)
            textPhoto.setBackgroundResource(if (index == 3) com.nordeza.common.R.color.tingxie_top_background else com.nordeza.common.R.color.transparent)
            textList.setBackgroundResource(if (index == 4) com.nordeza.common.R.color.tingxie_top_background else com.nordeza.common.R.color.transparent)
            textCard.setBackgroundResource(if (index == 2) com.nordeza.common.R.color.tingxie_top_background else com.nordeza.common.R.color.transparent)
        }

        setEnable(true)
    }

    /**
     * 初始化时-界面
     */
    private fun initializeAudioPlayback() {
        // Sizes the ring to cover every pass plus the waits: duration×repeat + interval×1000 +
        // (repeat−1)×fixedAudioInterval×1000. For example, 1500 ms audio with repeat 2, interval 5
        // and fixedAudioInterval 2 gives 3000 + 5000 + 2000 = 10000 ms. The interval is included
        // even outside auto mode.
        mBinding?.run {
            cpProgress.cancel()
            cpProgress.setBorderProgressColor(getColor(com.nordeza.common.R.color.color_ffffff))
            val sumTile =
                100 * txJzvd.duration * repeat / (txJzvd.duration + (interval * 1000L))
            //进度条总时长
            val totalTime = txJzvd.duration * repeat + (interval * 1000L) + (repeat - 1) * (fixedAudioInterval * 1000L)
            LogUtil.w("setting sumTile:$totalTime")
            cpProgress.setTime(totalTime)
            cpProgress.setValue(100f)
        }
    }

    /**
     * 单遍语音播放完毕
     */
    private fun audioPlayComplete() {
        // Called after each pass. While passes remain it counts the next one and replays after
        // fixedAudioInterval seconds (2000 ms by default). After the last pass it resets the count
        // and ends auto mode at the last item through checkLastOne. In auto mode it then posts
        // txRunnable after interval seconds.
        mBinding?.run {
            if (nowPlayNum < repeat) {
                nowPlayNum++
                txHandler.postDelayed(playRunnable, (fixedAudioInterval * 1000L))
            } else {
                nowPlayNum = 1
                //最后一个，自动和重复都没了
                if (mViewModel.position == mViewModel.playList.size - 1) {
                    // checkLastOne sets READ_MODEL to 1 first, so the last item never schedules
                    // txRunnable.
                    checkLastOne()
                }
                //如果是自动模式，紧接着会跳到下一个
                if (READ_MODEL == 3) {
                    txHandler.postDelayed(txRunnable, interval * 1000L)
                }
            }
        }
    }


    /**
     * Manual step back with wrap-around: from 0 it goes to the last index. Pending repeats and
     * advances are removed first, so they cannot replay the old item.
     */
    private fun last() {
        if (mViewModel.playList.size < 1) {
            ToastUtil.show("暂无内容哦")
            return
        }
        setEnable(false)
        txHandler.removeCallbacks(playRunnable)
        txHandler.removeCallbacks(txRunnable)
        if (mViewModel.position == 0) {
            mViewModel.position = mViewModel.playList.size - 1
        } else {
            mViewModel.position -= 1
        }
        mBinding?.cpProgress?.cancel()
        nowPlayNum = 1
        startPlay(1)
        toRefresh()
    }

    /**
     * Manual step forward; at the last item it shows the end notice, drops auto mode and wraps to
     * 0.
     */
    private fun next() {
        if (mViewModel.playList.size < 1) {
            ToastUtil.show("暂无内容哦")
            return
        }
        setEnable(false)
        txHandler.removeCallbacks(playRunnable)
        txHandler.removeCallbacks(txRunnable)
        if (mViewModel.position == mViewModel.playList.size - 1) {
            checkLastOne()
            mViewModel.position = 0
        } else {
            mViewModel.position += 1
        }

        mBinding?.cpProgress?.cancel()
        nowPlayNum = 1
        startPlay(1)
        toRefresh()
    }

    /**
     * 提示完成
     */
    private fun checkLastOne() {
        // Even after the toast has shown once, each call still forces manual mode and turns the
        // auto icon off.
        mBinding?.run {
            if (!isShowEnd) {
                ToastUtil.show("播报完毕，请翻看词语检查一遍后提交吧")
                setEnable(true)
                isShowEnd = true
            }
            READ_MODEL = 1
            imageAuto.setImageResource(R.mipmap.icon_tingxie_auto_off)
        }
    }

    /**
     * Turning auto on needs at least two passes, so a repeat below 2 is raised to the second
     * numberItems entry. At the last item it restarts from item 0; otherwise it restarts the
     * current item from pass 1 unless txJzvd.state is 5. Turning auto off only switches the mode
     * and icon, leaving current playback running.
     */
    private fun checkAutomaticMode() {
        mBinding?.run {
            if (READ_MODEL == 1) {
                READ_MODEL = 3
                llTime.visibility = View.VISIBLE
                if (repeat < 2) {
                    tvNumbers.text = numberItems[1]
                    changeText(tvNumbers.text.toString())
                }
                imageAuto.setImageResource(R.mipmap.icon_tingxie_auto_on)
                if (mViewModel.position == mViewModel.playList.size - 1) {
                    mViewModel.position = 0
                    cpProgress.cancel()
                    nowPlayNum = 1
                    startPlay(1)
                    toRefresh()
                } else {
                    if (txJzvd.state != 5) {
                        cpProgress.cancel()
                        nowPlayNum = 1
                        startPlay(1)
                    }
                }
            } else {
                READ_MODEL = 1
                imageAuto.setImageResource(R.mipmap.icon_tingxie_auto_off)
            }
        }
    }

    /**
     * 自动播放和点击播放按钮都会调用，isSelect 为 true 表示点击了播放按钮
     */
    private fun checkCpProgress(isSelect: Boolean = false) {
        // Toggles playback for the play button (isSelect true) and for the reminder replay
        // (false). A user tap drops auto mode. Pending repeats and advances are removed either
        // way. Pausing resets the pass count and cancels the ring, while playing restarts the
        // loaded source and sets playOrPause.
        mBinding?.run {
            if (mViewModel.playList.size < 1) {
                ToastUtil.show("暂无内容哦")
                return
            }
            //点击播放的时候要变成 手动模式
            if (READ_MODEL != 1 && isSelect) {
                READ_MODEL = 1
                imageAuto.setImageResource(R.mipmap.icon_tingxie_auto_off)
            }
            txHandler.removeCallbacks(playRunnable)
            txHandler.removeCallbacks(txRunnable)
            LogUtil.w("JZVD", "state:${txJzvd.state}")
            if (playOrPause) {
                // Jzvd.goOnPlayOnPause is called only when the player state is 5.
                if (txJzvd.state == 5) {
                    Jzvd.goOnPlayOnPause()
                }
                nowPlayNum = 1
                cpProgress.setImageResource(R.mipmap.icon_tingxie_play)
                cpProgress.cancel()
            } else {
                // nowPlayNum is left as it is here, so onStatePlaying restarts the ring only if it
                // is 1.
                txJzvd.startVideo()
                cpProgress.setImageResource(R.mipmap.icon_tingxie_pause)
                playOrPause = true
            }

            setEnable(false)
        }
    }

    /**
     * The picker opens above the anchor view, centred horizontally, with the anchor's current text
     * passed as the selection.
     */
    private fun showTingxieBottomPop(aar: Array<String>, view: TextView) {
        TingxieBottomPopup(this, aar.asList(), view.text.toString()).setBtnClick {
            view.text = it
            changeText(it)
        }.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.TOP or Gravity.CENTER_HORIZONTAL)
            .setBackgroundColor(0)
            .showPopupWindow(view)
    }

    /**
     * One when covers both arrays because their labels differ; an unmatched text changes nothing.
     */
    private fun changeText(text: String) {
        mBinding?.run {
            when (text) {
                numberItems[0] -> {
                    repeat = 1
                }
                numberItems[1] -> {
                    repeat = 2
                }
                numberItems[2] -> {
                    repeat = 3
                }
                numberItems[3] -> {
                    repeat = 5
                }
                times[0] -> {
                    interval = 2
                }
                times[1] -> {
                    interval = 5
                }
                times[2] -> {
                    interval = 7
                }
                times[3] -> {
                    interval = 10
                }
            }
        }
    }

    /* 检查相机权限 */
    private fun photo() {
        // 申请多个权限
        XXPermissions.with(this)
            .permission(Permission.CAMERA)
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .permission(Permission.READ_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                // The camera opens only when every requested permission is granted.
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        getImageFromCamera()
                    }
                }

                // Any denial sends the user to the permission settings screen.
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    XXPermissions.startPermissionActivity(BaseApp.application, permissions)
                }
            })
    }

    /**
     * Drops auto mode and stops playback before opening the camera. A captured image goes to crop,
     * then to getPhotoQiniuToken.
     */
    fun getImageFromCamera() {
        mBinding?.run {
            if (READ_MODEL != 1) {
                READ_MODEL = 1
                imageAuto.setImageResource(R.mipmap.icon_tingxie_auto_off)
            }
            LogUtil.w("JZVD", "state:${txJzvd.state}")
            if (playOrPause) {
                if (txJzvd.state == 5) {
                    Jzvd.goOnPlayOnPause()
                }
                nowPlayNum = 1
                cpProgress.cancel()
            }
        }
        PhotoUtils.camera(this) { uri, data, error ->
            if (data) {
                crop(uri)
            }
        }
    }

    private fun crop(uri: Uri?) {
        if (uri == null) return
        // The cropped image is compressed and sent for an upload token, whose reply lands in
        // qiniuBeanLiveData.
        PhotoUtils.crop(this).build(uri) { uri, file, data, error ->
            if (data) {
                showLoading()
                val bitmap = UiUtils.ImageSizeCompress(this, uri)
                mViewModel.getPhotoQiniuToken(bitmap, -1, -1)
            }
        }
    }

    /* 蓝牙笔点击 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bluetoothPenShowPop(checkPenBean: TxEvents.CheckPenBean) {
        // Pen input while another page is showing offers to switch to the pen page.
        mBinding?.run {
            if (vpContent.currentItem != 0) {
                toCheckPenPopup()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bluetoothPenShowPop(startBean: Events.StartBean) {
        showConnectPopup()
    }

    /* 蓝牙笔点击 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bluetoothPenShowPop(submitPhotoBean: TxEvents.SubmitPhotoBean) {
        // Drops auto mode and stops playback before the helper opens the camera; its crop callback
        // in initData handles the result.
        mBinding?.run {
            if (READ_MODEL != 1) {
                READ_MODEL = 1
                imageAuto.setImageResource(R.mipmap.icon_tingxie_auto_off)
            }
            if (txJzvd.state == 5) {
                Jzvd.goOnPlayOnPause()
            }
            nowPlayNum = 1
            cpProgress.cancel()
        }

        cameraAlbumHelper?.openCamera(true)
    }

    /* 蓝牙笔点击 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bluetoothPenShowPop(playBean: Events.PlayBean) {
        // Restarts the current item from pass 1; mBinding!! requires the binding to exist when
        // this event arrives.
        mBinding!!.cpProgress.cancel()
        nowPlayNum = 1
        playReset()
        startPlay(1)
    }

    /* 蓝牙笔点击 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bluetoothPenShowPop(refreshPreBean: Events.RefreshPreBean) {
        // Pen-driven previous item, with the same wrap-around as last(). It also cancels
        // RxTimerUtil timers, so a pending reminder or delayed advance cannot fire for the old
        // item.
        RxTimerUtil.cancel()
        txHandler.removeCallbacks(playRunnable)
        txHandler.removeCallbacks(txRunnable)
        //定位到上一个
        if (mViewModel.position == 0) {
            mViewModel.position = mViewModel.playList.size - 1
        } else {
            mViewModel.position -= 1
        }
        toRefresh()
        mBinding!!.cpProgress.cancel()
        nowPlayNum = 1
        playReset()
        startPlay(1)
    }

    /* 蓝牙笔点击 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bluetoothPenShowPop(refreshNextBean: Events.RefreshNextBean) {
        // Pen-driven next item, mirroring next(): at the end it shows the notice, leaves auto mode
        // and wraps to 0, after cancelling RxTimerUtil timers.
        RxTimerUtil.cancel()
        txHandler.removeCallbacks(playRunnable)
        txHandler.removeCallbacks(txRunnable)
        LogUtil.w("Tingxie RefreshNextBean 点击了下一空")
        if (mViewModel.position == mViewModel.playList.size - 1) {
            checkLastOne()
            mViewModel.position = 0
        } else {
            mViewModel.position += 1
        }
        toRefresh()
        mBinding!!.cpProgress.cancel()
        nowPlayNum = 1
        playReset()
        startPlay(1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bluetoothPenShowPop(jumpPosBean: TxEvents.JumpPosBean) {
        // Jumps to the given position as received and plays from pass 1.
        mViewModel.position = jumpPosBean.pos
        toRefresh()
        mBinding!!.cpProgress.cancel()
        nowPlayNum = 1
        // 跳转后直接进入播放状态
        startPlay(1)
    }

    /* vm */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toEvent(clearBean: TxEvents.ClearBean) {
        // ClearBean, UploadBean and IsDrawBean pass page input straight to the ViewModel, keyed by
        // childPos, with parentPos added for uploads.
        LogUtil.w("toEvent", "clearBean")
        mViewModel.rewrite(clearBean.childPos)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toEvent(uploadBean: TxEvents.UploadBean) {
        LogUtil.w("toEvent", "uploadBean")
        mViewModel.upload(
            uploadBean.childPos,
            uploadBean.parentPos,
            uploadBean.bitmap,
            uploadBean.bigBitmap,
            uploadBean.maxX,
            uploadBean.isEnd
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toEvent(isDrawBean: TxEvents.IsDrawBean) {
        LogUtil.w("toEvent", "isDrawBean")
        mViewModel.draw(isDrawBean.childPos)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toEvent(submitBean: TxEvents.SubmitBean) {
        LogUtil.w("toEvent", "submitBean")
        // Forced submission through the subject's path, with the result arriving in
        // penStateLiveData; auto mode is dropped so no further item plays.
        showLoading()
        if (mViewModel.subjectId == "1") {
            mViewModel.chEnforceSubmit()
        } else {
            mViewModel.engEnforceSubmit()
        }

        if (READ_MODEL != 1) {
            READ_MODEL = 1
            mBinding?.run {
                imageAuto?.setImageResource(R.mipmap.icon_tingxie_auto_off)
            }
        }
    }

    /* 笔迹状态：1 运笔 2 收笔 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bluetoothPenDisconnected(event: Event.HandPointBean) {
        // Type 1 cancels RxTimerUtil timers, including a pending reminder or delayed advance. Type
        // 2 reposts txRunnable after one second, but only once an item's audio has finished on a
        // writing page (isPlayTimeEnd). Other types change nothing.
        if (event.type == 1) {
            typePoint = 1
            RxTimerUtil.cancel()
        } else if (event.type == 2) {
            typePoint = 2
            if (isPlayTimeEnd) {
                RxTimerUtil.timer(1000) {
                    LogUtil.w("Tingxie，书写结束 跳转到下一个")
                    txHandler.post(txRunnable)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toEvent(event: TxEvents.TxtOCR) {
        // The JSON string is parsed into ShurufaBean and sent for recognition; the reply arrives
        // in shurufaResultLiveData, compared at these positions.
        val shurufa = GsonUtils.fromJson(event.shurufaBean, ShurufaBean::class.java)
        mViewModel.requestShurufaData(shurufa, event.currentParentPos, event.currentChildPos)
    }

    /**
     * Same exit rule as the back button in onClick.
     */
    override fun onBackPressed() {
        if (mViewModel.submitBeans.size > 0) {
            for (i in mViewModel.submitBeans) {
                if (i.isDraw) {
                    showFinishPop()
                    return
                }
            }
            RxTimerUtil.cancel()
            finish()
        } else {
            showFinishPop()
        }
    }

    private var isCanDic = true
    private fun setEnable(isCan: Boolean) {
        // Records whether the word list button may open and dims the button to 0.6 alpha when it
        // may not.
        isCanDic = isCan
        mBinding?.run {
            if (isCan) {
                findViewById<TextView>(R.id.tv_dictionary).alpha = 1f
            } else {
                findViewById<TextView>(R.id.tv_dictionary).alpha = 0.6f
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Releases all players whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos()
    }

    override fun onDestroy() {
        // Removes pending playRunnable and txRunnable, so no replay or advance runs after
        // destruction.
        txHandler.removeCallbacksAndMessages(null)
        BBBPenHelper.subjectId = ""
        super.onDestroy()
    }

    private fun initAnimation() {
        // Both halves take 300 ms, so a full panel swap takes about 600 ms.
        sato0.duration = 300
        sato1.duration = 300
        sato0.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                mBinding?.run {
                    // The branch follows con's visibility, not which view ran the animation.
                    // Showing conDic also shows rlRight, which swallows touches, and disables pen
                    // writing; the reverse branch enables writing again.
                    if (con.visibility == View.VISIBLE) {
                        con.animation = null
                        conDic.startAnimation(sato1)
                        con.visibility = View.GONE
                        conDic.visibility = View.VISIBLE
                        tvDictionary.visibility = View.GONE
                        tvDictionaryDic.visibility = View.VISIBLE
                        rlRight.visibility = View.VISIBLE
                        tingxiePenFragment?.changeWrite(false)
                        tingxiePenEngFragment?.changeWrite(false)
                    } else {
                        conDic.animation = null
                        con.startAnimation(sato1)
                        con.visibility = View.VISIBLE
                        conDic.visibility = View.GONE
                        tvDictionaryDic.visibility = View.GONE
                        tvDictionary.visibility = View.VISIBLE
                        rlRight.visibility = View.GONE
                        tingxiePenFragment?.changeWrite(true)
                        tingxiePenEngFragment?.changeWrite(true)
                    }
                }
            }
        })
    }

    private fun switchChinese() {
        mBinding?.run {
            // Toggles Chinese readout and reloads the current item without playing it; with
            // readout on, the TTS fetch runs immediately. The switch reuses the auto on and off
            // icons.
            isChineseEnable = !isChineseEnable
            if (isChineseEnable) {
                imageChineseSwitch.setImageResource(R.mipmap.icon_tingxie_auto_on)
                startPlay(0)
            } else {
                imageChineseSwitch.setImageResource(R.mipmap.icon_tingxie_auto_off)
                startPlay(0)
            }
        }
    }

    private fun toCheckPenPopup() {
        // Only one popup shows at a time. Confirming resets to the pen page with item 0 loaded and
        // not played; unlike showCheckTips, it leaves READ_MODEL and the auto icon unchanged.
        if (penCheckPopup?.isShowing == true)
            return

        penCheckPopup = TingxiePenCheckPopup(this).setBtnClick {
            RxTimerUtil.cancel()
            mViewModel.resume()
            mViewModel.position = 0
            changePage(0)
            playReset()
            startPlay(0)
            toRefresh()
        }
        penCheckPopup?.showPopupWindow()
    }

    private var penCheckPopup: TingxiePenCheckPopup? = null //pen check

    private fun toRefresh() {
        // Pushes the item at mViewModel.position to the card page (hanzi and pinyin, or empty
        // strings when those lists are empty) and to the subject's handwriting page. It also sends
        // it through RefreshTingxieBean to other subscribers and clears isRead so the reminder can
        // fire again. submitBeans is indexed directly, so it must hold an entry for position.
        isRead = false
        tingxieCardFragment?.changeUi(
            if (mViewModel.hanziList.isNotEmpty()) {
                mViewModel.hanziList[mViewModel.position]
            } else {
                ""
            },
            if (mViewModel.pinyinList.isNotEmpty()) {
                mViewModel.pinyinList[mViewModel.position]
            } else {
                ""
            },
            mViewModel.subjectId
        )
        if (mViewModel.subjectId == "1") {
            tingxieHandFragment?.changeUi(mViewModel.submitBeans[mViewModel.position])
        } else {
            tingxieHandEngFragment?.changeUi(
                mViewModel.submitBeans[mViewModel.position],
                mViewModel.submitBeans
            )
        }
        EventBus.getDefault()
            .post(Events.RefreshTingxieBean(mViewModel.submitBeans[mViewModel.position]))
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the pen helper's bookType and moduleType for this subject each time the screen
        // resumes, with the same values as initData.
        if ("1" != subjectId) {
            BBBPenHelper.bookType = 7
            BBBPenHelper.moduleType = ModuleType.TINGXIE

        } else {
            BBBPenHelper.bookType = 5
            BBBPenHelper.moduleType = ModuleType.TINGXIE
        }
    }

}
