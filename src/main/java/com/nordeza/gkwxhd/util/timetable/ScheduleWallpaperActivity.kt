/*
 * Renders the timetable grid into a full-screen layout and turns that layout into an image: a
 * lock-screen wallpaper for types "1" to "3", whose look freshType sets, or a print image shown in
 * LocalPrintDialog for any type TimeTableConfig treats as print. initData runs initUI, which reads
 * the type and builds the grid, and then reqData, which binds the schedule LiveData, wires the
 * upload observers and backs up the current lock-screen wallpaper. In print mode, print(false)
 * follows 300 ms later. The wallpaper backup and the print image share the same CommonViewModel
 * token and URL observers, and lockUploading decides which file each token uploads and where the
 * returned URL goes.
 */
package com.nordeza.gkwxhd.util.timetable

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nordeza.common.base.BaseApp
import com.nordeza.common.common.CommonViewModel
import com.nordeza.common.support.Constants
import com.nordeza.common.support.GkDownHelper
import com.nordeza.common.utils.GkUtils
import com.nordeza.common.utils.toast
import com.nordeza.common.utils.ToastUtil
import com.nordeza.gkwxhd.R
import com.nordeza.gkwxhd.base.BaseNewActivity
import com.nordeza.gkwxhd.paperanalysis.utils.FileUtils
import com.norvono.gkenglishhear.utls.LogUtil
import com.cytaren.base.common.dialog.LocalPrintDialog
import com.cytaren.base.entity.PadCheckBean
import com.cytaren.base.entity.TimeTableBean
import com.cytaren.base.mvp.base.BasePresenter
import com.cytaren.base.utils.ViewUtils
import com.cytaren.base.utils.WallPaperHelper
import com.pichs.common.widget.roundview.XRoundTextView

import java.io.File

class ScheduleWallpaperActivity : BaseNewActivity<BasePresenter>(), View.OnClickListener {
    val icon_back by lazy { findViewById<ImageView>(R.id.icon_back) }
    val icon_false by lazy { findViewById<ImageView>(R.id.icon_false) }
    val icon_true by lazy { findViewById<ImageView>(R.id.icon_true) }
    val text_title by lazy { findViewById<TextView>(R.id.text_title) }
    val text_title_print by lazy { findViewById<TextView>(R.id.text_title_print) }
    val recycler_view by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    val main_layout by lazy { findViewById<LinearLayout>(R.id.main_layout) }
    val text_submit by lazy { findViewById<XRoundTextView>(R.id.text_submit) }

    companion object {

        /**
         * Starts the screen for a result with request code 1012 and passes the style or print type
         * as the "type" extra; setWallPaper returns that same type under "result" with RESULT_OK.
         */
        fun newInstance(act: Activity, type: String) {
            val intent = Intent(act, ScheduleWallpaperActivity::class.java)
            intent.putExtra("type", type)
            act.startActivityForResult(intent, 1012)
        }
    }

    /**
     * Style key read from the "type" extra in initUI; freshType treats "1", "2" and "3" as
     * wallpaper styles and gives any other value the print layout.
     */
    private var type = "1"
    private var isWall = false
    val gkDownHelper = GkDownHelper()
    /**
     * Assigned only in btnPrint, from the file that print has just saved; reading it before the
     * first print would throw.
     */
    private lateinit var printBitmap: Bitmap
    /**
     * Saved copy of the device's current lock-screen wallpaper, set in dealWallPaper and uploaded
     * by the token observer unless a print upload takes that token.
     */
    private var mFile: File? = null
    /**
     * Absolute path of the last saved print image. It stays empty until print succeeds, and
     * btnPrint and the URL observer read an empty value as nothing to print.
     */
    private var filePath = ""
    /**
     * Full URL of the last uploaded print image; it is kept when an upload returns an empty key,
     * so the dialog falls back to the previous URL.
     */
    private var fileUrl = ""
    private var printName = ""
    private val mList = mutableListOf<TimeTableBean>()
    private val mAdapter by lazy { TimeTableAdapter(mList) }
    private var localPrintDialog: LocalPrintDialog? = null
    /**
     * True from the moment dealWallPaper asks for a token for the wallpaper copy until that copy's
     * URL arrives; while it is set, both observers handle the wallpaper upload.
     */
    private var lockUploading = false
    private val comViewModel by lazy {
        ViewModelProvider(
            this, ViewModelProvider.AndroidViewModelFactory.getInstance(
                BaseApp.application
            )
        ).get(CommonViewModel::class.java)
    }

