/*
 * Shows a full-screen grid of exam papers, lets the user open one in an overlaid answering view,
 * and handles redoing one paper or resetting them all. reqList fetches the papers into mList,
 * updates todayDone and allCompleted, and refreshes the adapter. A tap that passes the checks
 * stores the card's index in mPos and slides wikiRankView up. Its back callback slides the view
 * down and fetches the list again. On that refresh, the card still at mPos is found during binding
 * and flipped by resetAnim from its front face to its result face. Background music follows
 * onResume and onPause.
 */
package com.nordeza.gkwxhd.wikiqa

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.api.NetWorkUtils
import com.nordeza.common.binding.BindingActivity
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.ktx.gone
import com.nordeza.common.ktx.visible
import com.nordeza.common.utils.GkUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.toast
import com.nordeza.gkwxhd.wikiqa.api.WikiQAApi
import com.nordeza.gkwxhd.wikiqa.bean.WikiExam
import com.nordeza.gkwxhd.wikiqa.databinding.ActivityWikiExamBinding
import com.nordeza.gkwxhd.wikiqa.popup.WikiComPopup
import com.nordeza.gkwxhd.wikiqa.popup.WikiDayRankPopup
import com.nordeza.gkwxhd.wikiqa.popup.WikiExamRulePopup
import com.nordeza.gkwxhd.wikiqa.popup.WikiExamTip
import com.nordeza.gkwxhd.wikiqa.popup.WikiRankLevelPopup
import com.nordeza.gkwxhd.wikiqa.utils.WikiConst
import com.nordeza.gkwxhd.wikiqa.utils.WikiMusicHelper
import com.nordeza.gkwxhd.wikiqa.view.OnWikiRankViewListener
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.common.data.HdConfig
import com.cytaren.base.utils.ViewUtils
import com.pichs.common.widget.roundview.XRoundTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/**
 * Clicks on the header buttons arrive through View.OnClickListener, while card clicks are handled
 * by the adapter listeners set up in initUI.
 */
class WikiExamActivity : BindingActivity<ActivityWikiExamBinding>(), View.OnClickListener {

    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place and
     * the adapter is then notified.
     */
    private val mList: MutableList<WikiExam> = ArrayList()
    /**
     * True from toNextWiki until onBackClicked; while it is set, the back key closes the overlay
     * instead of finishing the screen.
     */
    private var isWikiRankShow = false
    private lateinit var layoutManager: GridLayoutManager
    /**
     * Index of the card opened last, or -1 for none. It is kept after a successful exam so that
     * the next rebind of that card flips it, and resetAnim clears it again.
     */
    private var mPos = -1
    /**
     * Server flag; while true only cards in redo (duringRedo) can be opened. It keeps its old
     * value when the response is null.
     */
    private var todayDone = false
    /**
     * When true, the per-card repeat button is hidden; the reset button's visibility comes from
     * the same response field.
     */
    private var allCompleted = false

    /**
     * Popups are created in initUI (the rank-level one lazily in onClick), so onDestroy dismisses
     * only those that exist.
     */
    private var wikiDayRankPopup: WikiDayRankPopup? = null
    private var wikiExamTip: WikiExamTip? = null

    private var wikiComPopup: WikiComPopup? = null

    private var rulePopup: WikiExamRulePopup? = null

    private var wikiRankLevelPopup: WikiRankLevelPopup? = null

    override fun beforeOnCreate(savedInstanceState: Bundle?) {
        setFullScreen()
        keepScreenOn()
    }

    override fun afterOnCreate() {
        initUI()
        reqData()
        initMusic()
    }

