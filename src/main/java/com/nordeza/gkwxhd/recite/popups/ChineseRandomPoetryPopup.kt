/*
 * Shows a popup that loads a random poetry entry from the API and shows its title, with options to
 * load another entry, open the detail screen or close. Construction sets the layout, binds the
 * views, starts the first request and then wires the throttled click handlers. Each request sends
 * the current entry's unit_id, and the shared disposable keeps only the latest request alive.
 * Results are handled on the main thread: a success replaces the stored entry, while an error
 * keeps it. Dismissing the popup cancels any pending request.
 */
package com.nordeza.gkwxhd.recite.popups

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.animation.Animation
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.gkwxhd.recite.ChinesePoetryDetailActivity
import com.nordeza.gkwxhd.recite.R
import com.nordeza.gkwxhd.recite.api.ChineseCultureApi
import com.nordeza.gkwxhd.recite.bean.ChineseBaseBean
import com.nordeza.gkwxhd.recite.bean.PoetryRequestBean
import com.nordeza.gkwxhd.recite.bean.RandomPoetryData
import com.nordeza.gkwxhd.recite.bean.RandomPoetryInfo
import com.nordeza.gkwxhd.recite.utils.DifferUtils
import com.nordeza.gkwxhd.recite.view.drawable.BollingBgDrawable
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.rxjava.RxjavaUtils
import com.pichs.common.widget.cardview.XCardButton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import pl.droidsonroids.gif.GifImageView
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class ChineseRandomPoetryPopup(var activity: Activity) : BasePopupWindow(activity) {

    private lateinit var mTvTitle: AppCompatTextView
    private lateinit var mBtnChangeOne: XCardButton
    private lateinit var mBtnToLearn: XCardButton
    private lateinit var mIvClose: AppCompatImageView
    private lateinit var mGitLoading: GifImageView
    private lateinit var mIvBgBolling: AppCompatImageView
    private lateinit var mBollingBgDrawable: BollingBgDrawable

    /**
     * Last successfully loaded entry. Its unit_id is sent with the next request and passed to the
     * detail screen, and 0 is used while it is still null.
     */
    private var poetry: RandomPoetryInfo? = null

    /**
     * Holds the request in flight. Each new request and each dismiss disposes it.
     */
    private var disposable: Disposable? = null

    /**
     * initViews must run before initData, because initData touches lateinit views that would
     * otherwise throw UninitializedPropertyAccessException.
     */
    init {
        setContentView(R.layout.popups_chinese_random_poetry)
        setOutSideTouchable(false)
        // Taps outside the popup don't close it, so it closes only through the close button or the
        // jump to the detail screen.
        setOutSideDismiss(false)
        initViews()
        initData()
        initListener()

    }

    private fun initViews() {
        mIvBgBolling = findViewById(R.id.iv_bg_bolling)
        mTvTitle = findViewById(R.id.tv_title)
        mGitLoading = findViewById(R.id.git_loading)
        mBtnChangeOne = findViewById(R.id.btn_change_one)
        mBtnToLearn = findViewById(R.id.btn_to_learn)
        mIvClose = findViewById(R.id.iv_close)


        mBollingBgDrawable = BollingBgDrawable(activity)

        mIvBgBolling.setImageDrawable(mBollingBgDrawable)
        mBollingBgDrawable.start()
        // Stop the background animation after three seconds
        RxjavaUtils.delay(3000) {
            mBollingBgDrawable.stop()
        }
    }

    private fun initListener() {

        // throttleFirst passes the first tap and drops the rest for one second. For example, taps
        // at 0 s and 0.4 s load only once, and a tap at 1.2 s loads again.
        RxView.clicks(mBtnChangeOne).throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            initData()
            ClickHelper.clickPlayer.playWithSoundPool()
        }

        RxView.clicks(mBtnToLearn).throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            jumpToDetail()
            ClickHelper.clickPlayer.playWithSoundPool()
        }

        RxView.clicks(mIvClose).throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            dismiss()
            ClickHelper.clickPlayer.playWithSoundPool()
        }


    }

    private fun jumpToDetail() {
        // Dismissing first also disposes any pending request through onDismiss.
        dismiss()
        val intent = Intent(activity, ChinesePoetryDetailActivity::class.java)
        // If no entry has loaded yet, the detail screen receives 0.
        intent.putExtra("poetryId", poetry?.unit_id ?: 0)
        activity.startActivity(intent)
    }

    private fun initData() {

        mGitLoading.visibility = View.VISIBLE
        mTvTitle.visibility = View.GONE
        // Cancelling the earlier request stops a slower, older response from overwriting the newer
        // one.
        disposable?.dispose()
        // The request runs on the io scheduler and its callbacks on the main thread, so they can
        // update views directly.
        disposable = ChineseCultureApi.api
            .getRandomPoetry(PoetryRequestBean(poetry?.unit_id ?: 0))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                initData_bean(it)
            }, {
                initData_error(it)
            })
    }

    private fun initData_bean(bean: ChineseBaseBean<RandomPoetryData>) {

        Log.e("RandomPOEtry", "initData: $bean")

        mGitLoading.visibility = View.GONE
        // Both buttons are enabled again here and in the error path, whichever way the request
        // ends.
        mBtnChangeOne.isEnabled = true
        mBtnToLearn.isEnabled = true

        val data = bean.result as RandomPoetryData

        // If poetryInfo is null, the previous entry stays stored but the title remains hidden,
        // since initData set it to GONE.
        data.poetryInfo?.let {
            poetry = it

            // The title is overwritten on the stored object itself, so later reads see the version
            // with brackets removed.
            it.title = DifferUtils.deleteBrackets(poetry?.title ?: "")

            Log.e("deleteBrackets", "initData: ${poetry?.title}")


            // The title is shown inside 《 》 book-title marks.
            mTvTitle.text = "《${it.title}》"
            mTvTitle.visibility = View.VISIBLE
            mTvTitle.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.chinese_culture_text_checked_color
                )
            )
        }
    }


    /**
     * On failure the loading gif is hidden, the previous title is shown again if there is one and
     * poetry keeps its previous value.
     */
    private fun initData_error(e: Throwable) {

        Log.e("RandomPOEtry", "initData error", e)
        mGitLoading.visibility = View.GONE
        if (poetry != null) {
            mTvTitle.visibility = View.VISIBLE
        }
        mBtnChangeOne.isEnabled = true
        mBtnToLearn.isEnabled = true
    }

    override fun onDismiss() {
        super.onDismiss()
        // Ends the pending request so its callbacks no longer update this popup's views.
        disposable?.dispose()
    }

    /**
     * The popup scales in from its center, and the dismiss animation below reverses this.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER)
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER)
            .toDismiss()
    }
}
