/*
 * A sticky event on "read_page" supplies the poem. The title, the dynasty with the author, and the
 * body are joined and split into one bean per character, then rendered. Tapping start asks for the
 * microphone permission and shows a start popup; dismissing that popup starts the engine with the
 * same joined text as its reference. The engine's result is moved to the UI thread and handled by
 * dealAudioResult. That method colours the scored characters, shows the grade, uploads, and then
 * either shows a result popup or fills the scores silently, depending on the current tab.
 * isReading decides whether the start button starts or stops.
 */
package com.nordeza.gkwxhd.recite.fragment

import android.Manifest
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSON
import com.nordeza.common.audioplayer.AudioIjkPlayer
import com.nordeza.common.binding.BindingFragment
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.singsound.SimpleResultListener
import com.nordeza.common.singsound.SingEngineManger
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.gkwxhd.recite.R
import com.nordeza.gkwxhd.recite.bean.PoetryDetailInfo
import com.nordeza.gkwxhd.recite.bean.TestResult
import com.nordeza.gkwxhd.recite.bean.TestResultBean
import com.nordeza.gkwxhd.recite.databinding.FragmentChinesePoetryReadBinding
import com.nordeza.gkwxhd.recite.event.OnChinesePoetryStudyEvent
import com.nordeza.gkwxhd.recite.event.OnIndexChangedEvent
import com.nordeza.gkwxhd.recite.event.OnStartFinishAndJumpEvent
import com.nordeza.gkwxhd.recite.event.PoetryJumpEvent
import com.nordeza.gkwxhd.recite.popups.ChineseNormalMessagePop
import com.nordeza.gkwxhd.recite.popups.ChineseReadResultPopup
import com.nordeza.gkwxhd.recite.popups.ChineseReadStartPopup
import com.nordeza.gkwxhd.recite.utils.DifferUtils
import com.nordeza.gkwxhd.recite.utils.PoetryUtils
import com.nordeza.gkwxhd.recite.utils.ScoreConstants
import com.nordeza.gkwxhd.recite.viewmodel.ChineseUploadResultViewModel
import com.cytaren.base.rxjava.RxjavaUtils
import com.cytaren.base.utils.LiveEventUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import org.json.JSONObject
import razerdp.basepopup.BasePopupWindow
import kotlin.math.roundToInt

/**
 * The lesson page (tab 0): the poem is shown and read aloud; the scoring engine scores the reading
 * against the poem's text, each character is coloured by its score, the grade and the three scores
 * are shown and the result is uploaded.
 */
class ChineseReadFragment : BindingFragment<FragmentChinesePoetryReadBinding>(), View.OnClickListener {

    /**
     * Public lateinit views assigned in afterOnCreateView; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mIvGradeLevelBg: ImageView
    lateinit var mTvGradeLevel: TextView
    /** The study page's current tab; the result popup shows only while this page (0) is current. */
    var curIndex = 0
    /**
     * Created with each view and finished in onDestroyView.
     */
    var wrongWordsAudioPlayer: AudioIjkPlayer? = null
    private lateinit var singEngineManger: SingEngineManger
    private val viewModel = ChineseUploadResultViewModel()
    private var poetryBean: PoetryDetailInfo? = null
    private var dynastyAndAuthor = ""
    private var poetryContent = ""
    /**
     * One bean per character of the joined text, in order. dealAudioResult passes an index of this
     * list to updateChild, so the list must mirror the reader layout's characters.
     */
    private val dataList = mutableListOf<com.nordeza.gkwxhd.recite.bean.ReciteWordsBean>()
    /**
     * True from start until stop or a jump cancels. It decides whether tapping start stops the
     * reading.
     */
    private var isReading = false
    /**
     * Rounded overall score of the last result. showReadingResult reads it for the users-beaten
     * text.
     */
    private var totalScore = 0

    override fun beforeOnCreateView(savedInstanceState: Bundle?) {}

