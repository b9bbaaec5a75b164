/*
 * Runs a swipeable English card-study screen. It picks a mode from the launch intent or its URI,
 * fetches card lists from WikiQAApi into mDataList, and shows mDataList[currentIndex] in the
 * center card, with the neighbouring cards in the left and right placeholders. Answers that the
 * center card reports through its callback are appended to cardRequestParams.scoreList. When the
 * last card of the final batch is answered, those scores are uploaded and the returned summary
 * cards replace the list. Swipes and taps on the three cards call showNextCard or showLastCard,
 * which run a two-stage slide and switch the data between stages. isAnimationPlaying blocks a new
 * slide until the running one ends.
 */
package com.nordeza.gkwxhd.aicard.english

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import androidx.core.animation.doOnEnd
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.VibrateUtils
import com.nordeza.common.api.NetWorkUtils
import com.nordeza.common.audioplayer.SoundPoolPlayer
import com.nordeza.common.binding.BindingActivity
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.clickhelper.FastClickHelper
import com.nordeza.common.ktx.invisible
import com.nordeza.common.ktx.visible
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.common.ttshelper.TTSApi
import com.nordeza.common.utils.AudioUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.cubicFastSlowInterpolator
import com.nordeza.common.utils.toast
import com.nordeza.gkwxhd.aicard.english.bean.AICardResult
import com.nordeza.gkwxhd.wikiqa.R
import com.nordeza.gkwxhd.wikiqa.api.CardRequestOptions
import com.nordeza.gkwxhd.wikiqa.api.CardRequestParams
import com.nordeza.gkwxhd.wikiqa.api.CardRequestScoreListBean
import com.nordeza.gkwxhd.wikiqa.api.CardRequestWordsBean
import com.nordeza.gkwxhd.wikiqa.api.WikiQAApi
import com.nordeza.gkwxhd.wikiqa.bean.WikiAnswerResult
import com.nordeza.gkwxhd.wikiqa.databinding.WikiActivityEnglishStudyBinding
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.utils.GsonUtils
import com.cytaren.base.utils.ViewLocationHelper
import com.pichs.common.widget.interpolator.XInterpolators
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 *  AI 英语卡片学习
 */
class AICardEnglishStudyActivity : BindingActivity<WikiActivityEnglishStudyBinding>() {

    /**
     * Explicit intent extras take priority over the data URI. For example, a URI query of
     * type=1&bookId=7 selects the 3-day mode for book 7. A query value that is not numeric makes
     * toInt() throw here.
     */
    override fun beforeOnCreate(savedInstanceState: Bundle?) {
        setFullScreen()
        keepScreenOn()
        if (intent.hasExtra("type")) {
            // A missing "type" extra falls back to type_modi_test, which is 0. Because type also
            // defaults to 0, a launch without either source runs the mock-test flow.
            type = intent.getIntExtra("type", type_modi_test)
            bookId = intent.getIntExtra("bookId", 0)
        } else {
            intent.data?.let { uri ->
                uri.getQueryParameter("type")?.let {
                    type = it.toInt()
                }
                uri.getQueryParameter("bookId")?.let {
                    bookId = it.toInt()
                }
            }
        }

        LogUtil.d("类型： type:$type")
        // Built before afterOnCreate because initDatas and the answer callback read this lateinit
        // field. It starts with a page size of 10 and an empty score list.
        cardRequestParams = CardRequestParams(bookId, 10, scoreList = arrayListOf())
    }

    /**
     * type is compared against the two codes below. 0 (type_modi_test) runs the mock test as a
     * single fetched batch. 1 (type_3days) runs paged study, which prefetches further batches
     * through insertData.
     */
    private var bookId = 0
    private var type = 0
    private var type_modi_test = 0
    private val type_3days = 1

    override fun afterOnCreate() {
        // Sends the FM_STOP broadcast before any card audio of this screen starts.
        sendBroadcast(Intent("FM_STOP"))
        initDatas()
    }

    /**
     * Set to mDataList.size once the final batch is known, meaning isHasNext turned false.
     */
    private var totalStudyCardNumber = 0

    /**
     * The views and the answer callback must be wired before any card is shown. In mock-test mode
     * the screen starts with one local setup card at index 0 and no neighbours. The real test list
     * is fetched only after that card reports its count and direction. Every other mode requests
     * the three listed card types straight away.
     */
    fun initDatas() {
        initViews()
        initCardCallback()
        if (type == type_modi_test) {
            mDataList.add(AICardResult(cardType = "firstcard_modi_test"))
            // -1 hides the left card. changeRightCard(-1) also hides the right card, because the
            // list holds a single card.
            changeLeftCard(-1)
            changeCurrentCard(mDataList[0])
            changeRightCard(-1)
        } else {
            cardRequestParams.options = CardRequestOptions(cardTypeList = arrayListOf("ren_du_xue", "ren_du_ce", "kou_yu_ce"))
            loadStudyData()
        }
    }

    //改模考
    private var testType = "en2cn"//改模考类型(cn2en,en2cn)
    private var testNumber = 0