    /**
     * Dismisses every popup that was created so none outlives the window; the tip helper is
     * released through its own onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        wikiDayRankPopup?.dismiss()
        wikiRankLevelPopup?.dismiss()
        wikiExamTip?.onDestroy()
        wikiComPopup?.dismiss()
        rulePopup?.dismiss()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_exam_back -> {
                finish()
            }
            R.id.btn_rank -> {
                // The rank-level popup is built on first use and reused afterwards.
                if (wikiRankLevelPopup == null) {
                    wikiRankLevelPopup = WikiRankLevelPopup(this)
                }
                wikiRankLevelPopup?.showCenter()
            }
            R.id.btn_reset -> {
                reqReset()
            }
            R.id.iv_exam_rule -> {
                // rulePopup is assigned in initUI, which runs from afterOnCreate before any click
                // can arrive.
                rulePopup?.showPopupWindow()
            }
        }
    }

    override fun onBackPressed() {
        if (isWikiRankShow) {
            binding.wikiRankView.closeView()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Music resumes and stops with the screen's visibility; initMusic only sets it up once.
     */
    override fun onResume() {
        super.onResume()
        WikiMusicHelper.resumeBackgroundMusic()
    }

    override fun onPause() {
        super.onPause()
        WikiMusicHelper.stopBackgroundMusic()
    }

    private fun initMusic() {
        WikiMusicHelper.initBackgroundMusic(this)
        WikiMusicHelper.startMusicIfNotPlaying()
        LogUtil.d("开启背景音乐：open: ${WikiMusicHelper.isBackgroundMusicEnable()} ")
    }

