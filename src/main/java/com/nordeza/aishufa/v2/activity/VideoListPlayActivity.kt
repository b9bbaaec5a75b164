/*
 * Shows a course outline next to a video player and turns the chosen section into a playable
 * stream. onCreate reads the extras and calls reqDetail. Its success path flattens chapters and
 * sections into one list for the two-type adapter. It then starts either the requested section
 * through clickItem or the first section through requestVideoUrl. The fields nowSectionId,
 * nowSectionName and nowClick are shared by row binding, clickItem and onResume. onPause releases
 * every player, so onResume requests the current section's URL again without auto-play.
 */
package com.nordeza.aishufa.v2.activity

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.nordeza.aishufa.R
import com.nordeza.aishufa.adapter.BaseHolder
import com.nordeza.aishufa.adapter.MroeBaseAdapter
import com.nordeza.aishufa.pojo.CourseDetailsBean
import com.nordeza.aishufa.pojo.CourseVideoBean
import com.nordeza.aishufa.pojo.LessonListBean
import com.nordeza.aishufa.requestNet.DesCallBack
import com.nordeza.aishufa.requestNet.MainVM
import com.nordeza.aishufa.utils.LogUtil
import com.nordeza.aishufa.v2.adapter.RetouchAdapter
import com.nordeza.aishufa.view.MyJzvdStd
import com.nordeza.aishufa.word.BaseActivity
import com.nordeza.common.ktx.JZMediaExo
import com.nordeza.common.player.GKVideo
import com.nordeza.common.support.Event
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.ToastUtil
import com.nordeza.common.utils.ViewUtil

/**
 * 功能：视频课程列表页
 */
class VideoListPlayActivity : BaseActivity() {

    /**
     * Filled only by initData from the detail response. Every URL request uses this value, not the
     * courseId extra.
     */
    private var courseID: String = ""

    private var nowCourseName: String = ""
    private var nowSectionName: String = ""
    /**
     * Empty until a section is chosen. onResume skips the reload while it is empty, and a row
     * click is ignored when it already equals that row's section.
     */
    var nowSectionId: String = ""

    /**
     * Course cover URL, loaded into the player poster after each successful URL response.
     */
    private var img: String = ""



    private lateinit var retouchAdapter: RetouchAdapter

    var adapter: MroeBaseAdapter<LessonListBean>? = null
    /**
     * Flattened outline: each chapter row (level "1") is followed by its section rows (level "2").
     * initData only appends to it, and the adapter reads it by adapter position.
     */
    private val list: ArrayList<LessonListBean> = ArrayList()

    /**
     * Optional section requested by the caller. When it is non-empty and found in the outline, it
     * is played instead of the first section.
     */
    private var section_id: String = ""
    private var section_name: String = ""

    private var lastClick = -1
    /**
     * Adapter position of the highlighted row. It starts at 1, which is the first section row when
     * the first chapter has sections, because the default path never calls clickItem.
     */
    var nowClick = 1
    /**
     * Held as a field so reqDetail can scroll the requested section to the top.
     */
    private val lineLM by lazy { LinearLayoutManager(this) }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 23 and up, the layout extends under the status bar and the status bar uses dark
        // icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        setContentView(R.layout.activity_video_list)
        // Runs before the detail request, so initData's setDataList has an adapter to fill.
        initAdapter()

