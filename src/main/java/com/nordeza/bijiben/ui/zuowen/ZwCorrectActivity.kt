/*
 * Shows the pages of a handwritten essay stacked one under another so the user can pick the
 * vertical span to send for text recognition, then opens the result screen. The from extra chooses
 * between two global page sets in Zuowen, and one set supplies the ids, page beans and row count
 * throughout. A page-info request per page fills correctBeans; when every page has arrived,
 * changeRect converts the page's Composition input box from page units into screen pixels. It then
 * places the selection view, its two handles and the dim mask. Selection bounds are kept in pixels
 * across the stacked pages, and the confirm button turns them back into per-page page-unit regions
 * for requestOcr.
 */
package com.nordeza.bijiben.ui.zuowen

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.nordeza.bijiben.R
import com.nordeza.bijiben.adapter.ZuowenCorrectAdapter
import com.nordeza.bijiben.bean.zuowen.CorrectBean
import com.nordeza.bijiben.bean.zuowen.OcrBean
import com.nordeza.bijiben.bean.zuowen.OcrResult
import com.nordeza.bijiben.databinding.ActivityZwCorrectBinding
import com.nordeza.bijiben.viewmodel.ZuowenViewModel
import com.nordeza.bijiben.weight.CoverDrawable
import com.nordeza.common.base.BaseApp
import com.nordeza.common.base.BaseVmActivity
import com.nordeza.common.draw.bean.PageInfo
import com.nordeza.common.manager.JumpUtil
import com.nordeza.common.support.Event
import com.nordeza.common.support.IClickListener
import com.nordeza.common.support.Zuowen
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.SizeUtil
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.ceil
import kotlin.math.floor
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

class ZwCorrectActivity : BaseVmActivity<ActivityZwCorrectBinding>() {
    private val mViewModel: ZuowenViewModel by viewModel()
    private var zuowenCorrectAdapter: ZuowenCorrectAdapter? = null
    /**
     * Filled one entry per successful page-info response, in arrival order, and re-sorted by
     * pageId once complete; the adapter shows this same list instance.
     */
    private val correctBeans = ArrayList<CorrectBean>()
    var isPreview = false
    var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Horizontal pixel offset that centres the drawn page width on the screen; added to every
     * converted x position.
     */
    private var officeBBBX = 0F
    /**
     * startX..endY are the Composition input box bounds in page units (unscaled), shared by every
     * page and reused when building OCR regions.
     */
    private var startX = 0F
    private var startY = 0F
    private var endX = 0F
    private var endY = 0F
    /**
     * Pixel height of one writing row: the input box height split into 20 rows when from == 1,
     * otherwise 15, then scaled.
     */
    private var singleRowHeight = 0F
    /**
     * Pixel height of one whole page; page i starts at i * sw_height in the stacked layout.
     */
    private var sw_height = 0F // mm的像素值

    /**
     * Pixels per page unit, rounded up to two decimals; dividing a pixel value by it gives page
     * units again.
     */
    private var mScale = 0F //放大系数
    /**
     * 1 selects the zuowenIds / zuowenCorrectBeans set, any other value the zuowenEng* set.
     */
    var from = 1
    /**
     * left, top, right, bottom hold the current selection in pixels, measured from the top of the
     * first page, and are updated by changeRect and by the selection view's callback.
     */
    private var left = 0 //框的左边
    private var top = 0//框的上边
    private var right = 0//框的右边
    private var bottom = 0//框的下边

