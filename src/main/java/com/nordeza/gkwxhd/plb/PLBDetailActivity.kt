/*
 * Shows a swipeable carousel of medal details loaded for the `mid` passed in the intent, and keeps
 * the title, description, level, weight, time and check texts in step with the item at the centre.
 * `initData` reads the extras and wires the clicks, then requests the detail list. `settingDetail`
 * builds the adapter and fills the views for the starting item `seq`. After that, each change of
 * the centred item stores its `mid` in `smid`, fetches check info for it and grows or shrinks the
 * badge. `toScale` and `toRotation` share `animatorSet`, and each cancels the running set before
 * starting its own.
 */
package com.nordeza.gkwxhd.plb

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.view.ViewCompat
import com.nordeza.common.base.BaseVmActivity
import com.nordeza.common.ktx.divF
import com.nordeza.common.utils.ToastUtil
import com.nordeza.common.network.rxjava.DesCallBack
import com.nordeza.gkwxhd.R
import com.nordeza.gkwxhd.databinding.ActivityPlbDetailBinding
import com.nordeza.gkwxhd.plb.adapter.PLBDetailAdapter
import com.nordeza.gkwxhd.plb.api.RxPLBVM
import com.nordeza.gkwxhd.plb.bean.PLBCheck
import com.nordeza.gkwxhd.plb.bean.PLBValue
import com.nordeza.gkwxhd.plb.popup.PLBRankSpeedPopup
import com.nordeza.gkwxhd.util.ViewUtil
import com.yarolegovich.discretescrollview.transform.Pivot
import com.yarolegovich.discretescrollview.transform.ScaleTransformer

class PLBDetailActivity : BaseVmActivity<ActivityPlbDetailBinding>(), View.OnClickListener {

    /**
     * Holds the one animator set that drives `viewBlock`; it is replaced, never run alongside
     * another, because both animation methods cancel it first.
     */
    var animatorSet: AnimatorSet? = null
    private var mid = ""
    private var smid = ""
    /**
     * One-based position of the starting item; indexes are `seq - 1`.
     */
    private var seq = 1
    private var name = ""
    private lateinit var plbDetailAdapter: PLBDetailAdapter

    companion object {
        /**
         * Shared-element transition names, applied to the header image and bottom image in
         * `initData`.
         */
        val VIEW_NAME_HEADER_IMAGE = "detail:header:image"
        val VIEW_NAME_HEADER_TITLE = "detail:header:bottom"
    }

    /**
     * Records the last `isShow` value passed to `toScale`.
     */
    private var isShowAnimation = true

    override fun getLayoutId(): Int {
        return R.layout.activity_plb_detail
    }

    override fun initData() {
        intent.extras?.let {
            // `toString()` on a missing string extra yields the text "null", not an empty string.
            mid = it.getString("mid").toString()
            name = it.getString("name").toString()
            seq = it.getInt("seq", 0)
        }
        // A missing `seq` extra reads as 0 through the `getInt` default, so it is mapped to 1, the
        // first item.
        if (seq == 0) {
            seq = 1
        }
        mBinding?.apply {
            ViewCompat.setTransitionName(imageMedal, VIEW_NAME_HEADER_IMAGE)
            ViewCompat.setTransitionName(imageMedalBottom, VIEW_NAME_HEADER_TITLE)
            ViewUtil.onTouchClick(imageBack)
            ViewUtil.onTouchClick(textSpeedList)
            imageBack.setOnClickListener(this@PLBDetailActivity)
            textSpeedList.setOnClickListener(this@PLBDetailActivity)
            textShare.setOnClickListener(this@PLBDetailActivity)
        }

        requestDetailData()

    }

