/*
 * Shows a left-sliding list of books, grouped under section headers, in which the current book is
 * marked and a different one can be picked. showPopupWindow copies the caller's list into
 * bookList, which the section adapter renders. Picking a row closes the popup and posts a reload
 * event. Tapping a read or recite count opens a score-detail popup, and only one of these is kept
 * open at a time. Closing the list, scrolling it or dismissing it in any way also closes any open
 * detail popup.
 */
package com.nordeza.gkwxhd.recite.components.popups

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.clickhelper.FastClickHelper
import com.nordeza.common.ktx.gone
import com.nordeza.common.ktx.invisible
import com.nordeza.common.ktx.show
import com.nordeza.common.ktx.visible
import com.nordeza.common.refreshlayout.RefreshUtils
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.gkwxhd.recite.R
import com.nordeza.gkwxhd.recite.components.bean.ComponentBookListBean
import com.nordeza.gkwxhd.recite.components.event.ComponentReloadDataEvent
import com.nordeza.gkwxhd.recite.databinding.PopupChineseComponentBooklistBinding
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.utils.LiveEventUtils
import com.pichs.common.widget.view.XTextView
import java.util.concurrent.TimeUnit
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * The binding is created only in onViewCreated, so showPopupWindow and the listeners depend on
 * that call having run.
 */
class ComponentBookListPopup(var context: AppCompatActivity) : BasePopupWindow(context) {

    private lateinit var binding: PopupChineseComponentBooklistBinding
    /**
     * The adapter holds this same list object, so it is refilled in place and never replaced,
     * which keeps the adapter seeing the current contents.
     */
    private val bookList: ArrayList<ComponentBookListBean> = ArrayList()
    /**
     * Rows whose typeId equals this value are drawn as the current book: disabled and not
     * activated.
     */
    private var currentTypeId: String? = null
    /**
     * This value is not read by the list itself and is only passed back unchanged in the reload
     * event.
     */
    private var currentTypable: String? = null

    /**
     * Each detail click dismisses both popups before creating a new one, so at most one of them is
     * shown at once.
     */
    private var reciteDetailPop: BasePopupWindow? = null
    private var readDetailPop: BasePopupWindow? = null