    override fun afterOnCreateView(rootView: View) {
        mIvGradeLevelBg = binding.ivGradeLevelBg
        mTvGradeLevel = binding.tvGradeLevel
        wrongWordsAudioPlayer = AudioIjkPlayer(mActivity)
        binding.llResult.visibility = View.GONE
        ClickHelper.clicks(binding.tvStart, this)
        ClickHelper.clicks(binding.ivReadAgain, this)
        // observeSticky delivers a poem that was posted before this fragment subscribed.
        LiveEventUtils.get("read_page", PoetryJumpEvent::class.java).observeSticky(this) { event: PoetryJumpEvent ->
            poetryBean = event.poetryBean
            poetryContent = event.poetryContent
            // For example, dynasty "X" and author "Y" give "X Y". A missing dynasty still leaves
            // the space: " Y".
            dynastyAndAuthor = (poetryBean?.dynasty ?: "") + ' ' + (poetryBean?.author ?: "")
            binding.tvPoetryName.text = poetryBean?.title ?: ""
            // Cleared so that a second event replaces the characters instead of appending to them.
            dataList.clear()
            ((poetryBean?.title ?: "") + dynastyAndAuthor + poetryContent).forEach {
                dataList.add(com.nordeza.gkwxhd.recite.bean.ReciteWordsBean(it.toString()))
            }
            binding.poetryReaderLayout.setTitle(poetryBean?.title).setAuthor(dynastyAndAuthor).setContent(poetryContent)
                .setTextColor(ContextCompat.getColor(mActivity, R.color.chinese_culture_text_checked_color))
                .setContentGravity(if (event.articleStyle == 1) -1 else 0).render()
        }
        // Keeps curIndex in step with the study page's tab; dealAudioResult uses it to pick the
        // popup or the silent path.
        LiveEventUtils.get(OnIndexChangedEvent::class.java).observe(this) { event: OnIndexChangedEvent -> curIndex = event.index }
        LiveEventUtils.get(OnStartFinishAndJumpEvent::class.java).observe(this) { event: OnStartFinishAndJumpEvent ->
            if (event.index == 0 && event.finishScheme == "jump" && !event.isNormalChangeEvent) {
                singEngineManger.cancel()
                isReading = false
                binding.tvStart.text = "开始朗读"
            }
        }
        // The upload further down reads audioUrl from the result JSON.
        singEngineManger = SingEngineManger(mActivity).setCoreType("cn.pred.score").setAttachAudioUrl(1)
            .setSimpleResultListener(object : SimpleResultListener() {
                override fun onResult(result: JSONObject) {
                    // The result is handled on the UI thread because dealAudioResult changes
                    // views.
                    ThreadUtils.runOnUiThread { dealAudioResult(result) }
                }
            })
        singEngineManger.initSingEngine()
    }

