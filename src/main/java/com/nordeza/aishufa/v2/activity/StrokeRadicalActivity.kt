/*
 * Shows a list of textbooks beside the contents of the chosen one, with both loaded over the
 * network through MainVM. onCreate styles the screen by fromType and wires clicks. It then builds
 * both adapters and requests the textbook list, whose first entry's detail fills the content list.
 * Choosing a textbook rebuilds the content adapter with a layout type picked from its id, then
 * reloads that textbook's detail. Tapping a character opens a word preview, or for course 54124
 * with the pen connected, fetches form info and opens a review screen; rbType, taocan_id and the
 * two layout managers carry state between these paths.
 */
package com.nordeza.aishufa.v2.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nordeza.aishufa.R
import com.nordeza.aishufa.ShufaApp
import com.nordeza.aishufa.draw.ui.ReviewV3Activity
import com.nordeza.aishufa.request.ReqFormDefInfo
import com.nordeza.aishufa.request.core.BaseRequest
import com.nordeza.aishufa.request.core.BaseResponse
import com.nordeza.aishufa.requestNet.DesCallBack
import com.nordeza.aishufa.requestNet.MainVM
import com.nordeza.aishufa.v2.adapter.SyncTextBookAdapter
import com.nordeza.aishufa.v2.adapter.TextBookContentAdapter
import com.nordeza.aishufa.v2.bean.SyncCourseBean
import com.nordeza.aishufa.v2.bean.SyncCourseDetailBean
import com.nordeza.aishufa.word.App
import com.nordeza.aishufa.word.BaseActivity
import com.nordeza.common.bbb.BBBPenHelper
import com.nordeza.common.support.Event
import com.nordeza.common.utils.SpUtils
import com.nordeza.common.utils.ToastUtil

import java.util.Timer
import java.util.TimerTask

/**
 * Pen connection changes arrive through the getEvent overrides, which keep the pen button text in
 * step with the connection.
 */
class StrokeRadicalActivity : BaseActivity(), View.OnClickListener {
    private var titleName = ""
    /**
     * Starts at 1 and becomes the picked textbook's position plus one, so position 2 gives 3; the
     * practice record screen receives it.
     */
    private var rbType = 1
    /**
     * Empty until the textbook list arrives, then copied from the selected entry; it is sent with
     * word previews and form info requests.
     */
    private var taocan_id = ""
    /**
     * 0 unless the launching intent says otherwise; 1 switches the title, background and text
     * colours.
     */
    private var fromType = 0

    private var syncTextBookAdapter: SyncTextBookAdapter? =null
    private var strokeRadicalAdapter: TextBookContentAdapter? =null