        intent.extras?.let {
            val title: String = it.getString("title", "同步练习")
            findViewById<TextView>(R.id.tv_title).text = title
            // Used only for the detail request.
            val courseId = it.getString("courseId", "")

            section_id = it.getString("section_id", "")
            section_name = it.getString("section_name", "")
            Log.d(
                "VideoList",
                "title:$title , courseId:$courseId , section_id:$section_id , section_name: $section_name"
            )
            reqDetail(courseId)
        }

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // Default poster shown until a section's video is set up.
        Glide.with(this)
            .load(com.nordeza.common.R.mipmap.bg_video_default)
            .into(findViewById<MyJzvdStd>(R.id.jzvdStd).posterImageView)
    }

    private fun reqDetail(course_id: String) {
        MainVM.requestVideoDetail(
            course_id,
            object : DesCallBack<CourseDetailsBean>() {
                override fun success(data: CourseDetailsBean) {
                    initData(data)
                    if (section_id.isNotEmpty()) {
                        //调起某一小节播放
                        nowSectionId = section_id
                        // Finds the first row whose section_id matches, scrolls it to the top and
                        // selects it with type 1 so it auto-plays. return@success then skips the
                        // default path. With no match, control falls through to the first section.
                        list.forEachIndexed { index: Int, bean: LessonListBean ->
                            if (bean.section_id == section_id) {
                                lineLM.scrollToPositionWithOffset(index, 0)
                                clickItem(index, bean.section_id, bean.section_name, 1)
                                return@success
                            }
                        }
                    }
                    //默认播放第一节
                    if (data.lesson == null || data.lesson.isEmpty() ||
                        data.lesson[0].child == null || data.lesson[0].child.isEmpty()
                    ) {
                        return
                    }
                    nowSectionId = data.lesson[0].child[0].section_id
                    nowSectionName = data.lesson[0].child[0].section_name
                    // Type 0 prepares the first section without starting it. The title passed is
                    // the chapter name, while clickItem passes the section name.
                    requestVideoUrl(
                        courseID,
                        data.lesson[0].child[0].section_id,
                        data.lesson[0].name,
                        0
                    )
                }

                override fun failed(throwable: Throwable) {
                    ToastUtil.showError(throwable.message)
                }

            })


    }

    /**
     * Builds two lists: a scroll-locked filler list sized to the video frame, and the outline
     * adapter.
     */
    private fun initAdapter() {
        var list = ArrayList<String>()
        // post runs after layout, so the frame's height is known by then.
        findViewById<FrameLayout>(R.id.frame_video).post {
            LogUtil.i("frame_video.measuredHeight:${findViewById<FrameLayout>(R.id.frame_video).measuredHeight}")
            LogUtil.i("frame_video.height:${findViewById<FrameLayout>(R.id.frame_video).height}")

            val allH = findViewById<FrameLayout>(R.id.frame_video).height

            val hei = 50
            val dp2px = SizeUtils.dp2px(hei.toFloat())


            val bb = allH / dp2px
            runOnUiThread {

                // 0..bb is inclusive, so one extra row is added. Example: a height of 600px with
                // 50dp = 150px gives bb = 4 and five rows.
                for (a in 0..bb) {
                    list.add("retouchs")
                }

                findViewById<RecyclerView>(R.id.recycler_retouch).layoutManager =
                    object : LinearLayoutManager(this) {
                        override fun canScrollVertically(): Boolean {
                            return false //禁止滚动
                        }
                    }
                retouchAdapter = RetouchAdapter(this, list)
                findViewById<RecyclerView>(R.id.recycler_retouch).adapter = retouchAdapter

            }
        }


        adapter = object : MroeBaseAdapter<LessonListBean>(this, 2) {
            // Chapter rows get type 0 and every other row gets type 1. The constructor's 2 matches
            // the two layouts returned below.
            override fun getItemViewType(position: Int): Int {
                //level为"1"是章，其余是小节
                if ("1" != adapter!!.dataList[position].level) {
                    return 1
                }
                return 0
            }


            override fun getLayoutId(): IntArray {
                return intArrayOf(
                    R.layout.item_lesson_1,
                    R.layout.item_lesson_2,
                )

            }

            override fun onBindItemHolder(holder: BaseHolder, position: Int) {
                val bean: LessonListBean = adapter!!.dataList[position]
                //是一级节点
                if ("1" == bean.level) {
                    holder.setText(R.id.item_tv, bean.name)
                } else {
                    holder.setText(R.id.item_tv, bean.section_name)
                    //点击改变颜色位置
                    if (nowClick == position) {
                        holder.getTextView(R.id.item_tv)
                            .setTextColor(resources.getColor(R.color.c333333))
                        holder.getView(R.id.view_select).visibility = View.VISIBLE
                    } else {
                        holder.getTextView(R.id.item_tv)
                            .setTextColor(resources.getColor(R.color.c666666))
                        holder.getView(R.id.view_select).visibility = View.INVISIBLE
                    }
                    holder.setClickListener(R.id.item_ll) {
                        //设置目录点击事件
                        if (nowSectionId != bean.section_id) {
                            clickItem(position, bean.section_id, bean.section_name, 1);
                        }
                    }
                }
                // Marquee is applied to chapter rows and section rows alike.
                ViewUtil.textMarquee(holder.getView(R.id.item_tv) as TextView)
            }
        }
        findViewById<RecyclerView>(R.id.rv_video).layoutManager = lineLM
        findViewById<RecyclerView>(R.id.rv_video).adapter = adapter


    }


    /**
     * Moves the highlight and loads a section. Both the new row and the previous nowClick row are
     * rebound so the colors follow. type is passed through to requestVideoUrl: 0 only prepares and
     * any other value auto-starts.
     */
    fun clickItem(position: Int, section_id: String, section_name: String, type: Int) {
        lastClick = nowClick
        nowClick = position

        if (null != adapter) {
            adapter!!.notifyItemChanged(position)
        }
        // lastClick is -1 only before the first call. Because nowClick starts at 1, the first call
        // also rebinds row 1, clearing the default highlight.
        if (lastClick != -1) {
            if (null != adapter) {
                adapter!!.notifyItemChanged(lastClick)
            }
        }
        nowSectionId = section_id
        nowSectionName = section_name
        requestVideoUrl(courseID, section_id, section_name, type)
    }


    /**
     * Copies the course id, name and cover, then appends one chapter row plus its section rows for
     * each lesson, and hands the list to the adapter.
     */
    private fun initData(bean: CourseDetailsBean) {
        courseID = bean.course.id.toString()
        nowCourseName = bean.course.name
        img = bean.course.title_pic

        if (bean.lesson != null && bean.lesson.size > 0) {
            for (bj in bean.lesson) {
                val bl = LessonListBean()
                bl.id = ("" + bj.id)
                bl.name = (bj.name)
                bl.level = ("1")
                this.list.add(bl)

                if (bj.child != null) {
                    val jClist = bj.child
                    val size = jClist.size
                    for (i in 0 until size) {
                        val ch = LessonListBean()
                        // Section numbers are two digits and restart in each chapter. Example: i =
                        // 0 gives "01", i = 8 gives "09", i = 9 gives "10".
                        if (i < 9) {
                            ch.num = ("0" + (i + 1))
                        } else {
                            ch.num = ("" + (i + 1))
                        }
                        ch.resourceType = bj.child[i].resourceType
                        ch.has_question = bj.child[i].has_question
                        ch.unitTestAddress = bj.child[i].unitTestAddress
                        ch.section_name = bj.child[i].section_name
                        ch.section_id = bj.child[i].section_id
                        ch.free = bj.child[i].free
                        ch.studyProgress = bj.child[i].studyProgress
                        ch.resourceType = bj.child[i].resourceType
                        ch.commentSubjectKey = bj.child[i].commentSubjectKey
                        ch.level = "2"
                        this.list.add(ch)
                    }
                }
            }
        }

        // If the adapter is null, the list is built but nothing is displayed.
        adapter?.setDataList(list)
    }


    private fun requestVideoUrl(
        courseId: String,
        section_id: String,
        name: String,
        type: Int,
    ) {
        MainVM.requestVideoUrl(
            courseId,
            section_id,
            object : DesCallBack<CourseVideoBean>() {
                override fun success(any: CourseVideoBean) {
                    // The global is cleared to "" when resourceData is missing, so the previous
                    // section's URL does not carry over. This happens before the code check.
                    if (any.resource?.resourceData != null) {
                        GKVideo.ccVideo = any.resource.resourceData.url
                    } else {
                        GKVideo.ccVideo = ""
                    }
                    // Playback is set up only when code is "200" and at least one qiniuVideo
                    // source exists. The first source's src is used. Otherwise the server's msg is
                    // shown.
                    if ("200" == any.code && any.resource?.qiniuVideo != null && any.resource.qiniuVideo.isNotEmpty()) {
                        GKVideo.studyRecordId = any.resource.studyRecordId
                        val url: String = any.resource.qiniuVideo.get(0).src
                        // Passes the current course and section ids and names to the player. These
                        // fields are set before the request, not taken from the response.
                        findViewById<MyJzvdStd>(R.id.jzvdStd).setVideoInfo(
                            courseID,
                            nowCourseName,
                            nowSectionId,
                            nowSectionName,
                        )
                        findViewById<MyJzvdStd>(R.id.jzvdStd).setUp(
                            url,
                            name,
                            Jzvd.SCREEN_NORMAL,
                            JZMediaExo::class.java
                        )
                        // Replaces the poster with the course cover after every setup.
                        Glide.with(this@VideoListPlayActivity)
                            .load(img)
                            .into(findViewById<MyJzvdStd>(R.id.jzvdStd).posterImageView)

                        //type==0 不自动开启播放
                        if (type != 0) {
                            findViewById<MyJzvdStd>(R.id.jzvdStd).startVideo()
                        }
                    } else {
                        ToastUtil.showError(any.msg)
                    }
                }

                override fun failed(throwable: Throwable) {
                    // Network or parse failures show a fixed message instead of the throwable's
                    // text.
                    ToastUtil.showError("获取视频信息失败")
                }

            })


    }

    override fun onBackPressed() {
        // When the player consumes the back press, for example by leaving fullscreen, the activity
        // stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onResume() {
        super.onResume()
        // Both the normal and fullscreen orientations are set to sensor landscape. onPause sets
        // the same values again.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

        // On first launch this is skipped because the section is chosen in the detail callback.
        // Later it rebuilds the player that onPause released, with type 0 so nothing auto-plays.
        if (nowSectionId != "") {
            requestVideoUrl(
                courseID,
                nowSectionId,
                nowSectionName,
                0
            )
        }
    }

    override fun onPause() {
        super.onPause()
        if (findViewById<MyJzvdStd>(R.id.jzvdStd).state == 5) {
            findViewById<MyJzvdStd>(R.id.jzvdStd).startButton.performClick()
        }
        // Leaves fullscreen through the player's own back button before all players are released.
        if (findViewById<MyJzvdStd>(R.id.jzvdStd).screen == Jzvd.SCREEN_FULLSCREEN) {
            LogUtil.d("当前处在全屏状态")
            findViewById<MyJzvdStd>(R.id.jzvdStd).backButton.performClick()
        }
        // Every player is released here, which is why onResume must request the URL again.
        Jzvd.goOnPlayOnPause()
        Jzvd.releaseAllVideos()

        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

        // A CloseVideo event is posted to EventBus on every pause.
        EventBusUtils.postEvent(Event.CloseVideo())
    }


}