    override fun onClick(v: View?) {
        // Tapping start while reading stops it. The read-again button always goes through the
        // permission check and a fresh start.
        if (v?.id == R.id.tv_start && isReading) {
            stop()
            return
        }
        XXPermissions.with(this).permission(Manifest.permission.RECORD_AUDIO).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                val popup = ChineseReadStartPopup(mActivity, "朗读")
                popup.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                    // Reading begins only when the start popup is dismissed.
                    override fun onDismiss() = start()
                })
                popup.showPopupWindow()
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                ChineseNormalMessagePop(mActivity, null, "进入家长模式--设置--应用--应用管理 找到应用-权限-开启所有权限。", "知道了")
                    .setOnChineseNormalClickListener(
                        if (v?.id == R.id.tv_start) ChineseReadClickStartOkListener(this@ChineseReadFragment)
                        else ChineseReadClickStartAgainOkListener(this@ChineseReadFragment)
                    ).showPopupWindow()
            }
        })
    }

    private fun start() {
        LiveEventUtils.get("chinese_poetry_OnChinesePoetryStudyEvent_class", OnChinesePoetryStudyEvent::class.java)
            .post(OnChinesePoetryStudyEvent(0, true))
        isReading = true
        binding.tvStart.text = "读完了"
        binding.llReadStart.visibility = View.VISIBLE
        binding.llResult.visibility = View.GONE
        // The reference text is the same concatenation as dataList, so the engine's per-character
        // details line up with the beans.
        singEngineManger.setRefText((poetryBean?.title ?: "") + dynastyAndAuthor + poetryContent).start()
    }

    private fun stop() {
        singEngineManger.stop()
        isReading = false
        binding.tvStart.text = "开始朗读"
        LiveEventUtils.get("chinese_poetry_OnChinesePoetryStudyEvent_class", OnChinesePoetryStudyEvent::class.java)
            .post(OnChinesePoetryStudyEvent(0, false))
    }

    private fun dealAudioResult(result: JSONObject) {
        // The result can arrive after the activity is finishing; nothing is shown then.
        if (mActivity.isFinishing || mActivity.isDestroyed) return
        // If the parse fails or there is no result object, the method returns and nothing changes.
        val rt = JSON.parseObject(result.toString(), TestResultBean::class.java)?.result ?: return
        // The engine's details follow the Chinese characters in order.
        var next = 0
        val details = rt.details ?: emptyList()
        dataList.forEachIndexed { index, word ->
            if (DifferUtils.isChinese(word.content) && next < details.size) {
                word.score = details[next++].score
                binding.poetryReaderLayout.updateChild(index, PoetryUtils.getColorForScore(mActivity, word.score), false)
            }
        }
        // roundToInt rounds ties up: 59.5 becomes 60, which gives "C" and the pass background.
        totalScore = rt.overall.roundToInt()
        mTvGradeLevel.text = ScoreConstants.getScoreLevelWithoutZero(totalScore)
        mIvGradeLevelBg.setImageResource(
            if (totalScore > 59) R.mipmap.chinese_poetry_grade_level_bg else R.mipmap.chinese_poetry_grade_level_fail_bg
        )
        binding.llReadStart.visibility = View.GONE
        binding.llResult.visibility = View.VISIBLE
        // Uploads only when a poem is set. The audio URL is read from a second parse of the raw
        // JSON and is empty when missing.
        poetryBean?.let {
            viewModel.uploadReadResult(
                mapOf(
                    "unit_id" to it.unit_id, "score" to totalScore, "accuracy" to rt.pron.roundToInt(),
                    "completeness" to rt.integrity.roundToInt(), "fluency" to rt.fluency.roundToInt(),
                    "userAudioUrl" to (JSON.parseObject(result.toString(), TestResultBean::class.java).audioUrl ?: "")
                )
            )
        }
        // Off tab 0 no popup is shown: the grade and the scores are filled silently, with no
        // weak-character prompt.
        if (curIndex != 0) {
            ChineseReadGradeLevelAction(this).invoke()
            showReadingResult(rt, true)
            return
        }
        // The grade background's on-screen bounds are handed to the popup.
        val rect = Rect()
        mIvGradeLevelBg.getGlobalVisibleRect(rect)
        ChineseReadResultPopup(mActivity, rt.overall, rect, ChineseReadGradeLevelAction(this))
            .setOnDismissListener(ChineseReadResultDismissListener(this, rt))
            .showPopupWindow()
    }

    /** Shows the three scores and the share of users beaten; unless silent, prompts for the weak characters. */
    fun showReadingResult(rt: TestResult, isSilentShow: Boolean) {
        ChineseReadGradeLevelAction(this).invoke()
        binding.tvScoreAccuracy.text = rt.pron.roundToInt().toString()
        binding.tvScoreFluency.text = rt.fluency.roundToInt().toString()
        binding.tvScoreIntegrity.text = rt.integrity.roundToInt().toString()
        binding.progressAccuracy.setProgress(rt.pron.roundToInt(), false)
        binding.progressFluency.setProgress(rt.fluency.roundToInt(), false)
        binding.progressIntegrity.setProgress(rt.integrity.roundToInt(), false)
        // Uses the totalScore field rather than rt, so the text reflects the last dealAudioResult.
        // For example, 80 gives 80% and 100 is capped at 99%.
        binding.tvGradePassPeople.text = "超过全国" + ScoreConstants.getMoreThanPeopleRate(totalScore) + "%的用户"
        if (!isSilentShow && !PoetryUtils.isAllFullScore(dataList)) {
            // The weak-character prompt comes 300 ms later, and only when some character is below
            // full score.
            RxjavaUtils.delay(300, ChineseReadWrongWordsCallback(this))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The engine and the player stop together with the view.
        singEngineManger.cancel()
        wrongWordsAudioPlayer?.finishPlay()
    }
}
