/*
 * Shows a 7-column grid of 168 handwriting cells and fills it from pen point events received
 * through EventBus, one cell per written character. A new page id first runs requestSONP and then
 * requestPageInfo. While isRequest is true, incoming points wait in tempCache and are replayed
 * through drawPoint once the page layout arrives. At each stroke start checkIsDraw finds the form
 * rectangle and range under the pen, and when the range changes it scores the previous cell and
 * advances nowDrawPos. Finished strokes go to DbManager and to the cell's RecordBean, and stars
 * come back from ReqStrokeScore1 through CompareTask or request1WordScore.
 */
package com.nordeza.aishufa.draw.ui

import android.os.AsyncTask
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.dalrilor.bpen.model.PointData
import com.blankj.utilcode.util.GsonUtils
import com.nordeza.aishufa.R
import com.nordeza.aishufa.ShufaApp
import com.nordeza.aishufa.database.DbManager
import com.nordeza.aishufa.dialog.LoadingDialog
import com.nordeza.aishufa.draw.SFOneDrawView
import com.nordeza.aishufa.draw.adapter.ShufaOneDrawAdapter
import com.nordeza.aishufa.pojo.bbbBean
import com.nordeza.aishufa.request.ReqDelete1word
import com.nordeza.aishufa.request.ReqPage1Word.Data.RecordBean
import com.nordeza.aishufa.request.ReqPageInfo
import com.nordeza.aishufa.request.ReqStrokeScore1
import com.nordeza.aishufa.request.core.BaseData
import com.nordeza.aishufa.request.core.BaseRequest
import com.nordeza.aishufa.request.core.BaseResponse
import com.nordeza.aishufa.requestNet.Api
import com.nordeza.aishufa.requestNet.DesCallBack
import com.nordeza.aishufa.requestNet.ShufaVM
import com.nordeza.aishufa.utils.Events
import com.nordeza.aishufa.v2.popup.BijiCuxiPopup
import com.nordeza.aishufa.v2.popup.ClearHandwritingPopup
import com.nordeza.aishufa.v2.popup.CompareV2Dialog
import com.nordeza.aishufa.v2.popup.WritingLevelPopup
import com.nordeza.aishufa.word.App
import com.nordeza.aishufa.word.BaseActivity
import com.nordeza.common.bbb.BBBPenHelper
import com.nordeza.common.bbb.manager.BookManager
import com.nordeza.common.bbb.manager.ModuleType
import com.nordeza.common.support.Event
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.RxTimerUtil
import com.nordeza.common.utils.SizeUtil
import com.nordeza.common.utils.SpUtils
import com.nordeza.common.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_v3_review_one.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import razerdp.basepopup.BasePopupWindow

class ReviewOneActivity : BaseActivity(), View.OnClickListener {


    /**
     * Starts true, so points that arrive before the first page lookup finishes are buffered. Each
     * way out of requestSONP and requestPageInfo, except a null page-info body, sets it back to
     * false, after which getEvent draws points directly.
     */
    var isRequest = true
    /**
     * Points held while isRequest is true. They are replayed in arrival order and cleared when
     * page info returns success, and cleared without drawing on any other return code except 1052.
     */
    private val tempCache = mutableListOf<Event.PointBean>()
    /**
     * s, o, n and p are -1 until a successful page info response fills them from the first four
     * integers of the sonp string. They are then passed unchanged to DbManager.addStroke with
     * every finished stroke.
     */
    var s = -1
    var o = -1
    var n = -1
    var p = -1
    private var oneAdapter: ShufaOneDrawAdapter? = null
    private var gridLayoutManager: GridLayoutManager? = null
    private var dialog_compare: CompareV2Dialog? = null
    private var wordId = -1
    /**
     * Score id of the cell being written. checkIsDraw assigns a new one only when the cell has
     * none yet, and drawPoint passes it to addStroke with each finished stroke.
     */
    private var hwrScoreID = ""