    override fun getLayoutId(): Int {
        return R.layout.activity_zw_correct
    }
    override fun initData() {

        // Read first so the list size and sorting below use the right page set.
        if(intent.extras!=null){
            intent.extras?.let {
                from = it.getInt("from")
            }
        }

        // Both lists are sorted ascending so that index i of the ids, of the page beans and of the
        // view-model LiveData list all refer to the same page.
        if(from == 1){
            mViewModel.initList(Zuowen.zuowenIds.size)
            Zuowen.zuowenCorrectBeans.sortWith(Comparator { o1, o2 ->
                (o1.pageId - o2.pageId).toInt()
            })
            Zuowen.zuowenIds.sortWith(Comparator { o1, o2 ->
                o1- o2
            })
        }else{
            mViewModel.initList(Zuowen.zuowenEngIds.size)
            Zuowen.zuowenEngCorrectBeans.sortWith(Comparator { o1, o2 ->
                (o1.pageId - o2.pageId).toInt()
            })
            Zuowen.zuowenEngIds.sortWith(Comparator { o1, o2 ->
                o1- o2
            })
        }


        // In preview mode the confirm button only closes the screen and no OCR request is built.
        isPreview = intent.getBooleanExtra("preview",false)

        from = intent.extras!!.getInt("from",1)


        mBinding?.apply {
            if (isPreview) textCorrect.text = "关闭预览"
            imageBack.setOnClickListener(object : IClickListener() {
                override fun onIClick(v: View) {
                    finish()
                }
            })
            textCorrect.setOnClickListener(object : IClickListener() {
                override fun onIClick(v: View) {

                    // One region per page. In this pixel space page i starts at i * sw_height, so
                    // the selection is split at page borders.
                    if (isPreview) finish() else {
                        ocrBeans.clear()
                        // Waits until every page's info has loaded, since each region needs its
                        // page's pageKey; a failed page request leaves this returning forever.
                        if (correctBeans.size < (if (from == 1) Zuowen.zuowenCorrectBeans.size else Zuowen.zuowenEngCorrectBeans.size)) return


                        if (from == 1){
                            for (i in Zuowen.zuowenCorrectBeans.indices) {
                                if (Zuowen.zuowenCorrectBeans.size > 1) {
                                    // First page: from the selected top, converted back to page
                                    // units, down to the input box bottom. top is already local to
                                    // page 0, so no offset is removed.
                                    if (i == 0) {
                                        val ocrBean = OcrBean()
                                        ocrBean.pageKey = correctBeans.get(i).pageInfo.my_getAipenPaperPageInfo.page.pageKey
                                        ocrBean.x1 = startX
                                        ocrBean.y1 = top/mScale
                                        ocrBean.x2 = endX
                                        ocrBean.y2 = endY
                                        if (ocrBean.y1 < ocrBean.y2){
                                            ocrBeans.add(ocrBean)
                                        }

                                    } else if (i == Zuowen.zuowenCorrectBeans.size - 1) {
                                        // Last page: from the input box top down to the selected
                                        // bottom. Earlier pages' heights are removed first.
                                        // Example: 3 pages, sw_height 1271, bottom 2800 gives
                                        // (2800 - 2542) / mScale on the last page.
                                        val ocrBean = OcrBean()
                                        ocrBean.pageKey = correctBeans.get(i).pageInfo.my_getAipenPaperPageInfo.page.pageKey
                                        ocrBean.x1 = startX
                                        ocrBean.y1 = startY
                                        ocrBean.x2 = endX
                                        ocrBean.y2 = (bottom-sw_height*(Zuowen.zuowenCorrectBeans.size-1))/mScale
                                        if (ocrBean.y1 < ocrBean.y2){
                                            ocrBeans.add(ocrBean)
                                        }
                                    } else {
                                        // Middle pages are always taken whole: the full input box
                                        // height.
                                        val ocrBean = OcrBean()
                                        ocrBean.pageKey = correctBeans.get(i).pageInfo.my_getAipenPaperPageInfo.page.pageKey
                                        ocrBean.x1 = startX
                                        ocrBean.y1 = startY
                                        ocrBean.x2 = endX
                                        ocrBean.y2 = endY
                                        if (ocrBean.y1 < ocrBean.y2){
                                            ocrBeans.add(ocrBean)
                                        }
                                    }
                                } else {
                                    // Single page: the selection is used directly, with both edges
                                    // converted from pixels to page units.
                                    val ocrBean = OcrBean()
                                    ocrBean.pageKey = correctBeans.get(i).pageInfo.my_getAipenPaperPageInfo.page.pageKey
                                    ocrBean.x1 = startX
                                    ocrBean.y1 = top/mScale
                                    ocrBean.x2 = endX
                                    ocrBean.y2 = bottom/mScale
                                    if (ocrBean.y1 < ocrBean.y2){
                                        ocrBeans.add(ocrBean)
                                    }
                                }
                            }
                        }else{
                            // Same split as the from == 1 branch, but regions are added without
                            // the y1 < y2 check.
                            for (i in Zuowen.zuowenEngCorrectBeans.indices) {
                                if (Zuowen.zuowenEngCorrectBeans.size > 1) {
                                    if (i == 0) {
                                        val ocrBean = OcrBean()
                                        ocrBean.pageKey = correctBeans.get(i).pageInfo.my_getAipenPaperPageInfo.page.pageKey
                                        ocrBean.x1 = startX
                                        ocrBean.y1 = top/mScale
                                        ocrBean.x2 = endX
                                        ocrBean.y2 = endY
                                        ocrBeans.add(ocrBean)
                                    } else if (i == Zuowen.zuowenEngCorrectBeans.size - 1) {
                                        val ocrBean = OcrBean()
                                        ocrBean.pageKey = correctBeans.get(i).pageInfo.my_getAipenPaperPageInfo.page.pageKey
                                        ocrBean.x1 = startX
                                        ocrBean.y1 = startY
                                        ocrBean.x2 = endX
                                        ocrBean.y2 = (bottom-sw_height*(Zuowen.zuowenEngCorrectBeans.size-1))/mScale
                                        ocrBeans.add(ocrBean)
                                    } else {
                                        val ocrBean = OcrBean()
                                        ocrBean.pageKey = correctBeans.get(i).pageInfo.my_getAipenPaperPageInfo.page.pageKey
                                        ocrBean.x1 = startX
                                        ocrBean.y1 = startY
                                        ocrBean.x2 = endX
                                        ocrBean.y2 = endY
                                        ocrBeans.add(ocrBean)
                                    }
                                } else {
                                    val ocrBean = OcrBean()
                                    ocrBean.pageKey = correctBeans.get(i).pageInfo.my_getAipenPaperPageInfo.page.pageKey
                                    ocrBean.x1 = startX
                                    ocrBean.y1 = top/mScale
                                    ocrBean.x2 = endX
                                    ocrBean.y2 = bottom/mScale
                                    ocrBeans.add(ocrBean)
                                }
                            }

                        }




                        // The regions go out as a JSON array; the loading indicator is cleared in
                        // the ocrResultBaseLiveData observer.
                        val json = GsonUtils.toJson(ocrBeans)
                        showLoading()
                        mViewModel.requestOcr(json)
                    }
                }
            })
        }


        // Order matters: the adapter must hold correctBeans and the observers must be attached
        // before the page-info requests start, so no response is missed.
        correctBeans.clear()
        initAdapter()
        initView()
        initObserve()
        showLoading()

        // The index i is passed along so each response lands in the LiveData at the same index,
        // which initObserve maps back to the id at that index.
        if(from == 1){
            for (i in Zuowen.zuowenCorrectBeans.indices) {
                mViewModel.requestPageInfo(
                    Zuowen.zuowenCorrectBeans[i].pageId,
                    Zuowen.zuowenCorrectBeans[i].sizeType, i
                )
            }
        }else{
            for (i in Zuowen.zuowenEngCorrectBeans.indices) {
                mViewModel.requestPageInfo(
                    Zuowen.zuowenEngCorrectBeans[i].pageId,
                    Zuowen.zuowenEngCorrectBeans[i].sizeType, i
                )
            }
        }

    }