    /**
     * Every result from the center card first marks currentData as answered and stores its score.
     * That flag is what later lets showNextCard move past the card and changeRightCard reveal the
     * next one.
     */
    private fun initCardCallback() {
        binding.cardStudy.setOnCarsStudyCallback {
            currentData?.isAnsweredRight = it.isRight
            currentData?.word?.userScore = it.score
            currentData?.isAnswered = true
            // Setup and end cards are handled here and return early, so they never add an entry to
            // scoreList.
            when (it.cardType) {
                "firstcard_modi_test" -> {
                    // If the setup card reports no count or no type, 200 and "en2cn" are used. A
                    // testType other than the two handled values leaves options unchanged.
                    testNumber = it.firstCardModiTestCallBackResult?.testNumber ?: 200
                    testType = it.firstCardModiTestCallBackResult?.testType ?: "en2cn"
                    cardRequestParams.pageSize = testNumber
                    if (testType == "en2cn") {
                        cardRequestParams.options = CardRequestOptions(cardTypeList = arrayListOf("en_to_cn"))
                    } else if (testType == "cn2en") {
                        cardRequestParams.options = CardRequestOptions(cardTypeList = arrayListOf("cn_to_en"))
                    }
                    LogUtil.d("OnCarsStudyCallback：firstcard_modi_test： ${GsonUtils.toJson(it)} ")
                    loadModiTestData()
                    return@setOnCarsStudyCallback
                }
                "endcard_modi_test" -> {//改模考 结束，退出页面
                    finish()
                    return@setOnCarsStudyCallback
                }
                "endcard_normal" -> {
                    finish()
                    return@setOnCarsStudyCallback
                }
            }

            // scoreList is nullable on CardRequestParams, so it is recreated before appending.
            if (cardRequestParams.scoreList == null) {
                cardRequestParams.scoreList = arrayListOf()
            }
            // Each answered card adds one score entry holding exactly one word. A missing paperId
            // or word id is sent as 0, and a non-null extra is wrapped in a one-element list.
            cardRequestParams.scoreList?.add(
                CardRequestScoreListBean(it.cardType, currentData?.paperId ?: 0, 0,
                    arrayListOf(
                        CardRequestWordsBean(currentData?.word?.id
                            ?: 0, currentData?.word?.word_id ?: 0, it.choice, it.score,
                            currentData?.word?.word, extra = it.extra?.let { arrayListOf(it) }, url = it.url)
                    ))
            )


            // Upload happens only when the last loaded card is answered and no further batch
            // exists. The callback then returns, so auto-next is skipped. When more batches
            // remain, nothing is uploaded here and the scores keep accumulating.
            if (currentIndex == mDataList.size - 1) {//到底了
                if (!isHasNext) {//如果没有下一个数据集合了，提交数据
                    uploadResult()
                    return@setOnCarsStudyCallback
                }
            }

            // Advancing is left to the card when isAutoNext is false. Otherwise it goes through
            // the same guards as a swipe.
            if (it.isAutoNext) {
                showNextCard()
            }
        }
    }

    /**
     * When offline, the request returns silently and the setup card stays on screen.
     */
    private fun loadModiTestData() {
        lifecycleScope.launch {
            try {
                if (!NetWorkUtils.isOnline(this@AICardEnglishStudyActivity)) {
                    return@launch
                }
                showLoadingDialog("加载中...", 2000)
                // The mock test uses getCardListByScene with the chosen count and card types, not
                // the cardRequestParams object used by the study flow.
                val response = WikiQAApi.api.getCardListByScene(testNum = testNumber, testTypes = cardRequestParams.options?.cardTypeList
                        ?: arrayListOf())
                // The fetched list replaces the setup card. The whole test is one batch, so
                // isHasNext becomes false, and answering its last card triggers the upload.
                response?.data?.cardList?.let { list ->
                    mDataList.clear()
                    mDataList.addAll(list)
                    if (mDataList.isNotEmpty()) {
                        isHasNext = false
                        totalStudyCardNumber = mDataList.size
                    }
                }

                // If the response had no card list, the setup card is shown again. If the list was
                // empty, mDataList is now empty, so this index read throws and the catch shows the
                // toast.
                currentIndex = 0
                changeCurrentCard(mDataList[currentIndex])
                // Left -1 hides the left card. Right index 1 shows a cover until card 1 or the
                // current card has been answered.
                changeLeftCard(currentIndex - 1)
                changeRightCard(currentIndex + 1)
                // The test's answers start from an empty score list.
                cardRequestParams.scoreList?.clear()
                hideLoadingDialog()
            } catch (e: Exception) {

                LogUtil.e("加载不出来 E: $e")
                toast("加载不出来。。。。")
                hideLoadingDialog()
            }
        }
    }

