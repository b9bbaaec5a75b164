/*
 * Hosts a two-page study screen: page 0 for reading and page 1 for recitation, each a
 * ComponentReadFragmentProMax in a ViewPager2 that cannot be swiped, under a toolbar with a clock,
 * font settings, a directory popup and a record list. afterOnCreate reads typeId and typeable from
 * the intent extras or its URI, then builds the pager and fetches the article detail and the
 * lesson directory. It forwards the detail to the pages through LiveEventUtils. The pages report
 * through OnComponentReadingEvent when they start or stop studying, and the activity keeps those
 * flags in isStudyArr and runs the clock while a page is studying. A busy page makes the activity
 * ask for confirmation before it switches pages or leaves.
 */
package com.nordeza.gkwxhd.recite.components.act

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.nordeza.common.binding.BindingActivity
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.clickhelper.FastClickHelper
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.common.timermanager.TimerManager
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.TimeFormatUtils
import com.nordeza.gkwxhd.recite.R
import com.nordeza.gkwxhd.recite.components.api.ComponentReciteApi
import com.nordeza.gkwxhd.recite.components.bean.CPTFontChangeEvent
import com.nordeza.gkwxhd.recite.components.bean.CPTToolBarEvent
import com.nordeza.gkwxhd.recite.components.bean.ComponentBookListBean
import com.nordeza.gkwxhd.recite.components.event.ComponentJumpPassDataEvent
import com.nordeza.gkwxhd.recite.components.event.ComponentReloadDataEvent
import com.nordeza.gkwxhd.recite.components.event.OnComponentIndexChangedEvent
import com.nordeza.gkwxhd.recite.components.event.OnComponentReadingEvent
import com.nordeza.gkwxhd.recite.components.event.OnComponentStartFinishAndJumpEvent
import com.nordeza.gkwxhd.recite.components.frg.ComponentReadFragmentProMax
import com.nordeza.gkwxhd.recite.components.popups.ComponentBookListPopup
import com.nordeza.gkwxhd.recite.components.popups.ComponentFontSettingsPopup
import com.nordeza.gkwxhd.recite.components.popups.ComponentRecordListPopup
import com.nordeza.gkwxhd.recite.databinding.ActivityComponentReciteStudyBinding
import com.nordeza.gkwxhd.recite.event.PoetryPopOutSideTouchEvent
import com.nordeza.gkwxhd.recite.popups.ChineseReadingExitPopup
import com.nordeza.gkwxhd.recite.popups.OnButtonClickedListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.cytaren.base.http.GlobalEvent
import com.cytaren.base.utils.LiveEventUtils
import com.pichs.common.widget.interpolator.XInterpolators
import com.pichs.common.widget.utils.XDisplayHelper
import com.pichs.common.widget.view.XTextView

import kotlinx.coroutines.launch

import razerdp.basepopup.BasePopupWindow

/**
 * 诗词背诵页
 */
class ComponentReciteStudyActivity : BindingActivity<ActivityComponentReciteStudyBinding>(), View.OnClickListener {

    /**
     * Indexed by page, 0 or 1, in the same order as checkedTvList; once a page is shown, showIndex
     * keeps only the current index true.
     */
    var checkedIndexArr = arrayOf(false, false);//朗读，背诵是否被选中
    val checkedTvList = ArrayList<XTextView>();
    /**
     * -1 means no page has been shown yet, so the first showIndex call skips the busy check and
     * the finish event for a previous page.
     */
    var curIndex: Int = -1;//当前选中索引
    /**
     * Written by the OnComponentReadingEvent observer using the page index from the event, and
     * read by showIndex and onBackPressed.
     */
    var isStudyArr = booleanArrayOf(false, false);//朗读背诵是否正在学习中(正在录制回放中)
    /**
     * Both pages are assigned in initViewPager, which afterOnCreate runs first; finish calls
     * onFinish on both, so they must already be assigned by then.
     */
    private lateinit var readFragment: ComponentReadFragmentProMax;
    private lateinit var reciteFragment: ComponentReadFragmentProMax;
    private val fragments = ArrayList<Fragment>();
    /**
     * A flat list in which each lesson adds one header entry (last flag true, empty typeId)
     * followed by one entry for each of its sections; an empty list means the directory must be
     * fetched.
     */
    internal val bookList = arrayListOf<ComponentBookListBean>()

