/*
 * Shows a training camp home screen and switches its panels according to the home data that the
 * view model returns. The launch URI's "type" parameter is written into the shared
 * TrainingCampApi.TASK_TYPE, and background images are loaded into the root and bottom views.
 * afterOnCreate registers the homeLiveData observer, requests home info for TASK_TYPE, wires the
 * child views to the view model and attaches click listeners. Each result is kept in trainingInfo,
 * and initDatas sets panel visibility from its status and next_term. A countdown to the next
 * term's start updates two signup panels on each tick and reloads home info when it ends.
 */
package com.nordeza.gkwxhd.trainingcamp

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.nordeza.common.api.NetWorkUtils
import com.nordeza.common.audioplayer.SoundPoolPlayer
import com.nordeza.common.binding.BindingActivity
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.clickhelper.ClickHelper.clicks
import com.nordeza.common.ktx.gone
import com.nordeza.common.popup.actions.PopActions
import com.nordeza.common.timermanager.TimerManager
import com.nordeza.common.utils.AudioUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.TimeFormatUtils
import com.nordeza.common.utils.toast
import com.nordeza.gkwxhd.trainingcamp.api.TrainingCampApi
import com.nordeza.gkwxhd.trainingcamp.bean.NextTermAct
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingCampTaskCard
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingResult
import com.nordeza.gkwxhd.trainingcamp.databinding.ActivityTrainingCampBinding
import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingTaskDescription
import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingTipsPopup
import com.nordeza.gkwxhd.trainingcamp.utils.TrainingJumpUtils
import com.nordeza.gkwxhd.trainingcamp.viewmodel.TrainingViewModel
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.cache.CacheHelper
import com.pichs.common.widget.interpolator.XInterpolators
import com.pichs.common.widget.utils.XDisplayHelper

import java.util.concurrent.TimeUnit

class TrainingCampActivity : BindingActivity<ActivityTrainingCampBinding>() {
    /**
     * Holds the countdown most recently created by initTimerManager; finish and onDestroy cancel
     * it through this reference.
     */
    private var timerManger: TimerManager? = null
    /**
     * Ease-out curve for translatePaper: it rises steeply at first and settles gently at 1.0, so
     * the panel slides quickly and then slows into place.
     */
    private var cubicBezierInterpolator = XInterpolators.cubicBezier(0.19f, 0.72f, 0.48f, 1.0f)
    /**
     * Created on first access, so the first getTitleImages call creates it; a single instance is
     * shared by every child view through onCreate.
     */
    private val viewModel: TrainingViewModel by lazy {
        TrainingViewModel()
    }

