/*
 * Shows a list of textbooks and a list of the selected textbook's lessons, and opens a character
 * preview screen when a character inside a lesson is tapped. On start it fetches the textbook
 * list, picks a textbook from the user's stored grade and the current semester, and loads that
 * textbook's lessons into the second list. Tapping another textbook reloads the lessons through
 * the same request. Pen connection events and the resumed state drive the pen label and the
 * toasts, and onDestroy resets shared static fields in Api, ShufaApp and App.
 */
package com.nordeza.aishufa.v2.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordeza.aishufa.R
import com.nordeza.aishufa.ShufaApp
import com.nordeza.aishufa.requestNet.Api
import com.nordeza.aishufa.requestNet.DesCallBack
import com.nordeza.aishufa.requestNet.MainVM
import com.nordeza.aishufa.utils.Events
import com.nordeza.aishufa.v2.adapter.SyncTextBookAdapter
import com.nordeza.aishufa.v2.adapter.TextBookContentAdapter
import com.nordeza.aishufa.v2.bean.SyncCourseBean
import com.nordeza.aishufa.v2.bean.SyncCourseDetailBean
import com.nordeza.aishufa.word.App
import com.nordeza.aishufa.word.BaseActivity
import com.nordeza.common.bbb.BBBPenHelper
import com.nordeza.common.support.Event
import com.nordeza.common.utils.GkUtils
import com.nordeza.common.utils.GradeUtil
import com.nordeza.common.utils.SpUtils
import com.nordeza.common.utils.ToastUtil
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OneWordActivity : BaseActivity(), View.OnClickListener {

    /**
     * True only between onResume and onPause, so the ReceiveDot toast appears only while this
     * screen is in the foreground.
     */
    private var isShow = false
    private lateinit var syncTextBookAdapter: SyncTextBookAdapter
    private lateinit var textBookContentAdapter: TextBookContentAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_v2_one_word)
        init()
        initSyncTextbookAdapter()
        initTextbookContentAdapter()
        requestSyncCourse()
    }

    private fun init() {
        findViewById<CardView>(R.id.card_view).setCardBackgroundColor(resources.getColor(R.color.float_transparent))
        findViewById<ImageView>(R.id.back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.sync_record).setOnClickListener(this)
        findViewById<TextView>(R.id.sync_course).setOnClickListener(this)
        findViewById<TextView>(R.id.sync_pen).setOnClickListener(this)
        // Shows the connection state at creation only; later changes reach the label through the
        // DidConnect and DidDisconnect handlers at the end of the class.
        if (BBBPenHelper.mDeviceConnected) findViewById<TextView>(R.id.sync_pen).text =
            "智能笔已连接"
    }

    private fun initSyncTextbookAdapter() {
        findViewById<RecyclerView>(R.id.recycler_textbook).layoutManager =
            LinearLayoutManager(this)
        syncTextBookAdapter = SyncTextBookAdapter(this, 3)
        findViewById<RecyclerView>(R.id.recycler_textbook).adapter = syncTextBookAdapter
        // Stores the tapped position on the adapter, takes the textbook id from addresses at that
        // position, and loads that textbook's lessons; the data argument is not used.
        syncTextBookAdapter.setListener { data, pos ->
            syncTextBookAdapter.pos = pos
            val id = syncTextBookAdapter.addresses[pos].id
            requestCourseDetail(id)
        }
    }

    private fun initTextbookContentAdapter() {
        findViewById<RecyclerView>(R.id.recycler_textbook_content).layoutManager =
            LinearLayoutManager(this)
        textBookContentAdapter = TextBookContentAdapter(this, 2)
        findViewById<RecyclerView>(R.id.recycler_textbook_content).adapter = textBookContentAdapter
        textBookContentAdapter.setListener(object : TextBookContentAdapter.OnItemClickListener {
            override fun onItemClick(courseID: String?, lessID: String?) {}
            override fun onLastText(view: View?, position: Int) {}
            override fun onChildRvItemClick(
                firstItemPos: Int,
                secondItemPos: Int,
                name: String,
                img: String
            ) {
                // firstItemPos selects the lesson in the adapter's data and secondItemPos selects
                // the section within it, so the preview gets the tapped character, its course id
                // and its section id. The section id is turned into a string by concatenating it
                // with "".
                val bundle = Bundle()
                bundle.putInt("type", 3)
                bundle.putString("word", name)
                bundle.putString(
                    "courseId",
                    textBookContentAdapter.data[firstItemPos].course_id
                )
                bundle.putString(
                    "sectionId",
                    "" + textBookContentAdapter.data[firstItemPos].section[secondItemPos].id
                )
                jumpActivity(WordPreviewV2Activity::class.java, bundle)
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back -> {
                finish()
            }
            R.id.sync_record -> {
                val bundle = Bundle()
                bundle.putInt("formType", 2)
                jumpActivity(ShufaPractiseActivity::class.java, bundle)
            }
            R.id.sync_course -> {
                // Does nothing until a textbook item exists. A shufaCourseId of zero or below
                // opens the general course screen; any positive id opens the video list for that
                // course.
                syncTextBookAdapter.item ?: return
                if (syncTextBookAdapter.item.shufaCourseId <= 0) {
                    jumpActivity(CourseV2Activity::class.java)
                    return
                }
                val bundle = Bundle()
                bundle.putString("courseId", "" + syncTextBookAdapter.item.shufaCourseId)
                bundle.putString("title", "同步书法课程")
                val intent = Intent(this@OneWordActivity, VideoListPlayActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            R.id.sync_pen -> {
                // Calls showStart only while no pen is connected; once a pen is connected, tapping
                // the label does nothing.
                if (!BBBPenHelper.mDeviceConnected) showStart()
            }
        }
    }

    private fun requestSyncCourse() {
        // Chooses the textbook in this order: grade above 6 takes the first entry; otherwise it
        // takes the first entry whose alias contains the grade name plus the semester; if none
        // matches, it takes the first entry. An empty list fills the adapter with nothing and
        // requests no lessons.
        MainVM.getAiPencilCourse(0, object : DesCallBack<SyncCourseBean>() {
            override fun success(any: SyncCourseBean) {
                syncTextBookAdapter.data = any.data
                if (any.data.size > 0) {
                    val grade =
                        SpUtils.getString("user_grade", "1")
                            ?: "1"
                    // The grade is read as a string with "1" as the default. This branch loads the
                    // first textbook without changing the adapter position or scrolling the list.
                    if (Integer.parseInt(grade) > 6) {
                        val id = any.data[0].id
                        requestCourseDetail(id)
                        return
                    }
                    val gradeName =
                        GradeUtil.getGradeName(grade) + GkUtils.currentMonth2Semester()
                    for (i in any.data.indices) {
                        val alias = any.data[i].alias
                        if (alias.contains(gradeName)) {
                            syncTextBookAdapter.pos = i // 设定选中位置
                            // Scrolls the textbook list so the matched entry is visible, because
                            // it may lie below the visible area.
                            findViewById<RecyclerView>(R.id.recycler_textbook).scrollToPosition(i)
                            val id = any.data[i].id
                            requestCourseDetail(id)
                            return
                        }
                    }
                    // Fallback used when no alias contains the grade and semester text.
                    val id = any.data[0].id
                    requestCourseDetail(id)
                }
            }

            override fun failed(e: Throwable) {
                ToastUtil.show("加载失败，请检查网络后重试")
            }
        })
    }

    private fun requestCourseDetail(id: String) {
        MainVM.requestCourseDetail(id, object : DesCallBack<SyncCourseDetailBean>() {
            override fun success(any: SyncCourseDetailBean) {
                // Replaces the lesson list and scrolls the outer container back to the top, so a
                // new textbook's lessons start from their beginning.
                textBookContentAdapter.data = any.lessons
                findViewById<NestedScrollView>(R.id.scrollView).scrollTo(0, 0)

                // 延时800毫秒提示
                val timer = Timer()
                // Each successful load starts its own Timer and runs the task once. Cancelling the
                // timer inside the task ends its background thread after the single toast. The
                // message depends on whether a pen is connected when the delay ends, not when the
                // load finished.
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        if (!BBBPenHelper.mDeviceConnected) ToastUtil.show("请先连接智能笔哦")
                        else ToastUtil.show("请选择要练的字，开始书写吧")
                        timer.cancel()
                    }
                }, 800)
            }

            override fun failed(e: Throwable) {
                ToastUtil.show("加载失败，请检查网络后重试")
            }
        })
    }

    /**
     * EventBus delivers these on the main thread; an OneClose event closes this screen from
     * elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(event: Events.OneClose) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(event: Events.ReceiveDot) {
        // Pen dots that arrive before a character is chosen only produce a reminder, and only
        // while the screen is resumed.
        if (isShow) ToastUtil.show("先选择一个要练字的字哦")
    }

    override fun onResume() {
        super.onResume()
        isShow = true
    }

    override fun onPause() {
        super.onPause()
        isShow = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared flags and page values so that screens opened after this one do not
        // inherit this screen's mode, page id or range info.
        Api.isOne = false
        ShufaApp.resetPage()
        App.page_id = -1
        App.rangeInfo = null
        Api.isSync = false
    }

    /**
     * Keeps the label in step with the pen connection. The text matches the one set in init so
     * that both paths show the same state.
     */
    override fun getEvent(event: Event.DidConnect?) {
        findViewById<TextView>(R.id.sync_pen).text = "智能笔已连接"
    }

    override fun getEvent(event: Event.DidDisconnect?) {
        findViewById<TextView>(R.id.sync_pen).text = "连接智能笔"
    }
}