    private var courseName: String = ""
    private var courseId: String? = null
    internal var typeId = ""
    internal var typeable = ""

    private var content: String? = null

    /**
     * The same payload is sent with both GlobalEvent.CheckPLB posts.
     */
    val json = "{\"typeable\":\"section\"}"

    /**
     * 是否已经显示朗读功能流
     */
    private var isShowLubo: Boolean = false

    /**
     * 是否已经显示背诵功能流
     */
    private var isShowRecite: Boolean = false


    override fun beforeOnCreate(savedInstanceState: Bundle?) {
        setFullScreen()
        keepScreenOn()
    }

    override fun afterOnCreate() {
        sendBroadcast(Intent("FM_STOP"));

        // Extras win, and URI query parameters only fill values the extras left empty; with extra
        // typeId "12" and URI typeId=34, typeId stays "12". The key for typeable is "typable" in
        // both places.
        intent?.let {
            typeId = it.getStringExtra("typeId") ?: ""
            typeable = it.getStringExtra("typable") ?: ""
            content = it.getStringExtra("content")
            it.data?.let { uri ->
                if (typeable.isEmpty() && uri.getQueryParameter("typable") != null) {
                    typeable = uri.getQueryParameter("typable") ?: ""
                }
                if (typeId.isEmpty() && uri.getQueryParameter("typeId") != null) {
                    typeId = uri.getQueryParameter("typeId") ?: ""
                }
            }
        }
        LogUtil.d("朗读背诵的参数：typeId:${typeId}, typable:${typeable}")

        XXPermissions.with(this)
            .permission(Manifest.permission.RECORD_AUDIO)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {

                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {

                }
            })