    /**
     * The scene is "vocabulary" for the mock test and "3days" otherwise. The summary cards replace
     * the list and are retyped as end cards, so answering one reaches the finish branches of the
     * callback.
     */
    private fun uploadResult() {
        lifecycleScope.launch {
            try {
                if (!NetWorkUtils.isOnline(this@AICardEnglishStudyActivity)) {
                    LogUtil.d("数据请求: 上传结果 response: 没网了 ")
                    return@launch
                }
                val response = WikiQAApi.api.getCardStudySummary(if (type == type_modi_test) "vocabulary" else "3days", cardRequestParams.scoreList)
                LogUtil.d("数据请求: 上传结果 response: :$response")

                response?.data?.cardList?.let { list ->
                    mDataList.clear()
                    // Each pass resets to index 0 and shows mDataList[0] with both neighbours
                    // hidden. After the loop the first summary card is on screen. An empty summary
                    // list leaves mDataList empty and the old card on screen.
                    list.forEach {
                        if (type == type_modi_test) {
                            it.cardType = "endcard_modi_test"
                        } else {
                            it.cardType = "endcard_normal"
                        }
                        mDataList.add(it)
                        currentIndex = 0
                        changeCurrentCard(mDataList[currentIndex])
                        changeLeftCard(-1)
                        changeRightCard(-1)
                    }
                }
                // Scores are cleared once any response arrives, even one without cards. An
                // exception skips this clear.
                cardRequestParams.scoreList?.clear()

            } catch (e: Exception) {
                // Upload failures are only logged, and the screen stays on the last answered card.
                LogUtil.e("数据请求: 上传结果  e:$e ")
            }
        }
    }


    /**
     * Request state shared by the loaders and the answer callback: bookId, pageSize, options (the
     * requested card types) and scoreList.
     */
    private lateinit var cardRequestParams: CardRequestParams

    /**
     * 是否还有下一个小集合数据
     */
    private var isHasNext = true
    /**
     * Loads the first batch, then jumps to index 0. isHasNext comes from hasNextCard on the last
     * card in the list, so each batch's last card tells whether another batch follows.
     */
    private fun loadStudyData() {
        if (!isHasNext) {
            LogUtil.d("没有下一个了。。。")
            return
        }
        lifecycleScope.launch {
            try {
                // Unlike the other loaders, the offline case here shows a toast.
                if (!NetWorkUtils.isOnline(this@AICardEnglishStudyActivity)) {
                    toast("网络断开了呢~，快去检查网络吧！")
                    return@launch
                }
                // The request carries the current scoreList, which is cleared after a successful
                // load.
                val response = WikiQAApi.api.getAICardList(cardRequestParams)
                LogUtil.d("单词卡片： response:${GsonUtils.toJson(response)}")

                response?.data?.cardList?.let { list ->
                    mDataList.addAll(list)
                    if (mDataList.isNotEmpty()) {
                        isHasNext = mDataList.last().hasNextCard
                        if (!isHasNext) {
                            totalStudyCardNumber = mDataList.size
                        }
                    }
                }

                // An empty result leaves mDataList empty. This index read then throws, and the
                // catch only logs it.
                currentIndex = 0
                changeCurrentCard(mDataList[currentIndex])
                changeLeftCard(currentIndex - 1)
                changeRightCard(currentIndex + 1)
                hideLoadingDialog()
                cardRequestParams.scoreList?.clear()
            } catch (e: Exception) {
                LogUtil.e("百科问答 数据列表 loadData: e:$e")
            }
        }
    }


    /**
     * Prefetch used only in 3-day mode, when the user reaches the second-to-last card. It appends
     * the next batch without moving currentIndex or refreshing the right card.
     */
    private fun insertData() {
        if (!isHasNext) {
            return
        }

        lifecycleScope.launch {
            try {
                if (!NetWorkUtils.isOnline(this@AICardEnglishStudyActivity)) {
                    LogUtil.d("百科问答 数据列表 insert: 网络断开了...")
                    return@launch
                }
                // A fresh params object is built with bookId, pageSize and options but no
                // scoreList argument, while cardRequestParams keeps collecting scores for the
                // final upload.
                val response = WikiQAApi.api.getAICardList(CardRequestParams(bookId = bookId, pageSize = cardRequestParams.pageSize).apply { options = cardRequestParams.options })
                LogUtil.d("单词卡片： response:${GsonUtils.toJson(response)}")

                // A missing card list leaves isHasNext unchanged, so a later arrival at the
                // second-to-last card asks again.
                val list = response?.data?.cardList ?: return@launch
                mDataList.addAll(list)
                if (mDataList.isNotEmpty()) {
                    isHasNext = mDataList.last().hasNextCard
                    if (!isHasNext) {
                        totalStudyCardNumber = mDataList.size
                    }
                }
            } catch (e: Exception) {
                LogUtil.e("百科问答 数据列表 insert: e:$e")
            }
        }
    }


    /**
     * Every card of the session in display order, indexed by currentIndex. Study batches are
     * appended; the mock-test list and the summary replace its contents.
     */
    private val mDataList = arrayListOf<AICardResult>()

    /**
     * 卡片切换：
     * 换当前卡片
     */
    fun changeCurrentCard(bean: AICardResult) {
        // currentData is assigned before the view refresh because the answer callback and
        // showNextCard read it. onSlideIn receives the index first, then refreshData receives the
        // card.
        LogUtil.d("卡片切换： changeQA：currentIndex：$currentIndex")
        currentData = bean
        binding.cardStudy.onSlideIn(currentIndex)
        binding.cardStudy.refreshData(currentData)
    }