    init {
        setContentView(R.layout.popup_chinese_component_booklist)
    }


    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // This binding must be set before initRecyclerView and initListener run, because both read
        // views from it.
        binding = PopupChineseComponentBooklistBinding.bind(contentView)
        initRecyclerView()
        initListener()
    }


    private fun initRecyclerView() {
        RefreshUtils.bounce(binding.smartRefresh)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter draws header beans with convertHeader and all other beans with convert, and
        // the data comes from bookList.
        binding.recyclerView.adapter = object : BaseSectionQuickAdapter<ComponentBookListBean, BaseViewHolder>(
            R.layout.item_header_chinese_popup_component_book_list, R.layout.item_chinese_popup_component_book_list, bookList
        ) {
            override fun convert(holder: BaseViewHolder, item: ComponentBookListBean) {
                val clRoot = holder.getView<View>(R.id.cl_root)
                val tvTitle = holder.getView<XTextView>(R.id.tv_title)
                val tvReadCount = holder.getView<XTextView>(R.id.tv_read_count)
                val tvReciteCount = holder.getView<XTextView>(R.id.tv_recite_count)
                val ivReadScoreIcon = holder.getView<ImageView>(R.id.iv_read_score_icon)
                val ivReciteScoreIcon = holder.getView<ImageView>(R.id.iv_recite_score_icon)

                tvTitle.setText(item.title ?: "")
                // A disabled root cannot be clicked on the current book, and the click handler
                // below checks the same condition again.
                clRoot.isEnabled = currentTypeId != item.typeId
                tvReadCount.isActivated = currentTypeId != item.typeId
                tvReciteCount.isActivated = currentTypeId != item.typeId

                // Holders are recycled, so all four views are hidden first, and a null readInfo or
                // reciteInfo then leaves them hidden rather than keeping an earlier item's state.
                ivReciteScoreIcon.invisible()
                ivReadScoreIcon.invisible()
                tvReadCount.invisible()
                tvReciteCount.invisible()

                item.readInfo?.let {
                    // A count of zero or less keeps the count and icon hidden. Otherwise the count
                    // is shown with a "次" suffix, and the icon is chosen by maxScore: 85 gives
                    // great, 70 gives good and 59 gives normal.
                    if (it.totalStudyCount <= 0) {
                        tvReadCount.invisible()
                        ivReadScoreIcon.invisible()
                    } else {
                        tvReadCount.visible()
                        tvReadCount.text = it.totalStudyCount.toString() + "次"
                        if (it.maxScore >= 80) {
                            ivReadScoreIcon.setImageResource(R.drawable.ic_chinese_cpt_score_great)
                        } else if (it.maxScore >= 60) {
                            ivReadScoreIcon.setImageResource(R.drawable.ic_chinese_cpt_score_good)
                        } else {
                            ivReadScoreIcon.setImageResource(R.drawable.ic_chinese_cpt_score_normal)
                        }
                        ivReadScoreIcon.visible()
                    }
                }

                // Recite stats use the same thresholds and hiding rules as the read stats above.
                item.reciteInfo?.let {
                    if (it.totalStudyCount <= 0) {
                        tvReciteCount.invisible()
                        ivReciteScoreIcon.invisible()
                    } else {
                        tvReciteCount.visible()
                        tvReciteCount.text = it.totalStudyCount.toString() + "次"
                        if (it.maxScore >= 80) {
                            ivReciteScoreIcon.setImageResource(R.drawable.ic_chinese_cpt_score_great)
                        } else if (it.maxScore >= 60) {
                            ivReciteScoreIcon.setImageResource(R.drawable.ic_chinese_cpt_score_good)
                        } else {
                            ivReciteScoreIcon.setImageResource(R.drawable.ic_chinese_cpt_score_normal)
                        }
                        ivReciteScoreIcon.visible()
                    }
                }

                // The listeners are set again on every bind, so they always act on the item now
                // bound to this holder.
                FastClickHelper.clicks(clRoot) {
                    if (currentTypeId != item.typeId) {
                        dismiss()
                        // currentTypable is passed back with the newly picked typeId, and the
                        // popup is dismissed before the event is posted.
                        LiveEventUtils.get(ComponentReloadDataEvent::class.java).post(ComponentReloadDataEvent(currentTypable, item.typeId))
                    }
                }

                FastClickHelper.clicks(arrayOf(ivReadScoreIcon, tvReadCount)) {
                    readDetailPop?.dismiss()
                    reciteDetailPop?.dismiss()
                    // Type 0 marks read details. A missing readInfo passes zeros for every figure,
                    // and the popup is anchored to the read icon.
                    readDetailPop =
                        ComponentScoreDetailPopup(context, 0, item.readInfo?.totalStudyCount ?: 0, item.readInfo?.maxStudyParagraphNum ?: 0,
                            item.readInfo?.maxScore ?: 0)
                    readDetailPop?.showPopupWindow(ivReadScoreIcon)
                }

                FastClickHelper.clicks(arrayOf(ivReciteScoreIcon, tvReciteCount)) {
                    readDetailPop?.dismiss()
                    reciteDetailPop?.dismiss()
                    // Type 1 marks recite details, and missing info is turned into zeros in the
                    // same way.
                    reciteDetailPop =
                        ComponentScoreDetailPopup(context, 1, item.reciteInfo?.totalStudyCount ?: 0, item.reciteInfo?.maxStudyParagraphNum ?: 0,
                            item.reciteInfo?.maxScore ?: 0)
                    reciteDetailPop?.showPopupWindow(ivReciteScoreIcon)
                }
            }

            override fun convertHeader(helper: BaseViewHolder, item: ComponentBookListBean) {
                val tvTitle = helper.getView<XTextView>(R.id.tv_title)
                val tvRead = helper.getView<TextView>(R.id.tv_read)
                val tvRecite = helper.getView<TextView>(R.id.tv_recite)
                tvTitle.text = item.lessonName ?: ""
                // Only the header at adapter position 0 shows the read and recite column labels,
                // and all other headers remove them from layout.
                if (helper.absoluteAdapterPosition == 0) {
                    tvRead.show()
                    tvRecite.show()
                } else {
                    tvRead.gone()
                    tvRecite.gone()
                }
            }
        }
    }

    private fun initListener() {
        // Throttle close clicks to one per second
        RxView.clicks(binding.ivClose).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // Any open detail popup is closed before the list itself is dismissed, and then the
            // click sound plays.
            reciteDetailPop?.dismiss()
            readDetailPop?.dismiss()
            dismiss()
            ClickHelper.clickPlayer.playWithSoundPool()
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Every change of scroll state closes the detail popups, because they are anchored to
            // row views that move during a scroll.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                reciteDetailPop?.dismiss()
                readDetailPop?.dismiss()
            }
        })

    }


    /**
     * Every way of dismissing runs through here, so no detail popup outlives the list.
     */
    override fun onBeforeDismiss(): Boolean {
        reciteDetailPop?.dismiss()
        readDetailPop?.dismiss()
        return super.onBeforeDismiss()
    }

    /**
     * The list slides in from the left over 200 ms and slides back out to the left over the same
     * time on dismiss.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_LEFT)
            .toShow()
            .apply { duration = 200 }
    }


    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_LEFT)
            .toDismiss()
            .apply { duration = 200 }
    }


    /**
     * 展示popup
     */
    fun showPopupWindow(list: ArrayList<ComponentBookListBean>, typable: String?, typeId: String?) {
        // The popup is shown before the new data is set, so the list is refreshed only once the
        // window is open.
        super.showPopupWindow()
        currentTypeId = typeId
        currentTypable = typable
        // The list is cleared and refilled in place, and notifyDataSetChanged then redraws it,
        // including the enabled state that depends on the new currentTypeId.
        bookList.clear()
        bookList.addAll(list)
        binding.recyclerView.adapter?.notifyDataSetChanged()
        // Only the first item matching currentTypeId is used. For example, a match at index 3
        // scrolls to position 8 after a 200 ms delay, and when no item matches, no scroll happens.
        for (i in 0 until bookList.size) {
            if (bookList[i].typeId == currentTypeId) {
                ThreadUtils.postDelay(200) {
                    binding.recyclerView.smoothScrollToPosition(i + 5)
                }
                break
            }
        }
    }

}
