/*
 * Holds process-wide pen and notebook state and routes live pen points to the screens that draw
 * them. init keeps the application context and starts a background thread that uploads stored
 * DbManager strokes every five seconds. shufaBijiUpload can also be called directly, which makes
 * that thread skip one round. notifyRealTimePointData picks a screen by book type and launches
 * ReviewV3Activity or OneWordActivity when needed. It then buffers points in pointNowDrawArray or
 * posts them through changeSyncPoint, which tracks nowPageId to flag page changes.
 */
package com.nordeza.aishufa

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Log
import com.dalrilor.bpen.model.PointData
import com.nordeza.aishufa.database.DbManager
import com.nordeza.aishufa.database.Stroke
import com.nordeza.aishufa.draw.ui.ReviewV3Activity
import com.nordeza.aishufa.request.ReqPageInfo
import com.nordeza.aishufa.request.ReqStrokeUpload
import com.nordeza.aishufa.requestNet.Api
import com.nordeza.aishufa.utils.Events
import com.nordeza.aishufa.v2.activity.OneWordActivity
import com.nordeza.aishufa.word.App
import com.nordeza.common.support.Event
import com.nordeza.common.utils.AppUtil
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.SpUtils
import com.midera.tqlpencomm.bean.Dot
import java.util.LinkedList
import java.util.Locale
import org.greenrobot.eventbus.EventBus

object ShufaApp {

    /**
     * Null until init runs; the activity launches in notifyRealTimePointData dereference it with
     * !!, so init must run first.
     */
    private var mContext: Context? = null

    /**
     * Call this once: starting mUploadThread a second time throws IllegalThreadStateException.
     */
    fun init(application: Application) {
        mContext = application.applicationContext
        mUploadThread.start()
    }

    /**
     * Only setPage, which stores the given response, and resetPage, which clears it, change this.
     */
    var pageInfo: ReqPageInfo.Data? = null //当前翻开的页面获取的请求数据
        private set

    //当前翻开的本子等
    var sectionID = -1 //学段
    var ownerID = -1 //书ID
    var bookID = -1 //本（书第几册）
    var pageID = -1 //页（书第几页）

    var bookType = -1 //本子类型

    var nowStudy = 0

    var mTSectionID = -1//旧的
    var mTOwnerID = -1 //旧的
    var mTBookID = -1 //旧的
    var mTPageID = -1 //旧的

    var pageBBB_Id = 0
    var oldBBB_Id = 0

    var nowStrokes: List<List<String>> = mutableListOf()

    var lastStroke: ArrayList<String>? = null
        private set

    var lastDownX: Float = 0f
        private set
    var lastDownY: Float = 0f
        private set
    private var mPageRequest: ReqPageInfo? = null

    private var mTLastDownX: Float = 0f
    private var mTLastDownY: Float = 0f
    var dots: MutableList<Events.ReceiveDot> = mutableListOf()
    /**
     * Adds dot.fx scaled by 1/100 to dot.x: x = 10 and fx = 25 give 10.25.
     */
    fun calculateX(dot: Dot): Float {
        return dot.x + dot.fx / 100.0f
    }

    /**
     * Uses the same scaling as calculateX, then subtracts 0.5: y = 4 and fy = 50 give 4.0.
     */
    fun calculateY(dot: Dot): Float {
        return dot.y + dot.fy / 100.0f - 0.5f
    }

    /**
     * Always a dot for the decimal mark, whatever the device locale: (1.5, 2, 30) gives
     * "1.50,2.00,30".
     */
    fun formatCoordinate(x: Float, y: Float, force: Int): String {
        return String.format(Locale.US, "%1\$.2f,%2\$.2f,%3\$d", x, y, force)
    }

    /**
     * Two decimals with a dot in any locale: 3.14159 gives "3.14".
     */
    fun formatCoordinate(x: Float): String {
        return String.format(Locale.US, "%1\$.2f", x)
    }

    /**
     * sectionID is always set to 1 here, and the pending request and lastStroke are cleared along
     * with the page change.
     */
    fun setPage(
        theOwnerId: Int,
        theBookId: Int,
        thePageId: Int,
        theResponse: ReqPageInfo.Data?,
        aLastDownX: Float,
        aLastDownY: Float
    ) {
        this.sectionID = 1
        this.ownerID = theOwnerId
        this.bookID = theBookId
        this.pageID = thePageId
        this.mPageRequest = null
        this.pageInfo = theResponse

        this.lastDownX = aLastDownX
        this.lastDownY = aLastDownY
        this.lastStroke = null
    }


    /**
     * Sets every page id field, including the mT* and BBB ids, to -1; lastDownX, lastDownY,
     * lastStroke and bookType keep their values.
     */
    fun resetPage() {
        this.mPageRequest = null
        this.pageInfo = null

        this.sectionID = -1
        this.ownerID = -1
        this.bookID = -1
        this.pageID = -1

        pageBBB_Id = -1
        oldBBB_Id = -1

        mTSectionID = -1
        mTOwnerID = -1
        mTBookID = -1
        mTPageID = -1
    }


