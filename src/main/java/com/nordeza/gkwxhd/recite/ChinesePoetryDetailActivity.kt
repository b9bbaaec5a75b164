/*
 * Shows one poem's detail screen. It asks the view model for the poem by id and, when the LiveData
 * delivers it, builds the joined poem text, the line-by-line translation pairs, a word-to-note map
 * and the tab list. The tab list and showIndex decide what changeIndexAndShow displays, what the
 * audio button plays and what the printer preview contains. afterOnCreate must create the
 * drawables, the player and the views before the observers are registered and loadData runs,
 * because every later handler uses them. ssb only exists after the first detail delivery, so the
 * 注释 tab depends on that data having arrived.
 */
package com.nordeza.gkwxhd.recite

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordeza.android.printer.ui.PrinterManagerActivity
import com.nordeza.common.audioplayer.AudioIjkPlayer
import com.nordeza.common.audioplayer.AudioPlayerListener
import com.nordeza.common.audioplayer.SoundPoolPlayer
import com.nordeza.common.binding.BindingActivity
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.entity.PrintBean
import com.nordeza.common.refreshlayout.RecyclerViewUtils
import com.nordeza.common.ttshelper.TTSHelper
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.toast
import com.nordeza.gkwxhd.recite.bean.AuthorTagBean
import com.nordeza.gkwxhd.recite.bean.PoetryDetailInfo
import com.nordeza.gkwxhd.recite.bean.PoetryTranslation
import com.nordeza.gkwxhd.recite.databinding.ActivityChinesePoetryDetailBinding
import com.nordeza.gkwxhd.recite.event.PoetryJumpEvent
import com.nordeza.gkwxhd.recite.utils.DifferUtils
import com.nordeza.gkwxhd.recite.view.drawable.AudioLoadingDrawable
import com.nordeza.gkwxhd.recite.view.drawable.AudioPlayingDrawable
import com.nordeza.gkwxhd.recite.view.textview.ZYSpanTouchFixTextView
import com.nordeza.gkwxhd.recite.viewmodel.ChinesePoetryDetailViewModel
import com.cytaren.base.rxjava.RxjavaUtils
import com.cytaren.base.utils.LiveEventUtils

