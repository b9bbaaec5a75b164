/*
 * Lets the user edit timetable settings: morning and afternoon course counts on two seek bars,
 * whether Saturday and Sunday are available, and a screen-lock wallpaper choice among three
 * options, with a dialog that clears the schedule or the wallpaper. initData wires the listeners
 * first and then loads TimeTableConfig.config into the fields and views. Each edit updates a field
 * and sets isSave. Leaving the screen then goes through saveData, which writes the fields into
 * TimeTableConfig.param and posts an event before closing. Wallpaper picks come back through
 * onActivityResult, and the clear dialog reports back through its callback.
 */
package com.nordeza.gkwxhd.util.timetable

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.nordeza.common.utils.EventBusUtils
import com.nordeza.common.utils.toast
import com.nordeza.gkwxhd.R
import com.nordeza.gkwxhd.base.BaseNewActivity
import com.cytaren.base.entity.SendEvent
import com.cytaren.base.mvp.base.BasePresenter
import com.cytaren.base.utils.SystemSwitchUtils
import com.cytaren.base.utils.ViewUtils
import com.cytaren.base.utils.WallPaperHelper
import com.pichs.common.widget.roundview.XRoundTextView

class TimeSettingActivity : BaseNewActivity<BasePresenter>(), View.OnClickListener {

    val icon_back: ImageView by lazy { findViewById(R.id.icon_back) }

    val level_1: SeekBar by lazy { findViewById(R.id.level_1) }
    val level_2: SeekBar by lazy { findViewById(R.id.level_2) }
    val level_1_text: XRoundTextView by lazy { findViewById(R.id.level_1_text) }
    val level_2_text: XRoundTextView by lazy { findViewById(R.id.level_2_text) }


    val layout_saturday: LinearLayout by lazy { findViewById(R.id.layout_saturday) }
    val level_saturday: TextView by lazy { findViewById(R.id.level_saturday) }
    val check_saturday: ImageView by lazy { findViewById(R.id.check_saturday) }

    val layout_sunday: LinearLayout by lazy { findViewById(R.id.layout_sunday) }
    val level_sunday: TextView by lazy { findViewById(R.id.level_sunday) }
    val check_sunday: ImageView by lazy { findViewById(R.id.check_sunday) }

    val wallpaper_1: RelativeLayout by lazy { findViewById(R.id.wallpaper_1) }
    val wallpaper_2: RelativeLayout by lazy { findViewById(R.id.wallpaper_2) }
    val wallpaper_3: RelativeLayout by lazy { findViewById(R.id.wallpaper_3) }
    val wallpaper_check_1: ImageView by lazy { findViewById(R.id.wallpaper_check_1) }
    val wallpaper_check_2: ImageView by lazy { findViewById(R.id.wallpaper_check_2) }
    val wallpaper_check_3: ImageView by lazy { findViewById(R.id.wallpaper_check_3) }

    val schedule_clear: XRoundTextView by lazy { findViewById(R.id.schedule_clear) }
    val wallpaper_clear: XRoundTextView by lazy { findViewById(R.id.wallpaper_clear) }
    private var clearDialog: ScheduleClearDialog? = null

    private var isSaturday = false
    private var isSunday = false
    // Minimum course count; the seek bars hold the count above it
    private val level = 3
    /**
     * Seek bar progress for the morning, stored as an offset above level; the course count saved
     * is level + level1.
     */
    private var level1 = 0
    /**
     * Afternoon offset above level, used the same way as level1.
     */
    private var level2 = 1
    /**
     * Wallpaper key: "1", "2" or "3" picks a check mark in freshWallPaper; "" or null leaves none
     * checked.
     */
    private var type: String? = ""

    override fun initData() {
        // initUI must run before reqData so the seek bar listeners exist when reqData sets
        // progress; reqData then resets the isSave flag that those callbacks raise.
        initUI()
        reqData()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }

