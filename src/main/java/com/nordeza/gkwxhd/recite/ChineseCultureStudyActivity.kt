/*
 * Hosts a study screen with two pages, course reading and recitation, in a ViewPager2 under three
 * tab labels; the third tab only shows a toast. initDatas binds the views and listens for
 * study-state events from the fragments, then initViewPager builds the pages and opens the tab
 * given by the intent's "index" extra. Every tab change goes through showIndex, which keeps
 * curIndex, checkedIndexArr and the activated state of checkedTvList in step. If the page being
 * left is mid-study, showIndex asks through a popup before switching. Tab changes, touches and
 * jumps are posted to the fragments as LiveEventUtils events, and leaving by back is confirmed in
 * the same way while a page is studying.
 */
package com.nordeza.gkwxhd.recite

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.nordeza.common.binding.BindingActivity
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.toast
import com.nordeza.gkwxhd.recite.databinding.ActivityChineseCultureStudyBinding
import com.nordeza.gkwxhd.recite.event.OnChinesePoetryStudyEvent
import com.nordeza.gkwxhd.recite.event.OnIndexChangedEvent
import com.nordeza.gkwxhd.recite.event.OnStartFinishAndJumpEvent
import com.nordeza.gkwxhd.recite.event.PoetryPopOutSideTouchEvent
import com.nordeza.gkwxhd.recite.fragment.ChineseReadFragment
import com.nordeza.gkwxhd.recite.fragment.ChineseReciteFragment
import com.nordeza.gkwxhd.recite.popups.ChineseReadingExitPopup
import com.nordeza.gkwxhd.recite.popups.OnButtonClickedListener
import com.cytaren.base.http.GlobalEvent
import com.cytaren.base.utils.LiveEventUtils
import com.pichs.common.widget.view.XTextView

import razerdp.basepopup.BasePopupWindow