    /**
     * The most recently started CompareTask. An older task's onPostExecute sees a different
     * reference here and drops its result.
     */
    private var task_compare: CompareTask? = null
    private var task_clear: ClearTask? = null
    /**
     * Padded to at least 168 entries, one per grid cell. Entries before nowDrawPos hold written
     * characters, and the rest are empty RecordBean placeholders.
     */
    var allDrawList = mutableListOf<RecordBean>()
    /**
     * -1 means no page has been seen yet, which forces a page lookup on the next point event;
     * onDestroy resets it to -1.
     */
    private var nowPageId = -1L


    //点阵中每一个田字格
    private var nowDrawPos = 0
    /**
     * Decided once per stroke, at its start, by checkIsDraw. When false, drawPoint ignores every
     * point of that stroke, including its end, so nothing is drawn or stored.
     */
    private var isCanDraw = false

    /**
     * Api.wordMM is 9.41 mm converted to pixels at this screen's dpi and is set before any view is
     * built. initAdapter runs before the intent extras are read, so the grid setup does not use
     * them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_v3_review_one)
        Api.isOne = true
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        Api.densityDpi = dm.densityDpi
        Api.wordMM = SizeUtil.mmToPx(9.41f, Api.densityDpi).toInt()
        initView()
        initAdapter()
        if (intent != null) {
            text_word.text = intent.getStringExtra("word")
            wordId = intent.getIntExtra("wordid", -1)
        }
    }

    /**
     * Formatted points of the stroke in progress. drawPoint creates it lazily and sets it to null
     * once it has been appended to the cell, so each stroke gets a fresh list.
     */
    private var lastStroke: ArrayList<String>? = null
    /**
     * The grid item view at nowDrawPos and its SFOneDrawView. Both can be null when the
     * RecyclerView has not laid out that position, and drawPoint retries the lookup on later
     * points.
     */
    private var itemView: View? = null
    private var compareV2DrawView: SFOneDrawView? = null
    /**
     * Maps stored thickness and level values 1 to 3 to labels; any other value leaves the layout's
     * default text. The tip banner stays visible until the SP_SHUFA_GEZI_TIP_ONE flag has been
     * saved.
     */
    private fun initView() {
        when (App.getThickness()) {
            1 -> {
                text_cuxi.text = "笔迹:细"
            }
            2 -> {
                text_cuxi.text = "笔迹:适中"
            }
            3 -> {
                text_cuxi.text = "笔迹:粗"
            }
        }

        when (App.getLevel()) {
            1 -> {
                text_level.text = "入门级"
            }
            2 -> {
                text_level.text = "中等级"
            }
            3 -> {
                text_level.text = "大师级"
            }
        }
        if (SpUtils.getBoolean("SP_SHUFA_GEZI_TIP_ONE", false)) {
            tip_layout.visibility = View.GONE
        } else {
            tip_layout.visibility = View.VISIBLE
        }

        level.setOnClickListener(this)
        back.setOnClickListener(this)
        clear.setOnClickListener(this)
        plus.setOnClickListener(this)
        tip_clear.setOnClickListener(this)


    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.level -> {
                showLevelPopup()
            }
            R.id.back -> {
                onBackPressed()
            }
            R.id.clear -> {
                showClearPopup()
            }
            R.id.plus -> {
                showBijiCuxiPopup()
            }
            R.id.tip_clear -> {
                // Saving the flag makes initView hide the banner on later launches as well.
                tip_layout.visibility = View.GONE
                SpUtils.put("SP_SHUFA_GEZI_TIP_ONE", true)
            }
        }
    }

    /**
     * Seeds the grid from Api.recordBeanList and makes the first cell after those records the
     * writing position. For example, 5 saved records give nowDrawPos 5 plus 163 empty
     * placeholders, for 168 cells in all.
     */
    private fun initAdapter() {

        allDrawList.clear()
        if (Api.recordBeanList.size > 0) {
            allDrawList.addAll(Api.recordBeanList)
            nowDrawPos = Api.recordBeanList.size
        }
        for (index in allDrawList.size until 168) {
            val recordBean = RecordBean()
            allDrawList.add(recordBean)
        }

        gridLayoutManager = GridLayoutManager(this, 7)
        rv_compare.layoutManager = gridLayoutManager
        oneAdapter = ShufaOneDrawAdapter(allDrawList)
        rv_compare.adapter = oneAdapter
        // Tapping a cell that has an hwrScoreID starts a type 1 CompareTask, which refreshes the
        // cell's star and opens the comparison dialog. Taps on empty cells and fast repeat taps
        // are ignored.
        oneAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (isFastClick()) {
                return@setOnItemChildClickListener
            }
            if (allDrawList[position].hwrScoreID.isEmpty()) {
                return@setOnItemChildClickListener
            }
            task_compare = CompareTask(1, allDrawList[position], position)
            task_compare?.execute()


        }

        // Scrolls to the first empty cell after a 500 ms delay, once the adapter has been
        // attached.
        RxTimerUtil.timer(500) {
            rv_compare.scrollToPosition(nowDrawPos)
        }
    }

    /**
     * Runs on the main thread for each pen point and drops points from books that isShufaOneBook
     * rejects. A new page, or the first point after creation, starts a page lookup and buffers
     * this point. Buffering goes on until that lookup ends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(pointBean: Event.PointBean) {
        Log.d("BBBPenHelper", "yiziyilian:${pointBean.isNewPage}  t:${pointBean.bookType}")
        if (!BookManager.isShufaOneBook(pointBean.bookType)) {
            return
        }
        //新笔画开始时关闭所有弹窗
        if (pointBean.bean.isStroke_start) {
            removeAllPopup()
        }
        // isRequest is set true before requestSONP, so this point and any that arrive during the
        // request go to tempCache.
        if (pointBean.isNewPage || nowPageId == -1L) {
            isRequest = true
            nowPageId = pointBean.bean.page_id
            requestSONP(pointBean.bean.page_id.toString(), pointBean.bean.paper_type)
        }
        if (isRequest) {
            tempCache.add(pointBean)
            return
        }

        drawPoint(pointBean.bean)
    }

    /**
     * The form rectangle and range of the cell now being written. A change of rangeInfo is what
     * moves writing on to the next cell.
     */
    private var unitInfo: ReqPageInfo.UnitInfo? = null
    private var rangeInfo: ReqPageInfo.RangeInfo? = null


    /**
     * Point index within the current stroke, passed to SFOneDrawView.drawPoint. It is reset to 0
     * at each stroke start and whenever the draw view is looked up again.
     */
    private var mIndex = -1

    private val cachePoints = mutableListOf<CachePoint>()

    class CachePoint(
        var index: Int,
        var force: Int,
        var x: Float,
        var y: Float,
        var unitX0: Float,
        var unitY0: Float
    )

    /**
     * Converts the pen coordinates and decides at stroke start whether the stroke lands in a grid
     * range. After that it either accumulates and draws each point or, on stroke end, saves the
     * stroke. Once nowDrawPos reaches 168 every point is dropped, and only stroke starts show the
     * full-grid toast.
     */
    private fun drawPoint(bean: PointData) {
        if (nowDrawPos >= 168) {
            if (bean.isStroke_start) {
                ToastUtil.show("太棒了，你已经写满了哦")
            }
            return
        }

        // The counter is incremented before the stroke-start check, so the first point of a stroke
        // gets index 0 after the reset below.
        mIndex++
        val x = ShufaApp.formatCoordinate((bean.get_x() + 3) / 1.524f).toFloat()  //当前坐标
        val y = ShufaApp.formatCoordinate((bean.get_y() + 3) / 1.524f).toFloat()
        val force = (bean.getlinewidth() * 100).toInt()

        if (lastStroke == null) {
            lastStroke = arrayListOf()
        }

        if (bean.isStroke_start) {
            // Scrolling first gives findViewByPosition below a chance to return the cell's view;
            // it returns null if that position is not laid out.
            rv_compare.scrollToPosition(nowDrawPos)
            mIndex = 0
            isCanDraw = checkIsDraw(x, y, lastStroke)  //判断是否在田字格内再写
            // checkIsDraw may already have advanced nowDrawPos, so the view lookup must come after
            // it to target the new cell.
            itemView = gridLayoutManager!!.findViewByPosition(nowDrawPos)
            if (itemView != null) {
                compareV2DrawView = itemView!!.findViewById<SFOneDrawView>(R.id.compare_v2)
            }
        }

        if (isCanDraw) {
            // On stroke end, the accumulated points go to DbManager with s, o, n, p and
            // hwrScoreID. The same list is appended to the cell's Base_COORDINATE, which is
            // created on first use. The end point itself is not added.
            if (bean.isStroke_end) {
                DbManager.getInstance()
                    .addStroke(s, o, n, p, lastStroke, hwrScoreID)
                if (allDrawList[nowDrawPos].Base_COORDINATE == null) {
                    allDrawList[nowDrawPos].Base_COORDINATE = arrayListOf()
                }
                allDrawList[nowDrawPos].Base_COORDINATE.add(lastStroke)
                lastStroke = null
            } else {
                // Only points that are not stroke ends are recorded. If the cell view was not
                // found at stroke start, it is looked up again here and the index restarts at 0.
                lastStroke?.add(ShufaApp.formatCoordinate(x, y, force))
                if (null == compareV2DrawView) {
                    itemView = gridLayoutManager!!.findViewByPosition(nowDrawPos)
                    compareV2DrawView = itemView?.findViewById<SFOneDrawView>(R.id.compare_v2)
                    mIndex = 0
                }
                compareV2DrawView?.drawPoint(
                    mIndex,
                    force,
                    x, y,
                    allDrawList[nowDrawPos].UNIT_X0,
                    allDrawList[nowDrawPos].UNIT_Y0
                )
            }

        }
    }

    /**
     * Walks pageInfo.form_def_list for the rectangle that contains the point, then walks that
     * rectangle's ranges. The same range as before returns true with nothing changed. A point
     * inside a rectangle but in none of its ranges returns false without a toast. Outside every
     * rectangle, or with no pageInfo, it toasts, posts TipsEmpty and returns false.
     */
    private fun checkIsDraw(x: Float, y: Float, lastStroke: ArrayList<String>?): Boolean {
        EventBusUtils.postEvent(Events.TipsEmpty1())
        pageInfo?.form_def_list?.forEach {
            LogUtil.e("checkIsDraw  ${it.rect}")
            LogUtil.e("checkIsDraw  x:${x}  y:${y}")
            if (it.rect?.contains(x, y) == true) {
                //保存当前格子的信息
                if (unitInfo != null) {
                    if (unitInfo?.form_def_id != it.form_def_id) {
                        unitInfo = it
                    }
                } else {
                    unitInfo = it
                }
                //遍历当前格子的所有田字格
                it.form_range_list.forEach { range ->
                    if (range.rect?.contains(x, y) == true) {
                        // forEach is inline, so this return leaves checkIsDraw itself rather than
                        // just the loop.
                        if (rangeInfo?.form_range_id == range.form_range_id) {
                            return true
                        }
                        //换到了新的田字格，先对上一个田字格进行比对
                        if (rangeInfo != null) {
                            // Scores the cell at the old nowDrawPos before the increment. For
                            // example, moving on from cell 4's range scores cell 4 and then writes
                            // into cell 5.
                            task_compare = CompareTask(2, allDrawList[nowDrawPos], nowDrawPos)
                            task_compare?.execute()
                            nowDrawPos++
                            itemView = null
                            compareV2DrawView = null
                            //所有田字格都已写满
                            if (nowDrawPos >= 168) {
                                return false
                            }
                        }
                        rangeInfo = range
                        if (allDrawList[nowDrawPos].hwrScoreID.isEmpty()) {
                            // Built from the stored user id, rectangle id, range id, Api.wordid
                            // and the current time in milliseconds, joined with underscores. A
                            // cell that already has an id keeps it.
                            hwrScoreID = "${SpUtils.getInt("SP_SHUFA_ID", -1)}_${unitInfo?.form_def_id}_${rangeInfo?.form_range_id}_${Api.wordid}_${System.currentTimeMillis()}"
                            allDrawList[nowDrawPos].hwrScoreID = hwrScoreID
                        }

                        // The range bounds are stored per cell so drawPoint can pass UNIT_X0 and
                        // UNIT_Y0 to the draw view, and a RangeInfo can be rebuilt later for the
                        // comparison dialog.
                        allDrawList[nowDrawPos].FORM_RANGE_ID = range.form_range_id
                        allDrawList[nowDrawPos].UNIT_X0 = range.unit_x0
                        allDrawList[nowDrawPos].UNIT_X1 = range.unit_x1
                        allDrawList[nowDrawPos].UNIT_Y0 = range.unit_y0
                        allDrawList[nowDrawPos].UNIT_Y1 = range.unit_y1

                        return true
                    }
                }
                return false
            }

        }
        //当前点不在格子内，提示不让写格子外的东西
        ToastUtil.show("请在田字格内书写哦")
        EventBusUtils.postEvent(Events.TipsEmpty())
        return false

    }



    /**
     * Resolves a pen page id to a sonp string and passes it to requestPageInfo when it contains an
     * underscore. A page id of "-1", a null or underscore-free sonp, or a failed call only clears
     * isRequest and leaves buffered points in tempCache.
     */
    fun requestSONP(pageId: String, pageType: Int) {
        if(pageId =="-1"){
            Log.d("BBBPenHelper","pageid ==== -1")
            isRequest = false
            return
        }
        ShufaVM.fetchPrtIdByBBBPageId(pageId, pageType, object : DesCallBack<bbbBean>() {
            override fun success(any: bbbBean) {
                if (any.sonp != null && any.sonp?.contains("_") == true) {
                    requestPageInfo(any.sonp!!)
                } else {
                    ToastUtil.show("SONP返回为空，pageId为:$pageId")
                    isRequest = false
                }
            }

            override fun failed(e: Throwable) {
                isRequest = false
            }

        })
    }

    /**
     * Returns the in-progress stroke list, which is null after a saved stroke until drawPoint runs
     * again.
     */
    fun getLastStroke(): ArrayList<String>? {
        return lastStroke
    }

    /**
     * Set only on a success response; checkIsDraw reads its form_def_list.
     */
    private var pageInfo: ReqPageInfo.Data? = null
    /**
     * sonp must hold at least four "_"-separated integers. Fewer parts or a non-numeric part
     * throws here. The four values are kept in s/o/n/p for addStroke once the page info succeeds.
     */
    internal fun requestPageInfo(sonp: String) {
        val sonpList = sonp.split("_")
        ReqPageInfo(
            ReqPageInfo.Params(
                SpUtils.getInt("SP_SHUFA_ID", -1),
                sonpList[0].toInt(),
                sonpList[1].toInt(),
                sonpList[2].toInt(),
                sonpList[3].toInt()
            ), object : BaseResponse<ReqPageInfo.Data> {
                // A null body leaves isRequest true, so later points keep going into tempCache.
                // Return code 1052 posts Events.StudyOverweight with the server message and
                // returns without drawing or clearing the cache.
                override fun onResponse(request: BaseRequest<*, *>, data: ReqPageInfo.Data?) {
                    if (data != null) {
                        if ("1052" == data.return_code) {
                            EventBus.getDefault().post(Events.StudyOverweight(data.return_msg))
                            isRequest = false
                            return
                        }
                        if ("success" == data.return_code) {
                            s = sonpList[0].toInt()
                            o = sonpList[1].toInt()
                            n = sonpList[2].toInt()
                            p = sonpList[3].toInt()
                            pageInfo = data
                            // Buffered points are replayed while isRequest is still true. Because
                            // drawPoint is called directly, none of them is cached again.
                            if (tempCache.size > 0) {
                                tempCache.forEach {
                                    drawPoint(it.bean)
                                }
                                tempCache.clear()
                            }
                        } else {
                            tempCache.clear()
                        }
                        isRequest = false
                    }
                }

                override fun onResponseError(request: BaseRequest<*, *>) {
                    isRequest = false
                    ToastUtil.show("网络不太好，请先检查一下网络吧")
                }

            }, null).request()
    }

    /**
     * Fetches the star rating for one cell's hwrScoreID and writes it into allDrawList at pos.
     * Type 1 shows the loading dialog and, on success, opens CompareV2Dialog with a RangeInfo
     * rebuilt from the cell's stored bounds. LevelTask calls it with type 3, which only updates
     * the star.
     */
    private fun request1WordScore(recordBean: RecordBean, pos: Int, type: Int) {
        if (type == 1) {
            showLoading()
        }
        ReqStrokeScore1(
            ReqStrokeScore1.Params(
                App.getLevel(),
                SpUtils.getInt("SP_SHUFA_ID", -1),
                recordBean.hwrScoreID
            ), object : BaseResponse<ReqStrokeScore1.Data> {
                override fun onResponse(request: BaseRequest<*, *>, data: ReqStrokeScore1.Data?) {
                    dismissLoading()
                    // The loading dialog is dismissed before the isFinishing check, so it is
                    // closed even when the activity is going away.
                    if (isFinishing) {
                        return
                    }
                    if (data == null) {
                        App.showToast(R.string.request_error)
                        return
                    }
                    if ("success" == data.return_code) {
                        this@ReviewOneActivity.allDrawList[pos].STAR = data.star
                        oneAdapter?.notifyItemChanged(pos)
                        if (type == 1) {
                            val unitInfo = ReqPageInfo.RangeInfo()
                            unitInfo.form_range_id = allDrawList[pos].FORM_RANGE_ID
                            unitInfo.unit_x0 = allDrawList[pos].UNIT_X0
                            unitInfo.unit_x1 = allDrawList[pos].UNIT_X1
                            unitInfo.unit_y0 = allDrawList[pos].UNIT_Y0
                            unitInfo.unit_y1 = allDrawList[pos].UNIT_Y1
                            unitInfo.level = data.level
                            unitInfo.count_fraction = data.count_fraction
                            unitInfo.min_fraction = data.min_fraction
                            unitInfo.min_fraction_number = data.min_fraction_number
                            dialog_compare = CompareV2Dialog(this@ReviewOneActivity, unitInfo, data)
                            // The dialog window hides the navigation bar, and the listener
                            // reapplies the immersive flags whenever the system UI visibility
                            // changes.
                            dialog_compare!!.window!!.decorView.systemUiVisibility =
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            dialog_compare!!.window!!.decorView.setOnSystemUiVisibilityChangeListener {
                                dialog_compare!!.window!!.decorView.systemUiVisibility =
                                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            }
                            dialogShow(dialog_compare)
                        }

                    }
                }

                override fun onResponseError(request: BaseRequest<*, *>) {
                    dismissLoading()
                }
            }, null).request()
    }

    /**
     * Runs the score request synchronously inside ShufaApp.shufaBijiUpload on a background thread,
     * and returns data as it stands once that call returns. fromType 1 comes from tapping a cell
     * and opens the dialog. fromType 2 comes from checkIsDraw and only refreshes the star.
     */
    inner class CompareTask(var fromType: Int, var recordBean: RecordBean, var pos: Int) :
        AsyncTask<Any, Any, ReqStrokeScore1.Data?>() {
        override fun doInBackground(vararg params: Any?): ReqStrokeScore1.Data? {
            var data: ReqStrokeScore1.Data? = null
            ShufaApp.shufaBijiUpload(object : ShufaApp.IRxNext {
                override fun doNext() {
                    data = ReqStrokeScore1(
                        ReqStrokeScore1.Params(
                            App.getLevel(),
                            SpUtils.getInt("SP_SHUFA_ID", -1),
                            recordBean.hwrScoreID
                        )
                    ).requestAsync()
                }
            })

            return data
        }


        override fun onPostExecute(data: ReqStrokeScore1.Data?) {
            LogUtil.i("-----data--->" + GsonUtils.toJson(data))
            dismissLoading()
            if (isFinishing) {
                return
            }
            // Results from any task other than the latest task_compare are discarded, so the most
            // recent tap or cell change decides what is shown.
            if (task_compare !== this) {
                return
            }
            if (data == null) {
                return
            }
            if ("success" == data.return_code) {
                this@ReviewOneActivity.allDrawList[pos].STAR = data.star
                oneAdapter?.notifyItemChanged(pos)
                if (fromType == 1) {
                    val unitInfo = ReqPageInfo.RangeInfo()
                    unitInfo.form_range_id = allDrawList[pos].FORM_RANGE_ID
                    unitInfo.unit_x0 = allDrawList[pos].UNIT_X0
                    unitInfo.unit_x1 = allDrawList[pos].UNIT_X1
                    unitInfo.unit_y0 = allDrawList[pos].UNIT_Y0
                    unitInfo.unit_y1 = allDrawList[pos].UNIT_Y1
                    unitInfo.level = data.level
                    unitInfo.count_fraction = data.count_fraction
                    unitInfo.min_fraction = data.min_fraction
                    unitInfo.min_fraction_number = data.min_fraction_number
                    dialog_compare = CompareV2Dialog(this@ReviewOneActivity, unitInfo, data)
                    dialog_compare!!.window!!.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    dialog_compare!!.window!!.decorView.setOnSystemUiVisibilityChangeListener {
                        dialog_compare!!.window!!.decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    }
                    dialogShow(dialog_compare)
                }
            }
        }
    }

    /**
     * Deletes the current word's records on the server through ReqDelete1word inside
     * shufaBijiUpload, then resets the grid. The result is null on success; otherwise it is the
     * error text, which is shown in a toast.
     */
    inner class ClearTask : AsyncTask<Any, Any, String?>() {

        private lateinit var dialog: LoadingDialog

        /**
         * Called from onDestroy. The isInitialized check covers a task whose onPreExecute has not
         * run yet.
         */
        fun cancelDialog() {
            if (::dialog.isInitialized && dialog.isShowing) {
                dialog.cancel()
            }
        }
        override fun onPreExecute() {
            dialog = LoadingDialog(this@ReviewOneActivity)
            dialog.show()
        }

        override fun doInBackground(vararg params: Any?): String? {
            var response: BaseData? = null
            ShufaApp.shufaBijiUpload(object : ShufaApp.IRxNext {
                override fun doNext() {
                    response = ReqDelete1word(
                        ReqDelete1word.Params(SpUtils.getInt("SP_SHUFA_ID", -1), Api.wordid)
                    ).requestAsync()
                }
            })
            return if (null == response) {
                this@ReviewOneActivity.getString(R.string.request_error)
            } else if ("success" != response?.return_code) {
                response?.return_msg
            } else {
                // The reset is posted to the UI thread. It empties Api.recordBeanList and
                // allDrawList, returns nowDrawPos to 0, clears rangeInfo and adds 168 empty
                // placeholders. With rangeInfo null, the next stroke in any range is written to
                // cell 0 without scoring an earlier cell.
                runOnUiThread {

                    Api.recordBeanList.clear()
                    allDrawList.clear()
                    nowDrawPos = 0
                    rangeInfo = null

                    for (index in allDrawList.size until 168) {
                        val recordBean = RecordBean()
                        allDrawList.add(recordBean)
                    }
                    oneAdapter?.notifyDataSetChanged()
                }

                null
            }
        }

        override fun onPostExecute(result: String?) {
            if (this@ReviewOneActivity.isFinishing) {
                return
            }
            dialog.cancel()
            if (result != null) {
                App.showToast(result)
            }
        }
    }

    /**
     * Shows a loading dialog, and on completion requests the score again at the newly saved level
     * for each cell before nowDrawPos, using type 3 so no dialog opens. doInBackground returns
     * true at once.
     */
    private inner class LevelTask : AsyncTask<Any, Any, Boolean?>() {

        private lateinit var dialog: LoadingDialog
        override fun onPreExecute() {
            dialog = LoadingDialog(this@ReviewOneActivity)
            dialog.show()
        }

        override fun doInBackground(vararg params: Any?): Boolean? {

            return true
        }

        override fun onPostExecute(result: Boolean?) {
            if (this@ReviewOneActivity.isFinishing) {
                return
            }
            dialog.cancel()
            if (result != null && result) {
                for (i in allDrawList.withIndex()) {
                    if (nowDrawPos > i.index) {
                        request1WordScore(i.value, i.index, 3)
                    }
                }
            }

        }
    }


    /**
     * These references let removeAllPopup dismiss whichever popup is showing when a new stroke
     * starts.
     */
    var bijiCuxiPopup: BijiCuxiPopup? = null
    var writingLevelPopup: WritingLevelPopup? = null
    var clearHandwritingPopup: ClearHandwritingPopup? = null

    /**
     * Choosing a thickness saves its level and redraws every cell through notifyDataSetChanged.
     */
    private fun showBijiCuxiPopup() {
        bijiCuxiPopup = BijiCuxiPopup(this)
            .setBtnClick { level, cuxi ->
                text_cuxi.text = "笔迹:$cuxi"
                App.setThickness(level)
                oneAdapter?.notifyDataSetChanged()
            }
        bijiCuxiPopup?.setPopupGravity(
            BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR,
            Gravity.BOTTOM or Gravity.CENTER
        )
            ?.showPopupWindow(plus)

    }

    /**
     * Each of the choices 1 to 3 saves the level, updates the label and starts a LevelTask to
     * rescore written cells; any other value does nothing.
     */
    private fun showLevelPopup() {

        writingLevelPopup = WritingLevelPopup(this)
            .setBtnClick {


                when (it) {
                    1 -> {
                        App.setLevel(1)
                        text_level.text = "入门级"
                        LevelTask().execute()
                    }
                    2 -> {
                        App.setLevel(2)
                        text_level.text = "中等级"
                        LevelTask().execute()
                    }
                    3 -> {
                        App.setLevel(3)
                        text_level.text = "大师级"
                        LevelTask().execute()
                    }
                }

            }
        writingLevelPopup?.showPopupWindow()

    }

    /**
     * Confirming starts a ClearTask, which is kept in task_clear so onDestroy can close its
     * loading dialog.
     */
    private fun showClearPopup() {
        clearHandwritingPopup = ClearHandwritingPopup(this)
            .setBtnClick {
                task_clear = ClearTask()
                task_clear?.execute()
            }
        clearHandwritingPopup?.showPopupWindow()

    }

    /**
     * Dismisses each popup, and the comparison dialog, that is showing; getEvent calls it at every
     * stroke start.
     */
    private fun removeAllPopup() {
        clearHandwritingPopup?.let {
            if (it.isShowing){
                it.dismiss()
            }
        }
        bijiCuxiPopup?.let {
            if (it.isShowing){
                it.dismiss()
            }
        }
        writingLevelPopup?.let {
            if (it.isShowing){
                it.dismiss()
            }
        }
        dialog_compare?.let {
            if (it.isShowing){
                dialogCancel(dialog_compare)
            }
        }
    }

    /**
     * Sets the pen helper's book type and the SHUFA module each time the screen resumes.
     */
    override fun onResume() {
        super.onResume()
        BBBPenHelper.bookType = ShufaApp.bookType
        BBBPenHelper.moduleType = ModuleType.SHUFA
    }

    /**
     * Resets both the local and ShufaApp page ids to -1; here, -1 forces a page lookup on the next
     * point event.
     */
    override fun onDestroy() {
        task_clear?.cancelDialog()
        super.onDestroy()
        nowPageId = -1L
        ShufaApp.nowPageId = -1L
    }

}