    private fun initObserve() {
        // Number of pages expected; changeRect runs only once this many responses have succeeded.
        val observerListSize = if(from ==1) Zuowen.zuowenIds.size else Zuowen.zuowenEngIds.size
        // Each LiveData belongs to one page index, so the id is taken from that index rather than
        // from arrival order.
        for ((index, data) in mViewModel.list.withIndex()) {
            data.observe(this) {
                if (it != null && it.errors == null) {
                    val pageInfo = it.data as PageInfo
                    correctBeans.add(
                        CorrectBean(
                            if(from==1)Zuowen.zuowenIds[index] else Zuowen.zuowenEngIds[index],
                            pageInfo
                        )
                    )
                    // Responses can arrive in any order, so the list is sorted by pageId only once
                    // it is complete. changeRect then gets the page info of whichever response
                    // arrived last.
                    if (correctBeans.size == observerListSize) {
                        correctBeans.sortWith(Comparator { o1, o2 ->
                            (o1.pageId - o2.pageId).toInt()
                        })
                        zuowenCorrectAdapter?.notifyDataSetChanged()
                        dismissLoading()
                        changeRect(pageInfo)
                    }
                } else {
                    // On an error the spinner is hidden, but correctBeans stays short of the
                    // expected size, so the layout is never built.
                    dismissLoading()
                }
            }
        }

        // Opens the result screen only when the response carries my_zuoWenOcrResult. The whole
        // data object is passed on as JSON together with from.
        mViewModel.ocrResultBaseLiveData.observe(this) {
            dismissLoading()
            it?:return@observe
            it.data?:return@observe
            (it.data as OcrResult).my_zuoWenOcrResult?:return@observe
            val json = GsonUtils.toJson(it.data)
            val bundle = Bundle()
            bundle.putString("ocr", json)
            bundle.putInt("from",from)
            JumpUtil.jumpActivity(BaseApp.application, "com.bbbpen.zwcontent", bundle)
        }
    }

