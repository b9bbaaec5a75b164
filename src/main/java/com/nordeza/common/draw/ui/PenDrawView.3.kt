package com.nordeza.common.draw.ui

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.dalrilor.bpen.model.PointData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.nordeza.common.bbb.BBBPenHelper
import com.nordeza.common.bbb.bean.PenSettingBean
import com.nordeza.common.draw.bean.AiTeachingSubmitResult
import com.nordeza.common.draw.bean.BaseKouyuJson
import com.nordeza.common.draw.bean.BrotherPageBean
import com.nordeza.common.draw.bean.MyGetJiuCuoAreaBindInfo
import com.nordeza.common.draw.bean.PageInfo
import com.nordeza.common.draw.bean.SelectChaptersModel
import com.nordeza.common.draw.bean.SelectOptionIndexNotMatched
import com.nordeza.common.draw.viewmodel.PenDrawViewModel
import com.nordeza.common.support.Constants
import com.nordeza.common.support.Event
import com.nordeza.common.utils.AppUtil
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.MathUtil
import com.nordeza.common.utils.SizeUtil
import com.nordeza.common.utils.ToastUtil
import kotlinx.coroutines.launch

open class PenDrawView : FrameLayout, ViewModelStoreOwner {


    private var realWidth = 0
    private var realHeight = 0
    private var scale = 0f

    private lateinit var tempCache: MutableList<PointData>

    private var mFixedRect: Rect? = null

    private lateinit var image: ImageView
    lateinit var drawView: DrawView
    lateinit var penDrawViewModel: PenDrawViewModel
    private var drawFuncListener: DrawFuncListener? = null
    private var resultUrl: String? = null

    private var isLoadSuccess = false

    private var brotherPages: List<BrotherPageBean>? = null
    private val notMatchedList = mutableListOf<SelectOptionIndexNotMatched>()
    private val brotherNotMatchedList = mutableListOf<SelectOptionIndexNotMatched>()

    private var bookType = 0

    /**
     * Branches run in a fixed order and the first that applies wins: unmatched option answers,
     * then chapter selection, then the result URL. The first two post ProgressBarBean(1) and
     * return early.
     */
    private fun parseSubmitResult(result: BaseKouyuJson<AiTeachingSubmitResult>) {

        if (result.data?.my_submitAiJiaoFu?.tiKuReturn != null &&
            !result.data?.my_submitAiJiaoFu?.tiKuReturn!!.success
        ) {
            // Entries for the current pageKey and for other pages are kept apart. If the failed
            // return carries an empty list, this branch does not return and the chapter and URL
            // checks still run.
            val list = result.data?.my_submitAiJiaoFu?.tiKuReturn!!.selectOptionIndexNotMatchedList
            list.forEach {
                if (it.pageKey == penDrawViewModel.pageKey.value) {
                    notMatchedList.add(it)
                } else {
                    brotherNotMatchedList.add(it)
                }
            }
            if (list.isNotEmpty()) {
                showCheckAnswerPopup(list.size)
                EventBusUtils.postEvent(Event.ProgressBarBean(1))
                return
            }
        }

        if (result.data?.my_submitAiJiaoFu?.selectChapters != null &&
            result.data?.my_submitAiJiaoFu?.selectChapters.isNullOrEmpty().not()
        ) {
            val array = arrayListOf<SelectChaptersModel>().apply {
                result.data?.my_submitAiJiaoFu?.selectChapters?.forEach {
                    add(it)
                }
            }
            // Once a chapter is picked, the sub-chapter submission is fed back through this same
            // method, so it can again end in a popup, a retry toast or the report jump.
            showSelectChapterPopup(array) {
                penDrawViewModel.viewModelScope.launch {
                    val data = penDrawViewModel.submitAiJiaoFuBySubChapter(
                        result.data?.my_submitAiJiaoFu?.selectChapters, it
                    )
                    if (data != null) {
                        parseSubmitResult(data)
                    } else {
                        ToastUtil.show("提交失败，请重试！")
                    }
                }
            }
            EventBusUtils.postEvent(Event.ProgressBarBean(1))
            return
        }

        resultUrl = getResultUrlByAiTeaching(result)
        LogUtil.d("PenDrawView", "resultUrl = $resultUrl")
        if (TextUtils.isEmpty(resultUrl)) {
            EventBusUtils.postEvent(Event.ProgressBarBean(1))
            ToastUtil.show("提交失败，请重试！")
        } else {
            penDrawViewModel.viewModelScope.launch {
                // Gray-mask history for the brother pages is cleared before leaving for the report
                // page.
                GrayMaskView.clearHistoryData(brotherPages)
                jumpToAiTeachingReporterPageWithResultUrl(resultUrl)
            }
        }
    }

    /**
     * Prefers my_submitAiJiaoFu.resultUrl and falls back to
     * my_submitAiJiaoFuBySubChapter.resultUrl when that is null or empty. Any exception while
     * reading yields "".
     */
    private fun getResultUrlByAiTeaching(data: BaseKouyuJson<AiTeachingSubmitResult>): String? {
        return try {
            when {
                data.data == null || data.data?.my_submitAiJiaoFu == null -> ""
                else -> data.data?.my_submitAiJiaoFu?.resultUrl
            }
        } catch (e: Exception) {
            ""
        }.let {
            if (it.isNullOrEmpty())
                try {
                    if (data.data == null || data.data?.my_submitAiJiaoFuBySubChapter == null) ""
                    else data.data?.my_submitAiJiaoFuBySubChapter?.resultUrl
                } catch (e: Exception) {
                    ""
                }
            else it
        }
    }




