/*
 * Shows one pen-written page in the fullDraw view and layers on tools for knowledge-point binding,
 * notebook switching, page lists, attached screenshots and course video playback. initData, and
 * onNewIntent when the activity is reused, read the intent extras and start a page load, either
 * directly on fullDraw or through mViewModel.getPageKey. The view model's LiveData results come
 * back through the observers set up in registerObserve, which reload fullDraw, fill the screenshot
 * strip, open popups or start the video player. fullDraw reports the current page and user actions
 * through its FunctionListener, and the current page is kept in mViewModel.pageInfo for later
 * requests. Cross-screen state such as bookType, course, section and playback time lives in
 * BBBPenHelper fields, and closeOtherPop dismisses the tracked popups before most new ones open.
 */
package com.nordeza.bijiben.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import cn.jzvd.Jzvd

import com.blankj.utilcode.util.GsonUtils
import com.nordeza.bijiben.R
import com.nordeza.bijiben.adapter.ScreenshotAdapter
import com.nordeza.bijiben.bean.BindAiFuxi
import com.nordeza.bijiben.bean.PenScreenshotBean
import com.nordeza.bijiben.databinding.ActivityBijibenBinding
import com.nordeza.bijiben.popup.BigScreenshotPopup
import com.nordeza.bijiben.popup.KnowledgePointSettingPopup
import com.nordeza.bijiben.popup.KnowledgeShipinPopup
import com.nordeza.bijiben.popup.KnowledgeSubPopup
import com.nordeza.bijiben.viewmodel.BijibenViewModel
import com.nordeza.bijiben.weight.PenJzvdStd
import com.nordeza.common.base.BaseApp
import com.nordeza.common.base.BaseVmActivity
import com.nordeza.common.bbb.BBBPenHelper
import com.nordeza.common.bbb.bean.PenSettingBean
import com.nordeza.common.bbb.manager.ModuleType
import com.nordeza.common.draw.FullDraw
import com.nordeza.common.draw.bean.JiucuoCourse
import com.nordeza.common.draw.bean.MyGetJiuCuoAreaBindInfo
import com.nordeza.common.draw.bean.PageInfo
import com.nordeza.common.ktx.JZMediaExo
import com.nordeza.common.ktx.JZMediaIjk
import com.nordeza.common.manager.JumpUtil
import com.nordeza.common.player.GKVideo
import com.nordeza.common.popup.BannerTipsPopup
import com.nordeza.common.popup.BijiAllPagePopup
import com.nordeza.common.popup.BijiChangePopup
import com.nordeza.common.popup.BijiCreatePopup
import com.nordeza.common.popup.BijiMorePopup
import com.nordeza.common.popup.BijiPlayBackPausePopup
import com.nordeza.common.popup.BijiShipinPopup
import com.nordeza.common.popup.bean.BijiChangeListBean
import com.nordeza.common.support.Event
import com.nordeza.common.support.IClickListener
import com.nordeza.common.support.Zuowen
import com.nordeza.common.utils.AppUtil
import com.nordeza.common.utils.AudioUtils
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.SpUtils
import com.nordeza.common.utils.ToastUtil
import com.nordeza.common.utils.UiUtils
import com.nordeza.gkwxhd.jiucuoben.bean.SubList
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.cytaren.base.common.data.HdConfig
import com.cytaren.base.common.dialog.VideoPop

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

import razerdp.basepopup.BasePopupWindow

/**
 * Launch fields below come from intent extras and are re-read on every onNewIntent, so their
 * values always describe the latest request.
 */
class BijibenActivity : BaseVmActivity<ActivityBijibenBinding>() {
    /**
     * Used with sizeType only when both bookId and pageKey are empty; the sticky screenshot event
     * also compares its own pageId against this value.
     */
    var pageId: Long = 0

    /**
     * Passed alongside pageId to fullDraw.setData for the pageId-based load.
     */
    var sizeType = 0

    /**
     * Controls which buttons are shown: imagePigai appears only for 10 or 13, and frameLeftFunc is
     * hidden for 15. It is also copied into BBBPenHelper.bookType in onResume and when a book's
     * pages arrive.
     */
    var bookType = 0

    /**
     * When non-empty, the page is resolved through the view model instead of directly. The
     * bookDetail observer sets it back to "" once it has chosen a page.
     */
    var bookId = ""

    /**
     * Takes priority over pageId when non-empty and bookId is empty.
     */
    var pageKey = ""

    /**
     * When true, the floating player is shown and a video URL is requested at the start, using the
     * course, section and time held in BBBPenHelper.
     */
    var isVideo = false
    /**
     * Created in initRecyclerScreenshot; the attachment observer dereferences it with !!, so it
     * must exist before any attachment result arrives.
     */
    private var screenshotAdapter: ScreenshotAdapter? = null
    /**
     * Resolved through the Koin viewModel delegate, so it is created lazily on first access and
     * kept across configuration changes.
     */
    private val mViewModel: BijibenViewModel by viewModel()
    override fun getLayoutId() = R.layout.activity_bijiben
    /**
     * The order matters: the adapter is built before the observers that use it, and the observers
     * and listeners are in place before any load request goes out. A missing extras bundle leaves
     * every launch field at its previous value.
     */
    override fun initData() {
        intent.extras?.let {
            pageId = it.getLong("pageId")
            sizeType = it.getInt("sizeType")
            bookType = it.getInt("bookType")
            // getString with a default of "" turns an absent key into an empty string, which the
            // isEmpty checks below depend on.
            bookId = it.getString("bookId", "")
            isVideo = it.getBoolean("isVideo")
            pageKey = it.getString("pageKey", "")
        }
        keepScreenOn()
        initRecyclerScreenshot()
        registerObserve()
        initListener()
        mBinding?.run {
            // Load source by priority: a non-empty bookId wins, then a non-empty pageKey, then
            // pageId with sizeType. For example, bookId "" with pageKey "k1" calls setData("k1",
            // bookType).
            if (bookId.isEmpty()) {
                if (pageKey.isNotEmpty()) fullDraw.setData(pageKey, bookType) else fullDraw.setData(pageId, sizeType, bookType) //根据PageId或者PageKey加载作业图
            } else {
                mViewModel.getPageKey(bookId) //根据BookId加载作业图
            }
            if (isVideo) {
                floatView.visibility = View.VISIBLE
                LogUtil.w("当前播放时长：" + BBBPenHelper.currentTime)
                // Stored so that the courseGkApiV3 observer can seek the player to this position
                // once the URL arrives.
                mViewModel.nowVideoTime = BBBPenHelper.currentTime
                // Requires BBBPenHelper.courseId and sectionId to be non-null whenever isVideo is
                // true; otherwise the !! throws.
                mViewModel.requestVideoUrl(BBBPenHelper.courseId!!, BBBPenHelper.sectionId!!, BBBPenHelper.currentTime)
            } else floatView.visibility = View.GONE
            // Same bookType rule as the composition-correction checks in the imagePigai click
            // handler and the CorrectComposition action.
            if (bookType == 10 || bookType == 13)
                imagePigai.visibility = View.VISIBLE else imagePigai.visibility = View.GONE
            // The same 15-hides rule is applied again in onResume and in the SwitchBookBean
            // handler, so the button stays in sync when the book changes.
            if (bookType == 15) frameLeftFunc.visibility = View.GONE else frameLeftFunc.visibility = View.VISIBLE
        }
        // The pop's callback exits the video chat and then runs the permission flow in
        // toCameraNext; the "Record" action shows it when the camera is in focus.
        videoPop = VideoPop()
        videoPop?.initPop(this) { HdConfig.exitVideoChat(this); toCameraNext() }
    }