    /**
     * Page sizes are in page units (mm_width / mm_height). Everything drawn on screen is scaled to
     * a page width of 85% of the screen minus 20 px.
     */
    private fun changeRect(pageInfo: PageInfo) {
        if (pageInfo.my_getAipenPaperPageInfo == null) return
        // Example: a 1080 px screen gives 1080 * 0.85 - 20 = 898 px, and officeBBBX = (1080 - 898)
        // / 2 = 91.
        val sw_width = SizeUtil.getScreenWidth(this) * 0.85f - 20 //mm的屏幕宽度


        officeBBBX = (SizeUtil.getScreenWidth(this) - sw_width) / 2 //x数据偏移

        val bdm_width = BigDecimal("" + sw_width) //手机界面宽度
        val bdm_height = BigDecimal("" + pageInfo.my_getAipenPaperPageInfo.page.mm_height) //mm高度
        val bdm_width2 =
            BigDecimal("" + pageInfo.my_getAipenPaperPageInfo.page.mm_width)//mm宽度
        val scale = 2
        //计算系数。保留 scale 位小数，向上舍入（ROUND_CEILING）
        val scaleSize = bdm_width.divide(bdm_width2, scale, RoundingMode.CEILING)
        mScale = scaleSize.toFloat()
        sw_height = bdm_height.multiply(scaleSize).toFloat()

        mBinding?.apply {
            val hotArea =
                pageInfo.my_getAipenPaperPageInfo.page.areas

            var INPUT_Y1 = 0F //输入框上边距（像素）
            var INPUT_Y2 = 0F //输入框下边距（像素）
            var INPUT_W = 0F
            var INPUT_X = 0F
            for (area in hotArea) {
                val hotSpots =
                    area.hotSpots

                // Looks for an Input hotspot whose mapClassField reads Composition. break leaves
                // only this area's loop, so a match in a later area overwrites an earlier one.
                for (hotSpot in hotSpots) {
                    if ((hotSpot.h_type.equals("Input") || hotSpot.h_type.equals("input")) && hotSpot.mapClassField != null) {
                        val mapClassField = hotSpot.mapClassField
                        if (mapClassField.toString() == "Composition") {
                            // Width and left edge in pixels; the left edge includes the centring
                            // offset.
                            INPUT_W = ((hotSpot.x2 - hotSpot.x1) * scaleSize.toFloat()).toFloat()

                            INPUT_X = (hotSpot.x1 * scaleSize.toFloat() + officeBBBX).toFloat()

                            // Kept in page units so the OCR regions can use them directly.
                            startX = hotSpot.x1.toFloat()
                            endX = hotSpot.x2.toFloat()

                            startY = hotSpot.y1.toFloat()
                            endY = hotSpot.y2.toFloat()


                            if (from == 1){
                                singleRowHeight = (endY-startY)/20*scaleSize.toFloat()
                            }else{
                                singleRowHeight = (endY-startY)/15*scaleSize.toFloat()
                            }


                            // INPUT_Y1 is the box's distance from the page top, INPUT_Y2 its
                            // distance from the page bottom, both in pixels.
                            INPUT_Y1 = (hotSpot.y1 * scaleSize.toFloat()).toFloat()
                            INPUT_Y2 = ((pageInfo.my_getAipenPaperPageInfo.page.mm_height - hotSpot.y2)*scaleSize.toFloat()).toFloat()

                            // 每个区域只取第一个作文输入框
                            break
                        }
                    }
                }
            }

            // INPUT_W stays 0 when no Composition input is found, and then no selection UI is
            // shown.
            if (INPUT_W > 0) {
                val outRect =
                    drawOnly.layoutParams as RelativeLayout.LayoutParams
                outRect.width = INPUT_W.toInt()
                val margin = singleRowHeight
                var top = 0F //按行对齐后的上边距 =floor((最小值-输入框上边)/单行高度)*单行高度+输入框上边
                if (from == 1){
                    // Snaps the first page's minY down to a row boundary. Example: startY 30,
                    // scale 4.28, row 51.36 px, minY 50: floor((214 - 128.4) / 51.36) = 1, top =
                    // 179.76.
                    top = (floor(((Zuowen.zuowenCorrectBeans[0].minY*scaleSize.toFloat()-startY*scaleSize.toFloat())/margin).toDouble())*margin+ startY*scaleSize.toFloat()).toFloat()
                }else{
                    top = (floor(((Zuowen.zuowenEngCorrectBeans[0].minY*scaleSize.toFloat()-startY*scaleSize.toFloat())/margin).toDouble())*margin+ startY*scaleSize.toFloat()).toFloat()
                }

                var bottom = 0F // 按行对齐后的下边 =ceil((最大值-输入框上边)/单行高度)*单行高度+输入框上边
                var H = 0F // 高度：单页为 bottom - top，多页为首页剩余 + 中间页 + 末页到 bottom
                if (from == 1){
                    bottom =( ceil(((Zuowen.zuowenCorrectBeans[Zuowen.zuowenCorrectBeans.size-1].maxY*scaleSize.toFloat()-startY*scaleSize.toFloat())/margin).toDouble())*margin+startY*scaleSize.toFloat()).toFloat()
                    // Several pages: rest of page one (sw_height - top), plus full middle pages,
                    // plus the last page down to bottom. bottom is snapped up from the last page's
                    // maxY, local to that page.
                    H =
                        if (Zuowen.zuowenCorrectBeans.size == 1) bottom - top else sw_height - top + bottom + sw_height * (Zuowen.zuowenCorrectBeans.size - 2)
                }else{
                    bottom =( ceil(((Zuowen.zuowenEngCorrectBeans[Zuowen.zuowenEngCorrectBeans.size-1].maxY*scaleSize.toFloat()-startY*scaleSize.toFloat())/margin).toDouble())*margin+startY*scaleSize.toFloat()).toFloat()
                    H =
                        if (Zuowen.zuowenEngCorrectBeans.size == 1) bottom - top else sw_height - top + bottom + sw_height * (Zuowen.zuowenEngCorrectBeans.size - 2)
                }

                outRect.height = H.toInt()
                outRect.topMargin = top.toInt()
                outRect.leftMargin = INPUT_X.toInt()

                // Stored in stacked-page pixels; the confirm button turns these back into per-page
                // regions.
                this@ZwCorrectActivity.left = outRect.leftMargin
                this@ZwCorrectActivity.top = top.toInt()
                this@ZwCorrectActivity.right = (INPUT_X + INPUT_W).toInt()
                this@ZwCorrectActivity.bottom = (H + top).toInt()
                LogUtil.e("officeBBBX:$officeBBBX")
                LogUtil.e("leftMargin:$INPUT_X")
                drawOnly.layoutParams = outRect
                drawOnly.initZuowenben(
                    singleRowHeight.toFloat(),
                    sw_height.toFloat(),
                    startY * scaleSize.toFloat(),
                    endY * scaleSize.toFloat()
                )
                // The selection view gets the height of all pages stacked together and the input
                // box margins of one page.
                drawOnly.init(
                    sw_width.toFloat(),
                    (sw_height * correctBeans.size).toFloat(),
                    INPUT_Y1,
                    INPUT_Y2
                )
                drawOnly.visibility = View.VISIBLE


                // 上手柄
                val topRect = drawTopOnly.layoutParams as RelativeLayout.LayoutParams
                // Handles are 200 x 20 px, centred on the box. initView moves them with the same
                // ±100 and 20 px offsets, so these sizes must stay in step.
                topRect.width = 200
                topRect.height = 20
                topRect.topMargin = outRect.topMargin
                topRect.leftMargin =
                    (INPUT_W / 2 + INPUT_X - topRect.width / 2).toInt()
                val newLeftMargin = topRect.leftMargin
                drawTopOnly.layoutParams = topRect
                drawTopOnly.visibility = View.VISIBLE

                // 下手柄
                val bottomRect =
                    drawBottomOnly.layoutParams as RelativeLayout.LayoutParams
                bottomRect.width = 200
                bottomRect.height = 20
                // The bottom handle's lower edge sits on the box's bottom edge.
                bottomRect.topMargin = (H + top).toInt() - bottomRect.height
                bottomRect.leftMargin = newLeftMargin

                drawBottomOnly.layoutParams = bottomRect
                drawBottomOnly.visibility = View.VISIBLE

                val maskRect = frameMask.layoutParams as RelativeLayout.LayoutParams
                // The mask spans all stacked pages so the dimming covers everything outside the
                // selection.
                maskRect.height = (sw_height * correctBeans.size).toInt()
                frameMask.layoutParams = maskRect

                // 0xB2000000 is black with alpha 0xB2 (about 70% opaque); the rectangle given is
                // the selection.
                frameMask.background = CoverDrawable(
                    ColorDrawable(0xB2000000.toInt()),
                    this@ZwCorrectActivity.left, this@ZwCorrectActivity.top,
                    this@ZwCorrectActivity.right,
                    this@ZwCorrectActivity.bottom,
                    0,
                    0
                )

                // When the selection ends in the last 40 dp of the screen or below, scrollView
                // moves so that its bottom shows with 250 px to spare.
                if (this@ZwCorrectActivity.bottom > SizeUtil.getScreenHeight(this@ZwCorrectActivity) - SizeUtils.dp2px(40F)) {
                    LogUtil.e("进来了 bottom:${this@ZwCorrectActivity.bottom}")
                    // Posted so the scroll runs after the layout parameter changes above have been
                    // applied.
                    scrollView.post {
                        scrollView.scrollTo(0, this@ZwCorrectActivity.bottom - 250)
                    }
                }
            }

        }


    }