    override fun initView(): Int {
        return R.layout.activity_schedule_wall_paper
    }

    /**
     * initUI must run first because it reads the type extra that the print check below depends on.
     * The 300 ms delay gives main_layout time to be measured, because print returns without a
     * bitmap while its width or height is still 0.
     */
    override fun initData() {

        initUI()
        reqData()

        if (TimeTableConfig.isTypePrint(type)) {
            main_layout.postDelayed({ print(false) }, 300)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Closes the print dialog if it is still open, so it does not stay attached to a finished
        // activity.
        if (localPrintDialog?.isShowing == true) {
            localPrintDialog?.dismissDialog()
        }
    }

    override fun onClick(v: View?) {
        // When isFastClick() reports true the tap is ignored, so a double tap cannot capture or
        // print twice.
        if (isFastClick()) return
        when (v?.id) {
            // Back and the cross both close the screen without setting a result.
            icon_back.id, icon_false.id -> finish()
            icon_true.id -> {
                setWallPaper()
            }

            text_submit.id -> {
                print()
            }

            else -> {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        log("Schedule onActivityResult requestCode:$requestCode , resultCode:$resultCode, ")

    }

    private fun initUI() {
        // Height handed to the adapter is screen plus navigation bar minus 120 dp. With a 1920 px
        // screen, a 96 px navigation bar and 120 dp converting to 240 px, the adapter gets 1776.
        val recyclerHeight =
            GkUtils.getScreenHeight(this) +
                    GkUtils.getNavigationHeight(this) -
                    GkUtils.dp2px(120F, this)
        log("RecyclerHeight : ${recyclerHeight}")
        mAdapter.setRecyclerHeight(recyclerHeight)
        freshRecyclerHeight()
        // The type is read here, after the adapter height is set but before freshType and
        // mAdapter.setType use it; the default "1" is kept when the extra is missing.
        type = intent.getStringExtra("type") ?: type
        icon_back.setOnClickListener(this)
        icon_false.setOnClickListener(this)
        icon_true.setOnClickListener(this)
        text_submit.setOnClickListener(this)
        ViewUtils.onTouchClick(icon_back)
        ViewUtils.onTouchClick(icon_false)
        ViewUtils.onTouchClick(icon_true)
        ViewUtils.onTouchClick(text_submit)
        text_title.text = TimeTableConfig.config?.name ?: "我的课程表"
        // The print title copies the visible title, so both modes show the same name, including
        // the literal fallback used when the config has no name.
        text_title_print.text = text_title.text.toString()
        freshType()
        mAdapter.setType(type)
        mAdapter?.freshAll(
            TimeTableConfig.hCount,
            TimeTableConfig.vCount,
            TimeTableConfig.vCenter
        )
        // Each grid row has hCount + 1 spans, one more than hCount.
        recycler_view.layoutManager =
            GridLayoutManager(this, TimeTableConfig.hCount + 1)
        recycler_view.adapter = mAdapter
        localPrintDialog = LocalPrintDialog(this)

    }

    private fun reqData() {
        // Each emission replaces the whole list and redraws every cell, so the adapter shows the
        // latest schedule rather than a merge of old and new.
        TimeTableConfig.scheduleList.observe(this) {
            log("scheduleList size: ${it.size}")
            mList.clear()
            mList.addAll(it)
            mAdapter.notifyDataSetChanged()
        }

        // When the config carries a lock-screen URL and none is stored yet, that URL is stored
        // first, so dealWallPaper below downloads it instead of capturing and uploading the
        // current wallpaper.
        TimeTableConfig.config?.userLockScreen?.let {
            val spUrl = WallPaperHelper.getSpScreenLockOnline(this)
            if (spUrl == null || spUrl.isEmpty()) {
                WallPaperHelper.setSpScreenLockOnline(this, it)
            }
        }
        // The token triggers the upload. While the lock-screen copy saved in dealWallPaper (mFile)
        // is pending it is uploaded; otherwise print mode uploads the saved print image.
        comViewModel.qiniuTokenLiveData.observe(this) {
            if (TimeTableConfig.isTypePrint(type) && !lockUploading) {
                comViewModel.qiniuUpload(File(filePath), false)
            } else {
                comViewModel.qiniuUpload(mFile, false)
            }
        }
        comViewModel.qiniuUrlLiveData.observe(this) {
            Log.e(TAG, "qiniuUpload url : ${Constants.PIC_URL + it}")
            // In the print branch, an empty key leaves fileUrl unchanged, so the dialog gets the
            // previous URL or an empty one.
            if (TimeTableConfig.isTypePrint(type) && !lockUploading) {// print
                if (it.isNullOrEmpty()) {
                    localPrintDialog?.setImgUrl(fileUrl)
                } else {
                    fileUrl = Constants.PIC_URL + it
                    Log.e(TAG, "qiniuUpload url : $fileUrl")
                    localPrintDialog?.setImgUrl(fileUrl)
                }
            } else {
                // The flag is cleared before the check below, so the token requested there is
                // routed to the print branch.
                lockUploading = false
                if (!it.isNullOrEmpty()) {
                    val url = Constants.PIC_URL + it
                    WallPaperHelper.setSpScreenLockOnline(this, url)
                    TimeTableConfig.config?.userLockScreen = url
                }
                // A print saved while the lock-screen copy was uploading is uploaded now.
                if (TimeTableConfig.isTypePrint(type) && filePath.isNotEmpty()) comViewModel.getQiNiuToken()
            }

        }
        // Runs after the observers exist, because it may request a token whose reply only they
        // handle; printName is set after this but before the delayed print reads it.
        dealWallPaper()
        printName = text_title.text.toString()
        // An empty title falls back to a fixed file name for the saved print image.
        if (printName.isEmpty())
            printName = "my_school_schedule"
    }

    private fun freshType() {
        // Styles 1 to 3 change only the title colour and the backgrounds. Every other type gets
        // the print layout: the title and tick are hidden, the print title and submit button are
        // shown, and the background is transparent.
        if (type == "1") {
            text_title.setTextColor(Color.parseColor("#FFFFFF"))
            text_title.setBackgroundResource(R.drawable.bg_title_type1)
            recycler_view.setBackgroundResource(R.drawable.bg_title_type1)
            main_layout.setBackgroundResource(R.mipmap.bg_wallpaper_1)
        } else if (type == "2") {
            text_title.setTextColor(Color.parseColor("#000000"))
            text_title.setBackgroundResource(R.drawable.bg_title_type2)
            recycler_view.setBackgroundResource(R.drawable.bg_title_type2)
            main_layout.setBackgroundResource(R.mipmap.bg_wallpaper_2)
        } else if (type == "3") {
            text_title.setTextColor(Color.parseColor("#72DDFF"))
            text_title.setBackgroundResource(R.drawable.bg_title_type3)
            recycler_view.setBackgroundResource(R.drawable.bg_title_type3)
            main_layout.setBackgroundResource(R.mipmap.bg_wallpaper_3)

        } else {
            icon_back.setImageResource(R.mipmap.icon_back_schedule)
            text_title.visibility = View.GONE
            icon_true.visibility = View.GONE
            text_title_print.visibility = View.VISIBLE
            text_submit.visibility = View.VISIBLE
            recycler_view.setBackgroundResource(R.drawable.bg_title_print)
            main_layout.setBackgroundColor(Color.TRANSPARENT)
        }
    }


    private fun btnPrint() {
        // Nothing happens until print has saved an image.
        if (filePath.isNullOrEmpty().not() && filePath.length > 0) {
            printBitmap = BitmapFactory.decodeFile(filePath)
            localPrintDialog?.showDialog(fileUrl, printName, printBitmap)
            // The dialog opens with the current fileUrl, which may be empty; setImgUrl replaces it
            // once the upload returns. While the lock-screen copy is uploading, its result asks for
            // the token instead.
            if (!lockUploading) comViewModel.getQiNiuToken()
        }
    }

    private fun setWallPaper() {

        // Draws main_layout into an RGB_565 bitmap without painting a background first, unlike
        // print. A non-zero result from screenLock counts as success: the activity reports
        // RESULT_OK with the type under "result" and closes. Otherwise it stays open with no
        // message.
        val bmp = Bitmap.createBitmap(
            main_layout.width,
            main_layout.height,
            Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bmp)
        main_layout.draw(canvas)
        isWall = WallPaperHelper.screenLock(this, bmp) != 0
        if (isWall) {
            toast(this, "锁屏壁纸设置成功！")
            val intent = Intent()
            intent.putExtra("result", type)
            setResult(Activity.RESULT_OK, intent)
            finish()

        }
    }


    // 将课程表布局绘制成图片保存后，打开打印对话框
    private fun print(showToast: Boolean = true) {

        // With showToast false, as in the automatic call from initData, an unmeasured layout
        // returns silently; the submit button calls with the default true and shows the error.
        val width = main_layout.width
        val height = main_layout.height
        if (width <= 0 || height <= 0) {
            if (showToast) {
                ToastUtil.show("获取打印宽高出错")
            }
            return
        }
        val bmp = Bitmap.createBitmap(
            width,
            height,
            Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bmp)
        // White is painted first so that areas the layout leaves transparent, such as the print
        // style's main_layout background, come out white rather than black in the alpha-less
        // RGB_565 image.
        canvas.drawColor(Color.parseColor("#ffffff"))
        main_layout.draw(canvas)
        // The image is saved under printName and its path is kept in filePath before btnPrint
        // opens the dialog.
        filePath = FileUtils.saveToGallery(this, bmp, printName, null, false).absolutePath
        btnPrint()
    }

    //缩放图片
    private fun scaleBitmap(origin: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        // Scale factors are target over source on each axis, so scaling 1080x1920 to 540x960 gives
        // 0.5 on both. The source is recycled afterwards, so callers must not use origin again.
        val height = origin.height
        val width = origin.width
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        val newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false)
        if (!origin.isRecycled) {
            origin.recycle()
        }
        return newBM
    }


    // 本地无锁屏壁纸时：有线上地址则下载，否则保存当前锁屏壁纸并上传
    private fun dealWallPaper() {
        // Returns at once when the stored local path points to an existing file, so a backup is
        // made only once.
        if (FileUtils.fileExist(WallPaperHelper.getSpScreenLockLocal(this)))
            return
        val spUrl = WallPaperHelper.getSpScreenLockOnline(this)
        if (spUrl != null && !spUrl.isEmpty()) {
            val data = PadCheckBean.VideoUrlDTO().apply {
                result = PadCheckBean.VideoUrlDTO.VideoDTO()
                url = WallPaperHelper.getSpScreenLockOnline(this@ScheduleWallpaperActivity)
            }
            // Downloads into the app's saveGallery directory and stores data.filePath as the local
            // copy only on completion. Errors are ignored, so the next call finds no local file
            // and tries again.
            gkDownHelper.downFile(
                getExternalFilesDir("saveGallery")?.absolutePath ?: "",
                data,
                object : GkDownHelper.GkDownListener {
                    override fun onProgress(progress: Long, total: Long) {

                    }

                    override fun onTime(totalTime: Long) {

                    }

                    override fun onError(e: String) {

                    }

                    override fun onComplete() {
                        WallPaperHelper.setSpScreenLockLocal(
                            this@ScheduleWallpaperActivity,
                            data.filePath
                        )
                    }

                })

        } else {
            // With no stored URL, the current lock-screen wallpaper is saved and its path stored.
            // lockUploading is raised before the token request so the observers upload mFile and
            // store the resulting URL; a null bitmap does nothing.
            val bmp: Bitmap? = WallPaperHelper.nowScreenLock(this)
            if (bmp != null) {
                mFile = FileUtils.saveToGallery(this, bmp, null, null, false)
                mFile?.absolutePath?.let {
                    WallPaperHelper.setSpScreenLockLocal(this, it)
                    lockUploading = true
                    comViewModel.getQiNiuToken()
                }
            }
        }

    }

    /**
     * Debug logs are tagged with the activity's class name.
     */
    fun log(str: String) {
        LogUtil.d(this.javaClass.name, "$str")
    }


    private fun freshRecyclerHeight() {
    }

}
