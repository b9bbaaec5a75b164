/*
 * Shows a grid of textbooks for one grade in a popup and passes the tapped book to onChoose before
 * closing. The grade starts from the stored user grade and can be changed through
 * TrainingGradeListPopup, which resets paging and reloads. A fresh load and each load-more both go
 * through loadData, which fetches one page from TrainingCampApi and appends it to dataList, the
 * list the adapter shows. The placeholder image, text, loading gif and list are switched between
 * offline, loading, empty, failed and loaded states. Because binding is assigned in onViewCreated,
 * the views can only be used after the content view is set in init.
 */
package com.nordeza.gkwxhd.trainingcamp.poppup

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.api.NetWorkUtils
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.ktx.gone
import com.nordeza.common.ktx.invisible
import com.nordeza.common.ktx.show
import com.nordeza.common.refreshlayout.RecyclerViewUtils
import com.nordeza.common.refreshlayout.RefreshUtils
import com.nordeza.common.utils.GradeUtil
import com.nordeza.common.utils.LogUtil
import com.nordeza.gkwxhd.trainingcamp.R
import com.nordeza.gkwxhd.trainingcamp.api.TrainingCampApi
import com.nordeza.gkwxhd.trainingcamp.bean.Book
import com.nordeza.gkwxhd.trainingcamp.bean.BookVer
import com.nordeza.gkwxhd.trainingcamp.databinding.PopupTrainingBookChooseBinding
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.utils.UserInfoUtils
import com.pichs.common.widget.utils.XColorHelper
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow

/**
 * 训练营选择书籍弹窗
 */
