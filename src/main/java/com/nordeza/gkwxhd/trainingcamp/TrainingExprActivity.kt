/*
 * Collects a text entry plus photos or a video for one training task and submits it through
 * TrainingViewModel. The term, member and task ids, score and type come from the launching intent
 * in beforeOnCreate. The record button opens a mode chooser that starts a PictureSelector camera
 * or gallery page. Every result returns through the one launcher, is normalised in
 * analyticalSelectResults and shown in the single reused TrainingUploadExprPopup. Submitting from
 * that popup calls uploadRecord, and the observed upload LiveData then shows either the success
 * popup or a toast. mSelectData and exprDialog are the state these steps share, and afterOnCreate
 * must register the launcher before any picker can start.
 */
package com.nordeza.gkwxhd.trainingcamp

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.nordeza.common.binding.BindingActivity
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.utils.LogUtil
import com.nordeza.common.utils.toastLong
import com.nordeza.gkwxhd.trainingcamp.databinding.ActivityTrainingExprBinding
import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingRecordByPhonePopup
import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingRecordSelectModePopup
import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingUploadExprPopup
import com.nordeza.gkwxhd.trainingcamp.poppup.TrainingUploadResultPopup
import com.nordeza.gkwxhd.trainingcamp.utils.selector.IjkPlayerEngine
import com.nordeza.gkwxhd.trainingcamp.utils.selector.ImageFileCompressEngine
import com.nordeza.gkwxhd.trainingcamp.viewmodel.TrainingViewModel
import com.jakewharton.rxbinding2.view.RxView
import com.cytaren.base.utils.GlideEngine
import com.cytaren.base.utils.GsonUtils
import com.cytaren.base.utils.LiveEventUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.MediaUtils
import com.pichs.common.widget.utils.XDisplayHelper
import java.util.concurrent.TimeUnit

@Route(path = "/AppModule/TrainingExprPage")
class TrainingExprActivity : BindingActivity<ActivityTrainingExprBinding>() {