    private fun initAdapter(list: List<PLBValue>) {
        mBinding?.apply {
            // The adapter receives its own mutable copy of the loaded list.
            plbDetailAdapter = PLBDetailAdapter(list.toMutableList())
            dsvMedalDetail.setAdapter(plbDetailAdapter)
            dsvMedalDetail.setItemTransformer(
                ScaleTransformer.Builder()
                    .setMaxScale(1.05f)
                    .setMinScale(0.8f)
                    .setPivotX(Pivot.X.CENTER)
                    .setPivotY(Pivot.Y.CENTER)
                    .build()
            )
            // Position is zero-based, so `seq` 3 scrolls to position 2; `seq` 1 is already at
            // position 0.
            if (seq > 1) {
                dsvMedalDetail.scrollToPosition(seq - 1)
            }
            // Fires whenever a new item settles in the centre: it updates `smid`, reloads the
            // check text and reruns the badge animation for that item.
            dsvMedalDetail.addOnItemChangedListener { viewHolder, position ->
                smid = list[position].mid.toString()
                getMedalCheckInfo()
                // Only `medal_achieve` equal to 1 counts as achieved; null and any other value
                // take the grey branch.
                if (list[position].medal_achieve == null || list[position].medal_achieve != 1) {
                    toScale(false)
                    imageMedalBottom.setImageResource(R.mipmap.icon_plb_imgbottom_gray)
                    textPlbTime.text = ""
                } else {
                    // Here the badge grows first and rotates only once the grow finishes, unlike
                    // the initial item in `settingDetail`.
                    toScale(true)
                    imageMedalBottom.setImageResource(R.mipmap.icon_plb_imgbottom)
                    if (list[position].achieve_date != null) {
                        textPlbTime.text = "获得时间：" + list[position].achieve_date.toString()
                    }
                }
                textPlbTitle.text = list[position].medal_name.toString()
                textPlbInfo.text = list[position].medal_description.toString()
                // A `medal_seq` of 0 or less leaves the level text empty; 2 shows "Lv2".
                textLevel.text =
                    if (list[position].medal_seq > 0) "Lv" + list[position].medal_seq else ""
                textLevelName.text = name
                // A null `medal_weight` skips `divF` and shows the text "null".
                textMedalNum.text = list[position].medal_weight?.let { divF(it) }.toString()
            }
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imageBack -> {
                finish()
            }
            R.id.textSpeedList -> {
                showSpeedPopup()
            }
            R.id.textShare -> {
                mBinding?.let {
                    val shareTitle = it.textShare.text
                    // The label was set by `toScale` or `toRotation`, so the toast follows the
                    // current item's achieved state.
                    if (shareTitle.contains("晒一晒")) {
                        ToastUtil.show("晒一下")
                    } else {
                        ToastUtil.show("去获得")
                    }
                }
            }
        }
    }

    /**
     * 勋章详情请求
     */
    private fun requestDetailData() {
        RxPLBVM.getMedalDetails(mid, object : DesCallBack<List<PLBValue>?> {
            override fun success(any: List<PLBValue>?) {
                // A null or empty list leaves the screen unfilled, and a failure is ignored the
                // same way.
                if (any != null && any.isNotEmpty()) {
                    settingDetail(any)
                }
            }

            override fun failed(e: Throwable) {
            }
        })
    }

    /**
     * 获取勋章提示信息
     */
    private fun getMedalCheckInfo() {
        RxPLBVM.getMedalCheckInfo(smid, object : DesCallBack<PLBCheck?> {
            override fun success(any: PLBCheck?) {
                mBinding?.let {
                    // Text is shown only when `isShow` is true and `result` has at least one
                    // entry, and then only the first entry's content is used; otherwise the text
                    // is cleared.
                    if (any?.result != null && any.isShow == true && any.result.isNotEmpty()) {
                        it.textPlbCheck.text = any.result[0]!!.content
                    } else {
                        it.textPlbCheck.text = ""
                    }
                }
            }

            override fun failed(e: Throwable) {
            }
        })
    }