class TrainingBookChoosePopup(
    //上下文环境
    var activity: AppCompatActivity,
    //选择回调
    var onChoose: (Book) -> Unit
) : BasePopupWindow(activity) {

    private lateinit var binding: PopupTrainingBookChooseBinding
    /**
     * Placeholder value; init replaces it with the stored grade, and later a grade selection
     * replaces it.
     */
    private var currentGradeId = 1

    //数据集合
    private var dataList = ArrayList<Book>()
    /**
     * Version names used to label each book. They are filled once, from the first response that
     * carries a version list, and are never cleared, even when the grade changes.
     */
    private var verList = ArrayList<BookVer>()
    /**
     * One-based page number. Load-more increments it before the request, a grade change resets it
     * to 1, and a failed load-more steps it back.
     */
    private var page = 1
    private var pageSize = 20

    //年级选中位置
    var currentSelectedGradeIndex = 0

    init {
        // Integer.parseInt throws NumberFormatException for a non-numeric stored grade, and the
        // exception leaves the constructor.
        val gradeId = UserInfoUtils.getGradeId() ?: "1"
        currentGradeId = Integer.parseInt(gradeId)
        // Grade ids are taken as one-based and the list index as zero-based, so grade 3 selects
        // index 2.
        this.currentSelectedGradeIndex = currentGradeId - 1//年级选中位置
        setContentView(R.layout.popup_training_book_choose)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupTrainingBookChooseBinding.bind(contentView)
        //设置弹窗属性
        setOutSideDismiss(false)
        isOutSideTouchable = false
        //设置当前年级显示
        binding.tvGrade.text = GradeUtil.getGradeName(currentGradeId.toString())
        //点击关闭弹窗
        RxView.clicks(binding.ivClose).throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            dismiss()
            ClickHelper.clickPlayer.playWithSoundPool()
        }
        //点击年级选择年级头部
        RxView.clicks(binding.llGrade).throttleFirst(1L, TimeUnit.SECONDS).subscribe {
            TrainingGradeListPopup(context, currentSelectedGradeIndex)
                .setOnSelectCallback(object : OnGradeSelectedCallback {
                    override fun onSelected(index: Int, grade: String, gradeId: Int) {
                        currentSelectedGradeIndex = index
                        currentGradeId = gradeId
                        binding.tvGrade.text = grade
                        // Resets the arrow that was turned to 180 degrees when the grade list
                        // opened.
                        binding.ivGradeArrow.rotation = 0f
                        // A new grade starts again at its first page, and loadData(true) replaces
                        // the old books.
                        page = 1
                        loadData(true)
                    }
                })
                .showPopupWindow(binding.llGrade)
            binding.ivGradeArrow.rotation = 180f
            ClickHelper.clickPlayer.playWithSoundPool()
        }
        //初始化recycler view
        initRecycler()
        //获取数据
        loadData(true)
    }

    /**
     * 初始化recycler view
     */
    private fun initRecycler() {
        RecyclerViewUtils.removeDefaultItemAnimator(binding.recyclerView)
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(activity, 4)//设置为四列网格布局
            // The adapter wraps dataList itself, so loadData changes that list in place and then
            // calls notifyDataSetChanged.
            adapter = object : BaseQuickAdapter<Book, BaseViewHolder>(
                R.layout.item_training_book_list,
                dataList
            ) {
                override fun convert(holder: BaseViewHolder, item: Book) {
                    val ivCover: ImageView = holder.getView(R.id.iv_cover)
                    val tvVerName: TextView = holder.getView(R.id.tv_ver_name)
                    val tvBookName: TextView = holder.getView(R.id.tv_book_name)
                    //设置封面
                    Glide.with(activity).load(item.cover).into(ivCover)
                    //设置出版社
                    tvVerName.text = getVerByVerCode(verList, item.version)
                    //设置教材名
                    tvBookName.text = item.title ?: ""
                    //设置点击
                    RxView.clicks(holder.itemView).throttleFirst(1L, TimeUnit.SECONDS).subscribe {
                        onChoose.invoke(item)
                        dismiss()
                        ClickHelper.clickPlayer.playWithSoundPool()
                    }
                }
            }
        }

        //设置上拉加载
        RefreshUtils.classic(binding.refreshLayout, XColorHelper.parseColor("#FF946545"))
        // Pull-to-refresh is turned off, so only the load-more listener fetches more pages.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener {
            // The page is advanced before the request. The catch block in loadData steps it back
            // if that request throws.
            page++
            loadData(false)
        }
    }


    /**
     * 获取出版社
     * @param verList List<BookVer>
     * @param ver Int
     * @return String
     */
    private fun getVerByVerCode(verList: ArrayList<BookVer>, ver: Int): String {
        // Default name, returned when verList is empty, when no number matches, or when the
        // matching entry has a null name.
        var mVer = "人教版"
        for (bookVer in verList) {
            if (ver == bookVer.no) {
                mVer = bookVer.name ?: "人教版"
                break
            }
        }
        return mVer
    }


    /**
     * 加载数据
     */
    private fun loadData(isClear: Boolean) {
        // The coroutine runs in the activity's lifecycle scope, not the popup's, so it can still
        // finish after the popup is dismissed.
        activity.lifecycleScope.launch {
            try {
                // Offline: shows the no-network placeholder and returns early. The finally block
                // still calls finishLoadMore.
                if (!NetWorkUtils.isOnline(activity)) {
                    binding.apply {
                        ivPlaceHolder.setImageResource(R.drawable.loading_no_network)
                        tvPlaceHolder.text = "网络断开了呢，请检查网络！"
                        ivPlaceHolder.show()
                        tvPlaceHolder.show()
                        gifLoading.gone()
                        recyclerView.invisible()
                    }
                    return@launch
                }

                // Only a fresh load shows the loading gif. A load-more relies on the refresh
                // layout's footer.
                if (isClear) {
                    binding.apply {
                        gifLoading.show()
                        ivPlaceHolder.invisible()
                        tvPlaceHolder.text = "加载中..."
                    }
                }

                //网络请求
                val response = TrainingCampApi.getApi().getBookList(
                    currentGradeId, page,
                    pageSize
                )
                response?.data?.verList?.let {
                    // Only the first non-null version list is kept. Later pages or grades do not
                    // replace it.
                    if (verList.isEmpty()) {
                        verList.addAll(it)
                    }
                }
                // An empty fresh load shows "暂无数据". An empty load-more leaves the current list on
                // screen.
                if (isClear && response?.data?.books.isNullOrEmpty()) {
                    binding.apply {
                        ivPlaceHolder.setImageResource(R.drawable.loading_error)
                        tvPlaceHolder.text = "暂无数据"
                        ivPlaceHolder.show()
                        tvPlaceHolder.show()
                        gifLoading.gone()
                        recyclerView.invisible()
                    }
                }

                //加载
                if (!response?.data?.books.isNullOrEmpty()) {
                    response?.data?.books?.let {
                        // The old books are cleared only once new ones have arrived, so a failed
                        // or empty fresh load does not empty dataList.
                        if (isClear) dataList.clear()
                        dataList.addAll(it)
                    }
                    binding.ivPlaceHolder.gone()
                    binding.tvPlaceHolder.gone()
                    binding.gifLoading.gone()
                    binding.recyclerView.show()
                    binding.recyclerView.adapter?.notifyDataSetChanged()
                }

            } catch (e: Exception) {
                // A failed request is logged. A failed load-more keeps its page for the next attempt,
                // and a failed fresh load shows the error placeholder.
                LogUtil.e("Exception>>>>> e:${e}")
                if (!isClear) {
                    page--
                } else {
                    binding.apply {
                        ivPlaceHolder.setImageResource(R.drawable.loading_error)
                        tvPlaceHolder.text = "加载失败，请稍后重试"
                        ivPlaceHolder.show()
                        tvPlaceHolder.show()
                        gifLoading.gone()
                        recyclerView.invisible()
                    }
                }
            } finally {
                // Ends the load-more footer after every outcome: success, empty result, offline
                // return or exception.
                binding.refreshLayout.finishLoadMore()
            }
        }
    }


    override fun onDismiss() {
        super.onDismiss()
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
        // Each time the popup opens, the list scrolls back to its first item, whatever position it
        // was left at.
        binding.recyclerView.scrollToPosition(0)
    }

}
