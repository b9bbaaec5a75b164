/*
 * Shows a weekly timetable as a grid in a RecyclerView and lets the user fill cells from a course
 * popup. reqData asks the presenter for the format, the subject list and the deletion list, and
 * the presenter answers through the fresh* callbacks. freshData rebuilds the flat cell list mList
 * from the day and period counts and publishes the sizes and the list to TimeTableConfig. Tapping
 * a body cell records mPosition, highlights it and anchors tipCoursePop on its view; choosing a
 * course sends scheduleModify and steps down to the next row. inputDialog serves both adding a
 * subject and renaming the timetable, and EventBus events can clear or resave the schedule.
 */
package com.nordeza.gkwxhd.util.timetable

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordeza.common.base.BaseApp
import com.nordeza.common.common.CommonViewModel
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.GkUtils
import com.nordeza.gkwxhd.R
import com.nordeza.gkwxhd.base.BaseNewActivity
import com.norvono.gkenglishhear.utls.LogUtil
import com.hjq.toast.ToastUtils
import com.cytaren.base.entity.ScheduleBean
import com.cytaren.base.entity.ScheduleConfig
import com.cytaren.base.entity.ScheduleSubject
import com.cytaren.base.entity.SendEvent
import com.cytaren.base.entity.TimeTableBean
import com.cytaren.base.utils.ViewUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TimeTableActivity : BaseNewActivity<TimeTableContract.Presenter>(), TimeTableContract.View,
    View.OnClickListener {

    val text_title: TextView by lazy { findViewById(R.id.text_title) }
    val icon_back: ImageView by lazy { findViewById(R.id.icon_back) }
    val icon_edit: ImageView by lazy { findViewById(R.id.icon_edit) }
    val icon_print: ImageView by lazy { findViewById(R.id.icon_print) }
    val icon_setting: ImageView by lazy { findViewById(R.id.icon_setting) }
    val recycler_view: RecyclerView by lazy { findViewById(R.id.recycler_view) }
    val root_mask: View by lazy { findViewById(R.id.root_mask) }

    /**
     * Grid size defaults used until freshData runs: hCount is the number of day columns, vCount
     * the number of period rows, and vCenter the number of morning periods, which splits the rows
     * into morning and afternoon.
     */
    private var hCount = 5
    private var vCount = 8
    private var vCenter = 5
    /**
     * Flat row-major cell list with one extra header column and one extra header row, so the cell
     * at day d and level l sits at index l * (hCount + 1) + d.
     */
    private val mList = mutableListOf<TimeTableBean>()
    private val mAdapter by lazy { TimeTableAdapter(mList) }
    private var layoutManager: GridLayoutManager = GridLayoutManager(this, hCount)
    /**
     * Index in mList of the cell last opened by itemClick; the popup listener and toNext both work
     * from it.
     */
    private var mPosition = 0
    private var isSaturday = false

    private val tipCoursePop = TipCoursePop()
    private var inputDialog: InputScheduleDialog? = null
    private var timeTableHelper: TimeTableHelper? = null

    private val comViewModel: CommonViewModel by lazy {
        val model = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApp.application)
        ).get(CommonViewModel::class.java)
        model
    }


    override fun initView(): Int {
        return R.layout.activity_time_table
    }

    override fun initPresenter(): TimeTableContract.Presenter {
        return TimeTablePresenter(this)
    }

    /**
     * initUI must run before reqData because the fresh* callbacks use tipCoursePop and
     * inputDialog, which initUI sets up.
     */
    override fun initData() {
        EventBusUtils.register(this)
        initUI()
        reqData()
    }

    /**
     * Loading is dismissed through the presenter before the base teardown; then the subscriber is
     * removed, and the popup and any showing dialog are released so none outlive the activity.
     */
    override fun onDestroy() {
        if (mPresenter != null) {
            mPresenter.dismissLoading()
        }
        super.onDestroy()
        EventBusUtils.unRegister(this)
        tipCoursePop.destroy()
        if (null != inputDialog && inputDialog!!.isShowing) {
            inputDialog!!.dismiss()
        }
    }

    /**
     * An open popup is closed instead of leaving, and the screen finishes only when no popup is
     * showing, which is the same rule onBackPressed follows.
     */
    override fun killMyself() {
        super.killMyself()
        if (tipCoursePop.isShowing) {
            tipCoursePop.dismiss()
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        if (tipCoursePop.isShowing) {
            tipCoursePop.dismiss()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Ignores taps while isFastClick is set. The icons are told apart by view id, and any id not
     * listed falls through with no effect.
     */
    override fun onClick(v: View?) {
        if (isFastClick) {
            return
        }
        when (v?.id) {
            icon_back.id -> {
                finish()
            }
            icon_edit.id -> {
                inputDialog?.showDialog("自定义标题", "请输入课程表名称", text_title.text.toString())
            }
            icon_print.id -> {
                ScheduleWallpaperActivity.newInstance(this, "type_print")
            }
            icon_setting.id -> {
                val intent = Intent(this, TimeSettingActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * Runs on the main thread. Only types 194 and 195 act, and 195 does nothing while
     * TimeTableConfig.param is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEvent(event: SendEvent) {
        log("onEvent type ${event.type}")
        if (event.type == 194) {
            mPresenter.scheduleClear()
        } else if (event.type == 195) {
            TimeTableConfig.param?.let {
                mPresenter.scheduleModify(false, it)
            }
        }
    }

    override fun showMessage(message: String?) {
        super.showMessage(message)
        ToastUtils.show(message)
    }

    /**
     * A null table keeps the previous hCount, vCount and vCenter, so the grid is rebuilt with the
     * old shape and only the course names are refilled.
     */
    override fun freshData(data: ScheduleBean) {
        log("table ${data.table == null}")
        if (data.table != null) {
            TimeTableConfig.config = data.table
            TimeTableConfig.config?.let { config ->
                text_title.text = config.name
                // Columns restart at five weekdays and grow by one for each enabled weekend day;
                // for example, Saturday and Sunday both on give hCount 7 and a span of 8 with the
                // label column.
                hCount = 5
                config.saturdayAvailable?.let {
                    isSaturday = it
                }
                if (config.saturdayAvailable == true) {
                    hCount++
                }
                if (config.sundayAvailable == true) {
                    hCount++
                }
                // Rows are the morning periods plus the afternoon periods, and vCenter marks the
                // last morning row; for example, 4 and 3 give vCount 7 and vCenter 4. A missing
                // count counts as zero.
                vCount = 0
                vCount += config.morningCourseCount ?: 0
                vCenter = vCount
                vCount += config.afternoonCourseCount ?: 0
                layoutManager = GridLayoutManager(this, hCount + 1)
                recycler_view.layoutManager = layoutManager
                log("hCount:$hCount , vCount:$vCount , vCenter:$vCenter ")
            }
        }

        // 绑定矩阵数据
        mList.clear()
        // One extra row and one extra column hold the headers; with hCount 5 and vCount 8 this
        // gives 9 * 6 = 54 cells.
        var count = (vCount + 1) * (hCount + 1)
        repeat(count) {
            mList.add(TimeTableBean())
        }
        log("mList size : ${mList.size}")

        // 矩阵表头
        for ((index, any) in mList.withIndex()) {
            // Day is the column and level is the row; index 7 with hCount 5 gives day 1, level 1,
            // the first body cell. Index 0 is the corner cell and gets no name.
            any.day = index % (hCount + 1)
            any.level = index / (hCount + 1)
            // Indices 1 to hCount form the top row and take day names; later indices divisible by
            // hCount + 1 start each row and take the period label for that row.
            if (index > 0 && index < hCount + 1) {
                any.name = TimeTableConfig.dayName(index, isSaturday)
            }
            if (index > hCount && index % (hCount + 1) == 0) {
                any.name = TimeTableConfig.dayLevel(index / (hCount + 1) )
            }
        }

        // 矩阵内容
        data.courses?.forEachIndexed { yIn, list ->
            if (yIn >= hCount) {
                return@forEachIndexed
            }
            list.forEachIndexed { xIn, s ->
                mList[TimeTableConfig.findIndex(yIn + 1, xIn + 1, hCount)].name = s
            }
        }

        // The adapter receives the new sizes only after the list has been rebuilt, so it lays out
        // cells for the current grid.
        mAdapter?.freshAll(hCount, vCount, vCenter)

        // 保存矩阵数据
        TimeTableConfig.hCount = hCount
        // The sizes and the list are published to TimeTableConfig; postValue delivers the list to
        // its observers on the main thread.
        TimeTableConfig.vCount = vCount
        TimeTableConfig.vCenter = vCenter
        TimeTableConfig.scheduleList.postValue(mList)
    }

    override fun freshConfig(data: ScheduleConfig) {
        TimeTableConfig.config = data
        text_title.text = TimeTableConfig.config?.name
        inputDialog?.dismissDialog()
    }

    /**
     * Holds a blank ScheduleSubject at index 0 ahead of the fetched subjects, and keeps just that
     * blank entry when the list is null or empty.
     */
    val subList = mutableListOf<ScheduleSubject>()
    override fun freshCourseList(list: List<ScheduleSubject>?) {
        subList.clear()
        subList.add(ScheduleSubject())
        if (!list.isNullOrEmpty()) {
            subList.addAll(list)
        }
        tipCoursePop.freshList()
    }

    override fun freshDelList(list: List<ScheduleSubject>) {
        inputDialog?.freshList(list)
    }

    /**
     * After a subject is removed, the popup drops that row, and the timetable format and the
     * deletion list are fetched again.
     */
    override fun freshDelete(position: Int) {
        tipCoursePop.freshDelete(position)
        mPresenter.getFormat(false)
        mPresenter.subjectDelList()
    }

    override fun freshAdd(data: ScheduleSubject) {
        tipCoursePop.freshAdd(data)
        inputDialog?.dismissDialog()
    }

    fun addCourse() {
        inputDialog?.showDialog()
    }

    private fun initUI() {
        // Scheduled first so that the height is read after the first layout pass.
        freshRecyclerHeight()
        mPresenter.initLoad(this)
        icon_back.setOnClickListener(this)
        icon_edit.setOnClickListener(this)
        icon_print.setOnClickListener(this)
        icon_setting.setOnClickListener(this)
        ViewUtils.onTouchClick(icon_back)
        ViewUtils.onTouchClick(icon_edit)
        ViewUtils.onTouchClick(icon_print)
        ViewUtils.onTouchClick(icon_setting)
        // The span starts at hCount, five columns, until freshData resets it to hCount + 1.
        layoutManager = GridLayoutManager(this, hCount)
        recycler_view.layoutManager = layoutManager
        recycler_view.adapter = mAdapter
        // Cells in row 0 or column 0 are headers and never open the popup.
        mAdapter.setOnItemClickListener() { _, _, position ->
            if (mList[position].day == 0 || mList[position].level == 0) {
                log("标题不可点击")
            } else {
                itemClick(position)
            }
        }

        tipCoursePop.init(this)
        tipCoursePop.setListener(object : TipCoursePop.PopListener {
            override fun click(position: Int, item: ScheduleSubject) {
                // 区分上午和下午
                var isMorning = mList[mPosition].level <= vCenter
                // Levels up to vCenter are morning, and afternoon levels are renumbered from 1;
                // for example, vCenter 4 and level 6 give afternoon period 2.
                var modifyLevel = mList[mPosition].level
                if (!isMorning) {
                    modifyLevel -= vCenter
                }
                // 检查周六周日
                var update_day = mList[mPosition].day
                // Column 6 with six columns and Saturday off can only be Sunday, so the day sent
                // becomes 7; with Saturday on it stays 6.
                if (mList[mPosition].day == 6) {
                    if (hCount == 6 && isSaturday == false) {
                        update_day = 7
                    }
                }
                // The change goes through the presenter and is shown in the cell at once;
                // selection then moves to the same day one period down.
                mPresenter.scheduleModify(update_day, modifyLevel, item.id, isMorning)
                mAdapter.freshItem(mPosition, item)
                toNext()
            }

            override fun delete(position: Int, item: ScheduleSubject) {
                mPresenter.subjectDelete(position, item.id)
            }

            // Closing the popup clears the adapter's selected cell, where -1 means none.
            override fun dismiss() {
                mAdapter.itemClick(-1)
            }
        })

        timeTableHelper = WeakReference(this).get()?.let { TimeTableHelper(it) }

        // 新增课程
        inputDialog = InputScheduleDialog(this) { str ->
            if (inputDialog?.isCourse == true) {
                // In course mode the typed text becomes a new subject. Otherwise it is the new
                // timetable name, written into TimeTableConfig.param after modify() and saved with
                // scheduleModify(true, ...).
                mPresenter.subjectAdd(str)
            } else {
                TimeTableConfig.modify()
                TimeTableConfig.param?.let {
                    it.param.name = str
                    mPresenter.scheduleModify(true, it)
                }
            }
        }
        // Closing the course dialog reopens the popup on the cell that was selected before.
        inputDialog?.setOnDismissListener() {
            if (inputDialog?.isCourse == true) {
                itemClick(mPosition)
            }
        }
    }

    private fun freshRecyclerHeight() {
        log("freshRecyclerHeight recycler_view.height " + recycler_view.height + " ")
        // 高度调整更新
        recycler_view.postDelayed({
            // Runs one millisecond after posting, once layout has set the height. A 16dp margin,
            // converted to pixels, is added before the adapter receives the height.
            val marginTop = GkUtils.dp2px(16f, this);
            var height = recycler_view.height + marginTop
            log("recycler_view.width:${recycler_view.width} , recycler_view.height: ${recycler_view.height} , height:$height ")
            mAdapter.setRecyclerHeight(height)
        }, 1)
    }

    /**
     * Stepping adds hCount + 1, which is one row down in the same column; for example, with hCount
     * 5, index 7 moves to 13. Selection stops and the popup closes at the last period, or when the
     * cell below already has a course name.
     */
    private fun toNext() {
        if (mList[mPosition].level == vCount) {
            tipCoursePop.dismiss()
            return
        }
        if (mPosition + hCount + 1 < mList.size) {
            val nextBean = mList[mPosition + hCount + 1]
            if (!mAdapter.isEmpty(nextBean.name)) {
                tipCoursePop.dismiss()
                return
            }
        }
        itemClick(mPosition + hCount + 1)
    }

    /**
     * Three separate presenter requests, whose answers come back through freshData,
     * freshCourseList and freshDelList.
     */
    private fun reqData() {
        mPresenter.getFormat(true)
        reqSubList()
        mPresenter.subjectDelList()
    }

    fun reqSubList() {
        mPresenter.subjectList()
    }

    /**
     * Out-of-range positions are ignored, so toNext can pass an index past the end without
     * checking it first.
     */
    private fun itemClick(position: Int) {
        if (position < 0 || position > mList.size - 1)
            return
        val bean = mList[position]
        mAdapter.itemClick(position)
        mPosition = position
        // 气泡位置参数赋值
        var view = layoutManager.getChildAt(position)
        // getChildAt counts attached child views, so the popup opens only when a view exists at
        // that child index; otherwise the cell is selected but no popup shows.
        if (position < layoutManager.childCount && view != null) {
            // 显示气泡
            val intArr = IntArray(2)
            // The cell's window coordinates and the adapter's cell size position the popup. The
            // last flag is true for days past the middle; for example, with hCount 5 it is true
            // for days 3 to 5.
            view.getLocationInWindow(intArr)
            log("position: $position , location : ${intArr[0]}, ${intArr[1]}")
            log("width:${mAdapter.getWidth()}, height:${mAdapter.getHeight()}")
            tipCoursePop.show(
                view,
                intArr[0],
                intArr[1],
                mAdapter.getWidth(),
                mAdapter.getHeight(),
                bean.day > hCount / 2
            )
        }
    }

    /**
     * Shows the root mask while a popup is up; stopPopMask hides it with GONE, so it takes no
     * layout space.
     */
    fun startPopMask() {
        root_mask.visibility = View.VISIBLE
    }

    fun stopPopMask() {
        root_mask.visibility = View.GONE
    }

    /**
     * Runs call on an io thread, then runs result on the main thread with the string "1". An
     * exception thrown by call is only logged, and result is never run.
     */
    fun runBack(call: () -> Unit, result: (String) -> Unit) {
        Observable.create<String> { e ->
            // Observable 运行在 io线程（可更改）， 如读取IO文件等， 而Observer运行在主线程 可更新UI
            call.invoke()
            e.onNext("1")
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    Log.d("----", "onSubscribe")
                }

                override fun onNext(s: String) {
                    Log.d("----", "onNext $s")
                    result.invoke(s)
                }

                override fun onError(e: Throwable) {
                    Log.d("----", "" + e)
                }

                override fun onComplete() {
                    Log.d("----", "onComplete")
                }
            })
    }

    fun log(message: String) {
        LogUtil.d(javaClass.name, message + "")
    }

    private fun btnPrint() {
    }
}