    /**
     * Makes fullDraw.showCheckTips run only for the first page reported after creation or after
     * each onNewIntent.
     */
    private var isShowCheck = true
    /**
     * Runs when the activity is reused for a new launch. setIntent makes later intent reads see
     * the new extras. Clearing pageInfo stops share, checkBook and the page-video button from
     * acting on the old page until fullDraw reports the new one. frameLeftFunc visibility is not
     * set here; onResume, which follows, updates it.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtil.w("生命周期：onNewIntent")
        setIntent(intent)
        isShowCheck = true
        // Throws if the delivered intent is null; a null extras bundle keeps the previous field
        // values.
        intent!!.extras?.let {
            pageId = it.getLong("pageId")
            sizeType = it.getInt("sizeType")
            bookType = it.getInt("bookType")
            bookId = it.getString("bookId", "")
            isVideo = it.getBoolean("isVideo")
            pageKey = it.getString("pageKey", "")
        }
        // Old popups are dismissed because they refer to the previous page.
        closeOtherPop()
        mViewModel.pageInfo = null
        mBinding?.run {
            frameScreenshot.visibility = View.GONE
            if (bookId.isEmpty()) {
                if (pageKey.isNotEmpty()) fullDraw.setData(pageKey, bookType) else fullDraw.setData(pageId, sizeType, bookType)
            } else {
                mViewModel.getPageKey(bookId)
            }
            if (isVideo) {
                floatView.visibility = View.VISIBLE
                mViewModel.nowVideoTime = BBBPenHelper.currentTime
                mViewModel.requestVideoUrl(BBBPenHelper.courseId!!, BBBPenHelper.sectionId!!, BBBPenHelper.currentTime)
            } else floatView.visibility = View.GONE
            if (bookType == 10 || bookType == 13)
                imagePigai.visibility = View.VISIBLE else imagePigai.visibility = View.GONE
        }
    }

    private fun initRecyclerScreenshot() {
        mBinding?.run {
            // The screenshot strip scrolls horizontally.
            recyclerScreenshot.layoutManager = LinearLayoutManager(this@BijibenActivity, LinearLayoutManager.HORIZONTAL, false)
            screenshotAdapter = ScreenshotAdapter(this@BijibenActivity)
            recyclerScreenshot.adapter = screenshotAdapter
            // Any item click opens the large viewer with the adapter's whole URL list, not only
            // the tapped entry.
            screenshotAdapter!!.setOnItemClickListener { showBigScreenshotPopup(screenshotAdapter!!.list) }
        }
    }

    private fun registerObserve() {
        // Fires after bindAttachments; it re-queries the current page's attachments so the strip
        // updates. Nothing happens if pageInfo or its pageKey is null.
        mViewModel.isBindAttachLiveData.observe(this) {
            mViewModel.pageInfo?.let { mViewModel.pageInfo?.pageKey?.let { it1 -> mViewModel.queryCurPageBindAttachments(it1) } }
        }
        // A null attachment list empties the adapter and hides the strip; otherwise the list is
        // handed to the adapter and the strip is shown.
        mViewModel.curPageBindAttachLiveData.observe(this) {
            mBinding?.run {
                if ((it.data as PenScreenshotBean).my_queryCurPageBindAttachments == null) {
                    screenshotAdapter!!.clearDevice()
                    frameScreenshot.visibility = View.GONE
                } else {
                    val data = (it.data as PenScreenshotBean).my_queryCurPageBindAttachments
                    screenshotAdapter!!.addAllDevice(data)
                    frameScreenshot.visibility = View.VISIBLE
                }
            }
        }
        // The result of getFromPenPageKey, which showPageImageList requests when beans is empty.
        // The pages are appended and showPageImageList runs again, now finds beans non-empty and
        // opens the page popup. An empty page list shows nothing, and an error only dismisses the
        // loading indicator.
        mViewModel.fromPenBookDetailLiveData.observe(
            this
        ) {
            dismissLoading()
            if (it.errors != null) return@observe
            it.data?.run {
                if (!my_aiPenPaperDetail.myAiPenPaperPages.isEmpty()) {
                    mViewModel.beans.addAll(my_aiPenPaperDetail.myAiPenPaperPages)
                    showPageImageList()
                }
            }
        }
        //根据BookId获取PageKey
        mViewModel.bookDetailLiveData.observe(this) {
            // On error this returns before dismissLoading, so the indicator is left as it is.
            if (it.errors != null) return@observe
            dismissLoading()
            it.data?.let { detail ->
                if (!detail.my_aiPenPaperDetail.myAiPenPaperPages.isEmpty()) {
                    // Shared pen state is set to this book and module before any page of it is
                    // loaded.
                    BBBPenHelper.bookType = bookType
                    BBBPenHelper.moduleType = ModuleType.BIJIBEN
                    // beans is replaced, not appended, so the page-list popup shows only this
                    // book's pages.
                    mViewModel.beans.clear()
                    mViewModel.beans.addAll(detail.my_aiPenPaperDetail.myAiPenPaperPages)
                    // Loads the first page flagged islast, otherwise page 0. For example, pages
                    // [A, B(islast), C] load B, and pages with no flag load A.
                    for (page in detail.my_aiPenPaperDetail.myAiPenPaperPages) {
                        if (page.islast) {
                            mBinding?.fullDraw?.setData(page.pageKey, bookType) //根据PageKey加载作业图
                            bookId = ""
                            return@observe
                        }
                    }
                    mBinding?.fullDraw?.setData(detail.my_aiPenPaperDetail.myAiPenPaperPages[0].pageKey, bookType) //根据PageKey加载作业图
                    bookId = ""
                }
            }
        }
        //绑定知识点
        mViewModel.bindAiFuxiLiveData.observe(this) {
            // On error, the first message is shown and the result is ignored.
            if (it.errors != null) { ToastUtil.show(it.errors!![0].message); return@observe }
            // If the view model's areaId already had a binding in myGetJiuCuoAreaBindInfos, this
            // counts as a change of knowledge point. Otherwise it is a new link, which also
            // triggers checkJiucuobenAllData. In both cases fullDraw re-reads its error-book data.
            if ((it.data as BindAiFuxi).my_bindAIFuXiV2 != null) {
                val bindInfos = mViewModel.myGetJiuCuoAreaBindInfos.value
                var changed = false
                if (bindInfos != null && bindInfos.size > 0) {
                    for (info in bindInfos) {
                        if (info.areaID == mViewModel.areaId) {
                            ToastUtil.show("已修改知识点为 " + (it.data as BindAiFuxi).my_bindAIFuXiV2!!.konwledgeName)
                            changed = true
                            break
                        }
                    }
                }
                if (!changed) {
                    ToastUtil.show("本题已关联到错题本复习队列")
                    mViewModel.checkJiucuobenAllData()
                }
                mBinding?.fullDraw?.refreshJiucuoData()
            }
            if (it.errors != null) ToastUtil.show(it.errors!![0].message)
        }
        //切换错题本列表
        mViewModel.bijichangeLiveData.observe(this) {
            // A bean with empty title and noteBookId is appended after the server's books. An
            // empty or null value reaching click in showBijiChangePopup opens showBijiCreate
            // instead of switching books.
            dismissLoading()
            if (it.errors != null) return@observe
            val beans = ArrayList<BijiChangeListBean.MyNoteBookListBean>()
            beans.addAll(it.data.my_aiPenPaperListByBookId)
            val bean = BijiChangeListBean.MyNoteBookListBean()
            bean.title = ""
            bean.noteBookId = ""
            beans.add(bean)
            showBijiChangePopup(beans)
        }
        //获取当前页视频
        mViewModel.pageVideoLiveData.observe(this) {
            // The page's videos feed BijiMorePopup anchored at frameLeftFunc; a null list is shown
            // as a count of 0.
            dismissLoading()
            if (it.errors != null) return@observe
            mBinding?.run {
                val data = it.data.my_getCurPageVideos
                showBijiMoreV2Popup(data, frameLeftFunc)
            }
        }
        //创建错题本
        mViewModel.createBookLiveData.observe(this) {
            // After a new book is created, the current page is reloaded with the shared bookType
            // so the drawing reflects the new book.
            dismissLoading()
            if (it.errors != null) return@observe
            mBinding?.run {
                mViewModel.pageInfo?.run {
                    fullDraw.setData(this.pageKey, BBBPenHelper.bookType)
                }
            }
        }
        //切换错题本
        mViewModel.settingBookLiveData.observe(this) {
            // Same reload as after creation, here after switching to another book.
            dismissLoading()
            if (it.errors != null) return@observe
            mBinding?.run {
                mViewModel.pageInfo?.run {
                    fullDraw.setData(this.pageKey, BBBPenHelper.bookType)
                }
            }
        }
        //分享
        mViewModel.shareLiveData.observe(this) {
            // Only the loading indicator is cleared; a successful share response gets no further
            // handling here.
            dismissLoading()
            if (it.errors != null) return@observe
        }
        //获取当前页视频详情
        mViewModel.courseGkApiV3LiveData.observe(this) {
            // ccVideo falls back to "" when no resourceData URL is present. Playback starts only
            // when code is "200" and qiniuVideo is non-null.
            if (it.data != null) {
                if (it.data.resource != null && it.data.resource.resourceData != null) GKVideo.ccVideo = it.data.resource.resourceData.url else GKVideo.ccVideo = ""
                if (it.data.code == "200" && it.data.resource.qiniuVideo != null) {
                    GKVideo.studyRecordId = it.data.resource.studyRecordId
                    val jzvdStd = findViewById<PenJzvdStd>(R.id.penJzvd)
                    jzvdStd.setVideoInfo(mViewModel.nowVideoCourseId, BBBPenHelper.courseName ?: "", mViewModel.nowVideoSectionId, BBBPenHelper.titleName ?: "")
                    val qiniuVideo = it.data.resource.qiniuVideo
                    // Plays the first qiniuVideo entry, so the list must hold at least one
                    // element.
                    val src = qiniuVideo[0].src
                    // The playing course and section are written back to BBBPenHelper, which
                    // initData and onNewIntent read when isVideo is set.
                    BBBPenHelper.courseId = mViewModel.nowVideoCourseId
                    BBBPenHelper.sectionId = mViewModel.nowVideoSectionId
                    // A null or empty playerCore keeps the previous pCore value. "exo" selects
                    // JZMediaExo, and any other value selects JZMediaIjk.
                    if (it.data.resource.playerCore != null) {
                        if (it.data.resource.playerCore.isNotEmpty()) {
                            pCore = it.data.resource.playerCore
                        }
                    }
                    mBinding?.run {
                        if (floatView.visibility != View.VISIBLE) floatView.visibility = View.VISIBLE
                        penJzvd.setUp(src, "", Jzvd.SCREEN_NORMAL,
                            if (pCore == "exo") JZMediaExo::class.java else JZMediaIjk::class.java)
                        // seekToInAdvance makes the player start at the saved position rather than
                        // at 0.
                        penJzvd.seekToInAdvance = mViewModel.nowVideoTime
                        LogUtil.w("mViewModel.nowVideoTime：" + mViewModel.nowVideoTime)
                        penJzvd.startVideo()
                    }
                } else ToastUtil.show(it.data.msg)
            }
        }
    }

    private fun initListener() {
        mBinding?.run {
            // When no pen is connected and at least one connection has been made before, the
            // button reads as a reconnect button with the alternate background; otherwise it keeps
            // its layout defaults.
            if (BBBPenHelper.mDeviceConnected) {
                textConnect.visibility = View.GONE
            } else {
                textConnect.visibility = View.VISIBLE
                if (BBBPenHelper.mConnectNumber > 0) {
                    textConnect.text = "重连笔"
                    textConnect.setBackgroundResource(com.nordeza.common.R.drawable.shape_ccff0000_25)
                }
            }
            textConnect.setOnClickListener { showConnectPopup() }
            fullDraw.setOnDrawLineListener(object : FullDraw.FunctionListener {
                // Listener for fullDraw. Its callbacks route page changes, toolbar actions,
                // loading state and playback events back into this activity.
                override fun forTopFunc() {
                }

                // fullDraw calls this once it knows which page is shown. The stored pageInfo is
                // what share, checkBook, page videos, book creation and the page list use. For
                // bookType 4, the pending screenshot URI is bound to the page as well.
                override fun setNowPageBean(pageBean: PageInfo.MyGetPagePointInfoBean.PageBean) {
                    mViewModel.pageInfo = pageBean
                    if (BBBPenHelper.bookType == 4) {
                        mViewModel.bindAttachments(BBBPenHelper.screenshotImgUri, pageBean.pageKey)
                    }
                    if (isShowCheck) {
                        isShowCheck = false
                        if (bookType != 15) fullDraw.showCheckTips(pageBean.book.name)
                    }
                }

                override fun forBookFunc(action: String, id: String) {
                    // 只在当前页面处于前台时处理
                    AppUtil.activity?.run { if (!this.localClassName.contains("BijibenActivity")) return }
                    // Actions are ignored unless the top activity's class name contains
                    // "BijibenActivity"; a null AppUtil.activity lets them through.
                    when (action) {
                        "JiaQiangXueXi" -> {
                            // Looks up the binding whose areaID equals id. A match with null or
                            // empty courses shows a toast, and a match with courses opens the
                            // course popup. With no match, the knowledge-point popup opens so one
                            // can be bound first.
                            if (id.isEmpty()) return
                            val bindInfos = mViewModel.myGetJiuCuoAreaBindInfos.value
                            if (bindInfos != null && bindInfos.size > 0) {
                                for (info in bindInfos) {
                                    if (id == info.areaID) {
                                        if (info.courses != null) {
                                            closeOtherPop()
                                            if (info.courses!!.isEmpty()) {
                                                ToastUtil.show("[" + info.konwledgeName + "]的知识点课程正在梳理中")
                                                return
                                            }
                                            showKnowledgeShipinPopup(info.courses!!)
                                        } else ToastUtil.show("[" + info.konwledgeName + "]的知识点课程正在梳理中")
                                        return
                                    }
                                }
                            }
                            ToastUtil.show("请先关联知识点，才可以开启【强化学习】")
                            showKnowledgePointPopup(id)
                        }
                        "JuYiFanSan" -> {
                            // A matching binding with a non-empty workUrl opens it in the web view
                            // screen. With no match, the knowledge-point popup opens for binding.
                            if (id.isEmpty()) return
                            val bindInfos = mViewModel.myGetJiuCuoAreaBindInfos.value
                            if (bindInfos != null && bindInfos.size > 0) {
                                for (info in bindInfos) {
                                    if (id == info.areaID) {
                                        if (info.workUrl.isNotEmpty()) {
                                            val bundle = Bundle()
                                            bundle.putString("url", info.workUrl)
                                            JumpUtil.jumpActivity(this@BijibenActivity, "com.nordeza.gkwx.webviewurl", bundle)
                                        } else ToastUtil.show("[" + info.konwledgeName + "]的搜索答疑练习正在梳理中")
                                        return
                                    }
                                }
                            }
                            ToastUtil.show("请先关联知识点，才可以开启【搜索答疑】")
                            showKnowledgePointPopup(id)
                        }
                        "Record" -> if (!HdConfig.isCameraFocus()) {
                            // Without camera focus, permissions are requested directly; otherwise
                            // videoPop shows first, and its callback calls toCameraNext.
                            toCameraNext()
                        } else videoPop?.show()
                        "AIFX" -> {
                            // An existing binding opens the popup in edit mode (from = 1)
                            // prefilled from that binding; otherwise it opens blank for a new
                            // binding.
                            if (id.isEmpty()) return
                            val bindInfos = mViewModel.myGetJiuCuoAreaBindInfos.value
                            if (bindInfos != null && bindInfos.size > 0) {
                                for (info in bindInfos) {
                                    if (id == info.areaID) {
                                        showKnowledgePointPopup(id, 1, info)
                                        return
                                    }
                                }
                            }
                            showKnowledgePointPopup(id)
                        }
                        "CorrectComposition" -> if (bookType == 10 && Zuowen.zuowenCorrectBeans.isEmpty() || bookType == 13 && Zuowen.zuowenEngCorrectBeans.isEmpty()) {
                            // Because && binds tighter than ||, the check is (10 with no Chinese
                            // beans) or (13 with no English beans). Any other bookType always
                            // jumps, with from 0.
                            ToastUtil.show("请先书写吧")
                            return
                        } else {
                            val bundle = Bundle()
                            bundle.putInt("from", if (bookType == 10) 1 else 0)
                            JumpUtil.jumpActivity(BaseApp.application, "com.bbbpen.zwcorrect", bundle)
                        }
                        "CompositionDemo" -> if (id.isEmpty()) ToastUtil.show("暂无内容哦") else jumpWeb(id)
                        "JumpUrl" -> if (id.isEmpty()) ToastUtil.show("暂无内容哦") else {
                            // Goes through webJumpChannel instead of calling jumpWeb directly, so
                            // taps in quick succession are merged by the debounce in the
                            // collector.
                            lifecycleScope.launch {
                                webJumpChannel.send(id)
                            }
                        }
                        "CompositionStudy" -> if (id.isEmpty()) ToastUtil.show("暂无内容哦") else jumpWeb(id)
                    }
                }

                // Stores the area bindings that the action branches above and the bindAiFuxi
                // observer look up by areaID.
                override fun onChangeAreaBind(infos: MutableList<MyGetJiuCuoAreaBindInfo>) {
                    mViewModel.myGetJiuCuoAreaBindInfos.value = infos
                }

                override fun onShowPointPopup(areaID: String) {
                    showKnowledgePointPopup(areaID)
                }

                override fun showActLoading() {
                    LogUtil.d("showLoading")
                    showLoading()
                }

                override fun dismissActLoading() {
                    LogUtil.d("dismissLoading")
                    dismissLoading()
                }

                override fun showImageList() {
                    showPageImageList()
                }

                // Any state other than 1 pauses a playing video through goOnPlayOnPause.
                override fun playBackState(state: Int) {
                    if (state != 1 && penJzvd.state == Jzvd.STATE_PLAYING) {
                        Jzvd.goOnPlayOnPause()
                    }
                }

                override fun setLightTouchVideo(item: PenSettingBean) {
                    getCourseVideo(item)
                }

                override fun closeAllDialogWithPop() {
                    closeOtherPop()
                }

                // The page key is sent as a one-element JSON array: pageKey "k1" becomes ["k1"].
                // The shareLiveData observer dismisses the loading indicator.
                override fun share() { //分享
                    mViewModel.pageInfo?.let {
                        showLoading()
                        mViewModel.requestGetQRCodeUrl(1, it.book.id, GsonUtils.toJson(arrayOf(it.pageKey)))
                    }
                }

                override fun changeCuxiImg() {
                }

                override fun changeColorImg() {
                }

                // The resulting book list reaches the bijichange observer, which opens the switch
                // popup.
                override fun checkBook() { //切换错题本
                    mViewModel.pageInfo?.let {
                        showLoading()
                        mViewModel.requestBookList(it.book.id)
                    }
                }

                override fun showBannerPopup() {
                    showBannerTipsPopup()
                }
            })
            // Ignored while note playback is running. Otherwise all players are released and
            // CloseVideo is posted.
            imageCloseVideo.setOnClickListener(object : IClickListener() {
                override fun onIClick(v: View) {
                    if (UiUtils.isNotePlayBack()) return
                    Jzvd.releaseAllVideos()
                    EventBusUtils.postEvent(Event.CloseVideo())
                }
            })
            // If the top activity's class name contains RecordPaintingActivity or
            // ChangeSizeActivity, this hands off to AppUtil.finishOtherActivity with this
            // activity; otherwise it simply finishes.
            frameBack.setOnClickListener {
                closeOtherPop()
                val activity = AppUtil.activity
                if (activity != null) {
                    if (activity.localClassName.contains("RecordPaintingActivity") ||
                        activity.localClassName.contains("ChangeSizeActivity")
                    ) {
                        AppUtil.finishOtherActivity(this@BijibenActivity)
                    } else finish()
                } else finish()
            }

            // Asks for the current page's videos; the pageVideo observer then opens BijiMorePopup.
            // Nothing happens before a page has been reported.
            frameLeftFunc.setOnClickListener(object : IClickListener() {
                override fun onIClick(v: View) {
                    if (UiUtils.isNotePlayBack()) return
                    mViewModel.pageInfo?.let {
                        mViewModel.requestPageVideo(it.pageKey)
                    }
                }
            })
            // Same check and jump as the CorrectComposition action above.
            imagePigai.setOnClickListener(object : IClickListener() {
                override fun onIClick(v: View) {
                    if (UiUtils.isNotePlayBack()) return
                    if (bookType == 10 && Zuowen.zuowenCorrectBeans.isEmpty() ||
                        bookType == 13 && Zuowen.zuowenEngCorrectBeans.isEmpty()
                    ) {
                        ToastUtil.show("请先书写吧")
                        return
                    } else {
                        val bundle = Bundle()
                        bundle.putInt("from", if (bookType == 10) 1 else 0)
                        JumpUtil.jumpActivity(BaseApp.application, "com.bbbpen.zwcorrect", bundle)
                    }
                }
            })
        }
        // Collection runs only while the activity is at least started. debounce(500) forwards an
        // id only after 500 ms pass without a newer one, so two JumpUrl taps 200 ms apart open
        // jumpWeb once, with the second id.
        lifecycleScope.launchWhenStarted { webJumpChannel.receiveAsFlow().debounce(500).collect { jumpWeb(it) } }
    }

    /**
     * CONFLATED means send never suspends and an unread id is replaced by the newest one.
     */
    val webJumpChannel: Channel<String> = Channel(Channel.CONFLATED)
    /**
     * The record screen opens only when all three permissions are granted, and it receives the
     * shared nowPageId and nowSizeType. A denial does nothing.
     */
    private fun toCameraNext() { //先获取相机和存储权限
        XXPermissions.with(this)
            .permission(Permission.CAMERA)
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .permission(Permission.READ_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (all) {
                        val bundle = Bundle()
                        bundle.putLong("pageId", BBBPenHelper.nowPageId)
                        bundle.putInt("sizeType", BBBPenHelper.nowSizeType)
                        JumpUtil.jumpActivity(this@BijibenActivity, "com.bbbpen.penrecord", bundle)
                    }
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                }
            })
    }

    /**
     * videoID is split on "/": "12/34" gives course "12" and section "34". A value without "/"
     * makes info[1] throw. Course, title and thumbnail are stored in BBBPenHelper before the URL
     * is requested at the item's currentTime.
     */
    private fun getCourseVideo(item: PenSettingBean) {
        val info = item.videoID.toString().split("/")
        val courseId = info[0]
        val sectionId = info[1]
        val time = item.currentTime
        BBBPenHelper.courseName = item.courseName.toString()
        BBBPenHelper.courseThumurl = item.courseThumurl.toString()
        BBBPenHelper.titleName = item.titleName.toString()
        mViewModel.nowVideoTime = time
        mBinding?.run {
            if (floatView.visibility != View.VISIBLE) floatView.visibility = View.VISIBLE
            if (courseId == BBBPenHelper.courseId && sectionId == BBBPenHelper.sectionId) {
                mViewModel.requestVideoUrl(courseId, sectionId, time)
            } else mViewModel.requestVideoUrl(courseId, sectionId, time)
        }
    }

    // 按链接类型跳转到聚合页、课程详情或网页
    internal fun jumpWeb(value: String) {
        // For "tag/" links, the tag is the text after the last "/" and up to "?".
        // ".../tag/abc?x=1" opens tag "abc", and a tag without "?" opens nothing.
        if (value.contains("tag/")) {
            val tag = value.substring(value.lastIndexOf("/") + 1)
            if (tag.contains("?")) {
                val bundle = Bundle()
                bundle.putString("tag", tag.substring(0, tag.indexOf("?")))
                JumpUtil.jumpActivity(this, "com.nordeza.gkwx.aggregatepages", bundle)
            }
        } else if (value.contains("course/")) {
            // 7 is the length of "course/". So "course/12/34" opens course 12 at section 34.
            // "course/12/0" and "course/12" open only course 12. "course/a|b" passes the whole
            // list. "course/" shows a toast. A non-numeric or empty section opens only the course.
            val course = value.substring(value.indexOf("course/") + 7)
            if (course == "") {
                ToastUtils.show("当前课程正在加紧录入...")
                return
            }
            // The "|" check comes before the split on "/", so "course/1/2|3" is also passed whole
            // as a list.
            if (course.contains("|")) {
                val bundle = Bundle()
                bundle.putString("courselist", course)
                JumpUtil.jumpActivity(this, "com.nordeza.gkwx.coursedetail", bundle)
                return
            }
            val list = course.split("/")
            if (list.size > 1) {
                if ((list[1].toIntOrNull() ?: 0) > 0) {
                    val bundle = Bundle()
                    bundle.putString("courseid", list[0])
                    bundle.putString("sectionId", list[1])
                    JumpUtil.jumpActivity(this, "com.nordeza.gkwx.coursedetail", bundle)
                } else {
                    val bundle = Bundle()
                    bundle.putString("courseid", list[0])
                    JumpUtil.jumpActivity(this, "com.nordeza.gkwx.coursedetail", bundle)
                }
            } else {
                val bundle = Bundle()
                bundle.putString("courseid", list[0])
                JumpUtil.jumpActivity(this, "com.nordeza.gkwx.coursedetail", bundle)
            }
        } else {
            // Anything that is neither a tag nor a course link opens as a plain URL.
            val bundle = Bundle()
            bundle.putString("url", value)
            JumpUtil.jumpActivity(BaseApp.application, "com.nordeza.gkwx.webviewurl", bundle)
        }
    }

    //根据功能标识显示不同的知识点
    private var knowledgePointPopup: KnowledgePointSettingPopup? = null
    /**
     * Kept so that showKnowledgeShipinPopup does not open a second copy while one is showing.
     */
    private var knowledgeShipinPopup: KnowledgeShipinPopup? = null
    private var knowledgeSubPopup: KnowledgeSubPopup? = null
    /**
     * subjectName, mSubjectId, pointName and pointId persist across calls. A missing stored
     * preference therefore leaves the values from the previous popup or click.
     */
    private var subjectName = "语文"
    private var mSubjectId = 1
    var pointName = ""
    var pointId = ""
    /**
     * The grade comes from "user_grade", defaulting to "7". "knowledge_<grade>" is split on "-":
     * part 0 is the subject id, 1 the subject name, 4 the point name and 7, when present, the
     * point id. For example, "3-X-a-b-P-c-d-9" gives 3, X, P and 9. Fewer than five parts, or a
     * non-numeric part 0, throws. In edit mode (from = 1), the binding's own values override
     * these.
     */
    private fun showKnowledgePointPopup(areaID: String, from: Int = 0, ifuxi: MyGetJiuCuoAreaBindInfo? = null) {
        val grade = SpUtils.getString("user_grade", "7")?.let { Integer.parseInt(it) }
        if (SpUtils.contains("knowledge_$grade")) {
            val infos = SpUtils.getString("knowledge_$grade")!!.split("-")
            subjectName = infos[1]
            pointName = infos[4]
            mSubjectId = Integer.parseInt(infos[0])
            if (infos.size > 7) pointId = infos[7]
        }
        if (from == 1 && ifuxi != null) {
            mSubjectId = ifuxi.tkSubjectID
            pointName = ifuxi.konwledgeName
            subjectName = ifuxi.gkSubjectName ?: ""
            pointId = ifuxi.konwledgeID
        }
        closeOtherPop()
        knowledgePointPopup = KnowledgePointSettingPopup(this, subjectName, mSubjectId, pointName, from, pointId)
            .setBtnClick(object : KnowledgePointSettingPopup.BtnClick {
                override fun click(name: String, id: Int, workID: Int, questiontypeid: Int, knowledge: String, searchKnowledge: String) {
                    mSubjectId = id
                    subjectName = name
                    // Binds the area to the chosen work and question type; the bindAiFuxi observer
                    // reports the result.
                    mViewModel.bindAiFuxi(areaID, workID, questiontypeid, knowledge)
                }

                override fun subjectClick(name: String, v: View, subList: SubList) {
                    showKnowledgeSubPopup(name, v, subList)
                }
            })
        knowledgePointPopup?.showPopupWindow()
    }

    private fun showKnowledgeShipinPopup(courses: List<JiucuoCourse>) {
        if (knowledgeShipinPopup == null || !knowledgeShipinPopup!!.isShowing) {
            // A course click opens that course at its first video's section, so videos must not be
            // empty.
            knowledgeShipinPopup = KnowledgeShipinPopup(this, courses)
                .setBtnClick { course ->
                    val bundle = Bundle()
                    bundle.putString("courseid", course.courseId)
                    bundle.putString("sectionId", course.videos[0].sectionId)
                    JumpUtil.jumpActivity(this, "com.nordeza.gkwx.coursedetail", bundle)
                }
            knowledgeShipinPopup?.showPopupWindow()
        }
    }

    private fun showKnowledgeSubPopup(name: String, v: View, subList: SubList) {
        // The chosen sub-item is pushed back into knowledgePointPopup through setInfo. On dismiss
        // the arrow is reset, which relies on knowledgePointPopup having been created first, as
        // showKnowledgePointPopup does.
        knowledgeSubPopup = KnowledgeSubPopup(this, name, subList)
            .setBtnClick { mName, id, workId, questionTypeId -> knowledgePointPopup?.setInfo(mName, id, workId, questionTypeId) }
        knowledgeSubPopup?.let {
            it.setPopupGravity(Gravity.BOTTOM)
            it.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                override fun onDismiss() {
                    knowledgePointPopup!!.changeArrow(0)
                }
            })
            it.showPopupWindow(v)
        }
    }

    /**
     * Tracked so that closeOtherPop can dismiss it.
     */
    var bijiMorePopup: BijiMorePopup? = null
    /**
     * size is only the video count shown by the popup. weakVideoClick passes list on with !!, so
     * that button relies on the page-video response having a non-null list.
     */
    private fun showBijiMoreV2Popup(list: List<PenSettingBean>?, view: View) {
        closeOtherPop()
        val size = list?.size ?: 0
        bijiMorePopup = BijiMorePopup(this, size)
            .setBtnClick(object : BijiMorePopup.BtnClick {
                override fun statusBookClick() {
                    val bundle = Bundle()
                    // BBBPenHelper.bookId, and pageInfo in changeBookClick, must be set before
                    // these buttons are used.
                    bundle.putString("bookId", BBBPenHelper.bookId!!)
                    JumpUtil.jumpActivity(this@BijibenActivity, "com.nordeza.gkwx.knowledgeprogress", bundle)
                }

                override fun changeRecodeClick() {
                    val bundle = Bundle()
                    bundle.putInt("type", 1)
                    JumpUtil.jumpActivity(this@BijibenActivity, "com.nordeza.gkwxcj.courserecord", bundle)
                }

                override fun changeBookClick() {
                    showLoading()
                    mViewModel.requestBookList(BBBPenHelper.pageInfo!!.book.id)
                }

                override fun createBookClick() {
                    showBijiCreate()
                }

                override fun weakVideoClick() {
                    showBijiShipinPopup(list!!)
                }

            })
        bijiMorePopup?.let {
            // Positioned at the end side of the anchor, vertically centred, with no background and
            // allowed over the navigation bar.
            it.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.END or Gravity.CENTER_VERTICAL)
            it.setBackgroundColor(Color.TRANSPARENT)
            it.setOverlayNavigationBar(true)
            it.showPopupWindow(view)
        }
    }

    private var bijiShipinPopup: BijiShipinPopup? = null
    internal fun showBijiShipinPopup(list: List<PenSettingBean>) {
        closeOtherPop()
        bijiShipinPopup = BijiShipinPopup(this, list)
            .setBtnClick { item ->
                val info = item.videoID.toString().split("/")
                // The chosen video's position and course data go into the view model and
                // BBBPenHelper before the URL request, so the courseGkApiV3 observer can seek to
                // it and later screens can resume it.
                mViewModel.nowVideoTime = item.currentTime
                BBBPenHelper.currentTime = item.currentTime
                BBBPenHelper.courseId = info[0]
                BBBPenHelper.sectionId = info[1]
                BBBPenHelper.titleName = item.titleName.toString()
                BBBPenHelper.courseName = item.courseName.toString()
                BBBPenHelper.courseThumurl = item.courseThumurl.toString()
                mViewModel.requestVideoUrl(info[0], info[1], item.currentTime)
            }
        bijiShipinPopup?.showPopupWindow()
    }

    //切换错题本
    var bijiChangePopup: BijiChangePopup? = null
    /**
     * A non-empty id requests a switch to that book; the settingBook observer then reloads the
     * page.
     */
    fun showBijiChangePopup(beans: List<BijiChangeListBean.MyNoteBookListBean>) {
        closeOtherPop()
        bijiChangePopup = BijiChangePopup(this, beans)
            .setBtnClick(object : BijiChangePopup.BtnClick {
                override fun click(v: String?) {
                    if (v == null || v == "") {
                        showBijiCreate()
                    } else {
                        showLoading()
                        mViewModel.requestSettingBook(v)
                    }
                }

                override fun jumpBiji() {
                    // bookType is passed as a string, not an Int.
                    val bundle = Bundle()
                    bundle.putString("bookType", "" + BBBPenHelper.bookType)
                    bundle.putBoolean("isFromBijiben", true)
                    JumpUtil.jumpActivity(this@BijibenActivity, "com.bbbpen.notebook", bundle)
                }
            })
        bijiChangePopup?.showPopupWindow()
    }

    //创建错题本
    fun showBijiCreate() {
        // Only type 1 creates a book, and the request needs a current pageInfo.
        closeOtherPop()
        BijiCreatePopup(this).setBtnClick(object : BijiCreatePopup.BtnClick {
            override fun click(type: Int) {
                if (type == 1) {
                    showLoading()
                    mViewModel.pageInfo?.let {
                        mViewModel.requestCreateNewBook(it.book.id)
                    }
                }
            }
        }).showPopupWindow()
    }

    //所有作业页
    private var bijiAllPagePopup: BijiAllPagePopup? = null
    /**
     * With no cached pages, the page list is fetched by myAiPenPaperID and the fromPenBookDetail
     * observer calls back here; with cached pages, the popup opens directly. Choosing a page
     * resets nowPageId to 0 and loads that page by key.
     */
    private fun showPageImageList() {
        closeOtherPop()
        if (mViewModel.beans.size < 1) { //获取当前页的PageKey
            mViewModel.pageInfo?.myAiPenPaperID?.let {
                showLoading()
                mViewModel.getFromPenPageKey(it)
            }
        } else {
            bijiAllPagePopup = BijiAllPagePopup(this, mViewModel.beans)
                .setBtnClick(object : BijiAllPagePopup.BtnClick {
                    override fun click(pageKey: String) {
                        mBinding?.run {
                            BBBPenHelper.nowPageId = 0
                            fullDraw.setData(pageKey, BBBPenHelper.bookType)
                        }
                    }
                })
            bijiAllPagePopup?.showPopupWindow()
        }
    }

    private var bijiPlayBackPausePopup: BijiPlayBackPausePopup? = null
    /**
     * Any click type resumes note playback on fullDraw.
     */
    private fun showPlayBackPausePopup() {
        bijiPlayBackPausePopup = BijiPlayBackPausePopup(this)
            .setBtnClick(object : BijiPlayBackPausePopup.BtnClick {
                override fun click(type: Int) {
                    mBinding?.fullDraw?.playBackPlay()
                }
            })
        bijiPlayBackPausePopup?.showPopupWindow()
    }

    private var bigScreenshotPopup: BigScreenshotPopup? = null
    /**
     * Tracked so that closeOtherPop can dismiss it.
     */
    private fun showBigScreenshotPopup(urlList: List<String>) {
        bigScreenshotPopup = BigScreenshotPopup(this, urlList)
        bigScreenshotPopup!!.showPopupWindow()
    }

    /**
     * Dismisses each of the nine tracked popups that is currently showing. The playback-pause
     * popup and the create popup are not tracked here.
     */
    private fun closeOtherPop() {
        if (bigScreenshotPopup != null && bigScreenshotPopup!!.isShowing) bigScreenshotPopup!!.dismiss()
        if (knowledgePointPopup != null && knowledgePointPopup!!.isShowing) knowledgePointPopup!!.dismiss()
        if (knowledgeShipinPopup != null && knowledgeShipinPopup!!.isShowing) knowledgeShipinPopup!!.dismiss()
        if (knowledgeSubPopup != null && knowledgeSubPopup!!.isShowing) knowledgeSubPopup!!.dismiss()
        if (bijiAllPagePopup != null && bijiAllPagePopup!!.isShowing) bijiAllPagePopup!!.dismiss()
        if (bijiChangePopup != null && bijiChangePopup!!.isShowing) bijiChangePopup!!.dismiss()
        if (bijiMorePopup != null && bijiMorePopup!!.isShowing) bijiMorePopup!!.dismiss()
        if (bijiShipinPopup != null && bijiShipinPopup!!.isShowing) bijiShipinPopup!!.dismiss()
        if (bannerTipsPopup != null && bannerTipsPopup!!.isShowing) bannerTipsPopup!!.dismiss()
    }

    /**
     * A playing video is paused by clicking its start button and fullscreen is left through the
     * back button, before all players are released and CloseVideo is posted. Active note playback
     * is stopped and its flag cleared.
     */
    override fun onPause() {
        super.onPause()
        mBinding?.run {
            if (penJzvd.state == Jzvd.STATE_PLAYING) penJzvd.startButton.performClick()
            if (penJzvd.screen == Jzvd.SCREEN_FULLSCREEN) {
                LogUtil.d("当前处在全屏状态")
                penJzvd.backButton.performClick()
            }
            Jzvd.releaseAllVideos()
        }
        EventBusUtils.postEvent(Event.CloseVideo())
        if (BBBPenHelper.isNotePlayBack != 0) { //正在回放时
            BBBPenHelper.isNotePlayBack = 0
            mBinding?.run {
                fullDraw.stopPlayBack()
            }
        }
    }

    /**
     * Stops audio from AudioUtils and any playing gif or audio inside fullDraw.
     */
    override fun onStop() {
        super.onStop()
        AudioUtils.stopPlaying()
        mBinding?.run {
            fullDraw?.removePlayingGifAndStopAudio()
        }
    }

    /**
     * Player core for the next setUp; updated from each video response that has a non-empty
     * playerCore.
     */
    private var pCore = "exo"
    /**
     * Republishes bookType, module and page type to BBBPenHelper, since other screens may have
     * changed them. The current page is reloaded after a 150 ms timer. If a course is known and
     * the floating player is visible, its URL is requested again at 0, because onPause released
     * the players.
     */
    override fun onResume() {
        super.onResume()
        LogUtil.w("生命周期：onResume")
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        BBBPenHelper.bookType = bookType
        if (bookType == 15) mBinding?.frameLeftFunc?.visibility = View.GONE else mBinding?.frameLeftFunc?.visibility = View.VISIBLE
        BBBPenHelper.moduleType = ModuleType.BIJIBEN
        BBBPenHelper.nowActPageType = 0
        if (mViewModel.pageInfo != null && mViewModel.pageInfo != null) {
            mBinding?.run {
                mViewModel.pageInfo?.let { pageBean ->
                    Observable.timer(150, TimeUnit.MILLISECONDS).subscribe(object : Observer<Long> {
                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(aLong: Long) {
                        }

                        override fun onError(e: Throwable) {
                        }

                        // Observable.timer emits on RxJava's computation scheduler, so the reload
                        // is posted back to the UI thread.
                        override fun onComplete() {
                            runOnUiThread {
                                fullDraw.setData(pageBean.pageKey, bookType)
                            }
                        }
                    })
                }
            }
        }
        mBinding?.run {
            if (mViewModel.nowVideoCourseId != "") {
                if (floatView.visibility == View.VISIBLE) {
                    mViewModel.requestVideoUrl(mViewModel.nowVideoCourseId, mViewModel.nowVideoSectionId, 0)
                }
            }
        }
    }

    /**
     * BBBPenHelper.bookType is cleared unless the top activity's class name contains "Record";
     * BBBPenHelper.reset() runs in every case.
     */
    override fun onDestroy() {
        AppUtil.activity?.run { if (!localClassName.contains("Record")) BBBPenHelper.bookType = 0 }
        BBBPenHelper.reset()
        super.onDestroy()
        videoPop?.dismiss()
    }

    private var videoPop: VideoPop? = null

    //语音引导
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(guideBean: Event.AudioGuideBean) {
        // Type 0 shows the banner tips at once, and type 1 shows them after 200 ms, switching back
        // to the main dispatcher to do it. Other types are ignored.
        when (guideBean.type) {
            0 -> showBannerTipsPopup()
            1 -> lifecycleScope.launch(Dispatchers.IO) {
                // The wait runs on the IO dispatcher; the popup is then shown from a
                // Main-dispatcher launch because it touches views.
                delay(200)
                lifecycleScope.launch(Dispatchers.Main) {
                    showBannerTipsPopup()
                }
            }
            else -> {
            }
        }
    }

    private var bannerTipsPopup: BannerTipsPopup? = null
    internal fun showBannerTipsPopup() {
        bannerTipsPopup = BannerTipsPopup(this)
        val activity = this
        bannerTipsPopup!!.setOnPageListener { p: Int ->
            if (AudioUtils.audioGuideEnable) {
                // Page p plays "supNotice" + (p + 1) + ".mp3", so page 0 plays supNotice1.mp3. The
                // call after showPopupWindow covers the first page when the popup opens, and
                // dismissing stops the audio.
                AudioUtils.openAssetMusics(
                    activity.applicationContext, "supNotice" + (p + 1) + ".mp3")
            }
        }
        bannerTipsPopup!!.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                AudioUtils.stopPlaying()
            }
        })
        bannerTipsPopup!!.showPopupWindow()
        if (AudioUtils.audioGuideEnable) AudioUtils.openAssetMusics(applicationContext, "supNotice1.mp3")
    }

    /**
     * A PointBean event closes the banner tips if they are showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(event: Event.PointBean) {
        if (bannerTipsPopup != null && bannerTipsPopup!!.isShowing) bannerTipsPopup!!.dismiss()
    }

    /**
     * Uses the event's bookType, not the field, for the frameLeftFunc rule, and stops playing gif
     * and audio in fullDraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(bookBean: Event.SwitchBookBean) {
        if (bookBean.bookType == 15) mBinding?.frameLeftFunc?.visibility = View.GONE else mBinding?.frameLeftFunc?.visibility = View.VISIBLE
        mBinding?.run {
            fullDraw?.removePlayingGifAndStopAudio()
        }
    }

    //连接笔
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(did: Event.DidConnect) {
        // A connected pen hides the connect button.
        mBinding?.run {
            textConnect.visibility = View.GONE
        }
    }

    //断开笔
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(ddc: Event.DidDisconnect) {
        // On disconnect, the button switches to its reconnect text and background, the same as on
        // startup after an earlier connection.
        mBinding?.run {
            textConnect.visibility = View.VISIBLE
            textConnect.text = "重连笔"
            textConnect.setBackgroundResource(com.nordeza.common.R.drawable.shape_ccff0000_25)
        }
    }

    /**
     * Sticky, so the last posted screenshot event is also delivered when the subscriber registers.
     * It applies only to bookType 4 and needs a non-null prePageKey. A matching pageId with a
     * non-empty key binds the screenshot; otherwise the strip is hidden.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun getEvent(screenshotBean: Event.ScreenshotBean) {
        if (BBBPenHelper.bookType != 4) return
        mBinding?.run {
            mViewModel.pageInfo?.prePageKey?.let {
                if (pageId == screenshotBean.pageId && it.isNotEmpty()) {
                    mViewModel.bindAttachments(BBBPenHelper.screenshotImgUri, it)
                } else frameScreenshot.visibility = View.GONE
            }
        }
    }
}