    /**
     * Built on first access and owned by this activity instance only, so a recreated activity gets
     * a fresh view model.
     */
    private val viewModel: TrainingViewModel by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        TrainingViewModel()
    }

    /**
     * The three engines are assigned in afterOnCreate and passed to the gallery and preview
     * builders; using them earlier throws because they are lateinit.
     */
    private lateinit var glideEngine: GlideEngine
    private lateinit var videoPlayerEngine: IjkPlayerEngine
    private lateinit var compressEngine: ImageFileCompressEngine

    /**
     * One launcher serves image capture, video capture and the gallery, so every picker result
     * reaches analyticalSelectResults.
     */
    private lateinit var launcherResult: ActivityResultLauncher<Intent>
    /**
     * The current selection, passed by reference to the popup, the gallery (as preselected items)
     * and the preview; it is cleared and refilled in place, never reassigned, so those holders
     * keep the same list object.
     */
    private val mSelectData = ArrayList<LocalMedia>()
    /**
     * Filled in place once by wechatStyle and reused by every gallery and preview launch.
     */
    private val selectorStyle = PictureSelectorStyle()
    /**
     * Each id falls back to 0 when the intent lacks the extra.
     */
    private var term_id: Int = 0
    private var member_id: Int = 0
    private var task_id: Int = 0
    private var task_score = 0
    /**
     * A value of 1 limits the gallery to video and passes false as the chooser popup's flag; any
     * other value allows all media.
     */
    private var type = 0
    override fun beforeOnCreate(savedInstanceState: Bundle?) {
        setFullScreen()
        term_id = intent.getIntExtra("term_id", 0)
        member_id = intent.getIntExtra("member_id", 0)
        task_id = intent.getIntExtra("task_id", 0)
        task_score = intent.getIntExtra("task_score", 0)
        type = intent.getIntExtra("type", 0)
    }


    /**
     * registerForActivityResult has to run before the activity reaches STARTED, so the launcher is
     * created here, ahead of any click handler that uses it.
     */
    override fun afterOnCreate() {
        launcherResult = createActivityResultLauncher()

        glideEngine = GlideEngine.createGlideEngine()
        videoPlayerEngine = IjkPlayerEngine()
        compressEngine = ImageFileCompressEngine()
        val ivBack: View? = binding.ivBack
        if (ivBack != null) {
            // throttleFirst drops further taps for one second, so a double tap cannot run the
            // handler twice.
            RxView.clicks(ivBack).throttleFirst(1L, TimeUnit.SECONDS).subscribe {
                finish()
                ClickHelper.clickPlayer.playWithSoundPool()
            }
        }
        val ivPadRecord: View? = binding.ivPadRecord
        if (ivPadRecord != null) {
            RxView.clicks(ivPadRecord).throttleFirst(1L, TimeUnit.SECONDS).subscribe {
                // With no popup yet, or a popup whose selection is empty, the mode chooser opens;
                // otherwise the existing popup is shown again with its current media.
                if (exprDialog != null) {
                    if (mSelectData.isEmpty()) {
                        showSelectDialog()
                    } else {
                        exprDialog?.showPopupWindow()
                    }
                }
                if (exprDialog == null) {
                    showSelectDialog()
                }
                ClickHelper.clickPlayer.playWithSoundPool()
            }
        }
        val ivPhoneRecord: View? = binding.ivPhoneRecord
        if (ivPhoneRecord != null) {
            RxView.clicks(ivPhoneRecord).throttleFirst(1L, TimeUnit.SECONDS).subscribe {
                showRecordDialog()
                ClickHelper.clickPlayer.playWithSoundPool()
            }
        }

        // The style is mutated in place, so the returned value is not needed.
        wechatStyle(selectorStyle)
        initTrainingUploadResult()

    }

    private fun initTrainingUploadResult() {
        // The popup is dismissed before either outcome is shown; a null emission counts as success
        // because it?.err is then null as well.
        viewModel.uploadRecordLiveData.observe(this) {
            LogUtil.e("reqSubmit mList:" + GsonUtils.toJson(it))
            exprDialog?.dismiss()
            if (it?.err != null) {
                // Uses the server error message when there is one, otherwise a fixed fallback
                // text.
                toastLong(it.err?.message ?: "心得上传失败")
            }
            if (it?.err == null) {
                showSuccessDialog()
            }
        }
    }

    private fun showSuccessDialog() {
        // The popup is given the task score, and its close callback ends this activity.
        TrainingUploadResultPopup(this, task_score) {
            finish()
        }.showPopupWindow()
    }

    private fun showRecordDialog() {
        TrainingRecordByPhonePopup(this, term_id, task_id, member_id).showPopupWindow()
    }

    private fun showSelectDialog() {
        // The three callbacks map to picker indexes 0, 1 and 2 in that order.
        TrainingRecordSelectModePopup(this, type != 1, {
            startPictureSelector(0)
        }, {
            startPictureSelector(1)
        }, {
            startPictureSelector(2)
        }).showPopupWindow()
    }

    /**
     * Index 0 takes a photo, 1 records a video, and any other value opens the gallery without a
     * camera cell.
     */
    private fun startPictureSelector(index: Int) {
        when (index) {

            1 -> {
                startVideoSelector()
            }
            0 -> {
                PictureSelector.create(this)
                    .openCamera(SelectMimeType.ofImage()).forResultActivity(launcherResult)
            }
            else -> {
                startChoosePicture(false)
            }
        }
    }


    private fun startVideoSelector() {
        // Recordings are limited to between 1 and 60 seconds.
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofVideo())
            .setRecordVideoMaxSecond(60)
            .setRecordVideoMinSecond(1)
            .forResultActivity(launcherResult)

    }


    /**
     * Sets up the gallery's main list, title bar and bottom bar looks; the pixel sizes come from
     * dp values, for example 52dp for preview gallery items.
     */
    private fun wechatStyle(selectorStyle: PictureSelectorStyle): PictureSelectorStyle {
        val selectMainStyle = SelectMainStyle()
        selectMainStyle.isSelectNumberStyle = true
        selectMainStyle.isPreviewSelectNumberStyle = false
        selectMainStyle.isPreviewDisplaySelectGallery = true
        selectMainStyle.selectBackground = R.drawable.ps_default_num_selector
        selectMainStyle.previewSelectBackground = R.drawable.ps_preview_checkbox_selector
        selectMainStyle.selectNormalBackgroundResources = R.drawable.ps_select_complete_normal_bg
        selectMainStyle.selectNormalTextColor = ContextCompat.getColor(this, R.color.ps_color_53575e)
        selectMainStyle.selectNormalText = getString(R.string.ps_send)
        selectMainStyle.adapterPreviewGalleryBackgroundResource = R.drawable.ps_preview_gallery_bg
        selectMainStyle.adapterPreviewGalleryItemSize = XDisplayHelper.dp2px(this, 52)
        selectMainStyle.previewSelectText = getString(R.string.ps_select)
        selectMainStyle.previewSelectTextSize = 14
        selectMainStyle.previewSelectTextColor = ContextCompat.getColor(this, R.color.ps_color_white)
        selectMainStyle.previewSelectMarginRight = XDisplayHelper.dp2px(this, 6)
        selectMainStyle.selectBackgroundResources = R.drawable.ps_select_complete_bg
        selectMainStyle.selectText = getString(R.string.ps_send_num)
        selectMainStyle.selectTextColor = ContextCompat.getColor(this, R.color.ps_color_white)
        selectMainStyle.mainListBackgroundColor = ContextCompat.getColor(this, R.color.ps_color_black)
        selectMainStyle.isCompleteSelectRelativeTop = true
        selectMainStyle.isPreviewSelectRelativeBottom = true
        selectMainStyle.isAdapterItemIncludeEdge = false

        val titleBarStyle = TitleBarStyle()
        titleBarStyle.isHideCancelButton = true
        titleBarStyle.isAlbumTitleRelativeLeft = true
        titleBarStyle.titleAlbumBackgroundResource = R.drawable.ps_album_bg
        titleBarStyle.titleDrawableRightResource = R.drawable.ps_ic_grey_arrow
        titleBarStyle.previewTitleLeftBackResource = R.drawable.ps_ic_normal_back
        val bottomNavBarStyle = BottomNavBarStyle()
        bottomNavBarStyle.bottomPreviewNarBarBackgroundColor = ContextCompat.getColor(
            this,
            R.color.ps_color_half_grey
        )
        bottomNavBarStyle.bottomPreviewNormalText = getString(R.string.ps_preview)
        bottomNavBarStyle.bottomPreviewNormalTextColor = ContextCompat.getColor(this, R.color.ps_color_9b)
        bottomNavBarStyle.bottomPreviewNormalTextSize = 16
        bottomNavBarStyle.isCompleteCountTips = false
        bottomNavBarStyle.bottomPreviewSelectText = getString(R.string.ps_preview_num)
        bottomNavBarStyle.bottomPreviewSelectTextColor = ContextCompat.getColor(this, R.color.ps_color_white)
        selectorStyle.titleBarStyle = titleBarStyle
        selectorStyle.bottomBarStyle = bottomNavBarStyle
        selectorStyle.selectMainStyle = selectMainStyle
        return selectorStyle
    }

    private fun createActivityResultLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Only RESULT_OK is handled; a cancelled picker leaves mSelectData and the popup
            // unchanged.
            if (it == null) return@registerForActivityResult
            if (it.resultCode == RESULT_OK) {
                val selectList = PictureSelector.obtainSelectorList(it.data)
                analyticalSelectResults(selectList)
            }
        }
    }

    private fun analyticalSelectResults(result: ArrayList<LocalMedia>) {
        for (media in result) {
            // Items the picker returns with a zero width or height get their size read from the
            // file; items that are neither image nor video keep zero.
            if (media.width == 0 || media.height == 0) {
                if (PictureMimeType.isHasImage(media.mimeType)) {
                    val extraInfo = MediaUtils.getImageSize(this, media.path)
                    media.width = extraInfo.width
                    media.height = extraInfo.height
                } else if (PictureMimeType.isHasVideo(media.mimeType)) {
                    val extraInfo = MediaUtils.getVideoSize(this, media.path)
                    media.width = extraInfo.width
                    media.height = extraInfo.height
                }
            }
        }
        runOnUiThread {
            // The selection becomes exactly the returned list; the gallery starts preselected with
            // mSelectData, so its result is the whole chosen set.
            mSelectData.clear()
            mSelectData.addAll(result)
            // 以刷新前的弹窗状态为准，新建的弹窗不再走刷新分支
            val dialog = exprDialog
            // The first successful pick creates the popup; its callbacks submit the entry, reopen
            // the gallery with the camera cell, preview by position, and ignore the last event.
            if (dialog == null) {
                exprDialog = TrainingUploadExprPopup(
                    this,
                    mSelectData,
                    type,
                    { content, mList, visibleScope ->
                        submitResult(content,mList,visibleScope)
                    }, { startChooseWithAll() }, {
                        startPreviewImages(it)
                    }, { _, _ -> })
                exprDialog?.showPopupWindow()
            }
            // An existing popup gets the new data, and is shown again only if it was hidden.
            if (dialog != null) {

                val showing = exprDialog?.isShowing
                if (showing == false) {
                    exprDialog?.refreshData(mSelectData)
                    exprDialog?.showPopupWindow()
                }
                if (showing == true) {
                    exprDialog?.refreshData(mSelectData)
                }

            }
        }
    }

    /**
     * Stays null until the first successful pick, then is reused for the rest of the activity's
     * life.
     */
    private var exprDialog: TrainingUploadExprPopup? = null
    fun startChooseWithAll() {
        startChoosePicture(true)
    }

    private fun startChoosePicture(isCameraShow: Boolean) {
        // Type 1 restricts browsing to videos; other types list images and videos.
        val selectorType = if (type == 1) SelectMimeType.ofVideo() else SelectMimeType.ofAll()
        // Allows up to 8 items in total with at most one video; GIFs are excluded.
        PictureSelector.create(this)
            .openGallery(selectorType)
            .setSelectorUIStyle(selectorStyle)
            .setImageEngine(glideEngine)
            .setVideoPlayerEngine(videoPlayerEngine)
            .setCompressEngine(compressEngine)
            .isAutoVideoPlay(false)
            .isLoopAutoVideoPlay(false)
            .isPageSyncAlbumCount(true)
            .setQueryFilterListener { false }
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .isMaxSelectEnabledMask(true)
            .isPreviewFullScreenMode(true)
            .isPreviewFullScreenMode(true)
            .isVideoPauseResumePlay(true)
            .isPreviewZoomEffect(true) //开启预览缩放效果
            .isPreviewImage(true)
            .isPreviewVideo(true)
            .isPreviewAudio(true)
            .isDisplayCamera(isCameraShow)
            .isDirectReturnSingle(false)
            .setRecyclerAnimationMode(-1)
            .setMaxSelectNum(8)
            .setMaxVideoSelectNum(1)
            .isGif(false)
            .setSelectedData(mSelectData)
            .forResult(launcherResult)
    }

    /**
     * position indexes into mSelectData, the same list the popup shows.
     */
    fun startPreviewImages(position: Int) {
        // 预览视频、音频、图片三种数据
        PictureSelector.create(this)
            .openPreview()
            .setSelectorUIStyle(selectorStyle)
            .isAutoVideoPlay(true)
            .isLoopAutoVideoPlay(true)
            .setImageEngine(glideEngine)
            .setVideoPlayerEngine(videoPlayerEngine)
            .startActivityPreview(position,false,mSelectData)
    }
    fun submitResult(content: String,list: List<String>?, visibleScope: Int = 1) {
        // The media type is "" for a null list, "video" when any path has a video extension, and
        // otherwise "image", which includes an empty list; for example ["a.jpg", "b.MP4"] gives
        // "video".
        viewModel.uploadRecord(content, list,if(list == null) "" else if(isContainsVideo(list)) "video" else "image",term_id,member_id,task_id,visibleScope)
    }



    /**
     * Matches suffixes without regard to case and returns on the first hit; a null or empty list
     * gives false.
     */
    private fun isContainsVideo(list: List<String>?): Boolean {
        list?.forEach {
            if (it.endsWith(".mp4", true) ||
                it.endsWith(".mov", true) ||
                it.endsWith(".m4v", true) ||
                it.endsWith(".wmv", true) ||
                it.endsWith(".3gp", true) ||
                it.endsWith(".flv", true) ||
                it.endsWith(".rmvb", true) ||
                it.endsWith(".mpg4", true)
            ) {
                return true
            }
        }
        return false
    }

    override fun onDestroy() {
        // Posts "true" on this event key on every destroy, whether or not an upload happened,
        // before the base class tears down.
        LiveEventUtils.get("_complete_task_training_term_expr_", String::class.java).post("true")
        super.onDestroy()
    }

    override fun onHomePressed() {
        // 关闭图片选择器相关页面
        ActivityUtils.finishActivity(PictureSelectorTransparentActivity::class.java)
        ActivityUtils.finishActivity(PictureSelectorSupporterActivity::class.java)
        super.onHomePressed()
    }
}