    private fun initUI() {
        // 点击事件
        ClickHelper.clicks(binding.ivExamBack, this)
        ClickHelper.clicks(binding.btnRank, this)
        ClickHelper.clicks(binding.btnReset, this)
        ClickHelper.clicks(binding.ivExamRule, this)

        // pressed 放大事件
        ClickUtils.applyPressedViewScale(binding.ivExamBack, -0.06f)
        ClickUtils.applyPressedViewScale(binding.btnRank, -0.06f)
        ClickUtils.applyPressedViewScale(binding.btnReset, -0.06f)
        ClickUtils.applyPressedViewScale(binding.ivExamRule, -0.06f)

        // 初始化列表
        layoutManager = GridLayoutManager(this, 6)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter =
            object : BaseQuickAdapter<WikiExam, BaseViewHolder>(R.layout.item_wiki_exam_rv, mList) {
                init {
                    // Clicks on item_rank go to setOnItemChildClickListener, not to the item click
                    // listener.
                    addChildClickViewIds(R.id.item_rank)
                }

                // Partial bind used only for the "onMid" payload sent at the flip's midpoint. It
                // shows the layouts by task.done alone, so a done card switches to its result face
                // while edge-on, and it leaves the date, background and click wiring untouched.
                override fun convert(holder: BaseViewHolder, item: WikiExam, payloads: List<Any>) {
                    payloads.forEach {
                        if (it is String && it == "onMid") {
                            Log.e("dkjfc", "convert payloads:$it")
                            holder.setText(R.id.item_title, item.name)
                                .setText(R.id.item_time, "用时：" + if (item.task.done) WikiConst.timeToString(item.task.duration) else "")
                                .setText(R.id.item_rank, "排行：" + if (item.task.done) item.task.rank else "0")
                                .setGone(R.id.item_layout_normal, item.task.done)
                                .setGone(R.id.item_layout_result, !item.task.done)
                                .setGone(R.id.item_repeat, allCompleted)
                                .setGone(R.id.item_repeat_tag, !item.task.duringRedo)
                        }
                    }
                }

                // Full bind. It rebuilds every field, sets the background from eid, and subscribes
                // click streams whose positions are read at click time through adapterPosition.
                override fun convert(holder: BaseViewHolder, item: WikiExam) {
                    holder.setText(R.id.item_date, "日期：" + WikiConst.dateStr(item.task.examdate))
                        .setText(R.id.item_title, item.name)
                        .setText(R.id.item_time, "用时：" + if (item.task.done) WikiConst.timeToString(item.task.duration) else "")
                        .setText(R.id.item_rank, "排行：" + if (item.task.done) item.task.rank else "0")
                        .setGone(R.id.item_layout_normal, isNormal(item, holder.adapterPosition))
                        .setGone(R.id.item_layout_result, !isNormal(item, holder.adapterPosition))
                        .setGone(R.id.item_repeat, allCompleted)
                        .setGone(R.id.item_repeat_tag, !item.task.duringRedo)
                    val viewNormal = holder.getView<ImageView>(R.id.item_layout_normal)
                    viewNormal.background = WikiConst.eidToRes(context, item.eid)

                    val layoutTime = holder.getView<LinearLayout>(R.id.layout_time)
                    val btnRepeat = holder.getView<XRoundTextView>(R.id.item_repeat)
                    // throttleFirst drops repeat taps within one second, so a double tap opens the
                    // tip or the repeat dialog only once.
                    RxView.clicks(layoutTime).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe { showTip(holder.adapterPosition, item) }
                    RxView.clicks(btnRepeat).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe { repeatTip(holder.adapterPosition, item) }

                    ClickUtils.applyPressedViewScale(layoutTime, -0.06f)
                    ClickUtils.applyPressedViewScale(btnRepeat, -0.06f)

                    // The delay lets layout finish, so that resetAnim can find this card's view
                    // through findViewByPosition.
                    if (mPos == holder.adapterPosition) {
                        layoutTime.postDelayed({ resetAnim() }, 100)
                    }
                }

                private fun isNormal(item: WikiExam, position: Int): Boolean {
                    // Example: mPos = 3 and card 3 is done, so this returns false and the normal
                    // layout stays visible until the flip.
                    if (item.task.done && position == mPos) return false
                    return item.task.done
                }
            }
        (binding.recyclerView.adapter as BaseQuickAdapter<*, *>).apply {
            // The checks run in order: done cards are ignored, then the daily limit is checked
            // (cards in redo are exempt), then connectivity. Only a card that passes all three is
            // opened.
            setOnItemClickListener { adapter, view, position ->
                if (position in 0..(mList.size - 1)) {
                    if (mList[position].task.done) {
                        return@setOnItemClickListener
                    }
                    if (todayDone && !mList[position].task.duringRedo) {
                        toast(this@WikiExamActivity, "今日已完成考试，请明天再来选择新的生肖考卷吧！")
                        return@setOnItemClickListener
                    }
                    if (!NetWorkUtils.isOnline(this@WikiExamActivity)) {
                        toast(this@WikiExamActivity, "网络断开了呢~")
                        return@setOnItemClickListener
                    }
                    // mPos is stored before opening so that, after the exam, the list refresh can
                    // find and flip this card.
                    mPos = position
                    toNextWiki(position)
                }
            }
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.item_rank -> {
                        // Opens the day ranking for this paper using its eid, name and exam date.
                        wikiDayRankPopup?.showPop(mList[position].eid, mList[position].name, mList[position].task.examdate)
                    }
                }
            }
        }

        wikiDayRankPopup = WikiDayRankPopup(this)
        wikiExamTip = WikiExamTip()
        wikiComPopup = WikiComPopup(this)
        rulePopup = WikiExamRulePopup(this)

        // WikiConst.firstRule decides whether the rules are shown automatically on this launch.
        if (WikiConst.firstRule(this)) {
            rulePopup?.showPopupWindow()
        }

    }

    /**
     * Loads the paper into the overlay and slides it in. The countdown starts only after the slide
     * ends, and the home key is disabled while the exam is open.
     */
    private fun toNextWiki(position: Int) {
        Log.e("djefn", "position:$position , size:${mList.size}")
        if (position in 0..(mList.size - 1)) {
            isWikiRankShow = true
            binding.wikiRankView.loadData(mList[position].eid, mList[position].name)
            // Example: with a full screen height of 1920 px, translationY goes from 1920f to 0f
            // over 300 ms.
            animTranslationY(1.0f * GkUtils.getScreenHeightFull(this), 0f) {
                binding.wikiRankView.startDownTime()
            }
            binding.wikiRankView.visible()
            binding.wikiRankView.onShow()
            HdConfig.disEnableHome(this)
        }
    }

    private fun reqData() {
        reqList()
        // The listener must be set before initData so that closing the overlay always reaches
        // onBackClicked.
        binding.wikiRankView.bindActivity(this).setListener(object : OnWikiRankViewListener {
            override fun onBackClicked(isSuccess: Boolean) {
                isWikiRankShow = false
                if (!isSuccess) {
                    // A failed or abandoned exam clears mPos, so the refreshed list shows no flip.
                    mPos = -1
                }
                binding.wikiRankView.onDismiss()
                HdConfig.enableHome(this@WikiExamActivity)
                // Refetches so the finished paper shows its result, then slides the overlay down
                // and hides it once the slide ends.
                reqList()
                animTranslationY(0f, 1.0f * GkUtils.getScreenHeightFull(this@WikiExamActivity)) {
                    binding.wikiRankView.gone()
                }
            }

        }).initData()
    }

    /*获取生肖考试卷列表*/
    internal fun reqList() {
        lifecycleScope.launch {
            // When offline, the current list is kept and only redrawn with the offline message.
            if (!NetWorkUtils.isOnline(this@WikiExamActivity)) {
                toast(this@WikiExamActivity, "网络断开了呢~")
                freshRv("网络断开了呢~")
                return@launch
            }
            // The list is cleared once the request returns, so a null response leaves it empty and
            // shows the empty view.
            val response = WikiQAApi.api.getExamList()?.result
            mList.clear()
            response?.data?.let {
                mList.addAll(it)
            }
            // The Elvis fallbacks keep the previous flags when the response or the field is null.
            todayDone = response?.todayDone ?: todayDone
            if (response?.completed == true) {
                binding.btnReset.visible()
            } else {
                binding.btnReset.gone()
            }
            allCompleted = response?.completed ?: allCompleted
            binding.tvExamPoint.text = "${response?.points}"
            binding.tvExamTip.text = response?.text
            freshRv()
        }
    }

    /**
     * The default message is used for an empty result; the offline paths pass their own text.
     */
    private fun freshRv(msg: String = "还没有数据哦") {
        binding.recyclerView.adapter?.notifyDataSetChanged()
        if (mList.isEmpty()) {
            binding.recyclerEmpty.visible()
            binding.tvRankNoData.text = msg
            binding.recyclerView.gone()
        } else {
            binding.recyclerEmpty.gone()
            binding.recyclerView.visible()
        }
    }

    /**
     * Positions the tip at the card's top-left corner, taken in window coordinates.
     */
    internal fun showTip(position: Int, item: WikiExam) {
        // findViewByPosition returns the card's view only while it is laid out on screen.
        val view = layoutManager.findViewByPosition(position)
        // Nothing is shown for a stale index or for a card scrolled off screen.
        if (position in mList.indices && view != null) {
            val pos = intArrayOf(0, 0)
            view.getLocationInWindow(pos)
            wikiExamTip?.showTip(this, item, pos[0], pos[1])
        }
    }

    /**
     * Asks for confirmation before a paid redo; on confirm, reqPoint spends the points for this
     * task id.
     */
    internal fun repeatTip(position: Int, item: WikiExam) {
        wikiComPopup?.setWikiComListener(
            "提示",
            "重考'${item.name}'将花费20积分，前一次<br/>成绩将作废，确定要重考？",
            "取消",
            "作废重考",
            object : WikiComPopup.WikiComListener {
                override fun onOk() {
                    reqPoint(position, item.task.id)
                }

                override fun onCancel() {

                }
            }
        )
        wikiComPopup?.showPopupWindow()
    }

    /**
     * Reads mPos and clears it at once, so the rebinds that follow neither restart the animation
     * nor keep the card on its front face.
     */
    private fun resetAnim() {
        Log.e("dmekfjn", "resetAnim mPos:$mPos , childCount:${layoutManager.childCount}")
        val view = layoutManager.findViewByPosition(mPos)
        // pos is shared by the flip callbacks and the timer; the first one to rebind the card sets
        // it to -1.
        var pos = mPos
        mPos = -1
        Log.e("dmekfjn", "resetAnim view: ${view != null} , adapter: ${binding.recyclerView.adapter != null}")
        if (view != null) {
            ViewUtils.anim3dTB(view, object : ViewUtils.Rotate3dListener {
                override fun onMid() {
                    Log.e("dmekfjn", "resetAnim onMid mPos:$mPos , pos:$pos")
                    // The payload routes to the partial convert, which swaps the card's content
                    // while it is edge-on.
                    binding.recyclerView.adapter?.notifyItemChanged(pos, "onMid")
                    pos = -1
                }

                override fun onEnd() {
                    Log.e("dmekfjn", "resetAnim onEnd mPos:$mPos , pos:$pos")
                    binding.recyclerView.adapter?.notifyItemChanged(pos)
                    pos = -1
                }
            })
            // After 450 ms, if pos was not yet cleared by the flip callbacks, the card gets one
            // full rebind and pos is then cleared.
            Observable.interval(450, TimeUnit.MILLISECONDS)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // No rebind is attempted once the screen is finishing.
                    if (!isFinishing) {
                        if (pos >= 0) {
                            binding.recyclerView.adapter?.notifyItemChanged(pos)
                            pos = -1
                        }
                    }
                }
        } else {
            // With no child view at that position there is no flip, so the card is rebound straight
            // to its final state.
            binding.recyclerView.adapter?.notifyItemChanged(pos)
        }
    }

    /**
     * The server charges for the redo. A non-null result reopens the same paper at once, and any
     * error message is shown as a toast.
     */
    private fun reqPoint(position: Int, taskId: Int) {

        lifecycleScope.launch {
            if (!NetWorkUtils.isOnline(this@WikiExamActivity)) {
                toast(this@WikiExamActivity, "网络断开了呢~")
                freshRv("网络断开了呢~")
                return@launch
            }
            WikiQAApi.api.baiKeRepeatOnce(taskId)?.let {
                if (it.result != null) {
                    toNextWiki(position)
                }
                if (!it.err?.message.isNullOrEmpty()) {
                    toast(this@WikiExamActivity, it.err?.message ?: "")
                }
            }
        }
    }

    /**
     * Connectivity is checked before the dialog is shown; after a successful reset the list is
     * fetched again, so the cleared papers and the updated points appear.
     */
    private fun reqReset() {
        if (!NetWorkUtils.isOnline(this)) {
            toast(this@WikiExamActivity, "网络断开了呢~")
            return
        }
        wikiComPopup?.setWikiComListener(
            "提示",
            "重修将花费100积分，12卷成绩将作废，<br/>确定要重修？",
            "取消",
            "作废重修",
            object : WikiComPopup.WikiComListener {
                override fun onOk() {
                    lifecycleScope.launch {
                        val base = WikiQAApi.api.resetAll()
                        if (base?.result != null) {
                            reqList()
                        }
                        if (!base?.err?.message.isNullOrEmpty()) {
                            toast(this@WikiExamActivity, base?.err?.message ?: "")
                        }
                    }

                }

                override fun onCancel() {

                }
            })
        wikiComPopup?.showPopupWindow()
    }

    /**
     * Animates the overlay's translationY over 300 ms and runs onCompile in onAnimationEnd, which
     * callers use to start the countdown or hide the view.
     */
    private fun animTranslationY(from: Float, to: Float, onCompile: () -> Unit) {
        val translationY = ObjectAnimator.ofFloat(binding.wikiRankView, "translationY", from, to)
        translationY.duration = 300
        translationY.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onCompile()
            }
        })
        translationY.start()
    }

}
