/*
 * Builds a menu popup placed beside an anchor, toward its right and bottom. It shows function
 * items from a LiteModuleBean in a 4-column grid and medal entries in a 3-column grid. Function
 * taps go to the host through BtnClick as a type code. Feedback is the exception: it is recorded
 * in a flag and reported from onDismiss once the popup closes. Medal taps and the "more" link both
 * open the same activity action and then dismiss the popup. Show and dismiss use 300 ms vertical
 * slides with a shared interpolator.
 */
package com.nordeza.common.liteapp.popup

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.R
import com.nordeza.common.base.BaseGKPopupWindow
import com.nordeza.common.clickhelper.FastClickHelper
import com.nordeza.common.liteapp.bean.LiteModuleBean
import com.nordeza.common.liteapp.bean.PLBValue
import com.nordeza.common.manager.JumpUtil
import com.nordeza.common.utils.cubicFastSlowInterpolator
import com.nordeza.common.utils.GlideUtils
import com.nordeza.common.utils.ToastUtil
import com.pichs.common.widget.roundview.XRoundTextView
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class LitePopup(context: Context, var liteModuleBean: LiteModuleBean?) :
    BaseGKPopupWindow(context) {

    /**
     * The host callback, set through setBtnClick. While it is null, item taps still run their
     * checks but report nothing.
     */
    private var btnClick: BtnClick? = null
    /**
     * Set to true only by the feedback item and read in onDismiss. Any other tap that reaches the
     * end of the item handler sets it back to false.
     */
    private var isFeedbackChosen = false
    private var adapter: Adapter? = null
    private var litePLBAdapter: LitePLBAdapter? = null

    private lateinit var textCancel: XRoundTextView
    private lateinit var textModelName: TextView
    private lateinit var textMedal: TextView
    private lateinit var textMorePLB: TextView
    private lateinit var rvLite: RecyclerView
    private lateinit var rvLitePLB: RecyclerView
    init {
        setContentView(R.layout.popup_lite)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        setPopupGravityMode(
            BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE,
            BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR
        )
        setPopupGravity(Gravity.RIGHT or Gravity.BOTTOM)
        textCancel=findViewById(R.id.textCancel)
        textModelName=findViewById(R.id.textModelName)
        textMedal=findViewById(R.id.textMedal)
        textMorePLB=findViewById(R.id.textMorePLB)
        rvLite=findViewById(R.id.rvLite)
        rvLitePLB=findViewById(R.id.rvLitePLB)
        textModelName.text = liteModuleBean?.name
        FastClickHelper.clicks(textCancel) {
            dismiss()
        }
        // Only a null nowMedals hides the medal header and the "more" link. An empty list still
        // shows both.
        if (liteModuleBean?.nowMedals == null) {
            textMorePLB.visibility = View.GONE
            textMedal.visibility = View.GONE
        } else {
            textMorePLB.visibility = View.VISIBLE
            textMedal.visibility = View.VISIBLE
        }
        FastClickHelper.clicks(textMorePLB) {
            JumpUtil.jumpActivity(context, "com.nordeza.gkwx.mymentalitylist", null)
            dismiss()
        }

        rvLite.layoutManager = GridLayoutManager(context, 4)
        adapter = Adapter(liteModuleBean?.items)
        rvLite.adapter = adapter

        // Repeated fast taps are dropped before the click sound plays. Positions index straight
        // into liteModuleBean.items, which is the list this adapter was given.
        adapter?.setOnItemChildClickListener { _, _, position ->
            if (FastClickHelper.isFastClick()) return@setOnItemChildClickListener
            FastClickHelper.clickPlayer.play(context)

            // Type 2 items are links. A non-empty url is sent as click(3, url, this) and slides
            // the content left without dismissing here. A null or empty url shows a toast instead.
            // Either way the name checks below are skipped.
            if (liteModuleBean!!.items[position].type == 2) {
                if (liteModuleBean!!.items[position].url != null) {
                    if (liteModuleBean!!.items[position].url!!.isNotEmpty()) {
                        btnClick?.click(3, liteModuleBean!!.items[position].url, this)
                        this.contentView.startAnimation(onRight2Left())
                        return@setOnItemChildClickListener
                    }
                }
                ToastUtil.show("暂未配置跳转地址")
                return@setOnItemChildClickListener
            }
            // Other items are matched on their display name. A name that matches none of these
            // cases triggers no callback and only clears the feedback flag.
            when (liteModuleBean!!.items[position].name) {
                "添加到常用" -> btnClick?.click(2)
                "反馈/纠错" -> {
                    // Feedback is not reported here. The flag makes onDismiss call click(1), so
                    // the host hears about it only after the popup has closed.
                    isFeedbackChosen = true
                    dismiss()
                    return@setOnItemChildClickListener
                }

                "屏幕录制" -> btnClick?.click(4)
            }
            isFeedbackChosen = false
        }

        rvLitePLB.layoutManager = GridLayoutManager(context, 3)
        litePLBAdapter = LitePLBAdapter(liteModuleBean?.nowMedals)
        rvLitePLB.adapter = litePLBAdapter

        litePLBAdapter?.setOnItemChildClickListener { _, _, position ->
            if (FastClickHelper.isFastClick()) return@setOnItemChildClickListener
            FastClickHelper.clickPlayer.play(context)
            // Medals with a null mid are ignored. Otherwise mid, seq and name are passed in the
            // bundle.
            if (liteModuleBean?.nowMedals!![position].mid == null) return@setOnItemChildClickListener
            val bundle = Bundle().apply {
                putString("mid", liteModuleBean?.nowMedals!![position].mid)
                putInt("seq", liteModuleBean?.nowMedals!![position].medal_seq)
                putString("name", liteModuleBean?.nowMedals!![position].medal_name)
            }
            JumpUtil.jumpActivity(context, "com.nordeza.gkwx.mymentalitylist", bundle)
            dismiss()
        }
    }

    /**
     * Inflates popup_lite as a new view. The init block sets this same layout directly as the
     * content.
     */
    fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_lite)
    }

    /**
     * Returns this so the callback can be chained onto construction.
     */
    fun setBtnClick(btnClick: BtnClick?): LitePopup {
        this.btnClick = btnClick
        return this
    }

    interface BtnClick {
        /**
         * Type codes used in this class: 1 for feedback (sent from onDismiss), 2 and 4 for the
         * named items, and 3 for a link item, which also carries its url and this popup.
         */
        fun click(type: Int, url: String? = null, litePopup: LitePopup? = null)
    }

    /**
     * Runs for every dismiss path, so isFeedbackChosen decides whether the feedback callback fires.
     */
    override fun onDismiss() {
        super.onDismiss()
        if (isFeedbackChosen) {
            btnClick?.click(1)
        }
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_TOP)
            .toDismiss()
            .apply {
                duration = 300
                interpolator = cubicFastSlowInterpolator
            }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_TOP)
            .toShow()
            .apply {
                duration = 300
                interpolator = cubicFastSlowInterpolator
            }
    }

    /**
     * Slides the content out to the left over 300 ms. It is started on a link tap; the popup
     * itself is not dismissed here, and the host receives the popup instance through click(3).
     */
    fun onRight2Left(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_LEFT)
            .toDismiss()
            .apply {
                duration = 300
                interpolator = cubicFastSlowInterpolator
            }
    }

    /**
     * Slides the content in from the left. Like onRight2Left, it is built with toDismiss.
     */
    fun onLeft2Right(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_LEFT)
            .toDismiss()
            .apply {
                duration = 300
                interpolator = cubicFastSlowInterpolator
            }
    }

    class Adapter(funcList: MutableList<LiteModuleBean.FuncBean>?) :
        BaseQuickAdapter<LiteModuleBean.FuncBean, BaseViewHolder>(R.layout.item_lite_func, funcList) {
        init {
            // Makes the whole item view a child-click target, so taps reach
            // setOnItemChildClickListener.
            addChildClickViewIds(R.id.itemview)
        }

        override fun convert(holder: BaseViewHolder, item: LiteModuleBean.FuncBean) {
            holder.setText(R.id.name, item.name)
            GlideUtils.LoadImage(context, item.icon, holder.getView(R.id.icon))
        }
    }

    class LitePLBAdapter(funcList: MutableList<PLBValue>?) :
        BaseQuickAdapter<PLBValue, BaseViewHolder>(R.layout.item_lite_plb, funcList) {
        init {
            addChildClickViewIds(R.id.itemview)
        }

        override fun convert(holder: BaseViewHolder, item: PLBValue) {
            holder.setText(R.id.name, item.medal_name)
            val medal_achieve = item.medal_achieve
            var icon: String? = null
            // Only medal_achieve equal to 1 uses inactive_cover. Any other value, including null
            // or 0, uses small_cover.
            if (medal_achieve == null || medal_achieve != 1) {
                icon = item.small_cover
            } else {
                icon = item.inactive_cover
            }
            GlideUtils.LoadImage(context, icon, holder.getView(R.id.icon))
        }
    }
}