class ChineseCultureStudyActivity :
    BindingActivity<ActivityChineseCultureStudyBinding>(),
    View.OnClickListener {

    /**
     * -1 means no page has been shown yet; in that case showIndex skips the exit popup and does
     * not clear a previous tab.
     */
    var curIndex = -1//当前选中项
    /**
     * Indexed by page (0 or 1) and written only from OnChinesePoetryStudyEvent and the popup's
     * exit path; a true entry makes showIndex and onBackPressed ask before leaving.
     */
    var isStudyArr = booleanArrayOf(false/*课程*/, false/*熟读*/)//标记课程和熟读是否处于学习中
    var checkedIndexArr = arrayOf(false/*课程*/, false/*熟读*/, false/*默写*/)//记录tab选中数组
    /**
     * Filled in the same order as checkedIndexArr (course, recite, dictation), so one index
     * selects both the flag and its label.
     */
    val checkedTvList = arrayListOf<XTextView>()//checkedTvList与checkedIndexArr伴生
    private lateinit var viewPager: ViewPager2
    private lateinit var mTvBeisong: XTextView//熟读
    private lateinit var mTvRead: XTextView//课程
    private lateinit var mTvMoxie: XTextView//默写
    private lateinit var mIvBack: ImageView//返回按钮
    private val fragments = arrayListOf<Fragment>()
    lateinit var readFragment: ChineseReadFragment
    lateinit var reciteFragment: ChineseReciteFragment
    override fun beforeOnCreate(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setFullScreen()
    }

    override fun afterOnCreate() {
        sendBroadcast(Intent("FM_STOP"))
        initDatas()
    }

    fun initDatas() {
        mIvBack = findViewById(R.id.iv_back)
        mTvBeisong = findViewById(R.id.tv_beisong)
        mTvRead = findViewById(R.id.tv_read)
        mTvMoxie = findViewById(R.id.tv_moxie)
        viewPager = findViewById(R.id.view_pager2)
        //监听fragment的通知
        LiveEventUtils.get("chinese_poetry_OnChinesePoetryStudyEvent_class", OnChinesePoetryStudyEvent::class.java)
            .observe(this) {
                // The event's index is used directly, so an index outside 0..1 would throw here.
                isStudyArr[it.index] = it.isStudying
            }
        ClickHelper.clicks(mIvBack, this)
        ClickHelper.clicks(mTvRead, this)
        ClickHelper.clicks(mTvBeisong, this)
        ClickHelper.clicks(mTvMoxie, this)
        initViewPager()
    }

    fun initViewPager() {
        checkedTvList.add(mTvRead)//课程
        checkedTvList.add(mTvBeisong)//熟读
        checkedTvList.add(mTvMoxie)//默写
        readFragment = ChineseReadFragment()
        reciteFragment = ChineseReciteFragment()
        fragments.add(readFragment)//课程
        fragments.add(reciteFragment)//熟读
        val adapter = Pager2Adapter()
        viewPager.adapter = adapter
        // With only two pages, this limit keeps both fragments alive, so switching tabs does not
        // recreate either one.
        viewPager.offscreenPageLimit = 4//后台最多保存多少个界面，超过会被回收
        viewPager.isUserInputEnabled = false//禁止手势滑动
        // No animation on the first page; because curIndex is still -1, no popup or jump event is
        // produced. An extra of 2 only shows the toast and leaves no page selected.
        showIndex(intent.getIntExtra("index", 0), false)
    }

    inner class Pager2Adapter : FragmentStateAdapter(this@ChineseCultureStudyActivity) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        /**
         * Returns the instances built in initViewPager, so readFragment and reciteFragment stay
         * the same objects the adapter shows.
         */
        override fun createFragment(position: Int): Fragment = fragments[position]

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }
    }

    fun showIndex(index: Int, anim: Boolean = true) {
        // The dictation tab has no page behind it, so this returns before index 2 can reach the
        // two-element fragment list.
        if (index == 2) {
            toast("敬请期待")
            return
        }
        // Tapping the tab that is already selected does nothing.
        if (index == curIndex) {
            return
        }
        // The switch waits on the popup. Exit posts a jump event for the old page, clears its
        // study flag and then runs the same switch steps as the direct path; continue only
        // dismisses, leaving every field unchanged.
        if (curIndex != -1 && isStudyArr[curIndex]) {//弹窗
            ChineseReadingExitPopup(mActivity, curIndex, true)
                .setOnButtonClickListener(object : OnButtonClickedListener {
                    override fun onExitClick(dialog: BasePopupWindow) {
                        dialog.dismiss()
                        // Unlike the direct path, this jump event is posted before the page switch
                        // and without the third argument.
                        LiveEventUtils.get(OnStartFinishAndJumpEvent::class.java)
                            .post(OnStartFinishAndJumpEvent(curIndex, "jump"))
                        isStudyArr[curIndex] = false
                        //跳转--checked置真
                        checkedIndexArr[index] = true
                        checkedTvList[index].isActivated = true
                        viewPager.setCurrentItem(index, anim)
                        //离开--checked置为false
                        if (curIndex != -1) {
                            checkedIndexArr[curIndex] = false
                            checkedTvList[curIndex].isActivated = false
                        }
                        // curIndex is overwritten only after the old tab has been cleared, because
                        // the lines above still read it.
                        curIndex = index
                        //给两个fragment发通知
                        LiveEventUtils.get(OnIndexChangedEvent::class.java)
                            .post(OnIndexChangedEvent(curIndex))
                    }

                    override fun onContinueClick(dialog: BasePopupWindow) {
                        dialog.dismiss()
                    }
                }).showPopupWindow()
            return
        }
        //跳转--checked置真
        checkedIndexArr[index] = true
        checkedTvList[index].isActivated = true
        viewPager.setCurrentItem(index, anim)
        //离开--checked置为false
        if (curIndex != -1) {
            checkedIndexArr[curIndex] = false
            checkedTvList[curIndex].isActivated = false
            // Posted for the page being left, after the new page is shown; on the first call
            // curIndex is -1, so nothing is posted.
            LiveEventUtils.get(OnStartFinishAndJumpEvent::class.java)
                .post(OnStartFinishAndJumpEvent(curIndex, "jump",true))
        }
        curIndex = index
        // Both fragments learn the new index from this event.
        LiveEventUtils.get(OnIndexChangedEvent::class.java)
            .post(OnIndexChangedEvent(curIndex))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                onBackPressed()
            }
            R.id.tv_read -> {
                showIndex(0)
            }
            R.id.tv_beisong -> {
                showIndex(1)
            }
            R.id.tv_moxie -> {//默写
                showIndex(2)
            }
        }
    }


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch anywhere in the window posts this event before normal dispatch, whether or
        // not a view consumes the touch.
        LiveEventUtils.get(PoetryPopOutSideTouchEvent::class.java)
            .post(PoetryPopOutSideTouchEvent(true))
        return super.dispatchTouchEvent(ev)
    }

    override fun onBackPressed() {
        // Back exits at once only when neither page is studying; otherwise the popup decides,
        // opened with false where the tab-change popup uses true.
        if (!isStudyArr[0] && !isStudyArr[1])
            super.onBackPressed()
        else {//back键
            ChineseReadingExitPopup(mActivity, curIndex, false)
                .setOnButtonClickListener(object : OnButtonClickedListener {
                    override fun onExitClick(dialog: BasePopupWindow) {
                        dialog.dismiss()
                        finish()
                    }

                    override fun onContinueClick(dialog: BasePopupWindow) {
                        dialog.dismiss()
                    }
                }).showPopupWindow()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            finish() // 关闭当前activity
            return false // 继续向下传递事件
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Posted on every pause, including the pause that comes before finish.
        EventBusUtils.postEvent(GlobalEvent.CloseCheckPLB())
    }

}