    /**
     * 卡片切换：
     * 换左边的卡片
     */
    private fun changeLeftCard(leftCardIndex: Int) {
        LogUtil.d("卡片切换： changeLeftCard：$leftCardIndex")
        // A negative or out-of-range index clears the placeholder and hides the left card. For
        // example, index -1 at the first card hides it, and index 2 shows mDataList[2].
        when {
            leftCardIndex <= -1 -> {
                binding.placeholderLeft.refreshData(null)
                binding.cardLeft.invisible()
            }
            leftCardIndex <= mDataList.size - 1 -> {
                binding.placeholderLeft.refreshData(mDataList[leftCardIndex])
                binding.cardLeft.visible()
            }
            else -> {
                binding.placeholderLeft.refreshData(null)
                binding.cardLeft.invisible()
            }
        }
    }

    /**
     * 卡片切换：
     * 换右边的卡片
     */
    private fun changeRightCard(rightCardIndex: Int) {
        LogUtil.d("卡片切换： rightCardIndex：$rightCardIndex")
        when {
            // -1 means no neighbour is shown. The right card then stays visible as a blank cover
            // only when the list has at least two cards.
            rightCardIndex <= -1 -> {
                binding.placeholderRight.setBackgroundResource(R.drawable.bg_wiki_card_cover)
                binding.placeholderRight.refreshData(null)

                if (mDataList.size <= 1) {
                    binding.cardRight.invisible()
                } else {
                    binding.cardRight.visible()
                }
            }
            rightCardIndex <= mDataList.size - 1 -> {
                binding.cardRight.visible()
                // The next card's face is shown only if it or the current card has been answered.
                // Otherwise the cover drawable is used with no data. This line reads
                // mDataList[currentIndex], so currentIndex must be valid here.
                if (mDataList[rightCardIndex].isAnswered || mDataList[currentIndex].isAnswered) {
                    binding.placeholderRight.setBackgroundResource(R.drawable.bg_wiki_card)
                    binding.placeholderRight.refreshData(mDataList[rightCardIndex])
                } else {
                    binding.placeholderRight.setBackgroundResource(R.drawable.bg_wiki_card_cover)
                    binding.placeholderRight.refreshData(null)
                }
            }
            else -> {
                binding.placeholderRight.setBackgroundResource(R.drawable.bg_wiki_card_cover)

                binding.placeholderRight.refreshData(null)
                binding.cardRight.invisible()
            }
        }
    }

    /**
     * 切换到上一个问答
     */
    internal fun changeToLastQA() {
        // Called from the second stage of showLastCard, after currentIndex was already
        // decremented. Only the center and left cards are refreshed; the right card was set at the
        // end of the first stage.
        if (currentIndex >= 0) {
            changeCurrentCard(mDataList[currentIndex])
            changeLeftCard(currentIndex - 1)
        }
    }

    /**
     * 切换到下一个问答
     */
    internal fun changeToNextQA() {
        LogUtil.d("数据请求：111 changeToNextQA--> currentIndex:$currentIndex")
        // The bounds check keeps the index read valid if the list changed during the animation.
        if (currentIndex >= 0 && currentIndex < mDataList.size) {
            changeCurrentCard(mDataList[currentIndex])
            changeRightCard(currentIndex + 1)

            // Reaching index size-2 asks for the next batch, in 3-day mode only. With 10 cards,
            // arriving at index 8 prefetches while one card still remains ahead.
            if (currentIndex == mDataList.size - 2) {
                LogUtil.d("百科问答：111 该增加数据了--> currentIndex:$currentIndex")
                if (type == type_3days) {
                    insertData()
                }
            }
        } else {
            LogUtil.d("数据请求：111 changeToNextQA--> 没了，请求个der")
        }
    }

    private fun isCurrentQAAnswered(): Boolean {
        return currentData?.isAnswered ?: false
    }

    /**
     * 是否正面
     */
    private var isFront = true

