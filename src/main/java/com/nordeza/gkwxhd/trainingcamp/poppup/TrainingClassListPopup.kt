/*
 * Shows a popup listing a training term's tasks day by day. In onViewCreated it binds the layout,
 * builds an adapter over dataList with a header row, and makes the OK button dismiss the popup. It
 * then requests the term's tasks and turns each day into one row: the day label, the first task
 * title as studyClass and the second as aiClass. The content view set in init is what
 * onViewCreated binds, so that order matters. Showing and dismissing use a combined scale and fade
 * animation.
 */
package com.nordeza.gkwxhd.trainingcamp.poppup

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.gkwxhd.trainingcamp.R
import com.nordeza.gkwxhd.trainingcamp.api.TrainingCampApi
import com.nordeza.gkwxhd.trainingcamp.api.trainingDataStart
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingClassListBean
import com.nordeza.gkwxhd.trainingcamp.databinding.PopupTrainingClassListBinding
import com.jakewharton.rxbinding2.view.RxView
import com.pichs.common.widget.utils.XDisplayHelper

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

// The getter is renamed so it does not clash with BasePopupWindow.getContext()
class TrainingClassListPopup(@get:JvmName("getContext_2") var context: Context, var term_id: Int):
    BasePopupWindow(context) {

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: PopupTrainingClassListBinding
    private var mAdapter: BaseQuickAdapter<TrainingClassListBean, BaseViewHolder>?=null
    /**
     * Backing list shared with the adapter; the response callback appends to it, so the adapter
     * must be told to refresh afterwards.
     */
    private val dataList = ArrayList<TrainingClassListBean>()

    init {
        setContentView(R.layout.popup_training_class_list)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupTrainingClassListBinding.bind(contentView)

        binding.recyclerView.layoutManager =LinearLayoutManager(context)
        mAdapter = object: BaseQuickAdapter<TrainingClassListBean, BaseViewHolder>(R.layout.item_training_class_list, dataList) {
            override fun convert(helper: BaseViewHolder, item: TrainingClassListBean) {
                val tvDay = helper.getView<TextView>(R.id.tv_day)
                val bottomLineView = helper.getView<View>(R.id.view_bottom_line)
                val tvStudyClass = helper.getView<TextView>(R.id.tv_study_class)
                val tvAiClass = helper.getView<TextView>(R.id.tv_ai_class)

                // convert runs only for data rows, so last() has a non-empty list here; the
                // divider is hidden under the final row only.
                if(item == dataList.last()){
                    bottomLineView.visibility = View.GONE
                } else {
                    bottomLineView.visibility = View.VISIBLE
                }
                // For example, day 3 is shown as "第3天".
                tvDay.text = "第${item.day}天"
                tvStudyClass.text = item.studyClass
                tvAiClass.text = item.aiClass
            }

        }
        binding.recyclerView.adapter = mAdapter
        //添加Header
        val view = LayoutInflater.from(context).inflate(R.layout.item_training_class_list_header, null, false)
        // The header is inflated without a parent, so it gets explicit params: full width and 35dp
        // converted to pixels.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, XDisplayHelper.dp2px(context, 35f))
        mAdapter?.addHeaderView(view, 0)

        // throttleFirst lets only the first tap in each second through, so quick repeat taps don't
        // dismiss twice or replay the sound.
        RxView.clicks(binding.tvOk).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            dismiss()
            ClickHelper.clickPlayer.playWithSoundPool()
        }

        //训练营列表
        TrainingCampApi.api.getTaskListForTerm(term_id, 1)
            .trainingDataStart({
            //设置数据
            it?.let { list ->
                list.forEach {
                    val bean = TrainingClassListBean()
                    bean.day = it.day
                    // With no tasks both titles stay unset, with one task only studyClass is set,
                    // and any tasks after the second are ignored.
                    it.tasks?.let {
                        if (it.size > 0){
                            bean.studyClass = it[0].title
                        }
                        if (it.size> 1){
                            bean.aiClass = it[1].title
                        }
                    }
                    dataList.add(bean)
                }
                // Refreshes once, after all days are appended; a failed request hits the empty
                // error handler and leaves the list empty.
                mAdapter?.notifyDataSetChanged()
            }
        },{})
    }

    /**
     * Scales between 0.3 and full size while fading out.
     */
    override fun onCreateDismissAnimation(): Animation? {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig().scale(0.300f, 1.00f))
            .withAlpha(AlphaConfig.OUT).toDismiss()
    }

    /**
     * Same scale range as dismissal, combined with a fade in.
     */
    override fun onCreateShowAnimation(): Animation? {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig().scale(0.300f, 1.000f))
            .withAlpha(AlphaConfig.IN).toShow()
    }
}