    /**
     * Only one manager is attached at a time, but both fields keep their last instance, so
     * toCourse compares them by identity with the one currently attached.
     */
    private var lineLM: LinearLayoutManager? = null
    private var gridLM: GridLayoutManager? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_v2_stroke_radical)
        val bundle = intent.extras
        if (bundle != null)
            // getInt returns 0 when the key is absent, so the default styling stays.
            fromType = bundle.getInt("fromType")
        if (fromType == 1){
            findViewById<TextView>(R.id.textTitle).text = "智能书法"
            findViewById<LinearLayout>(R.id.linearBg).setBackgroundResource(
                R.mipmap.iv_v2_sync_calligraphy
            )
            findViewById<ImageView>(R.id.sync_record_icon).setImageResource(R.mipmap.iv_history_sync)
            findViewById<TextView>(R.id.sync_record_text).setTextColor(Color.parseColor("#40ADFF"))
            findViewById<TextView>(R.id.sync_course).setTextColor(Color.parseColor("#40ADFF"))
            findViewById<TextView>(R.id.sync_pen).setTextColor(Color.parseColor("#40ADFF"))
        }
        // Both adapters must exist before requestSyncCourse, because its callback dereferences
        // them with !!.
        init()
        initSyncTextbookAdapter()
        // The content list starts with layout type 2 until a textbook id decides otherwise.
        initStrokeRadicalAdapter(2)
        requestSyncCourse()
    }
    private fun init(){
        findViewById<CardView>(R.id.card_view).setCardBackgroundColor(resources.getColor(R.color.float_transparent))
        findViewById<ImageView>(R.id.back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.sync_record).setOnClickListener(this)
        findViewById<TextView>(R.id.sync_course).setOnClickListener(this)
        findViewById<TextView>(R.id.sync_pen).setOnClickListener(this)
        // The label reflects the connection only at creation; later changes come through getEvent.
        if (BBBPenHelper.mDeviceConnected)
            findViewById<TextView>(R.id.sync_pen).text = "智能笔已连接"
    }

    private fun initSyncTextbookAdapter(){
        findViewById<RecyclerView>(R.id.recycler_textbook).layoutManager =
            LinearLayoutManager(this)
        // Passes 1 when fromType is 0 and 2 when it is 1.
        syncTextBookAdapter = SyncTextBookAdapter(this, fromType+1)
        findViewById<RecyclerView>(R.id.recycler_textbook).adapter = syncTextBookAdapter
        // A selection highlights the row, updates rbType, picks the content layout and reloads
        // that textbook's detail.
        syncTextBookAdapter!!.setListener { _: String, position: Int ->
            syncTextBookAdapter!!.setPos(position)
            rbType = position+1
            titleName = syncTextBookAdapter!!.addresses[position].id
            // Id 54124 gives type 3, ids 64655 and 64656 give type 4, and every other id gives
            // type 2.
            if (titleName == "54124")
                initStrokeRadicalAdapter(3)
            else if (titleName == "64655" || titleName == "64656")
                initStrokeRadicalAdapter(4)
            else initStrokeRadicalAdapter(2)
            taocan_id = syncTextBookAdapter!!.addresses[position].taocan_id
            requestCourseDetail(syncTextBookAdapter!!.addresses[position].id)
        }
    }
    //	布局type  1：所有内容展示在一个区域（如部首笔画）2.按单元展示，每个单元出字（规范字和连笔字）3.按单字整体展示 4.按单字整体展示，每行多个
    private fun initStrokeRadicalAdapter(type: Int){
        // A new adapter is made on each call, so the content list stays empty until
        // requestCourseDetail fills it.
        strokeRadicalAdapter = TextBookContentAdapter(this, type)
        if (type == 4){
            // Type 4 lays items out six per row; every other type uses a single column.
            gridLM = GridLayoutManager(this, 6)
            findViewById<RecyclerView>(R.id.recycler_textbook_content).layoutManager =
                gridLM
        }else{
            lineLM = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.recycler_textbook_content).layoutManager =
                lineLM
        }
        findViewById<RecyclerView>(R.id.recycler_textbook_content).adapter = strokeRadicalAdapter
        strokeRadicalAdapter!!.setListener(object : TextBookContentAdapter.OnItemClickListener {
            override fun onItemClick(courseId: String, sectionId: String) {}
            override fun onLastText(view: View, position: Int) {}
            // firstItemPos indexes the lesson in the adapter data and secondItemPos indexes a
            // section inside that lesson.
            override fun onChildRvItemClick(
                firstItemPos: Int,
                secondItemPos: Int,
                name: String,
                img: String,
            ) {
                // Course 54124 needs the pen; without a connection only showStart runs and nothing
                // opens.
                if (strokeRadicalAdapter?.data!![firstItemPos].course_id == "54124")
                    if (!BBBPenHelper.mDeviceConnected) {
                        showStart()
                        return
                    }else
                        requestReqFormPageInfo("${strokeRadicalAdapter?.data!![firstItemPos].course_id}", "${strokeRadicalAdapter?.data!![firstItemPos].section[secondItemPos].id}")
                else{
                    val bundle = Bundle()
                    bundle.putInt("type", 2)
                    // An img longer than five characters counts as an image, so the section's
                    // word_img is sent; shorter values send the name instead.
                    if (img.length > 5)
                        bundle.putString("word", strokeRadicalAdapter!!.data!![firstItemPos].section[secondItemPos].word_img)
                    else bundle.putString("word", name)
                    bundle.putString("taocan_id", taocan_id)
                    bundle.putString("courseId", "${strokeRadicalAdapter?.data!![firstItemPos].course_id}")
                    bundle.putString("sectionId", "${strokeRadicalAdapter?.data!![firstItemPos].section[secondItemPos].id}")
                    jumpActivity(WordPreviewV2Activity::class.java, bundle)
                }
            }
        })
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.back ->{
                finish()
            }
            R.id.sync_record ->{
                val bundle = Bundle()
                // The key is "formType": fromType 0 sends 1, any other value sends 3.
                if (fromType == 0) bundle.putInt("formType", 1)
                else bundle.putInt("formType", 3)
                bundle.putInt("rbType", rbType)
                jumpActivity(ShufaPractiseActivity::class.java, bundle)
            }
            R.id.sync_course ->{
                toCourse()
            }
            R.id.sync_pen ->{
                // Does nothing when the pen is already connected.
                if (!BBBPenHelper.mDeviceConnected)
                    showStart()
            }
        }
    }

    private fun requestSyncCourse(){
        // This local shadows the field: it is 1 for fromType 0 and 2 otherwise, and the field is
        // left unchanged.
        val rbType = if (fromType == 0) 1 else 2
        MainVM.getAiPencilCourse(
            rbType,
            object : DesCallBack<SyncCourseBean>() {
                override fun success(any: SyncCourseBean) {
                    syncTextBookAdapter!!.setData(any.data)
                    // An empty list leaves the content list empty and requests no detail.
                    if (any.data.size > 0) {
                        // Same id mapping as the selection listener, but other ids have no branch
                        // and keep the type 2 adapter built in onCreate.
                        if (any.data[0].id == "54124")
                            initStrokeRadicalAdapter(3)
                        else if (any.data[0].id == "64655" || any.data[0].id == "64656")
                            initStrokeRadicalAdapter(4)

                        // Read from the adapter's first entry right after setData, before the
                        // first detail request.
                        taocan_id = syncTextBookAdapter!!.addresses[0].taocan_id
                        requestCourseDetail(any.data[0].id)
                    }
                }

                override fun failed(e: Throwable) {
                    App.showToast(R.string.request_error)
                }
            })
    }
    private fun requestCourseDetail(one: String){
        // The loading indicator is closed right away on failure, and 800 ms after success through
        // ScheduleTask.
        showLoading()
        MainVM.requestCourseDetail(
            one,
            object : DesCallBack<SyncCourseDetailBean>() {
                override fun success(any: SyncCourseDetailBean) {
                    strokeRadicalAdapter!!.setData(
                        any.lessons,
                        any.word_img_type)
                    // Both managers are reset to the top; the safe calls skip a manager that was
                    // never created.
                    lineLM?.scrollToPositionWithOffset(0,0)
                    gridLM?.scrollToPositionWithOffset(0,0)
                    val timer = Timer()
                    timer.schedule(ScheduleTask(), 800)
                }

                override fun failed(e: Throwable) {
                    dismissLoading()
                }
            })
    }
    private fun requestReqFormPageInfo(courseId: String,sectionId: String){
        showLoading()
        ReqFormDefInfo(
            ReqFormDefInfo.Params(courseId, sectionId, taocan_id, SpUtils.getInt("SP_SHUFA_ID", -1)),
            object : BaseResponse<ReqFormDefInfo.Data?> {
                override fun onResponseError(request: BaseRequest<*, *>) {
                    App.showToast(R.string.request_error)
                    dismissLoading()
                }

                override fun onResponse(request: BaseRequest<*, *>, data: ReqFormDefInfo.Data?) {
                    dismissLoading()
                    // A null data also fails this test, because its return_msg reads as null, so
                    // any reply other than "success" ends here with a toast.
                    if (data?.return_msg != "success") {
                        ToastUtil.show(data?.return_msg)
                        return
                    }
                    if (data==null) return
                    data.defInfo?.apply {
                        // Both ids arrive as strings and are converted to Int with toInt for the
                        // review screen.
                        val pageId = this.form_base_page_id!!.toInt()
                        val unitId = this.form_def_id!!.toInt()
                        val intent = Intent(this@StrokeRadicalActivity, ReviewV3Activity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // The global bookType is set to 2 before the review screen starts.
                        ShufaApp.bookType = 2
                        intent.putExtra("code_id", 0)
                        intent.putExtra("page_id", pageId)
                        intent.putExtra("unit_id", unitId)
                        intent.putExtra("word", "")
                        startActivity(intent)
                    }
                }
            },
            currPage = null
        ).request()
    }

    /**
     * Also closes any loading indicator left from the connection attempt.
     */
    override fun getEvent(event: Event.DidConnect?) {
        findViewById<TextView>(R.id.sync_pen).text = "智能笔已连接"
        dismissLoading()
    }

    /**
     * Resets the label so the button offers to connect again.
     */
    override fun getEvent(event: Event.DidDisconnect?) {
        findViewById<TextView>(R.id.sync_pen).text = "连接智能笔"
        dismissLoading()
    }
    private fun toCourse(){
        // Nothing opens until a textbook has been selected.
        if (syncTextBookAdapter!!.item == null) return
        val courseId = "${syncTextBookAdapter!!.item?.id}"
        var sectionId: String = ""
        var sectionName: String = ""
        // The manager attached to the content list is read. The first visible
        // row's first section is sent.
        if (lineLM != null && findViewById<RecyclerView>(R.id.recycler_textbook_content).layoutManager === lineLM){
            val position = lineLM?.findFirstVisibleItemPosition()
            Log.d("swddjd", " lineLM findFirstVisibleItemPosition "+position)
            // The range check rejects -1, which is returned when no row is visible; the section
            // values stay as initialised when the row has no sections.
            if (position!! in 0 until  strokeRadicalAdapter!!.data.size && strokeRadicalAdapter!!.data[position].section != null && strokeRadicalAdapter!!.data[position].section.isNotEmpty()){
                sectionId = "${strokeRadicalAdapter!!.data[position].section[0].id}"
                sectionName = "${strokeRadicalAdapter!!.data[position].section[0].name}"
            }
        }
        // Only the attached manager matches, so at most one of the two blocks fills the section
        // values.
        if (gridLM != null && findViewById<RecyclerView>(R.id.recycler_textbook_content).layoutManager === gridLM){
            val position = gridLM?.findFirstVisibleItemPosition()
            Log.d("swddjd", " gridLM findFirstVisibleItemPosition "+position)
            if (position!! in 0 until  strokeRadicalAdapter!!.data.size && strokeRadicalAdapter!!.data[position].section != null && strokeRadicalAdapter!!.data[position].section.isNotEmpty()){
                sectionId = "${strokeRadicalAdapter!!.data[position].section[0].id}"
                sectionName = "${strokeRadicalAdapter!!.data[position].section[0].name}"
            }
        }
        val bundle = Bundle()
        bundle.putString("courseId", courseId)
        bundle.putString("title", "硬笔书法课程")
        bundle.putString("section_id", sectionId)
        bundle.putString("section_name", sectionName)
        // The course id and section values go to the video list in one bundle.
        val intent = Intent(this, VideoListPlayActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }
    // Hides the loading indicator shortly after the course detail has been shown
    private inner class ScheduleTask : TimerTask() {
        /**
         * Runs on the Timer's own thread once the 800 ms delay has passed.
         */
        override fun run() {
            dismissLoading()
        }
    }
}