    fun refreshJiucuoData() {
        penDrawViewModel.requestJiuCuoAreaBindInfo()
    }


    /**
     * The rect is reused when it already exists. The page is laid out again only if penInfo has
     * already loaded.
     */
    fun changeViewSize(mWidth: Int) {

        realWidth = mWidth

        if (mFixedRect != null) {
            mFixedRect?.set(
                0,
                0,
                mWidth,
                SizeUtil.getScreenHeight(context)
            )
        } else {
            mFixedRect = Rect(
                0,
                0,
                mWidth,
                SizeUtil.getScreenHeight(context)
            )
        }

        val pageData = penDrawViewModel.penInfo.value
        if (pageData != null) {
            settingData(pageData)
        }
    }


    private fun settingData(pageData: PageInfo.MyGetPagePointInfoBean) {

        val mHeight = pageData.page.mm_height
        val mWidth = pageData.page.mm_width


        // scale is paper millimetres per view pixel, rounded to 4 places. For example, mm_width
        // 210 with realWidth 1050 gives 0.2, and mm_height 297 then gives a height of 1485 px.
        // realWidth must be set by changeViewSize first.
        scale = MathUtil.div(mWidth * 1f, realWidth * 1f, 4)

        val height2 = (mHeight / scale).toInt()

        LogUtil.d("当前view的最大height:$height2")
        LogUtil.d("当前view的最大wedth:$realWidth")
        LogUtil.d("当前屏幕可显示的最大height:" + SizeUtil.getScreenHeight(context))

        isLoadSuccess = true

        realHeight = height2
        image.layoutParams = image.layoutParams.apply {
            this.width = realWidth
            this.height = realHeight
        }
        image.scaleType = ImageView.ScaleType.FIT_START



        drawView.layoutParams = drawView.layoutParams.apply {
            this.width = realWidth
            this.height = realHeight
        }
        // Init takes the same pixel size given to the layout params, so strokes and the page image
        // share one coordinate space.
        drawView.Init(realWidth, realHeight)

        //加载图片
        Glide.with(context)
            .load(pageData.page.image_url)
            .into(object : ImageViewTarget<Drawable>(image) {
                override fun onLoadStarted(placeholder: Drawable?) {
                    super.onLoadStarted(placeholder)
                    drawFuncListener?.showLoading()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    drawFuncListener?.dismissLoading()
                }

                // Left empty so the image is set only in onResourceReady.
                override fun setResource(resource: Drawable?) {}
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    super.onResourceReady(resource, transition)
                    image.setImageDrawable(resource)
                    drawFuncListener?.dismissLoading()
                }
            })

        val pointList: List<PageInfo.MyGetPagePointInfoBean.HwrBean> = pageData.hwr

        // Saved page strokes are drawn first. Points buffered while loading are replayed after
        // them, so they land on top.
        loadingData(pointList)
        drawAllLineData()

        // Loading is switched off before the buffered points are replayed.
        BBBPenHelper.setLoadingAct(false)
        // For bookType 15, cacheData is neither replayed nor cleared here.
        if (BBBPenHelper.cacheData.size > 0 && bookType != 15) {
            Log.w("BBBPenHelper","cacheData:"+BBBPenHelper.cacheData.size)
            for (i in BBBPenHelper.cacheData) {
                drawPoint(i)
            }
            BBBPenHelper.cacheData.clear()
        }

        if (tempCache.isNotEmpty()){
            Log.w("BBBPenHelper","tempCache:"+tempCache.size)
            for (index in 0 until tempCache.size) {
                drawPoint(tempCache[index])
            }
            tempCache.clear()
        }

        if (bookType == 4) {
            // The mask is set only when the current activity's class name contains "Bijiben"
            // (case-sensitive). Other book types remove the shared mask views and clear both mask
            // lists.
            if (AppUtil.getActivity()?.localClassName?.contains("Bijiben", false) == true) {
                setMask(pageData.page)
            }
        }else{
            if (Constants.maskViews.isNotEmpty()){
                for (item in Constants.maskViews) {
                    removeView(item)
                }
                Constants.maskViews.clear()
                Constants.maskList.clear()
            }
        }

        if(bookType == 15){
            drawGrayMaskViews()
        }

    }

    interface DrawFuncListener {
        fun setPageBean(pageInfo: PageInfo.MyGetPagePointInfoBean.PageBean?)
        fun noMorePrePages(type: Int)
        fun noMoreNextPages(type: Int)
        fun closeAllDialogWithPop()
        fun setProgress(progress: Int)
        fun onShowPointPopup(area: String?)
        fun onPlayBackEnd()
        fun onChangeAreaBind(myGetJiuCuoAreaBindInfos: List<MyGetJiuCuoAreaBindInfo>)
        fun setLightTouchVideo(penSettingBean: PenSettingBean)
        fun showLoading()
        fun dismissLoading()
    }
}
