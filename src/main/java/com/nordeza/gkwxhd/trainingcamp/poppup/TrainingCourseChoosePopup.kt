/*
 * Shows a centered popup that lists training sub-classes in a three-column grid, loaded from the
 * training camp API. Tapping an item's image passes its mcode and schema to the caller's callback
 * and closes the popup. Construction sets the content view, which runs onViewCreated: it binds the
 * views, attaches an adapter backed by dataList and starts the first load. loadClassData refills
 * dataList inside the activity's lifecycle scope and switches between the grid and a placeholder,
 * and tapping the placeholder retries the load. Every click is throttled to one per second and
 * plays a click sound.
 */
package com.nordeza.gkwxhd.trainingcamp.poppup

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.imageloader.ImageLoader
import com.nordeza.common.ktx.gone
import com.nordeza.common.ktx.visible
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.TimeFormatUtils
import com.nordeza.gkwxhd.trainingcamp.R
import com.nordeza.gkwxhd.trainingcamp.api.TrainingCampApi
import com.nordeza.gkwxhd.trainingcamp.bean.TrainingSubClassBean
import com.nordeza.gkwxhd.trainingcamp.databinding.PopupTrainingCourseChooseBinding
import com.jakewharton.rxbinding2.view.RxView

import kotlinx.coroutines.launch

import razerdp.basepopup.BasePopupWindow

import java.util.concurrent.TimeUnit

@SuppressLint("SetTextI18n")
class TrainingCourseChoosePopup(
    var context: AppCompatActivity,
    var onItemClick: (mcode: String, schema: String?) -> Unit
) : BasePopupWindow(context) {

    /**
     * Assigned in onViewCreated, so loadClassData must only run after that point.
     */
    private lateinit var binding: PopupTrainingCourseChooseBinding

    /**
     * The adapter holds this same list instance, so loadClassData changes it in place and then
     * notifies the adapter instead of replacing it.
     */
    private val dataList = ArrayList<TrainingSubClassBean>()

    // setContentView triggers onViewCreated, so dataList must already exist here
    init {
        setContentView(R.layout.popup_training_course_choose)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)

        // Outside taps neither dismiss the popup nor pass through to the screen, so only the close
        // icon or choosing an item closes it.
        setOutSideDismiss(false)
        setOutSideTouchable(false)
        setPopupGravity(Gravity.CENTER)
        binding = PopupTrainingCourseChooseBinding.bind(contentView)

        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.adapter = object :
            BaseQuickAdapter<TrainingSubClassBean, BaseViewHolder>(
                R.layout.item_training_popup_course_choose,
                dataList
            ) {
            override fun convert(holder: BaseViewHolder, item: TrainingSubClassBean) {
                val ivImage = holder.getView<ImageView>(R.id.iv_image)
                val tvTitle = holder.getView<TextView>(R.id.tv_title)
                val tvRecord = holder.getView<TextView>(R.id.tv_record)


                // A null icon still goes through Glide: that cancels a load still pending for a
                // recycled row and shows the error placeholder.
                ImageLoader.with().load(item.icon)
                    .placeholder(R.drawable.ps_image_placeholder)
                    .error(R.drawable.ps_image_placeholder)
                    .into(ivImage)

                tvTitle.text = item.name ?: ""

                // Only a row with a duration shows the watched time, prefixed with "已看".
                item.study_duration?.let {
                    val record = it.toInt()
                    tvRecord.visible()
                    tvRecord.text = "已看" + TimeFormatUtils.formatTimeSeconds(record)
                }

                // Hides the record explicitly, because a recycled row could still be visible from
                // a previous item that had a duration.
                if (item.study_duration == null) {
                    tvRecord.gone()
                }


                // Only the image is clickable, not the whole row.
                ivImage?.let {
                    RxView.clicks(it).throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe {
                            LogUtil.d("课程选择：mcode: ${item.mcode}")
                            // A missing mcode is passed as an empty string, and the schema may be
                            // null; the popup closes after the callback returns.
                            onItemClick(item.mcode ?: "", item.schema)
                            dismiss()
                            ClickHelper.clickPlayer.playWithSoundPool()
                        }
                }
            }

        }

        loadClassData()

        RxView.clicks(binding.ivClose)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                dismiss()
                ClickHelper.clickPlayer.playWithSoundPool()
            }

        // The placeholder image doubles as a retry button when the list came back empty.
        RxView.clicks(binding.ivPlaceHolder)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                loadClassData()
                ClickHelper.clickPlayer.playWithSoundPool()
            }
    }

    private fun loadClassData() {
        context.lifecycleScope.launch {
            val json = TrainingCampApi.api.getSubjectClassList()
            // A null response, null data, null list or empty list all show the placeholder; the
            // old dataList is then kept but hidden. The non-null assertions below rely on this
            // check.
            if (!json?.data?.list.isNullOrEmpty()) {
                dataList.clear()
                dataList.addAll(json!!.data!!.list!!)
                binding.recyclerView.adapter?.notifyDataSetChanged()
                binding.recyclerView.visible()
                binding.ivPlaceHolder.gone()
                binding.tvPlaceHolder.gone()
            } else {
                binding.recyclerView.gone()
                binding.ivPlaceHolder.visible()
                binding.tvPlaceHolder.visible()
            }
        }
    }
}