    private fun settingDetail(any: List<PLBValue>) {
        // Posting to the UI thread keeps view and adapter changes on the main thread, whichever
        // thread delivers the callback.
        runOnUiThread {
            initAdapter(any)
            mBinding?.let {
                // Precondition: `seq` must not exceed the list size, or `any[seq - 1]` throws.
                smid = any[seq - 1].mid.toString()
                if (any[seq - 1].medal_achieve == null || any[seq - 1].medal_achieve != 1) {
                    toScale(false)
                    it.imageMedalBottom.setImageResource(R.mipmap.icon_plb_imgbottom_gray)
                    it.textPlbTime.text = ""
                } else {
                    // An achieved starting item rotates at once without the grow step.
                    toRotation()
                    it.imageMedalBottom.setImageResource(R.mipmap.icon_plb_imgbottom)
                    if (any[seq - 1].achieve_date != null) {
                        it.textPlbTime.text = "获得时间：" + any[seq - 1].achieve_date.toString()
                    }
                }
                it.textPlbTitle.text = any[seq - 1].medal_name.toString()
                it.textPlbInfo.text = any[seq - 1].medal_description.toString()
                it.textLevel.text =
                    if (any[seq - 1].medal_seq > 0) "Lv" + any[seq - 1].medal_seq else ""
                it.textLevelName.text = name
                it.textMedalNum.text = any[seq - 1].medal_weight?.let { it1 -> divF(it1) }.toString()
            }
        }
    }


    private fun showSpeedPopup() {
        // `smid` stays empty until the detail list has loaded.
        PLBRankSpeedPopup(this, smid).showPopupWindow()
    }

    //旋转
    fun toRotation() {
        // Cancelling first stops a running grow or spin from fighting the new animation.
        if (animatorSet != null) {
            animatorSet!!.cancel()
            animatorSet = null
        }
        mBinding?.let {
            it.viewBlock.visibility = View.VISIBLE
            it.textShare.text = "晒一晒"
            // The label is set even though the button is hidden here.
            it.textShare.visibility = View.GONE
            val animator: ObjectAnimator =
                ObjectAnimator.ofFloat(it.viewBlock, "rotation", 0f, 359f)
            animator?.apply {
                repeatCount = ValueAnimator.INFINITE
                duration = 3000
                interpolator = LinearInterpolator()
            }
            animatorSet = AnimatorSet()
            animatorSet?.apply {
                playTogether(animator)
                start()
            }
        }
    }

    //缩放
    fun toScale(isShow: Boolean) {
        if (animatorSet != null) {
            animatorSet!!.cancel()
            animatorSet = null
        }

        mBinding?.let {
            if (!isShow) {
                it.textShare.text = "去获得"
            } else {
                it.textShare.text = "晒一晒"
            }
            // `INVISIBLE` keeps the layout space of `viewBlock`, so the surrounding views do not
            // shift.
            it.viewBlock.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
        }
        isShowAnimation = isShow
        // Growing scales from 0.05 to 1, and shrinking runs the reverse, ending at 0.05.
        var from = 0.05f
        var to = 1f
        if (!isShow) {
            from = 1f
            to = 0.05f
        }
        mBinding?.let { binding ->
            val scaleXAnimator = ObjectAnimator.ofFloat(binding.viewBlock, "scaleX", from, to)
            val scaleYAnimator = ObjectAnimator.ofFloat(binding.viewBlock, "scaleY", from, to)
            animatorSet = AnimatorSet()
            animatorSet?.apply {
                // Duration and interpolator set on the set apply to both child animators.
                duration = 300
                interpolator = DecelerateInterpolator()
                play(scaleXAnimator)
                    .with(scaleYAnimator)
                start()

                // The listener is attached after start(). A grow animation (isShow true) hands off
                // to toRotation() when it ends, and toRotation() cancels and replaces animatorSet.
                // A grow cancelled by the next toScale or toRotation hands off nothing.
                addListener(object : AnimatorListenerAdapter() {
                    // Android calls `onAnimationEnd` after `onAnimationCancel` as well, so this
                    // per-listener flag is what tells a cancelled grow from a finished one.
                    private var cancelled = false

                    override fun onAnimationCancel(animation: Animator) {
                        cancelled = true
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (isShow && !cancelled) {
                            toRotation()
                        }
                    }
                })
            }
        }
    }

}