class ChinesePoetryDetailActivity : BindingActivity<ActivityChinesePoetryDetailBinding>(),
    View.OnClickListener {
    /**
     * Zero means no poem was passed; loadData checks for it and only shows a toast.
     */
    private var poetryId = 0

    private lateinit var mIvBack: ImageView
    private lateinit var mIvPlayAudio: ImageView
    private lateinit var mIvPrinter: ImageView
    private lateinit var mRcvPoetryFunc: RecyclerView

    private lateinit var mLlBeisong: View
    private lateinit var mLlRead: View
    private lateinit var mLlMoxie: View

    private lateinit var mTvPoetryTitle: TextView
    private lateinit var mTvPoetryAuthor: TextView
    private lateinit var mTvContent: ZYSpanTouchFixTextView

    private lateinit var mRcvAppreciation: RecyclerView
    private lateinit var mScrollView: NestedScrollView

    /**
     * Both stay null until their observers fire. onClick still puts them, possibly null, into
     * every PoetryJumpEvent.
     */
    private var poetryDetailInfo: PoetryDetailInfo? = null
    private var poetryPinyinDetailInfo: PoetryDetailInfo? = null
    /**
     * The tabs in display order. Only tabs with data are added, so an index does not map to a
     * fixed tab. For example, with no notes and no appreciation but an author text, the list is 原文
     * 0, 译文 1, 作者 2.
     */
    private val funDatas = ArrayList<AuthorTagBean>()
    /**
     * Holds one entry per group of bodies that ends at isEndOfLine or at the last body. The
     * translation adapter and the 译文 audio and print paths all read this same list.
     */
    private val translationDatas = ArrayList<PoetryTranslation>()
    /**
     * Maps an annotated word to its explanation. A word that appears twice keeps the last
     * explanation put into the HashMap.
     */
    private val notesMap = HashMap<String, String>()
    private lateinit var audioLoadingDrawable: AudioLoadingDrawable
    private lateinit var audioPlayingDrawable: AudioPlayingDrawable

    lateinit var audioPlayer: AudioIjkPlayer
    private val viewModel = ChinesePoetryDetailViewModel()

    /**
     * Assigned only inside the detail observer. The 注释 tab reads it, so that tab works only after
     * a detail delivery.
     */
    lateinit var ssb: SpannableStringBuilder

    /**
     * Holds the poem lines, each ending with a newline. The same string backs ssb, so indexes
     * found with indexOf in this string are valid span positions in ssb.
     */
    private var mPoetryContent = ""
    /**
     * Holds the pinyin version's bodies joined with no newlines, unlike mPoetryContent.
     */
    private var mPoetryContentWithPinyin = ""

    /**
     * Runs before the base class's onCreate, so the window flags are set before any layout is
     * shown.
     */
    override fun beforeOnCreate(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setFullScreen()
    }

    override fun afterOnCreate() {
        SoundPoolPlayer.preloadAudio("poetry/click.mp3")
        sendBroadcast(Intent("FM_STOP"))

        // getIntExtra returns the default 0 when the extra is missing or was stored under another
        // type. The String fallback then covers callers that pass the id as text. toInt throws
        // NumberFormatException when that text is not a number.
        poetryId = intent.getIntExtra("poetryId", 0)
        if (poetryId == 0) {
            poetryId = intent.getStringExtra("poetryId")?.toInt() ?: 0
        }
        LogUtil.d("诗词详情参数传递d：poetryId: ${poetryId}")

        audioLoadingDrawable = AudioLoadingDrawable(this)
        audioPlayingDrawable = AudioPlayingDrawable(this)
        // The player and both drawables must exist before any click, tab switch or onPause,
        // because all of those call into them directly.
        audioPlayer = AudioIjkPlayer(this).isNeedProgress(false)

        // The views are bound before the observers, since the observers write to them. loadData
        // runs last so the loading state is shown on views that already exist.
        initViews()
        initEventListener()
        initListener()
        loadData()
    }

    private fun initEventListener() {
        viewModel.poetryDetailLiveData.observe(this, {
            poetryDetailInfo = it
            poetryDetailInfo?.apply {
                // Copies the requested id into the detail object, so the study screen intents and
                // jump events carry the same id.
                unit_id = poetryId
                //去掉标题中的注释
                title = DifferUtils.deleteBrackets(title)
                mTvPoetryTitle.text = title
                mTvPoetryAuthor.text = "$dynasty $author"

                // fullContent collects the whole poem. The split buffers collect the current group
                // until it is flushed. For example, bodies "a," (not end of line) and "b." (end of
                // line) give fullContent "a,b.\n" and one pair with content "a,b.".
                val fullContent = StringBuffer()
                var splitContent = StringBuffer()
                var splitTranslation = StringBuffer()
                //处理译文
                translationDatas.clear()
                mainBody?.forEachIndexed { index, body ->
                    body.content?.apply {
                        fullContent.append(trim())
                        splitContent.append(trim())
                    }

                    body.translation?.apply {
                        splitTranslation.append(trim())
                    }
                    // Checking the last index flushes a final group that has no isEndOfLine flag,
                    // so its content and translation are not lost.
                    if (body.isEndOfLine || index == mainBody!!.size - 1) {
                        fullContent.append("\n")
                        translationDatas.add(
                            PoetryTranslation(
                                splitContent.toString(),
                                splitTranslation.toString()
                            )
                        )

                        //重置
                        splitContent = StringBuffer()
                        splitTranslation = StringBuffer()
                    }

                    // Notes are split on the full-width "。" and then on the full-width "：". Only
                    // parts with exactly two pieces are kept. For example, "词：解释。字：义。" gives 词→解释
                    // and 字→义, while an entry containing a second "：" splits into three pieces and
                    // is skipped.
                    body.annotation?.apply {
                        val split = split("。")
                        if (split.isNotEmpty()) {
                            split.forEach { notes ->
                                if (notes.isNotEmpty()) {
                                    val split = notes.split("：")
                                    if (split.isNotEmpty() && split.size == 2) {
                                        notesMap[split[0]] = split[1]
                                    }
                                }
                            }
                        }
                    }
                }

                //拼接完成后的内容
                mPoetryContent = fullContent.toString()
                Log.e(TAG, "initData: 9999->content:${mPoetryContent}")

                //处理选项卡
                if (mPoetryContent.isNotEmpty()) {
                    funDatas.clear()
                    funDatas.add(AuthorTagBean("原文", true))
                }
                if (notesMap.isNotEmpty()) {
                    funDatas.add(AuthorTagBean("注释", false))
                }
                funDatas.add(AuthorTagBean("译文", false))
                if (!appreciation.isNullOrEmpty()) {
                    funDatas.add(AuthorTagBean("赏析", false))
                }
                if (!authorDetail.isNullOrEmpty()) {
                    funDatas.add(AuthorTagBean("作者", false))
                }

                mTvContent.text = mPoetryContent

                // ssb is built from the same string that the 原文 tab shows, so the note spans line
                // up with the displayed characters.
                ssb = SpannableStringBuilder(mPoetryContent)
                //note 点击状态
                if (notesMap.isNotEmpty()) {
                    notesMap.forEach { (words, note) ->
                        val wordIndex = mPoetryContent.indexOf(words)
                        Log.e(
                            "TAG",
                            "changeIndexAndShow: words:${words}, note:${note}, wordIndex:$wordIndex"
                        )
                        if (wordIndex == -1) return@forEach
                        val normalColor = ContextCompat.getColor(
                            mActivity,
                            R.color.chinese_culture_poetry_notes_normal_color
                        )
                        val tapColor = ContextCompat.getColor(
                            mActivity,
                            R.color.chinese_culture_poetry_notes_pressed_color
                        )
                        // The span covers [wordIndex, wordIndex + length). For example, a
                        // two-character word at index 3 covers 3 to 5. With INCLUSIVE_EXCLUSIVE,
                        // text inserted at the start of the span extends it, and text inserted at
                        // the end does not.
                        ssb.setSpan(
                            ChinesePoetryNoteSpan(this@ChinesePoetryDetailActivity, words, note, normalColor, tapColor),
                            wordIndex,
                            wordIndex + words.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                // This runs on every delivery and creates new adapters over the shared funDatas
                // and translationDatas lists.
                initRecycler()
                // Swaps the loading layout for the content once everything above has been filled
                // in.
                binding.contentGroup.visibility = View.VISIBLE
                binding.includeLoading.root.visibility = View.GONE
            }
        })

        //带拼音详情
        viewModel.poetryPinyinDetailLiveData.observe(this) {
            poetryPinyinDetailInfo = it
            poetryPinyinDetailInfo?.apply {
                //去掉标题中的注释
                title = DifferUtils.deleteBracketsIgnoreMiddle(title)

                val fullContent = StringBuffer()
                mainBody?.forEachIndexed { index, body ->
                    body.content?.apply {
                        fullContent.append(trim())
                    }
                }
                //拼接完成后的内容
                mPoetryContentWithPinyin = fullContent.toString()
                Log.e(TAG, "initData: 9999->mPoetryContentWithPinyin:${mPoetryContentWithPinyin}")
            }
        }

    }

    /** 加载诗词内容 */
    fun loadData() {
        // Hides the content and shows the loading layout until the detail observer reverses both.
        if (poetryId != 0) {
            binding.contentGroup.visibility = View.GONE
            binding.includeLoading.root.visibility = View.VISIBLE
            viewModel.getPoetryDetail(poetryId)
        } else {
            toast("未查询到该诗词")
        }
    }

    /**
     * This must run before any code that touches the lateinit view fields, or that code throws
     * UninitializedPropertyAccessException.
     */
    fun initViews() {
        mIvBack = findViewById(R.id.iv_back)
        mIvPlayAudio = findViewById(R.id.iv_play_audio)
        mIvPrinter = findViewById(R.id.iv_printer)
        mRcvPoetryFunc = findViewById(R.id.rcv_poetry_func)

        mLlBeisong = findViewById(R.id.ll_beisong)
        mLlRead = findViewById(R.id.ll_read)
        mLlMoxie = findViewById(R.id.ll_moxie)

        mTvPoetryTitle = findViewById(R.id.tv_poetry_title)
        mTvPoetryAuthor = findViewById(R.id.tv_poetry_author)
        mTvContent = findViewById(R.id.tv_content)

        mRcvAppreciation = findViewById(R.id.rcv_appreciation)
        mScrollView = findViewById(R.id.scroll_view)
    }

    /**
     * Each registered view routes its clicks to onClick, which tells them apart by view id.
     */
    private fun initListener() {
        ClickHelper.clicks(mIvBack, this)
        ClickHelper.clicks(mLlBeisong, this)
        ClickHelper.clicks(mLlRead, this)
        ClickHelper.clicks(mLlMoxie, this)
        ClickHelper.clicks(mIvPlayAudio, this)
        ClickHelper.clicks(mIvPrinter, this)
    }

    /**
     * The adapters keep references to the field lists rather than copies, so later changes show up
     * after notifyDataSetChanged.
     */
    private fun initRecycler() {
        //译文
        mRcvAppreciation.run {
            // Turns off the default item animator so that list updates are not animated.
            RecyclerViewUtils.removeDefaultItemAnimator(mRcvAppreciation)
            layoutManager = LinearLayoutManager(
                mActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
            adapter = ChinesePoetryTranslationAdapter(R.layout.item_chinese_poetry_appreciation, translationDatas)
        }

        mRcvPoetryFunc.run {
            RecyclerViewUtils.removeDefaultItemAnimator(this)
            layoutManager = LinearLayoutManager(
                mActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
            adapter = ChinesePoetryAuthorTagAdapter(this@ChinesePoetryDetailActivity, R.layout.item_chinese_scan_poetry_fragment, funDatas)
        }
    }

    /**
     * Holds the index into funDatas of the visible tab. The numbering in the trailing note holds
     * only when all five tabs exist.
     */
    private var showIndex = 0 //选项卡下标，全部存在时：0原文， 1注释， 2译文， 3赏析， 4作者
    /** 切换选项卡 */
    fun changeIndexAndShow(index: Int) {
        // Selecting the current tab again does nothing, so playback that is running is not
        // stopped.
        if (showIndex == index) {
            return
        }
        // Any TTS or player audio is stopped and the icon is reset before the views change, so no
        // sound from the old tab carries over.
        TTSHelper.closeMusic()
        audioPlayer.finishPlay()
        mIvPlayAudio.setImageResource(R.mipmap.chinese_poetry_audio_icon)
        // The new tab is checked before the old one is unchecked, and then the whole tab list is
        // redrawn.
        funDatas[index].isChecked = true
        funDatas[showIndex].isChecked = false
        mRcvPoetryFunc.adapter?.notifyDataSetChanged()
        // The branch is chosen by title rather than by index, because indexes shift depending on
        // which tabs were added.
        when (funDatas[index].title) {
            "原文" -> {
                mTvPoetryTitle.visibility = View.VISIBLE
                mTvPoetryAuthor.visibility = View.VISIBLE
                mTvContent.visibility = View.VISIBLE
                mIvPlayAudio.visibility = View.VISIBLE
                mRcvAppreciation.visibility = View.GONE
                mTvContent.gravity = Gravity.CENTER_HORIZONTAL
                // This applies only when coming from 注释. The title, author and
                // content are hidden and shown again 100 ms later, while the text switches from
                // ssb to the plain content.
                if (funDatas[showIndex].title == "注释") {
                    //先隐藏，延时100ms后再显示
                    mTvContent.visibility = View.INVISIBLE
                    mTvPoetryTitle.visibility = View.INVISIBLE
                    mTvPoetryAuthor.visibility = View.INVISIBLE
                    RxjavaUtils.delay(100) {
                        mTvContent.visibility = View.VISIBLE
                        mTvPoetryTitle.visibility = View.VISIBLE
                        mTvPoetryAuthor.visibility = View.VISIBLE
                    }
                }
                // The plain string replaces ssb, which removes the clickable note spans from the
                // displayed text.
                mTvContent.text = mPoetryContent
                mTvContent.textSize = 21f
            }
            "注释" -> {
                // The notes sound plays even when the early return below is taken. That return
                // leaves showIndex and the views unchanged. In the shown code the tab is added
                // only when notesMap has entries.
                audioPlayer.openAssetsMusic("poetry/poetry_notes.mp3")
                mIvPlayAudio.visibility = View.GONE
                if (notesMap.isEmpty()) {
                    return
                }
                mTvPoetryTitle.visibility = View.VISIBLE
                mTvPoetryAuthor.visibility = View.VISIBLE
                mRcvAppreciation.visibility = View.GONE
                mTvContent.visibility = View.VISIBLE
                mTvContent.gravity = Gravity.CENTER_HORIZONTAL
                //设置textview可以设置点击事件
                mTvContent.setMovementMethodDefault()
                // The hide-and-show step runs only when coming from index 0, which is 原文 whenever
                // the poem text is non-empty.
                if (showIndex == 0) {
                    //先隐藏，延时100ms后再显示
                    mTvContent.visibility = View.INVISIBLE
                    mTvPoetryTitle.visibility = View.INVISIBLE
                    mTvPoetryAuthor.visibility = View.INVISIBLE
                    RxjavaUtils.delay(100) {
                        mTvContent.visibility = View.VISIBLE
                        mTvPoetryTitle.visibility = View.VISIBLE
                        mTvPoetryAuthor.visibility = View.VISIBLE
                    }
                }
                // Shows the spanned text, so each noted word can be tapped through its
                // ChinesePoetryNoteSpan.
                mTvContent.text = ssb
                mTvContent.textSize = 21f
            }
            "译文" -> {
                // Only the translation list is shown. The text view's size and gravity are left as
                // the previous tab set them.
                mIvPlayAudio.visibility = View.VISIBLE
                mTvPoetryTitle.visibility = View.GONE
                mTvPoetryAuthor.visibility = View.GONE
                mTvContent.visibility = View.GONE
                mRcvAppreciation.visibility = View.VISIBLE
            }
            "赏析" -> {
                mIvPlayAudio.visibility = View.VISIBLE
                mTvPoetryTitle.visibility = View.GONE
                mTvPoetryAuthor.visibility = View.GONE
                mRcvAppreciation.visibility = View.GONE
                mTvContent.visibility = View.VISIBLE
                // Long prose uses a smaller size and start alignment, unlike the centred poem text
                // at 21f.
                mTvContent.textSize = 17f
                mTvContent.text = poetryDetailInfo?.appreciation ?: ""
                mTvContent.gravity = Gravity.START
            }
            "作者" -> {
                mIvPlayAudio.visibility = View.VISIBLE
                mTvContent.visibility = View.VISIBLE
                mTvPoetryTitle.visibility = View.GONE
                mTvPoetryAuthor.visibility = View.GONE
                mRcvAppreciation.visibility = View.GONE
                mTvContent.text = poetryDetailInfo?.authorDetail ?: ""
                mTvContent.textSize = 17f
                mTvContent.gravity = Gravity.START
            }
        }
        // This is updated only at the end, so the code above can still read the previous tab
        // through showIndex.
        showIndex = index
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                onBackPressed()
            }
            // The 背诵 and 领读 branches differ only in the "index" extra, 1 or 0. Both post the same
            // event to all three channels, so each study page receives the poem data whichever
            // page opens first.
            R.id.ll_beisong -> {
                //背诵页面
                val intent = Intent(mActivity, ChineseCultureStudyActivity::class.java)
                intent.putExtra("index", 1)
                // Falls back to 0 when the detail has not been loaded yet.
                intent.putExtra("poetryId", poetryDetailInfo?.unit_id ?: 0)
                startActivity(intent)
                LiveEventUtils.get("read_page", PoetryJumpEvent::class.java)
                        .post(PoetryJumpEvent(poetryDetailInfo, poetryPinyinDetailInfo, mPoetryContent, mPoetryContentWithPinyin))
                LiveEventUtils.get("recite_page", PoetryJumpEvent::class.java)
                        .post(PoetryJumpEvent(poetryDetailInfo, poetryPinyinDetailInfo, mPoetryContent, mPoetryContentWithPinyin))
                LiveEventUtils.get("dictation_page", PoetryJumpEvent::class.java)
                        .post(PoetryJumpEvent(poetryDetailInfo, poetryPinyinDetailInfo, mPoetryContent, mPoetryContentWithPinyin))
            }
            R.id.ll_read -> {
                //领读页面
                val intent = Intent(mActivity, ChineseCultureStudyActivity::class.java)
                intent.putExtra("index", 0)
                intent.putExtra("poetryId", poetryDetailInfo?.unit_id ?: 0)
                startActivity(intent)
                LiveEventUtils.get("read_page", PoetryJumpEvent::class.java)
                        .post(PoetryJumpEvent(poetryDetailInfo, poetryPinyinDetailInfo, mPoetryContent, mPoetryContentWithPinyin))
                LiveEventUtils.get("recite_page", PoetryJumpEvent::class.java)
                        .post(PoetryJumpEvent(poetryDetailInfo, poetryPinyinDetailInfo, mPoetryContent, mPoetryContentWithPinyin))
                LiveEventUtils.get("dictation_page", PoetryJumpEvent::class.java)
                        .post(PoetryJumpEvent(poetryDetailInfo, poetryPinyinDetailInfo, mPoetryContent, mPoetryContentWithPinyin))
            }
            R.id.ll_moxie -> {
                //默写页面
                toast("敬请期待")
            }
            R.id.iv_play_audio -> {
                //正在播放时点击则停止
                if (audioPlayer.isPlaying() || TTSHelper.isPlaying()) {
                    //关闭音频
                    audioPlayer.finishPlay()
                    audioPlayingDrawable.stop()
                    audioLoadingDrawable.stop()
                    TTSHelper.closeMusic()
                    mIvPlayAudio.setImageResource(R.mipmap.chinese_poetry_audio_icon)
                } else {
                    //播放音频
                    when (funDatas.getOrNull(showIndex)?.title) {
                        "原文" -> {
                            // Nothing happens when the poem has no audio URL. Otherwise the
                            // loading animation runs until onPrepared, the playing animation runs
                            // until onComplete, and then the icon is restored.
                            poetryDetailInfo?.audioUrl?.let {
                                mIvPlayAudio.setImageDrawable(audioLoadingDrawable)
                                audioLoadingDrawable.start()
                                audioPlayer.setAudioPlayerListener(object :
                                    AudioPlayerListener {
                                    override fun onPrepared(totalProgress: Int) {
                                        audioLoadingDrawable.stop()
                                        mIvPlayAudio.setImageDrawable(audioPlayingDrawable)
                                        audioPlayingDrawable.start()
                                    }

                                    override fun onComplete() {
                                        audioPlayingDrawable.stop()
                                        mIvPlayAudio.setImageResource(R.mipmap.chinese_poetry_audio_icon)
                                    }
                                })
                                audioPlayer.openOnlineMusic(it)
                            }
                        }
                        "译文" -> {
                            // All the translations are joined, with newlines removed, into a
                            // single TTS text. The first callback stops the playing animation and
                            // restores the icon; the second switches from the loading animation to
                            // the playing one.
                            if (translationDatas.isNotEmpty()) {
                                mIvPlayAudio.setImageDrawable(audioLoadingDrawable)
                                audioLoadingDrawable.start()
                                val trimIndent = StringBuffer()
                                translationDatas.forEach {
                                    trimIndent.append(it.translate)
                                }
                                TTSHelper.playTextOnTTSBeize(this,
                                    trimIndent.toString().replace("\n", ""),
                                    {
                                        audioPlayingDrawable.stop()
                                        mIvPlayAudio.setImageResource(R.mipmap.chinese_poetry_audio_icon)
                                    },
                                    {
                                        audioLoadingDrawable.stop()
                                        mIvPlayAudio.setImageDrawable(audioPlayingDrawable)
                                        audioPlayingDrawable.start()
                                    })
                            }
                        }
                        "赏析" -> {
                            // Recorded appreciation audio is used when its URL exists. The
                            // fallback below reads the appreciation text aloud through TTS
                            // instead.
                            poetryDetailInfo?.appreciationAudioUrl?.let {
                                mIvPlayAudio.setImageDrawable(audioLoadingDrawable)
                                audioLoadingDrawable.start()
                                audioPlayer.openOnlineMusic(it)
                                audioPlayer.setAudioPlayerListener(object : AudioPlayerListener {
                                    override fun onPrepared(totalProgress: Int) {
                                        audioLoadingDrawable.stop()
                                        mIvPlayAudio.setImageDrawable(audioPlayingDrawable)
                                        audioPlayingDrawable.start()
                                    }

                                    override fun onComplete() {
                                        audioPlayingDrawable.stop()
                                        mIvPlayAudio.setImageResource(R.mipmap.chinese_poetry_audio_icon)
                                    }
                                })
                            } ?: apply {
                                mIvPlayAudio.setImageDrawable(audioLoadingDrawable)
                                audioLoadingDrawable.start()
                                val trimIndent = StringBuffer()
                                    translationDatas.forEach {
                                        trimIndent.append(poetryDetailInfo?.appreciation ?: "")
                                    }
                                TTSHelper.playTextOnTTSBeize(this,
                                    (poetryDetailInfo?.appreciation ?: "")
                                        .replace("\n", ""),
                                    {
                                        audioPlayingDrawable.stop()
                                        mIvPlayAudio.setImageResource(R.mipmap.chinese_poetry_audio_icon)
                                    },
                                    {
                                        audioLoadingDrawable.stop()
                                        mIvPlayAudio.setImageDrawable(audioPlayingDrawable)
                                        audioPlayingDrawable.start()
                                    })
                            }
                        }
                        "作者" -> {
                            // Reads the author text aloud only when authorDetail is not null. It
                            // uses the same two callbacks as the other TTS branches.
                            poetryDetailInfo?.authorDetail?.let {
                                mIvPlayAudio.setImageDrawable(audioLoadingDrawable)
                                audioLoadingDrawable.start()
                                TTSHelper.playTextOnTTSBeize(
                                    this,
                                    it.replace("\n", ""),
                                    {
                                        audioPlayingDrawable.stop()
                                        mIvPlayAudio.setImageResource(R.mipmap.chinese_poetry_audio_icon)
                                    },
                                    {
                                        audioLoadingDrawable.stop()
                                        mIvPlayAudio.setImageDrawable(audioPlayingDrawable)
                                        audioPlayingDrawable.start()
                                    })
                            }
                        }
                    }
                }
            }
            R.id.iv_printer -> {
                showPrinterPreview()
            }
        }
    }

    /**
     * 显示打印预览
     */
    private fun showPrinterPreview() {
        // Lines are joined with "</br>" for the print preview. The 原文 and 注释 tabs start with the
        // title, the author line and the poem. The 注释 tab adds every annotation, the 译文 tab adds
        // each content/translation pair, and the 赏析 tab adds the appreciation. The 作者 tab prints
        // nothing.
        val builder=StringBuilder()
        // tabTitle is null before any tabs exist, and then neither when below adds anything.
        val tabTitle = funDatas.getOrNull(showIndex)?.title
        when(tabTitle){
            "原文","注释"->{
                // mPoetryContent still contains "\n" between lines here; only the added fields are
                // separated with "</br>".
                builder.append(poetryDetailInfo?.title).append("</br>")
                builder.append(poetryDetailInfo?.dynasty?:"").append(" ").append(poetryDetailInfo?.author).append("</br>")
                builder.append(mPoetryContent)
            }
        }
      // A second when adds the tab-specific part after the shared header written above.
      when(tabTitle){
          "注释"->{
              //带注正文
              poetryDetailInfo?.mainBody?.forEach {
                  // Writes each body's raw annotation string, with no parsing through notesMap.
                  it.annotation?.let { a -> builder.append(a).append("</br>") }
              }
          }
          "译文"->{
              // Each pair becomes two lines: the content line, then the translation prefixed with
              // "译：".
              translationDatas.forEach {
                  builder.append(it.content).append("</br>")
                      .append("译："+it.translate).append("</br>")
              }
          }
          "赏析"->{
              //赏析
              builder.append(poetryDetailInfo?.appreciation?.replace("\n","</br>")?:null)
          }
      }

        // The preview text travels in a sticky event posted before the printer screen starts, so a
        // subscriber that registers later can still receive it.
        val bean= PrintBean()
        bean.type="text"
        bean.content=builder.toString()
        bean.popupType=2
        EventBusUtils.postStickyEvent(bean)
        PrinterManagerActivity.start(this)
    }

    /**
     * Stops playback whenever the screen leaves the foreground. This path sets the
     * chinese_poetry_audio_play image, not the chinese_poetry_audio_icon used elsewhere.
     */
    override fun onPause() {
        TTSHelper.closeMusic()
        audioPlayer.finishPlay()
        mIvPlayAudio.setImageResource(R.mipmap.chinese_poetry_audio_play)
        super.onPause()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // For the HOME key the screen finishes and false is returned, so the key event is not
        // reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            finish()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

}