    /**
     * Rebuilt from scratch on each confirm press and then sent as JSON.
     */
    private val ocrBeans: MutableList<OcrBean> = ArrayList()
    private fun initAdapter() {
        // Vertical scrolling is disabled on the list itself; the code scrolls the enclosing
        // scrollView instead.
        linearLayoutManager = object : LinearLayoutManager(
            this@ZwCorrectActivity
        ) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mBinding?.apply {
            rvCorrect.layoutManager = linearLayoutManager
            zuowenCorrectAdapter =
                ZuowenCorrectAdapter(correctBeans)
            rvCorrect.adapter = zuowenCorrectAdapter
        }

    }


    private fun initView() {

        mBinding?.apply {


            // Called when the selection changes; keeps the mask, the stored bounds and both
            // handles in line with the new rectangle.
            drawOnly.setOnSingleViewClickListener { left, top, right, bottom ->
                frameMask.background = CoverDrawable(
                    ColorDrawable(0xB2000000.toInt()),
                    left,
                    top,
                    right,
                    bottom,
                    0,
                    0
                )
                this@ZwCorrectActivity.left = left
                this@ZwCorrectActivity.top = top
                this@ZwCorrectActivity.right = right
                this@ZwCorrectActivity.bottom = bottom

                // Re-centres the 200 px handle on the new horizontal midpoint: (left + right) / 2
                // ± 100.
                if (drawTopOnly != null) {
                    drawTopOnly.move(
                        this@ZwCorrectActivity.left + (this@ZwCorrectActivity.right - this@ZwCorrectActivity.left) / 2 - 100,
                        this@ZwCorrectActivity.top,
                        this@ZwCorrectActivity.left + (this@ZwCorrectActivity.right - this@ZwCorrectActivity.left) / 2 + 100,
                        this@ZwCorrectActivity.top + 20
                    )
                }
                if (drawBottomOnly != null) {
                    drawBottomOnly.move(
                        this@ZwCorrectActivity.left + (this@ZwCorrectActivity.right - this@ZwCorrectActivity.left) / 2 - 100,
                        this@ZwCorrectActivity.bottom - 20,
                        this@ZwCorrectActivity.left + (this@ZwCorrectActivity.right - this@ZwCorrectActivity.left) / 2 + 100,
                        this@ZwCorrectActivity.bottom
                    )
                }

            }

        }

    }


    /**
     * Delivered on the main thread. Only the CloseCorrect message closes this screen; any other
     * string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getSendEvent(close: Event.CloseBean) {
        if (close.str == "CloseCorrect") {
            finish()
        }
    }
}