    //写作书本同步上传
    fun shufaBijiUpload(interfaceNext: IRxNext?) {
        // With a callback, this sets isUpload so the background thread skips its next round.
        // doNext then runs when there are no rows, or when any response came back whatever its
        // return_code. A null result skips doNext.
        if (interfaceNext != null)
            isUpload = true
        val hwrlist: MutableList<ReqStrokeUpload.HwrlistBean> = mutableListOf()
        val mData: ArrayList<Stroke>? = DbManager
            .getInstance().strokes
        if (mData != null && mData.size >= 1) {
            for (data in mData) {
                hwrlist.add(ReqStrokeUpload.HwrlistBean(data.hwrScoreID, data.dots))
            }
            val result = ReqStrokeUpload(
                ReqStrokeUpload.Params(
                    SpUtils.getInt("SP_SHUFA_ID", -1),
                    hwrlist
                )
            ).requestAsync()
            // The rows are deleted only once the server has taken them; otherwise they stay for the
            // next upload.
            if ("success" == result?.return_code) {
                for (data in mData) DbManager.getInstance().delStroke(data._id)
            }
            if (result != null && interfaceNext != null) {
                interfaceNext.doNext()
            }
        } else if (interfaceNext != null) {
            interfaceNext.doNext()
        }
    }

    /**
     * Runs on the thread that called shufaBijiUpload, after the upload attempt.
     */
    interface IRxNext {
        fun doNext()
    }

    private var isUpload = false
    /**
     * True from launching ReviewV3Activity until reset(); while it is set, points are buffered
     * instead of posted.
     */
    private var isLoadAct = false

    // Every 5 seconds uploads stored strokes, unless an explicit upload just happened
    private val mUploadThread: Thread = object : Thread() {
        override fun run() {
            while (!isInterrupted) {
                try {
                    sleep(5000)
                } catch (_: Exception) {
                }
                // A callback upload since the last tick counts as this round, so the flag is
                // cleared and the following tick uploads again.
                if (isUpload) {
                    isUpload = false
                } else {
                    shufaBijiUpload(null)
                }
            }
        }
    }

    private val warned = true

    /**
     * Holds points received while ReviewV3Activity is being opened; it is emptied when switching
     * to OneWordActivity.
     */
    val pointNowDrawArray: LinkedList<PointData> = LinkedList()

    /**
     * Page id of the last point routed to a screen, or -1 when there is none.
     */
    var nowPageId: Long = -1

    //画点处理
    fun notifyRealTimePointData(pointData: PointData, booktype: Int) {
        Log.d(
            "BBBPenHelper",
            "SF  X:" + pointData.get_x() + "  Y:" + pointData.get_y() + "  pageID:" + pointData.getPage_id() + "  end:" + pointData.isStroke_end() + "  start:" + pointData.isStroke_start() + "  + booktype:" + booktype
        )

        if (pointData.isStroke_start()) {
            EventBus.getDefault().post(Events.ClosePlay())
        }

        // Book types 1, 2 and 16 go to the review screen; every other type goes to the one-word
        // screen.
        if (booktype == 1 || booktype == 2 || booktype == 16)
        {
            bookType = booktype
            val act: Activity? = AppUtil.getActivity()
            // Opens ReviewV3Activity once until reset(), and not while ReviewV3Activity or
            // VideoPlayActivity is in front. It also records this point's page so that later
            // points on that page are not flagged as new.
            if (!isLoadAct && act != null && act.localClassName.contains("ReviewV3Activity")
                    .not() && act.localClassName.contains("VideoPlayActivity").not()
            ) {
                isLoadAct = true
                nowPageId = pointData.getPage_id()
                val intent = Intent(mContext, ReviewV3Activity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                     // NEW_TASK is required because the start comes from the application context,
                     // not from an activity.
                     intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                     intent.putExtra("pageId", pointData.getPage_id())
                     intent.putExtra("pageType", pointData.getPaper_type())
                     mContext!!.startActivity(intent)

            }
            if (isLoadAct) {
                pointNowDrawArray.add(pointData)
            } else {
                changeSyncPoint(pointData)
            }
        } else {
            // The first point of another book type resets the review state and opens
            // OneWordActivity; that point itself is not posted.
            if (Api.isOne.not()) {
                reset()
                pointNowDrawArray.clear()
                nowPageId = -1
                Api.isOne = true
                val intent2 = Intent(App.getContext(), OneWordActivity::class.java)
                intent2.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                     intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                     intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    mContext!!.startActivity(intent2)
            } else {
                val act: Activity? = AppUtil.getActivity()
                // Points are dropped unless ReviewOneActivity is in front or no activity is known;
                // dropping sets nowPageId to -1, so the next posted point is flagged as a new
                // page.
                if (act != null && !act.localClassName.contains("ReviewOneActivity")) {
                    Log.d("BBBPenHelper", "为什么没了："+act.localClassName)
                    nowPageId = -1

                    return
                }

                changeSyncPoint(pointData)
            }
        }
    }

    fun reset() {
        isLoadAct = false
    }

    /**
     * Posts true when the page differs from nowPageId and adopts that page. For example, with
     * nowPageId at -1, a point on page 7 posts true and a second point on page 7 posts false.
     */
    private fun changeSyncPoint(points: PointData) {
        if (nowPageId == points.getPage_id()) {
            Log.d(
                "BBBPenHelper",
                "false  nowPageId:" + nowPageId + "   point:" + points.getPage_id()
            )
            EventBusUtils.postEvent(Event.PointBean(points, bookType, false))
        } else {
            Log.d("BBBPenHelper", "true   nowPageId:" + nowPageId + "   point:" + points.getPage_id())
            nowPageId = points.getPage_id()
            EventBusUtils.postEvent(Event.PointBean(points, bookType, true))
        }
    }
}