    /**
     * Center, left and right card views are initialised before the rects are captured.
     */
    private fun initViews() {
        binding.cardStudy.initCardInfo(false)
        binding.placeholderLeft.initCardInfo(true)
        binding.placeholderRight.initCardInfo(true)
        binding.cardBack.invisible()
        // The rects are read in post callbacks so they hold on-screen positions after layout.
        // Until then they stay empty Rects, and the slide animators take their offsets from these
        // values when first built.
        binding.cardLeft.post {
            leftCardRect = ViewLocationHelper.getViewRectOnScreen(binding.cardLeft)
            LogUtil.d("WikiStudyView：位置坐标： leftCardRect：$leftCardRect")
        }
        binding.cardRight.post {
            rightCardRect = ViewLocationHelper.getViewRectOnScreen(binding.cardRight)
            LogUtil.d("WikiStudyView：位置坐标： rightCardRect：$rightCardRect")
        }
        binding.cardFront.post {
            centerCardRect = ViewLocationHelper.getViewRectOnScreen(binding.cardFront)
            LogUtil.d("WikiStudyView：位置坐标： centerCardRect：$centerCardRect")
        }

        // The back button is throttled to one click per second and then closes the screen.
        binding.ivStudyBack?.let { backView ->
            RxView.clicks(backView).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                finish()
                ClickHelper.clickPlayer.playWithSoundPool()
            }
        }
        // A tap on a placeholder moves to that side's neighbour through the same guards as a
        // swipe.
        FastClickHelper.clicks(binding.placeholderLeft) { showLastCard() }
        FastClickHelper.clicks(binding.placeholderRight) { showNextCard() }
        initTouchEvent()
    }

    /**
     * On-screen bounds of the three card slots, captured once after layout in initViews.
     */
    private var leftCardRect = Rect()
    private var rightCardRect = Rect()
    private var centerCardRect = Rect()

    //暂停音乐
    private fun stopPlayAudio() {
        // Called before every slide, and from onPause and finish, so audio from the previous card
        // stops.
        TTSApi.dispose()
        AudioUtils.closeMusics()
    }


    /**
     * The three listeners share the gesture state held in these locals. Each ACTION_DOWN resets
     * it, and the two flags let at most one navigation fire per gesture.
     */
    private fun initTouchEvent() {
        // 三个卡片共用同一组触摸状态
        var startX = 0f
        var startY = 0f
        var touched = false
        var isConsumedTouchEvent = false

        binding.cardFront.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = event.rawX
                    startY = event.rawY
                    touched = false
                    isConsumedTouchEvent = false
                    LogUtil.d("滑动位置：cardFront 按下")


                }
                MotionEvent.ACTION_UP -> {
                    touched = false
                    LogUtil.d("滑动位置：cardFront 松开")
                }
                MotionEvent.ACTION_MOVE -> {
                    val dispatchEndX = event.rawX
                    val dispatchEndY = event.rawY
                    val moveX = dispatchEndX - startX
                    val moveY = dispatchEndY - startY
                    // A mostly horizontal move over 10 pixels picks a direction once. For example,
                    // pressing at x=300 and moving to x=285 gives moveX=-15, which shows the next
                    // card. Horizontal moves return here, so the vertical check below never runs
                    // for them.
                    if (abs(moveX) > abs(moveY)) {
                        if (abs(moveX) > 10f) {
                            if (moveX > 0) {
                                if (!touched && !isConsumedTouchEvent) {
                                    //往右滑动，代表往上一个问题
                                    touched = true
                                    isConsumedTouchEvent = true
                                    showLastCard()
                                }
                            } else {
                                if (!touched && !isConsumedTouchEvent) {
                                    //往左滑动，代表往下一个问题
                                    touched = true
                                    isConsumedTouchEvent = true
                                    showNextCard()
                                }
                            }
                        }
                        return@setOnTouchListener true
                    }
                    // A downward drag over 10 pixels calls turn2Back once per gesture, and only
                    // for an answered card.
                    if (moveY > 10) {
                        if (moveY > 0) {
                            if (!touched) {
                                //往下滑动 showBack
                                touched = true
                                if (currentData?.isAnswered == true) {
                                    turn2Back()
                                }
                            }
                        }
                    }
                }

            }
            // The front card always consumes its events, so taps do not pass through to views
            // beneath it.
            true
        }

        // The side cards use a 20-pixel threshold.
        binding.cardLeft.setOnDispatchTouchListener { event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = event.rawX
                    startY = event.rawY
                    touched = false
                    isConsumedTouchEvent = false
                    LogUtil.d("滑动位置：placeholderLeft 按下")


                }
                MotionEvent.ACTION_UP -> {
                    LogUtil.d("滑动位置：placeholderLeft 松开")
                    touched = false
                    // A release with no swipe counts as a tap, so it shows the previous card.
                    if (!isConsumedTouchEvent) {
                        isConsumedTouchEvent = true
                        showLastCard()
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    val dispatchEndX = event.rawX
                    val dispatchEndY = event.rawY
                    val moveX = dispatchEndX - startX
                    val moveY = dispatchEndY - startY
                    if (abs(moveX) > abs(moveY)) {
                        if (abs(moveX) > 20f) {
                            if (moveX > 0) {
                                if (!touched && !isConsumedTouchEvent) {
                                    //往右滑动，代表往上一个问题
                                    touched = true
                                    isConsumedTouchEvent = true
                                    showLastCard()
                                }
                            } else {
                                if (!touched && !isConsumedTouchEvent) {
                                    //往左滑动，代表往下一个问题
                                    touched = true
                                    isConsumedTouchEvent = true
                                    showNextCard()
                                }
                            }
                        }
                    }
                }

            }
            true
        }

        binding.cardRight.setOnDispatchTouchListener { event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = event.rawX
                    startY = event.rawY
                    touched = false
                    isConsumedTouchEvent = false
                    LogUtil.d("滑动位置：placeholderRight 按下")


                }
                MotionEvent.ACTION_UP -> {
                    LogUtil.d("滑动位置：placeholderRight 松开")
                    touched = false
                    // A release with no swipe counts as a tap, so it shows the next card.
                    if (!isConsumedTouchEvent) {
                        isConsumedTouchEvent = true
                        showNextCard()
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    val dispatchEndX = event.rawX
                    val dispatchEndY = event.rawY
                    val moveX = dispatchEndX - startX
                    val moveY = dispatchEndY - startY
                    if (abs(moveX) > abs(moveY)) {
                        if (abs(moveX) > 20f) {
                            if (moveX > 0) {
                                if (!touched && !isConsumedTouchEvent) {
                                    //往右滑动，代表往上一个问题
                                    isConsumedTouchEvent = true
                                    touched = true
                                    showLastCard()
                                }
                            } else {
                                if (!touched && !isConsumedTouchEvent) {
                                    //往左滑动，代表往下一个问题
                                    touched = true
                                    isConsumedTouchEvent = true
                                    showNextCard()
                                }
                            }
                        }

                    }
                }
            }
            true
        }

    }


    /**
     * Set when a slide starts and cleared only by the end listener of its second stage. Until
     * then, further slides are ignored.
     */
    internal var isAnimationPlaying = false
    internal var isShowNext = false

    /**
     * 卡片切换：
     * 下一个
     */
    internal fun showNextCard() {
        if (isAnimationPlaying) {
            return
        }
        LogUtil.d("卡片切换：showNextCard currentIndex：$currentIndex")
        // A single-card list, such as the mock-test setup card, cannot advance.
        if (mDataList.size == 1) {
            return
        }

        if (currentIndex >= mDataList.size - 1) {
            return
        }

        // An unanswered current card cannot be skipped; the front card shakes instead.
        if (currentData?.isAnswered != true) {
            showCenterCardShakeAnimation()
            return
        }
        stopPlayAudio()
        // currentIndex is advanced before the animation, so the end listeners'
        // changeLeftCard(currentIndex - 1) and changeToNextQA already see the new position.
        currentIndex++
        binding.cardBack.invisible()
        // Input is disabled for the whole transition and re-enabled when the second stage ends.
        binding.cardFront.isEnabled = false
        binding.cardBack.isEnabled = false
        binding.placeholderLeft.isEnabled = false
        binding.placeholderRight.isEnabled = false
        // Built once and reused, with offsets from the rects at first use. For example, a left
        // center at x=200, a center at x=600, and widths of 300 and 600 give translationX -400 and
        // scaleX 0.5.
        if (centerSlide2LeftAnimSet == null) {
            val translationX = (leftCardRect.centerX() - centerCardRect.centerX()).toFloat()
            val leftScaleX = (leftCardRect.width().toFloat() / centerCardRect.width().toFloat())
            val leftScaleY = (leftCardRect.height().toFloat() / centerCardRect.height().toFloat())
            centerSlide2LeftAnimSet = ObjectAnimator.ofPropertyValuesHolder(
                    binding.cardFront,
                    PropertyValuesHolder.ofFloat("translationX", 0f, translationX),
                    PropertyValuesHolder.ofFloat("scaleX", 1f, leftScaleX),
                    PropertyValuesHolder.ofFloat("scaleY", 1f, leftScaleY))
            centerSlide2LeftAnimSet?.interpolator = cubicFastSlowInterpolator
            centerSlide2LeftAnimSet?.duration = 150
            centerSlide2LeftAnimSet?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.cardFront.invisible()
                    // The card, still hidden, is moved to the mirrored offset (+400 in that
                    // example). The second stage therefore appears to slide in from the right
                    // side.
                    binding.cardFront.translationX = (centerCardRect.centerX() - leftCardRect.centerX()).toFloat()
                    changeLeftCard(currentIndex - 1)

                    // This stage reuses the scales captured when the first-stage animator was
                    // built.
                    if (rightSlide2CenterAnimSet == null) {
                        val translationX = (centerCardRect.centerX() - leftCardRect.centerX()).toFloat()
                        rightSlide2CenterAnimSet = ObjectAnimator.ofPropertyValuesHolder(
                                binding.cardFront,
                                PropertyValuesHolder.ofFloat("scaleX", leftScaleX, 1f),
                                PropertyValuesHolder.ofFloat("scaleY", leftScaleY, 1f),
                                PropertyValuesHolder.ofFloat("translationX", translationX, 0f))
                        rightSlide2CenterAnimSet?.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                                // The new card is bound as the slide-in begins, so the center
                                // shows it while it moves.
                                binding.cardFront.visible()
                                changeToNextQA()
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                binding.cardFront.isEnabled = true
                                binding.cardBack.isEnabled = true
                                lockViews(false)
                                isAnimationPlaying = false
                            }

                            override fun onAnimationCancel(animation: Animator) {

                            }

                            override fun onAnimationRepeat(animation: Animator) {

                            }
                        })
                        rightSlide2CenterAnimSet?.interpolator = cubicFastSlowInterpolator
                        rightSlide2CenterAnimSet?.duration = 200
                    }

                    rightSlide2CenterAnimSet?.start()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
        }
        // The deal sound plays and the flag is raised in the same call as start, before any end
        // listener can run.
        centerSlide2LeftAnimSet?.start()
        SoundPoolPlayer.openAssetsMusic("wiki/发牌.mp3")
        isAnimationPlaying = true
    }


    /**
     * 卡片切换：
     * 上一个
     */
    private fun showLastCard() {
        if (isAnimationPlaying) {
            return
        }
        LogUtil.d("卡片切换：showLastCard currentIndex：$currentIndex")
        // At index 0 nothing happens. Going back does not require an answer, unlike showNextCard.
        if (currentIndex == 0) {
            return
        }
        stopPlayAudio()
        currentIndex--
        LogUtil.d("卡片切换：showLastCard 222 currentIndex：$currentIndex")
        binding.cardBack.invisible()
        binding.cardFront.isEnabled = false
        binding.cardBack.isEnabled = false
        binding.placeholderLeft.isEnabled = false
        binding.placeholderRight.isEnabled = false
        // Mirror of showNextCard: the center card shrinks toward the right slot, then slides in
        // from the opposite side showing the previous card.
        if (centerSlide2RightAnimSet == null) {
            val translationX = (rightCardRect.centerX() - centerCardRect.centerX()).toFloat()
            val rightScaleX = (rightCardRect.width().toFloat() / centerCardRect.width().toFloat())
            val rightScaleY = (rightCardRect.height().toFloat() / centerCardRect.height().toFloat())
            centerSlide2RightAnimSet = ObjectAnimator.ofPropertyValuesHolder(
                    binding.cardFront,
                    PropertyValuesHolder.ofFloat("translationX", 0f, translationX),
                    PropertyValuesHolder.ofFloat("scaleX", 1f, rightScaleX),
                    PropertyValuesHolder.ofFloat("scaleY", 1f, rightScaleY))
            centerSlide2RightAnimSet?.interpolator = cubicFastSlowInterpolator
            centerSlide2RightAnimSet?.duration = 150
            centerSlide2RightAnimSet?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.cardFront.invisible()
                    binding.cardFront.translationX = (rightCardRect.centerX() - centerCardRect.centerX()).toFloat()
                    // The right placeholder now shows the card that was just left, at currentIndex
                    // + 1.
                    changeRightCard(currentIndex + 1)
                    if (leftSlide2CenterAnimSet == null) {
                        val translationX = (centerCardRect.centerX() - rightCardRect.centerX()).toFloat()
                        leftSlide2CenterAnimSet = ObjectAnimator.ofPropertyValuesHolder(
                                binding.cardFront,
                                PropertyValuesHolder.ofFloat("scaleX", rightScaleX, 1f),
                                PropertyValuesHolder.ofFloat("scaleY", rightScaleY, 1f),
                                PropertyValuesHolder.ofFloat("translationX", translationX, 0f))
                        leftSlide2CenterAnimSet?.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                                binding.cardFront.visible()
                                changeToLastQA()
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                binding.cardFront.isEnabled = true
                                binding.cardBack.isEnabled = true
                                lockViews(false)
                                isAnimationPlaying = false
                            }

                            override fun onAnimationCancel(animation: Animator) {

                            }

                            override fun onAnimationRepeat(animation: Animator) {

                            }
                        })
                        leftSlide2CenterAnimSet?.interpolator = cubicFastSlowInterpolator
                        leftSlide2CenterAnimSet?.duration = 200
                    }
                    leftSlide2CenterAnimSet?.start()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
        }
        centerSlide2RightAnimSet?.start()
        SoundPoolPlayer.openAssetsMusic("wiki/发牌.mp3")
        isAnimationPlaying = true
    }


    /**
     * Slide animators, created lazily by the slide methods and reused for later swipes.
     */
    private var centerSlide2LeftAnimSet: ValueAnimator? = null


    private var centerSlide2RightAnimSet: ValueAnimator? = null

    private var rightSlide2CenterAnimSet: ValueAnimator? = null
    private var leftSlide2CenterAnimSet: ValueAnimator? = null

    /**
     * 中间卡片摇摆振动
     */
    private fun showCenterCardBolingAnimation() {
        var bolingValueAnimator: ObjectAnimator? = ObjectAnimator.ofPropertyValuesHolder(
                binding.cardFront,
                PropertyValuesHolder.ofFloat("rotation", 0f, 3f, -3f, 3f, -3f, 3f, -3f, 0f)
        )
        bolingValueAnimator?.interpolator = XInterpolators.linear
        bolingValueAnimator?.doOnEnd {
            bolingValueAnimator?.removeAllListeners()
            bolingValueAnimator = null
        }
        bolingValueAnimator?.duration = 100
        bolingValueAnimator?.start()
        SoundPoolPlayer.openAssetsMusic("wiki/回答错误.mp3")
        VibrateUtils.vibrate(100)
    }

    /**
     * 中间卡片抖动振动
     */
    private fun showCenterCardShakeAnimation() {
        // A local horizontal jiggle of ±10 over 100 ms, with a sound and a 100 ms vibration. It
        // does not touch isAnimationPlaying, and it drops its listeners and reference when it
        // ends.
        var shakeValueAnimator: ObjectAnimator? = ObjectAnimator.ofPropertyValuesHolder(
                binding.cardFront,
                PropertyValuesHolder.ofFloat("translationX", 0f, 10f, -10f, 10f, -10f, 10f, -10f, 0f)
        )
        shakeValueAnimator?.interpolator = XInterpolators.linear
        shakeValueAnimator?.doOnEnd {
            shakeValueAnimator?.removeAllListeners()
            shakeValueAnimator = null
        }
        shakeValueAnimator?.duration = 100
        shakeValueAnimator?.start()
        SoundPoolPlayer.openAssetsMusic("wiki/\u5654\u5654.mp3")
        VibrateUtils.vibrate(100)
    }


    private fun showBackFace() {
        binding.cardFront.invisible()
        binding.cardBack.visible()
    }

    /**
     * 卡片动画
     */
    private var turnFrontAnimSet: AnimatorSet? = null
    private var turnBackAnimSet: AnimatorSet? = null
    private var turnFrontScaleAnim: ObjectAnimator? = null
    internal var turnBackScaleAnim: ObjectAnimator? = null
    //卡片翻转缩放：最大0.71
    internal val frontCardMaxScale = 0.71f


    private fun turn2Front() {
        if (isAnimationPlaying) {
            return
        }
        stopPlayAudio()
        isFront = true
        binding.ivStudyBack.isEnabled = false
        binding.cardFront.setShadowElevation(0)
        binding.cardBack.setShadowElevation(0)
        binding.cardFront.isEnabled = false
        binding.cardBack.isEnabled = false
        if (turnFrontScaleAnim == null) {
            turnFrontScaleAnim = ObjectAnimator.ofPropertyValuesHolder(binding.cardBack,
                    PropertyValuesHolder.ofFloat("scaleY", 1f, frontCardMaxScale),
                    PropertyValuesHolder.ofFloat("scaleX", 1f, frontCardMaxScale)
            )
            turnFrontScaleAnim?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {

                    if (turnFrontAnimSet == null) {
                        turnFrontAnimSet = AnimatorSet()
                        turnFrontAnimSet?.playTogether(
                                ObjectAnimator.ofFloat(binding.cardBack, "rotationX", 0.0f, -180.0f),
                                ObjectAnimator.ofFloat(binding.cardFront, "rotationX", 180.0f, 0.0f)
                        )
                        turnFrontAnimSet?.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {

                            }

                            override fun onAnimationEnd(animation: Animator) {
                                binding.ivStudyBack.isEnabled = true
                                binding.cardFront.isEnabled = true
                                binding.cardBack.isEnabled = true
                                isAnimationPlaying = false
                            }

                            override fun onAnimationCancel(animation: Animator) {

                            }

                            override fun onAnimationRepeat(animation: Animator) {

                            }
                        })
                        turnFrontAnimSet?.duration = 500
                        turnFrontAnimSet?.interpolator = XInterpolators.linear
                    }
                    turnFrontAnimSet?.start()
                    SoundPoolPlayer.openAssetsMusic("wiki/翻转卡片.mp3")
                    ThreadUtils.postDelay(250, Runnable {
                        binding.cardBack.invisible()
                        binding.cardFront.visible()
                    })
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            turnFrontScaleAnim?.duration = 150
            turnFrontScaleAnim?.interpolator = XInterpolators.linear
        }
        turnFrontScaleAnim?.start()
        isAnimationPlaying = true
    }


    private fun turn2Back() {

    }

    /**
     * 重置数据
     */
    private fun resetData() {
        // Clears the session list, index and current card, and unlocks the placeholders. It is
        // called from finish.
        stopPlayAudio()
        combos = 0
        currentIndex = 0
        isFront = true
        mDataList.clear()
        currentData = null
        resultList.clear()
        lockViews(false)
    }

    private val resultList = arrayListOf<WikiAnswerResult>()

    private var combos = 0
    /**
     * The card in the center slot. The answer callback writes its answer state, and showNextCard
     * checks isAnswered.
     */
    internal var currentData: AICardResult? = null

    /**
     * 当前问答位置
     */
    private var currentIndex = 0


    /**
     * Only the placeholders are affected; the front and back cards are enabled separately.
     */
    internal fun lockViews(isLock: Boolean) {
        binding.placeholderLeft.isEnabled = !isLock
        binding.placeholderRight.isEnabled = !isLock
    }


    override fun onPause() {
        super.onPause()


        // Audio stops whenever the screen leaves the foreground.
        stopPlayAudio()

    }


    override fun finish() {
        // The back button and the end cards all reach this override. The flip animators are then
        // cancelled and released, and the session state is cleared.
        super.finish()
        turnFrontAnimSet?.cancel()
        turnFrontScaleAnim?.cancel()
        turnBackAnimSet?.cancel()
        turnBackScaleAnim?.cancel()
        turnFrontAnimSet = null
        turnFrontScaleAnim = null
        turnBackAnimSet = null
        turnBackScaleAnim = null
        resetData()
    }

}