    /**
     * Sets TASK_TYPE, which initLiveData reads when it requests home info, and starts the
     * background image loads.
     */
    override fun beforeOnCreate(savedInstanceState: Bundle?) {
        setFullScreen()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        val uri = intent.data
        if (uri != null) {
            LogUtil.d("训练营参数：$uri")
            // For example, "?type=homepage" maps to the fixed camp name and "?type=abc" stores
            // "abc". If there is no URI or no parameter, TASK_TYPE keeps whatever value the shared
            // field already held.
            if (uri.getQueryParameter("type") != null) {
                when (val type = uri.getQueryParameter("type")) {
                    "homepage" -> {
                        TrainingCampApi.TASK_TYPE = "七天习惯养成营"
                    }
                    else -> {
                        // getQueryParameter is called again in the when subject, so the earlier
                        // null check does not smart-cast it; let guards the second result.
                        type?.let { TrainingCampApi.TASK_TYPE = it }
                    }
                }

            }
        }
        LogUtil.d("训练营参数： TrainingCampApi.TASK_TYPE:${TrainingCampApi.TASK_TYPE}")
        // Each of the three image fields is optional and is applied on its own; a missing field
        // leaves that view as the layout defines it.
        viewModel.getTitleImages {
            it.home_background?.let { image ->
                Glide.with(this)
                    .asDrawable()
                    .load(image)
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            binding.rootView.background = resource
                        }
                    })
            }

            // The bottom image and the decoration both load into ivTrainingBottomBgCover. When a
            // decoration URL exists, Glide's later request on the same view replaces this one.
            it.home_background_bottom?.let { image ->
                Glide.with(this).load(image).into(binding.ivTrainingBottomBgCover)
            }

            it.home_background_decoration?.let { image ->
                if ("gone" == image) {
                    binding.ivTrainingBottomBgCover.gone()
                } else {
                    Glide.with(this).load(it.home_background_decoration).into(binding.ivTrainingBottomBgCover)
                }
            }
        }

    }

    override fun afterOnCreate() {
        // The click sound is preloaded before any listener can play it through the sound pool.
        SoundPoolPlayer.preloadAudio("poetry/click.mp3")
        // The observer is registered before the request is made, so the first emission is handled
        // by it.
        initLiveData()
        initViews()
        initListener()
    }

    /**
     * Only updates TASK_TYPE; nothing is reloaded here. The new type takes effect on the next
     * getHomeInfo call, such as the countdown end or a reconnect while trainingInfo is null.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            val uri = intent.data
            if (uri != null) {
                LogUtil.d("训练营参数：$uri")
                if (uri.getQueryParameter("type") != null) {
                    when (val type = uri.getQueryParameter("type")) {
                        "homepage" -> {
                            TrainingCampApi.TASK_TYPE = "七天习惯养成营"
                        }
                        else -> {
                            type?.let { TrainingCampApi.TASK_TYPE = it }
                        }
                    }

                }
            }
        }
        LogUtil.d("训练营参数： TrainingCampApi.TASK_TYPE:${TrainingCampApi.TASK_TYPE}")

    }

    private var taskDescDialog: TrainingTaskDescription? = null


    //训练营首页接口返回的数据
    private var trainingInfo: TrainingResult? = null
    private fun initLiveData() {
        // A null emission also overwrites trainingInfo. The screen is left unchanged, but
        // onNetWorkConnected will request the data again.
        viewModel.homeLiveData.observe(this) {

            hideLoadingDialog()
            LogUtil.d("训练营数据请求：$it")
            trainingInfo = it
            if (trainingInfo != null) {
                initDatas()
            }
        }
        // When offline, no request is made and only a toast appears; onNetWorkConnected retries
        // once the network returns, because trainingInfo is still null.
        if (NetWorkUtils.isOnline(this)) {
            viewModel.getHomeInfo(TrainingCampApi.TASK_TYPE)
            // The dialog is shown after the request is issued; the observer hides it when any
            // result arrives.
            showLoadingDialog("加载中", 2000)
        } else {
           toast(this,"哎呀，网络断开了呢，请检查网络哦~")
        }
    }

    /**
     * Runs against the stored result. Status 0 means in camp; any other non-null status goes to
     * the signup branch. A null status changes nothing beyond refreshing trainingSignupNextTerm.
     */
    private fun initDatas() {
        trainingInfo?.apply {
            binding.trainingSignupNextTerm.refreshData(this)
            if (status != null) when (status) {
                0 -> {
                    //在营期
                    binding.trainingTaskView.visibility = View.VISIBLE
                    binding.ivExprSpace.visibility = View.VISIBLE
                    binding.trainingSignupStart.visibility = View.GONE
                    binding.trainingSignup.visibility = View.GONE
                    binding.trainingSignupOver.visibility = View.GONE
                    binding.groupCover.visibility = View.GONE
                    binding.trainingSignupNone.visibility = View.GONE
                    binding.trainingTaskView.refreshData(this)
                   // Camp end is decided by the last task card alone; see isLastDayTaskFinished.
                   val isCashLastDay = isLastDayTaskFinished(current_term?.tasks)
                    if(isCashLastDay){
                        //结营
                        binding.ivInvite.visibility =  View.VISIBLE
                        // This cache flag limits the letter popup to one showing. Every non-zero
                        // status resets it to false, so the next camp can show the popup again.
                        if (!CacheHelper.get().getBool("training-inviting-is-showing",false)){
                            CacheHelper.get().setBool("training-inviting-is-showing", true)
                            // "Later" leaves the screen as it is and shows a bubble anchored at
                            // ivInvite. "View now" dismisses the popup and applies the same
                            // visibility set as the ivInvite click handler.
                            TrainingTipsPopup(
                                this@TrainingCampActivity, "您有来自训练营教官的一封信，请注意查收！", false,
                                null,
                                "等会看", "马上看", {
                                    //暂不查看
                                    showInvitePopups(binding.ivInvite, "你有封来自训练营总教官的一封信")
                                }, {
                                    //查看
                                    it.dismiss()
                                    binding.trainingTaskView.visibility = View.GONE
                                    binding.trainingSignupStart.visibility = View.GONE
                                    binding.trainingSignup.visibility = View.GONE
                                    binding.trainingSignupOver.visibility = View.GONE
                                    binding.groupCover.visibility = View.VISIBLE
                                    binding.trainingSignupNextTerm.visibility = View.VISIBLE
                                    binding.ivReturn.visibility = View.VISIBLE
                                    binding.ivInvite.visibility = View.GONE
                                    binding.trainingSignupNone.visibility = View.GONE
                                }
                            )
                        }
                    }


                    // While the camp is running, the invite icon stays hidden.
                    if(!isCashLastDay){
                        //在营
                        binding.ivInvite.visibility =  View.GONE
                    }

                }
                else -> {
                    // All three signup panels are refreshed even though the branch below hides
                    // some of them.
                    binding.trainingSignupStart.refreshData(this)
                    binding.trainingSignup.refreshData(this)
                    binding.trainingSignupOver.refreshData(this)
                    //未开营，有下一期
                    next_term?.apply {
                        // Term number 1 hides the ivExprSpace entry; every other number shows it.
                        if(no == 1){
                            binding.ivExprSpace.visibility = View.GONE
                        }else{
                            binding.ivExprSpace.visibility = View.VISIBLE
                        }
                        // An enrolled user sees only the finished-signup panel. A user who has not
                        // enrolled sees Start, Signup and Over together, which translatePaper then
                        // slides between. Both cases start the countdown.
                        if (enrolled) {
                            //已报名
                            CacheHelper.get().setBool("training-inviting-is-showing",false)
                            binding.trainingTaskView.visibility = View.GONE
                            binding.trainingSignupStart.visibility = View.GONE
                            binding.trainingSignup.visibility = View.GONE
                            binding.trainingSignupOver.visibility = View.VISIBLE
                            binding.groupCover.visibility = View.VISIBLE
                            binding.trainingSignupNone.visibility = View.GONE

                            setTimeCountdown(this)

                        }else {
                            CacheHelper.get().setBool("training-inviting-is-showing",false)
                            //没报名
                            binding.trainingTaskView.visibility = View.GONE
                            binding.trainingSignupStart.visibility = View.VISIBLE
                            binding.trainingSignup.visibility = View.VISIBLE
                            binding.trainingSignupOver.visibility = View.VISIBLE
                            binding.groupCover.visibility = View.VISIBLE
                            binding.trainingSignupNone.visibility = View.GONE


                            setTimeCountdown(this)
                        }
                    }

                    //未开营，默认数据
                    if (next_term == null) {
                        //报名未开始，无报名资格
                        CacheHelper.get().setBool("training-inviting-is-showing",false)
                        binding.trainingTaskView.visibility = View.GONE
                        binding.trainingSignupStart.visibility = View.GONE
                        binding.trainingSignup.visibility = View.GONE
                        binding.trainingSignupOver.visibility = View.GONE
                        binding.groupCover.visibility = View.VISIBLE

                        binding.ivBack.visibility = View.VISIBLE
                        binding.ivReturn.visibility = View.GONE
                        binding.trainingSignupNone.visibility = View.VISIBLE
                        binding.trainingSignupNone.refreshData(trainingInfo)

                    }
                }
            }
        }
    }

    private fun isAllDayTaskFinished(tasks:List<TrainingCampTaskCard>?):Boolean{
        if(tasks == null || tasks.isEmpty()){
            return false
        }
        tasks.apply {
            forEach {
                if(!it.finished){
                    return false
                }
            }
        }
        return true
    }

    /**
     * Only the final card counts. For example, [done, not done, done] gives true and [done, done,
     * not done] gives false. A null or empty list gives false.
     */
    private fun isLastDayTaskFinished(tasks:List<TrainingCampTaskCard>?):Boolean{
        if(tasks == null || tasks.isEmpty() ){
             return false
        }
        val task: TrainingCampTaskCard? = tasks.lastOrNull()
        return task?.finished?:false
    }

    private fun setTimeCountdown(nextTerm: NextTermAct) {
        //取开营时间（时间戳）
        val startMills = TimeFormatUtils.formatTimeMills(nextTerm.start_time)
        initTimerManager(System.currentTimeMillis(), startMills)


    }

    private fun initViews() {
        // The next-term panel starts hidden; only the invite paths and the camp-end popup make it
        // visible.
        binding.trainingSignupNextTerm.visibility = View.GONE
        binding.trainingTaskView.onCreate(this, viewModel)
        binding.trainingSignupNone.onCreate(this, viewModel)
        binding.trainingSignupStart.onCreate(this, viewModel) {
            // Slides the top signup panel from 14dp up to -505dp. On a 2x-density screen that is
            // 28px to -1010px.
            translatePaper(XDisplayHelper.dp2px(this, 14f), -XDisplayHelper.dp2px(this, 505f))
        }
        binding.trainingSignup.onCreate(this, viewModel, {
            // Reverses the slide from -505dp back down to 14dp.
            translatePaper(-XDisplayHelper.dp2px(this, 505f), XDisplayHelper.dp2px(this, 14f))
        }, {
            // This callback runs on successful signup. The success view is hidden first, then the
            // panel slides a further 577dp up and is dismissed, and the scale animation on
            // trainingSignupOver plays after it is gone.
            binding.trainingSignupOver.hideSignupSuccess()
            translatePaper(
                -XDisplayHelper.dp2px(this, 505f),
                -XDisplayHelper.dp2px(this, 505f) - XDisplayHelper.dp2px(this, 577f),
                true
            ){
                binding.trainingSignupOver.doAnimScale()
            }
        })



        binding.trainingSignupOver.onCreate(this, viewModel)
        binding.trainingSignupNextTerm.onCreate(this, viewModel)
    }


    private fun initTimerManager(startTimestamp: Long, endTimestamp: Long) {
        // Integer division truncates. For example, a start 90,500 ms away gives 90 seconds, and a
        // start already in the past gives a negative value.
        var time = ((endTimestamp - startTimestamp) / 1000).toInt()
        val timeText = TimeFormatUtils.formatTimeCountdown(time)
        // The first text is written immediately, so the panels are not blank before the first
        // tick.
        binding.trainingSignupStart.setCountTimerText(timeText)
        binding.trainingSignupOver.setCountTimerText(timeText)
        // The third positional argument carries the countdown length in seconds.
        timerManger = TimerManager(
            startTime = 0,
            endTime = 0, time, endCallBack = {
                viewModel.getHomeInfo(TrainingCampApi.TASK_TYPE)
                showLoadingDialog("加载中")
            }, timerCallback = {
                val countTime = TimeFormatUtils.formatTimeCountdown(it)
                binding.trainingSignupStart.setCountTimerText(countTime)
                binding.trainingSignupOver.setCountTimerText(countTime)
            }
        )
        // When the countdown ends, home info is reloaded with a loading dialog, so the screen
        // moves to its next state from fresh data.
        timerManger?.startTimer()
    }

    /**
     * Plays the slide sound, then animates the topMargin of trainingSignupStart from startFrom to
     * endTo over 500 ms. needDismissTop hides both top panels at the end, and endCallBack then
     * runs.
     */
    private fun translatePaper(startFrom: Int, endTo: Int, needDismissTop: Boolean = false,endCallBack:()->Unit = {}) {
        AudioUtils.openAssetMusics(this,"training/signup_slide.mp3")
        // Posting waits until the view is attached and laid out, so its layoutParams can be cast
        // to MarginLayoutParams.
        binding.trainingSignupStart.post {
            val layoutParams =
                binding.trainingSignupStart.layoutParams as ViewGroup.MarginLayoutParams
            val valueAnimator = ValueAnimator.ofInt(startFrom, endTo)
            valueAnimator.addUpdateListener { animation ->
                layoutParams.topMargin = animation.animatedValue as Int
                // The params are reassigned on every frame; changing the margin object alone does
                // not trigger a new layout.
                binding.trainingSignupStart.layoutParams = layoutParams
            }
            valueAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    if (needDismissTop) {
                        binding.trainingSignup.visibility = View.GONE
                        binding.trainingSignupStart.visibility = View.GONE
                    }
                    endCallBack.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            valueAnimator.duration = 500
            valueAnimator.interpolator = cubicBezierInterpolator
            valueAnimator.start()
        }
    }


    private fun initListener() {
        // Back closes the screen without the shared click sound.
        binding.ivBack.clicks(actionClickAudio = false){
            finish()
        }
        val ivInvite: View? = binding.ivInvite
        if (ivInvite != null) {
            // throttleFirst drops any further taps within one second of an accepted tap. Invite
            // and return swap the same views in opposite directions.
            RxView.clicks(ivInvite).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                //结营信息
                binding.trainingTaskView.visibility = View.GONE
                binding.trainingSignupStart.visibility = View.GONE
                binding.trainingSignup.visibility = View.GONE
                binding.trainingSignupOver.visibility = View.GONE
                binding.groupCover.visibility = View.VISIBLE
                binding.trainingSignupNextTerm.visibility = View.VISIBLE
                binding.ivReturn.visibility = View.VISIBLE
                binding.ivInvite.visibility =  View.GONE
                binding.trainingSignupNone.visibility = View.GONE
                ClickHelper.clickPlayer.playWithSoundPool()
            }
        }

        val ivReturn: View? = binding.ivReturn
        if (ivReturn != null) {
            // Undoes the invite view and returns to the task view, with the invite icon visible
            // again.
            RxView.clicks(ivReturn).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                binding.trainingTaskView.visibility = View.VISIBLE
                binding.trainingSignupStart.visibility = View.GONE
                binding.trainingSignup.visibility = View.GONE
                binding.trainingSignupOver.visibility = View.GONE
                binding.groupCover.visibility = View.GONE
                binding.trainingSignupNextTerm.visibility = View.GONE
                binding.ivReturn.visibility = View.GONE
                binding.ivInvite.visibility =  View.VISIBLE
                binding.trainingSignupNone.visibility = View.GONE
                ClickHelper.clickPlayer.playWithSoundPool()

            }
        }

        val ivExprSpace: View? = binding.ivExprSpace
        if (ivExprSpace != null) {
            // The click sound plays whether or not navigation happens; when offline, only a toast
            // is shown.
            RxView.clicks(ivExprSpace).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                if(!NetWorkUtils.isOnline(mActivity)){
                    toast(mActivity,"网络断开了呢，请检查一下网络吧！")
                }else{
                    TrainingJumpUtils.navigation2Expr(this, 0, 0, 0)
                }
                ClickHelper.clickPlayer.playWithSoundPool()

            }
        }

    }


    /**
     * Shows the signup panel on its own in modify mode. groupCover, ivReturn and ivInvite are left
     * as they are.
     */
    fun changeSignupInfo() {
        binding.trainingSignupOver.visibility = View.GONE
        binding.trainingSignupStart.visibility = View.GONE
        binding.trainingSignup.visibility = View.VISIBLE
        binding.trainingTaskView.visibility = View.GONE
        binding.trainingSignupNextTerm.visibility = View.GONE
        binding.trainingSignupNone.visibility = View.GONE

        binding.trainingSignup.startModifyMode()
    }

    // =========== 生命周期 ==========
    override fun onResume() {
        super.onResume()
        binding.trainingTaskView.onResume()
    }

    /**
     * Cancels the countdown and releases the child views and title images when the activity closes
     * itself.
     */
    override fun finish() {
        super.finish()
        timerManger?.cancelTimer()
        binding.trainingSignup.onDestroy()
        binding.trainingTaskView.onDestroy()
        binding.trainingSignupOver.onDestroy()
        viewModel.releaseTitleImages()
    }

    override fun onDestroy() {
        // Cancels here as well, because destruction can happen without finish being called.
        timerManger?.cancelTimer()
        super.onDestroy()
    }


    // =========== 网络断开回调 ==========
    override fun onNetWorkConnected() {
        LogUtil.d("任务列表: 连上网了")
       // A reconnect refetches only when no home data has been stored, and it shows no loading
       // dialog.
       if(trainingInfo == null){
           viewModel.getHomeInfo(TrainingCampApi.TASK_TYPE)
       }
    }

    override fun onNetWorkDisConnected() {
        LogUtil.d("任务列表: 断网了")
    }

    /**
     * Builds a 250x56dp frame with centred white 15dp text and shows it as a bubble with a 16x8dp
     * arrow at the anchor. The background alpha of 0x88 (about 53%) darkens only the bubble;
     * dimming of the screen is turned off.
     */
    private fun showInvitePopups(anchor: View, text: String) {
        val contentView = FrameLayout(this)
        val tvText = TextView(this).apply {
            this.text = text
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        }
        contentView.addView(tvText, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        })
        contentView.layoutParams = ViewGroup.LayoutParams(
            XDisplayHelper.dp2px(this, 250f), XDisplayHelper.dp2px(this, 56f)
        )

        PopActions.Builder(this)
            .setContentView(contentView)
            .setArrowWidth(XDisplayHelper.dp2px(this, 16f))
            .setArrowHeight(XDisplayHelper.dp2px(this, 8f))
            .setAnchor(anchor)
            .setDimAmountEnable(false)
            .setBackgroundColor(Color.parseColor("#88000000"))
            .setContentWidth(XDisplayHelper.dp2px(this, 250f))
            .setContentHeight(XDisplayHelper.dp2px(this, 56f))
            .setRadius(XDisplayHelper.dp2px(this, 8f))
            .setAnimationStyle(R.style.XP_Animation_PopDownMenu_Right)
            .build()
            .show()
    }
}