    /**
     * If edits are pending, saveData runs and calls back into killMyself; saveData clears isSave
     * first, so the second pass goes to finish instead of looping.
     */
    override fun killMyself() {
        super.killMyself()
        Log.d("saveData", "saveData isSave: $isSave")
        if (isSave) {
            saveData()
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        Log.d("saveData", "saveData isSave: $isSave")
        // With unsaved edits, back saves and closes through saveData instead of the default back
        // handling.
        if (isSave) {
            saveData()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Set by every edit (seek bar, weekend toggle, wallpaper change) and cleared by reqData after
     * loading and by saveData after writing.
     */
    private var isSave = false
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("TimeSetting", "onActivityResult requestCode:$requestCode , resultCode:$resultCode, ")
        if(requestCode == 1012 && resultCode == RESULT_OK) {
            val result = data?.getStringExtra("result")
            Log.d("TimeSetting", "result : $result ")
            // Accepts null or a non-empty string and ignores an empty one; a null result clears
            // every wallpaper check mark.
            if(result == null || result.isNotEmpty()) {
                type = result
                isSave = true
                freshWallPaper()
                // The wallpaper choice goes into the config param at once, not only when saveData
                // runs.
                TimeTableConfig.param?.param?.screenLock = type
            }
        }
    }

    /**
     * The weekend toggles are handled before the fast-click check, so rapid taps on them are never
     * dropped; every other button is debounced.
     */
    override fun onClick(v: View?) {
        if (v?.id == layout_saturday.id) {
            isSaturday = !isSaturday
            freshSaturday()
            isSave = true
            return
        }
        if (v?.id == layout_sunday.id) {
            isSunday = !isSunday
            freshSunday()
            isSave = true
            return
        }

        if(isFastClick()) {
            return
        }

        when {
            v?.id == icon_back.id -> {
                killMyself()
            }
            v?.id == wallpaper_1.id -> {
                toWallPaper("1")
            }
            v?.id == wallpaper_2.id -> {
                toWallPaper("2")
            }
            v?.id == wallpaper_3.id -> {
                toWallPaper("3")
            }
            v?.id == schedule_clear.id -> {
                // Mode 0 asks to clear the schedule; the dialog callback in initUI receives the
                // same mode.
                clearDialog?.showDialog(0)
            }
            v?.id == wallpaper_clear.id -> {
                // Mode 1 asks to clear the wallpaper.
                clearDialog?.showDialog(1)
            }
        }
    }

    override fun initView() = R.layout.activity_time_setting

    private fun saveData() {
        Log.d("saveData", "saveData onEvent")
        // modify runs before the param fields are written; the rest of this method relies on
        // TimeTableConfig.param afterwards.
        TimeTableConfig.modify()
        TimeTableConfig.param?.param?.apply {
            // Converts progress back to a count: with level 3 and level1 at 2, morningCourseCount
            // becomes 5.
            morningCourseCount = level + level1
            afternoonCourseCount = level + level2
            saturdayAvailable = isSaturday
            sundayAvailable = isSunday
            screenLock = type
        }

        EventBusUtils.postEvent(SendEvent(195))
        // Cleared before killMyself, so killMyself takes its finish branch rather than calling
        // saveData again.
        isSave = false
        killMyself()
    }

    private fun initUI() {
        icon_back.setOnClickListener(this)
        layout_saturday.setOnClickListener(this)
        layout_sunday.setOnClickListener(this)
        wallpaper_1.setOnClickListener(this)
        wallpaper_2.setOnClickListener(this)
        wallpaper_3.setOnClickListener(this)
        schedule_clear.setOnClickListener(this)
        wallpaper_clear.setOnClickListener(this)

        ViewUtils.onTouchClick(icon_back)
        ViewUtils.onTouchClick(layout_saturday)
        ViewUtils.onTouchClick(layout_sunday)

        ViewUtils.onTouchClick(wallpaper_1)
        ViewUtils.onTouchClick(wallpaper_2)
        ViewUtils.onTouchClick(wallpaper_3)

        ViewUtils.onTouchClick(schedule_clear)
        ViewUtils.onTouchClick(wallpaper_clear)
        // Fires for programmatic setProgress as well as for drags, so reqData's loading also
        // passes through here.
        level_1.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                Log.d("defferf", "onEvent type 1" + " onProgressChanged $progress ")
                level1 = progress
                freshLevel1()
                isSave = true
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        level_2.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                Log.d("defferf", "onEvent type 2" + " onProgressChanged $progress ")
                level2 = progress
                freshLevel2()
                isSave = true
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        // The callback receives the mode passed to showDialog: 0 posts a schedule-clear event, and
        // any other value restores a built-in lock screen image.
        clearDialog = ScheduleClearDialog(this, { mode: Int ->
            if (mode == 0) {
                EventBusUtils.postEvent(SendEvent(194))
            } else {
                // The image is picked by device model: the 1200 resource on the C3 model and the
                // 1920 resource otherwise.
                val bm = BitmapFactory.decodeResource(
                    resources,
                    if (SystemSwitchUtils.modelType() == SystemSwitchUtils.modelType_C3) {
                        R.mipmap.gk_screen_lock_1200
                    } else {
                        R.mipmap.gk_screen_lock_1920
                    }
                )
                val result = WallPaperHelper.screenLock(this@TimeSettingActivity, bm)
                // Local state is reset only when screenLock returns a nonzero value; on 0 the
                // wallpaper choice stays as it was.
                if (result != 0) {
                    this.toast("课程表屏保已取消！")
                    // An empty type clears all three wallpaper check marks and is written to the
                    // config param as well.
                    type = ""
                    isSave = true
                    freshWallPaper()
                    TimeTableConfig.param?.param?.screenLock = type
                }
            }
        })
    }

    /**
     * Does nothing if TimeTableConfig.config is null, so the defaults level1 = 0, level2 = 1 and
     * no weekend days stay in place.
     */
    private fun reqData() {
        TimeTableConfig.config?.apply {
            // A missing count falls back to level, giving progress 0; a stored count of 6 gives
            // progress 3.
            level1 = (morningCourseCount ?: level) - level
            level_1.setProgress(level1, true)
            freshLevel1()
            level2 = (afternoonCourseCount ?: level) - level
            level_2.setProgress(level2, true)
            freshLevel2()
            // A null stored flag keeps the current value instead of overwriting it.
            isSaturday = saturdayAvailable ?: isSaturday
            freshSaturday()
            isSunday = sundayAvailable ?: isSunday
            freshSunday()
            // Undoes the isSave that the setProgress calls above raised, so just opening and
            // closing the screen does not save.
            isSave = false
            // A null screenLock keeps the current type.
            type = screenLock ?: type
            freshWallPaper()
        }

    }

    private fun freshLevel1() {
        // Shows the absolute count, not the progress: progress 1 shows 4.
        level_1_text.text = "${level + level1}节课"
    }

    private fun freshLevel2() {
        level_2_text.text = "${level + level2}节课"
    }

    /**
     * Switches background, text colour and check mark visibility together from isSaturday.
     */
    private fun freshSaturday() {
        if (isSaturday) {
            layout_saturday.setBackgroundResource(R.drawable.bg_398d71_true)
            level_saturday.setTextColor(Color.parseColor("#FFFFFF"))
            check_saturday.visibility = View.VISIBLE
        } else {
            layout_saturday.setBackgroundResource(R.drawable.bg_398d71_false)
            level_saturday.setTextColor(Color.parseColor("#37A4FF"))
            check_saturday.visibility = View.GONE
        }
    }

    /**
     * Same styling as freshSaturday, driven by isSunday.
     */
    private fun freshSunday() {
        if (isSunday) {
            layout_sunday.setBackgroundResource(R.drawable.bg_398d71_true)
            level_sunday.setTextColor(Color.parseColor("#FFFFFF"))
            check_sunday.visibility = View.VISIBLE
        } else {
            layout_sunday.setBackgroundResource(R.drawable.bg_398d71_false)
            level_sunday.setTextColor(Color.parseColor("#37A4FF"))
            check_sunday.visibility = View.GONE
        }
    }

    private fun toWallPaper(type: String) {
        // The chosen key is passed to ScheduleWallpaperActivity; type is updated only when
        // onActivityResult receives a result.
        ScheduleWallpaperActivity.newInstance(this, type)
    }

    private fun freshWallPaper() {
        // All three marks are reset to gray first, so at most one is green afterwards.
        wallpaper_check_1.setImageResource(R.mipmap.icon_check_gray)
        wallpaper_check_2.setImageResource(R.mipmap.icon_check_gray)
        wallpaper_check_3.setImageResource(R.mipmap.icon_check_gray)

        if(type == "1") {
            wallpaper_check_1.setImageResource(R.mipmap.icon_check_green)
        }else if(type == "2") {
            wallpaper_check_2.setImageResource(R.mipmap.icon_check_green)
        }else if(type == "3") {
            wallpaper_check_3.setImageResource(R.mipmap.icon_check_green)
        }
    }
}
