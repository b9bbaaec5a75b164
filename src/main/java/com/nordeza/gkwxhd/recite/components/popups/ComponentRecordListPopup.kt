/*
 * Shows an anchored popup listing the latest study records for one text section, either reading
 * (type 0) or reciting (any other type). The constructor sets the layout. onViewCreated binds the
 * views, positions the popup next to its anchor and wires the "more" link to the history screen.
 * initRecyclerView attaches an adapter backed by dataList. Each showPopupWindow call waits 200 ms,
 * fetches records on the activity's lifecycle scope, and replaces dataList's contents before
 * refreshing the adapter.
 */
package com.nordeza.gkwxhd.recite.components.popups

import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.api.NetWorkUtils
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.refreshlayout.RecyclerViewUtils
import com.nordeza.common.router.RouterUtils
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.common.utils.TimeFormatUtils
import com.nordeza.common.utils.toast
import com.nordeza.gkwxhd.recite.R
import com.nordeza.gkwxhd.recite.components.api.ComponentReciteApi
import com.nordeza.gkwxhd.recite.components.bean.ArticleStudyInfo
import com.nordeza.gkwxhd.recite.databinding.PopupComponentRecordListBinding
import com.jakewharton.rxbinding2.view.RxView
import com.pichs.common.widget.utils.XDisplayHelper

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class ComponentRecordListPopup(
    var context: AppCompatActivity,
    var typable: String,
    var typeId: String,
    var type: Int, //0：朗读；其他：背诵
) : BasePopupWindow(context) {

    /**
     * Assigned in onViewCreated; the adapter and the delayed fetch in showPopupWindow both rely on
     * it being set first.
     */
    lateinit var binding: PopupComponentRecordListBinding
    /**
     * The adapter holds this same list, so clearing and refilling it and then calling
     * notifyDataSetChanged is how new records reach the screen.
     */
    private val dataList = ArrayList<ArticleStudyInfo>()

    init {
        setContentView(R.layout.popup_component_record_list)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupComponentRecordListBinding.bind(contentView)

        // The popup is placed at START|BOTTOM relative to the anchor, then shifted by 47 dp on the
        // x axis and 8 dp on the y axis.
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.START or Gravity.BOTTOM)
        setOutSideDismiss(true)
        setOutSideTouchable(true)
        setOffsetX(XDisplayHelper.dp2px(context, 47f))
        setOffsetY(XDisplayHelper.dp2px(context, 8f))

        binding.tvTitle.text = if (type == 0) "本节朗读记录（最近5条）" else "本节背诵记录（最近5条）"

        initRecyclerView()
        binding.tvMore?.let {
            // throttleFirst passes only the first click in each one-second window, so rapid taps
            // open the history screen once; the popup is dismissed before navigating, and only
            // typable is passed on.
            RxView.clicks(it)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    dismiss()
                    RouterUtils.build("/ChineseRecite/ComponentReciteHistory").bundleBuilder()
                        .putString("typable", typable)
                        .navigation(context)
                    // 点击音效
                    ClickHelper.clickPlayer.playWithSoundPool()
                }
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        RecyclerViewUtils.removeDefaultItemAnimator(binding.recyclerView)
        binding.recyclerView.adapter = object : BaseQuickAdapter<ArticleStudyInfo, BaseViewHolder>(
            R.layout.item_chinese_cpt_record_list, dataList
        ) {
            override fun convert(helper: BaseViewHolder, item: ArticleStudyInfo) {
                val tvContent = helper.getView<TextView>(R.id.tv_date)
                val tvSum = helper.getView<TextView>(R.id.tv_count)
                val ivStateIcon = helper.getView<ImageView>(R.id.iv_score_icon)

                // A null studyTime is formatted as an empty string rather than skipped.
                tvContent.text = TimeFormatUtils.formatDateWithTodayYesterday(item.studyTime ?: "")
                tvSum.text = if (type == 0) "（选读${item.studyParagraphNum}段）" else "（选背${item.studyParagraphNum}段）"
                // Score bands: 80 or more shows the great icon, 60 up to below 80 the good icon,
                // anything lower the normal one; for example, 75 fails the first test and passes
                // the second.
                if (item.score >= 80) {
                    ivStateIcon.setImageResource(R.drawable.ic_chinese_cpt_score_great)
                } else if (item.score >= 60) {
                    ivStateIcon.setImageResource(R.drawable.ic_chinese_cpt_score_good)
                } else {
                    ivStateIcon.setImageResource(R.drawable.ic_chinese_cpt_score_normal)
                }
            }

        }


    }

    override fun showPopupWindow(v: View?) {
        super.showPopupWindow(v)
        // 延迟加载最近的学习记录
        ThreadUtils.postDelay(200) {
            context.lifecycleScope.launch {
                try {
                    // When offline, a toast is shown and the list keeps its previous contents.
                    if (!NetWorkUtils.isOnline(context)) {
                        context.toast("网络断开了哦，请检查一下网络吧！")
                        return@launch
                    }
                    // The type picks the "read" or "recite" query value; a null response, result
                    // or studyInfos ends the coroutine quietly, leaving earlier records on screen.
                    val response = ComponentReciteApi.getApi().getRecentStudyInfo(
                        typable,
                        typeId,
                        if (type == 0) "read" else "recite"
                    ) ?: return@launch
                    val result = response.result ?: return@launch
                    val studyInfoList = result.studyInfos ?: return@launch
                    dataList.clear()
                    dataList.addAll(studyInfoList)
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The popup slides in from the top when shown and slides back to the top when dismissed.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toDismiss()
    }
}