        // initViewPager calls showIndex before initTimerManager has set mTimer, which the
        // null-safe mTimer calls tolerate; observers in initDatas use mTimer only once events
        // arrive.
        initViewPager();
        initTimerManager();
        loadNetDatas();
        initDatas();
        initListeners();
    }


    private var mTimer: TimerManager? = null;

    private fun initTimerManager() {
        binding.tvClock.text = "00:00"
        // onSecondCycle writes the elapsed seconds, formatted by TimeFormatUtils, into the toolbar
        // clock; onFinish does nothing.
        mTimer = TimerManager(onFinish = {}, onSecondCycle = {
            binding.tvClock.text = TimeFormatUtils.formatTimeSeconds(it);
        })
    }

    /**
     * The detail request runs in lifecycleScope, and the dialog is hidden 500 ms after it returns,
     * or almost at once when typeable is empty. loadDirData starts right away instead of waiting
     * for the detail.
     */
    private fun loadNetDatas() {
        showLoadingDialog("加载中", 3000L)
        lifecycleScope.launch {
            if (typeable.isNotEmpty()) {
                //将文章详情转发给子页面
                ComponentReciteApi.api.getArticleInfo(typeable, typeId)?.result?.let {
                    LiveEventUtils.get(ComponentJumpPassDataEvent::class.java).post(ComponentJumpPassDataEvent(it))
                }
            }
            ThreadUtils.postDelay(500) {
                hideLoadingDialog()
            }
        }
        loadDirData();
    }

    /**
     * onEnd runs at once when the directory is cached, and otherwise only after a fetched result
     * with a non-null lessons list; if typeable is empty or the result is null, onEnd never runs.
     */
    private fun loadDirData(onEnd: () -> Unit = {}) {
        if (bookList.isNotEmpty()) {
            onEnd()
            return;
        }
        lifecycleScope.launch {
            if (typeable.isNotEmpty()) {
                ComponentReciteApi.api.getArticleDirs(typeable, typeId)?.result?.let {
                    it.run {
                        // Inside run, the bare names refer to the response, so the qualified this
                        // is needed to set the activity fields.
                        this@ComponentReciteStudyActivity.courseName = courseName ?: ""
                        this@ComponentReciteStudyActivity.courseId = courseId
                        lessons?.let { lessonList ->
                            bookList.clear()
                            lessonList.forEach { lessonBean ->
                                bookList.add(
                                    ComponentBookListBean("", lessonBean.lessonName, lessonBean.lessonName, lessonBean.lessonId, null, null, true)
                                )

                                lessonBean.sections?.forEach { sectionBean ->
                                    bookList.add(
                                        ComponentBookListBean(
                                            sectionBean.typeId,
                                            sectionBean.title,
                                            lessonBean.lessonName,
                                            lessonBean.lessonId,
                                            sectionBean.readInfo,
                                            sectionBean.reciteInfo,
                                            false,
                                        )
                                    )
                                }
                            }
                            // Runs after the list is rebuilt, also when lessonList is empty.
                            onEnd()
                        }
                    }
                    //目录加载完成后显示该功能流
                    if (!isShowLubo){
                        isShowLubo = true
                        EventBusUtils.postEvent(GlobalEvent.CheckPLB("lubo_readRecord", json))
                    }

                }

            }

        }
    }

    fun initDatas() {
        //统一处理toolbar的动画
        LiveEventUtils.get("component_toolbar_event", CPTToolBarEvent::class.java).observe(this) {
            doToolbarAnim(it.dismiss);
        }
        //记录正在学习中(回放，录制)
        LiveEventUtils.get(OnComponentReadingEvent::class.java).observe(this) {
            // The event index is used directly as an array index, so pages must send 0 or 1.
            isStudyArr[it.index] = it.isStudying;
            // The single clock starts when any page starts studying and is cancelled when any page
            // stops.
            if (it.isStudying) {
                mTimer?.startTimer();
            } else {
                mTimer?.cancelTimer();
            }
        }
        ClickHelper.clicks(binding.ivBack, this);
        ClickHelper.clicks(binding.tvRead, this);
        ClickHelper.clicks(binding.tvBeisong, this);


        // A null typable or typeId becomes an empty string. bookList is not cleared here, so the
        // loadDirData call inside loadNetDatas returns the existing directory.
        LiveEventUtils.get(ComponentReloadDataEvent::class.java).observe(this) { event ->
            typeable = event.typable ?: ""
            typeId = event.typeId ?: ""
            ThreadUtils.postDelay(200) {
                loadNetDatas()

            }
        }
    }

    fun initViewPager() {
        checkedTvList.add(binding.tvRead);
        checkedTvList.add(binding.tvBeisong);
        // The constructor argument is the page index, which must match the positions in fragments
        // and checkedTvList.
        readFragment = ComponentReadFragmentProMax(0);
        reciteFragment = ComponentReadFragmentProMax(1);
        fragments.add(readFragment);
        fragments.add(reciteFragment);

        binding.viewPager2.adapter = Pager2Adapter()
        // The limit is larger than the two pages, so both stay created.
        binding.viewPager2.offscreenPageLimit = 4
        // Swiping is off, so pages change only through showIndex.
        binding.viewPager2.isUserInputEnabled = false

        // The "index" extra picks the first page, defaulting to 0, and is shown without animation.
        showIndex(intent.getIntExtra("index", 0), false);
    }


    /**
     * Asking for the current index does nothing. If the current page is studying, the switch moves
     * into the popup's onExitClick, and Continue leaves everything unchanged; otherwise the switch
     * happens at once.
     */
    fun showIndex(index: Int, anim: Boolean = true) {
        if (index == curIndex) return;
        if (curIndex != -1) {
            if (isStudyArr[curIndex]) {
                ChineseReadingExitPopup(mActivity, curIndex,true)
                    .setOnButtonClickListener(object : OnButtonClickedListener {
                        override fun onExitClick(dialog: BasePopupWindow) {
                            dialog.dismiss();
                            mTimer?.cancelTimer();
                            binding.tvClock.text = "00:00"
                            // curIndex still names the page being left here, and this post omits
                            // the third argument that the direct path passes.
                            LiveEventUtils.get(OnComponentStartFinishAndJumpEvent::class.java).post(OnComponentStartFinishAndJumpEvent(curIndex, "jump"))
                            isStudyArr[curIndex] = false;
                            checkedIndexArr[index] = true;
                            checkedTvList[index].isActivated = true;
                            binding.viewPager2.setCurrentItem(index, anim);
                            if (curIndex != -1) {
                                checkedIndexArr[curIndex] = false;
                                checkedTvList[curIndex].isActivated = false;
                            }
                            curIndex = index;
                            LiveEventUtils.get(OnComponentIndexChangedEvent::class.java).post(
                                OnComponentIndexChangedEvent(curIndex)
                            )
                        }

                        override fun onContinueClick(dialog: BasePopupWindow) {
                            dialog.dismiss();
                        }
                    }).showPopupWindow();
                return;
            }
        }

        // Every direct switch cancels the clock and resets it to 00:00.
        mTimer?.cancelTimer();
        binding.tvClock.text = "00:00"
        checkedIndexArr[index] = true;
        checkedTvList[index].isActivated = true;
        binding.viewPager2.setCurrentItem(index, anim);
        if (curIndex != -1) {
            checkedIndexArr[curIndex] = false;
            checkedTvList[curIndex].isActivated = false;
            //通知上一页结束并跳转
            LiveEventUtils.get(OnComponentStartFinishAndJumpEvent::class.java).post(OnComponentStartFinishAndJumpEvent(curIndex, "jump", true))
        }
        // Updated only after the finish event for the old index has been posted.
        curIndex = index;
        LiveEventUtils.get(OnComponentIndexChangedEvent::class.java).post(
            OnComponentIndexChangedEvent(curIndex)
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                onBackPressed();
            }
            R.id.tv_read -> showIndex(0, true);
            // The CheckPLB post happens on the first tap even when showIndex only opened the
            // confirmation popup.
            R.id.tv_beisong -> {
                showIndex(1, true)
                //背诵页已经展示后启动该功能流
                if (!isShowRecite){
                    isShowRecite = true
                    EventBusUtils.postEvent(GlobalEvent.CheckPLB("lubo_reciteRecord", json))
                }

            }
        }
    }

    /**
     * Every touch on the screen, including moves, posts PoetryPopOutSideTouchEvent(true) before
     * normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        LiveEventUtils.get(PoetryPopOutSideTouchEvent::class.java)
            .post(PoetryPopOutSideTouchEvent(true))
        return super.dispatchTouchEvent(ev)
    }

    override fun onBackPressed() {
        //当朗读背诵都未学习中,那么可以直接finish，否则请选择学习,并询问
        if (isStudyArr[0] || isStudyArr[1]) {
            // Passes false as the last argument, while showIndex passes true.
            ChineseReadingExitPopup(mActivity, curIndex,false)
                .setOnButtonClickListener(object : OnButtonClickedListener {
                    override fun onExitClick(dialog: BasePopupWindow) {
                        dialog.dismiss();
                        finish();
                    }

                    override fun onContinueClick(dialog: BasePopupWindow) {
                        dialog.dismiss();
                    }
                }).showPopupWindow();
            return;
        } else {
            finish()
        }
    }

    /**
     * Home finishes at once without asking, even while a page is studying.
     */
    override fun onHomePressed() {
        finish()
    }

    /**
     * Every way of closing runs onFinish on both pages before the activity finishes.
     */
    override fun finish() {
        readFragment.onFinish();
        reciteFragment.onFinish();
        super.finish()
    }


    /**
     * createFragment returns the prebuilt instances from fragments, and the stable ids are the
     * positions, which holds because the list never changes after initViewPager.
     */
    inner class Pager2Adapter : FragmentStateAdapter(this@ComponentReciteStudyActivity) {

        override fun getItemCount() = fragments.size

        override fun getItemId(position: Int) = position.toLong()

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }


    /**
     * Created on the first tap and reused afterwards, so its dismiss listener is attached only
     * once.
     */
    private var fontPopup: ComponentFontSettingsPopup? = null

    private fun initListeners() {
        FastClickHelper.clicks(binding.tvFontSettings) {
            if (fontPopup == null) {
                fontPopup = ComponentFontSettingsPopup(this@ComponentReciteStudyActivity, onFontChanged = { templateSize, templateAlign ->
                    val sizeName = when (templateSize) {
                        0 -> "标准字号"
                        1 -> "大字号"
                        2 -> "小字号"
                        else -> "标准字号"
                    }
                    val alignName = if (templateAlign == 1) "居中" else "左对齐"
                    binding.tvFontSettings.text = "${sizeName}\n${alignName}"
                    LiveEventUtils.get("chinese_cpt_font_settings_params", CPTFontChangeEvent::class.java).post(
                        CPTFontChangeEvent(
                            index = curIndex,
                            fontSize = ComponentFontSettingsPopup.getFontSize(templateSize),
                            fontAlign = if (templateAlign == 0) Gravity.START else Gravity.CENTER
                        )
                    );
                }).apply {
                    setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                        override fun onDismiss() {
                            binding.ivFontSettingsArrow.rotation = 0f;
                        }
                    })
                }
            }
            fontPopup?.showPopupWindow(binding.tvFontSettings)
            // The arrow stays flipped while the popup is open, and the dismiss listener turns it
            // back.
            binding.ivFontSettingsArrow.rotation = 180f;
        }
        FastClickHelper.clicks(binding.tvDirs) {
            // Fetches the directory only when bookList is empty, and opens the popup only once the
            // list is ready.
            loadDirData {
                ComponentBookListPopup(this@ComponentReciteStudyActivity).showPopupWindow(bookList, typeable, typeId)
            }
        }
        FastClickHelper.clicks(binding.ivRecord) {
            // A new popup is built on each tap with the current ids and page index.
            ComponentRecordListPopup(mActivity, typeable, typeId, curIndex).showPopupWindow(binding.ivRecord)
        }

        LiveEventUtils.get("chinese_component_recite_upload_result_success", String::class.java).observe(this) {
            // Clearing first makes loadDirData fetch the directory again instead of returning the
            // cached list.
            bookList.clear()
            loadDirData()
        }
    }

    /**
     * Slides the toolbar up by 55 dp or back to 0 over 500 ms with linear timing; each call
     * replaces the previous listener, and both directions reset the clock text when they end.
     */
    private fun doToolbarAnim(dismiss: Boolean) {
        if (dismiss) {
            binding.clToolbar.animate().translationY(-XDisplayHelper.dp2px(this, 55f).toFloat()).setDuration(500)
                .setInterpolator(XInterpolators.linear)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        binding.tvClock.text = "00:00"
                    }
                }).start();
        } else {
            binding.clToolbar.animate().translationY(0f).setDuration(500).setInterpolator(XInterpolators.linear)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        binding.tvClock.text = "00:00"
                    }
                }).start()
        }
    }

    /**
     * 关闭功能流
     */
    override fun onPause() {
        super.onPause()
        // Posts on every pause, not only when the activity is finishing.
        EventBusUtils.postEvent(GlobalEvent.CloseCheckPLB())
    }

}
