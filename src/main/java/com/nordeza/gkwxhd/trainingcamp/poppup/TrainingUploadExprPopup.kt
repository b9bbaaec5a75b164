/*
 * Shows a popup where the user writes text, picks a visibility scope of 0 or 1, and manages a grid
 * of selected pictures or videos, then hands the result to onSubmit. mSelectData holds the
 * selection. mDataList feeds the grid with that selection plus an optional trailing add item, and
 * imageUrlList keeps one upload key slot per selected item. Submitting with media sets
 * isSubmitting and refreshes the grid, and each rebind of an unfinished item starts its upload
 * through QiNiuUploadUtils. When every slot holds a key, onSubmit receives the text, the keys and
 * the scope, and the popup dismisses itself.
 */
package com.nordeza.gkwxhd.trainingcamp.poppup

import android.graphics.Paint
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.VibrateUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.common.api.NetWorkUtils
import com.nordeza.common.clickhelper.ClickHelper
import com.nordeza.common.imageloader.ImageLoader
import com.nordeza.common.ktx.gone
import com.nordeza.common.refreshlayout.RecyclerViewUtils
import com.nordeza.common.utils.toastLong
import com.nordeza.gkwxhd.trainingcamp.R
import com.nordeza.gkwxhd.trainingcamp.databinding.PopupTrainingUploadExprBinding
import com.nordeza.gkwxhd.trainingcamp.utils.QiNiuUploadUtils
import com.jakewharton.rxbinding2.view.RxView
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.pichs.common.widget.progressbar.XProgressBar
import com.pichs.common.widget.roundview.CircularProgressDrawable
import com.pichs.common.widget.utils.XDisplayHelper

import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * 训练营-上传表达记录弹窗
 */
class TrainingUploadExprPopup(
    var mContext: AppCompatActivity, // 上下文
    chooseData: ArrayList<LocalMedia>? = null, // 选中的照片数据
    var type: Int = 0, // 类型，为 1 时隐藏输入区域
    var onSubmit: (content: String, imageUrlList: ArrayList<String>?, type: Int) -> Unit, // 提交事件
    var onAddClicked: () -> Unit,  // 点击添加按钮
    // 点击预览图片
    var onPreviewImage: (position: Int) -> Unit,
    // 图片选择更变
    var onDataChanged: (type: Int, data: ArrayList<LocalMedia>) -> Unit

) : BasePopupWindow(mContext) {

    // viewBinding
    private lateinit var binding: PopupTrainingUploadExprBinding

    // 可见范围 0 或 1，默认是 0
    private var visibleScope: Int = 0

    // 字数限制
    private val maxNum = 150
    /**
     * Holds the same list object passed to setData, not a copy, so deleting an item here also
     * removes it from the caller's list; it never contains the add item.
     */
    private var mSelectData = arrayListOf<LocalMedia>()
    /**
     * Backs the adapter with the selected media in order, then the add item when one is shown;
     * because the add item is always last, grid positions below mSelectData.size match indices in
     * mSelectData and slots in imageUrlList.
     */
    private val mDataList = arrayListOf<LocalMedia>()
    /**
     * Built once in initRecyclerView over mDataList itself, so later changes to mDataList only
     * need a notify call to show.
     */
    private var mAdapter: BaseQuickAdapter<LocalMedia, BaseViewHolder>? = null

    // 加号按钮item的id标记
    private val addLocalMediaId = -10000L
    /**
     * Set by freshSubmit to whether any media is selected; the text plays no part, and the submit
     * click does nothing but play its sound while this is false.
     */
    private var enableSubmit = false // 是否能够提交
    /**
     * True from the start of media upload until every slot in imageUrlList has a key; while true,
     * binds start uploads, long press and delete mode are blocked, another submit click is
     * ignored, and freshSubmit leaves the button views alone.
     */
    private var isSubmitting = false // 是否正在提交中

    // 是否删除模式
    private var isDeleteMode = false

    // 七牛云上传图片后
    // 返回的图片的key
    val imageUrlList = arrayListOf<String>()

    // 正在上传中的条目
    private val uploadingMedia = hashSetOf<LocalMedia>()


    /**
     * setData only fills the lists and never touches binding, so it can run before the content
     * view exists.
     */
    init {
        if (chooseData != null) {
            setData(chooseData)
        }
        setContentView(R.layout.popup_training_upload_expr)
    }

    /**
     * Wires the inflated view: grid, scope checkmarks, text counter and click handlers; outside
     * taps never dismiss the popup while the back key does, and most clicks are throttled to one
     * per second.
     */
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = PopupTrainingUploadExprBinding.bind(contentView)
        setOutSideTouchable(false)
        setOutSideDismiss(false)
        setBackPressEnable(true)

        initRecyclerView()
        // Draws the checkmarks for the starting visibleScope of 0 before any click changes it.
        changePrivacyType()
        // 输入监听
        editListener()

        // type 为 1 时隐藏输入区域
        if(type == 1){
            binding.clContent.gone()
        }


        // 返回按钮
        binding.iconBack?.let { closeLayout ->
            RxView.clicks(closeLayout)
                .throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    dismiss()
                    ClickHelper.clickPlayer.playWithSoundPool()
                }
        }
        binding.checkLayout2?.let { checkLayout ->
            RxView.clicks(checkLayout)
                .throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    // The two scope rows are exclusive because changePrivacyType redraws both
                    // checkmarks from visibleScope alone.
                    visibleScope = 0
                    changePrivacyType()
                    ClickHelper.clickPlayer.playWithSoundPool()
                }
        }
        binding.checkLayout3?.let { checkLayout ->
            RxView.clicks(checkLayout)
                .throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    visibleScope = 1
                    changePrivacyType()
                    ClickHelper.clickPlayer.playWithSoundPool()
                }
        }
        // A tap on the background leaves delete mode and rebinds every item so their delete icons
        // hide.
        binding.rootLayout.setOnClickListener {
            isDeleteMode = false
            mAdapter?.notifyDataSetChanged()
        }
        // 提交加载圆环，只创建一次
        var circularProgressDrawable: CircularProgressDrawable? = null
        // Offline, a toast is shown and no state changes, so the user can simply tap again once
        // connected.
        binding.clSubmit?.let { submitLayout ->
            RxView.clicks(submitLayout)
                .throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    if(!enableSubmit){
                        // 禁止点击
                    }else{
                        // 网络连接正常才能点击
                        if (!NetWorkUtils.isOnline(mContext)) {
                            mContext.toastLong("网络断开了哦，保证网络通畅后继续提交哦~")
                        } else {
                            // Without media the trimmed text goes out with a null list and the
                            // popup closes at once, with no upload step.
                            if (mSelectData.isNullOrEmpty()) {
                                // 没有提交图片
                                onSubmit.invoke(binding.etContent.text.toString().trim(), null, visibleScope)
                                dismiss()
                            } else {
                                if (isSubmitting) {
                                    // 正在提交中
                                } else {
                                    // 有图片时先上传七牛云，全部上传完成后再提交

                                    // 七牛云上传图片后，返回的key
                                    imageUrlList.clear()
                                    // For three items the list becomes three empty strings, and
                                    // uploadComplete stays false until all three are replaced, for
                                    // example still false for [k1, k2, ""].
                                    for (i in 0 until mSelectData.size) {
                                        // 先把imageUrlList的容器先填充上空数据（因为是异步操作，不能保证顺序）
                                        imageUrlList.add("")
                                    }
                                    // 变更为上传状态
                                    binding.etContent.isEnabled = false
                                    // Disabling the field and button freezes input during upload;
                                    // freshSubmit will not re-enable them while isSubmitting is
                                    // true.
                                    binding.clSubmit.isEnabled = false
                                    binding.btnSubmitText.isEnabled = false
                                    binding.btnSubmitText.text = "上传中"
                                    // The drawable lives in a local of onViewCreated captured by
                                    // this lambda, so it is built on the first upload and reused
                                    // on later ones within the same view.
                                    if (circularProgressDrawable == null) {
                                        circularProgressDrawable = CircularProgressDrawable(mContext).apply {
                                            setColorSchemeColors(ContextCompat.getColor(mContext, R.color.training_camp_green))
                                            strokeWidth = XDisplayHelper.dp2px(mContext, 3f).toFloat()
                                            strokeCap = Paint.Cap.ROUND
                                        }
                                    }
                                    binding.ivSubmittingLoading.apply {
                                        setImageDrawable(circularProgressDrawable)
                                        visibility = View.VISIBLE
                                    }
                                    circularProgressDrawable?.start()
                                    // isSubmitting must be set before the refresh below, because
                                    // convert starts uploads only when it sees it true; the full
                                    // refresh rebinds every item and so starts every upload.
                                    isSubmitting = true
                                    mAdapter?.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                    ClickHelper.clickPlayer.playWithSoundPool()
                }
        }

    }

    /**
     * 获取图片后缀名
     */
    private fun getSuffix(mimeType: String): String {
        // 图片后缀名
        var suffix = ".jpg"

        // Checks run in this order, so a video type gives .mp4 before any image test; JPG or JPEG
        // give .jpg, webp gives .webp, any other image .png, and anything else an empty suffix, so
        // the starting ".jpg" is always overwritten.
        suffix = if (PictureMimeType.isHasVideo(mimeType)) {
            ".mp4"
        } else if (PictureMimeType.isJPG(mimeType) || PictureMimeType.isJPEG(mimeType)) {
            ".jpg"
        } else if (PictureMimeType.isHasWebp(mimeType)) {
            ".webp"
        } else if (PictureMimeType.isHasImage(mimeType)) {
            ".png"
        } else {
            ""
        }
        return suffix
    }


    /**
     * 初始化浏览列表
     */
    private fun initRecyclerView() {
        RecyclerViewUtils.removeDefaultItemAnimator(binding.recyclerView)
        // Lays the grid out five cells per row.
        binding.recyclerView.layoutManager = GridLayoutManager(mContext, 5)

        mAdapter = object :
            BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.item_training_expr_picture, mDataList) {
            // Runs on every bind, including those from notify calls, so each call resets the
            // overlays and may start an upload; the click and long-press handlers set here read
            // the state captured for this bind.
            override fun convert(holder: BaseViewHolder, item: LocalMedia) {
                val ivImage = holder.getView<ImageView>(R.id.iv_image)
                val ivVideoTag = holder.getView<ImageView>(R.id.iv_video_tag)
                val ivDelete = holder.getView<ImageView>(R.id.iv_delete)
                val xProgressBar = holder.getView<XProgressBar>(R.id.progressbar)
                val ivReload = holder.getView<ImageView>(R.id.iv_reload)

                // 七牛云上传后返回的图片url，为空表示尚未上传成功
                var qiNiuUrl = ""

                // 进度条文字显示百分比
                xProgressBar.setXProgressBarTextGenerator { xProgressBar, progress, max ->
                    "$progress%"
                }
                // The add item is recognised only by its id; it shows the add icon with 22dp
                // padding and none of the overlays.
                if (item?.id == addLocalMediaId) {
                    // 是加号按钮
                    ivImage.setImageResource(R.drawable.ic_training_expr_record_add)
                    val padding = XDisplayHelper.dp2px(context, 22f)
                    ivImage.setPadding(padding, padding, padding, padding)
                    ivDelete.visibility = View.GONE
                    ivVideoTag.visibility = View.GONE
                    xProgressBar.visibility = View.GONE
                    ivReload.visibility = View.GONE
                } else {
                    // Padding is reset because a recycled holder may have shown the padded add
                    // item before.
                    ivImage.setPadding(0, 0, 0, 0)
                    // 加载图片
                    if (isDeleteMode) {
                        ivDelete.visibility = View.VISIBLE
                    } else {
                        ivDelete.visibility = View.GONE
                        ivVideoTag.visibility = View.GONE
                    }
                    val realPath = item.availablePath
                    // Content URIs of media that was neither cropped nor compressed are loaded as
                    // a Uri; every other path is loaded as the plain string.
                    val loadPath = if (PictureMimeType.isContent(realPath) && !item.isCut && !item.isCompressed) {
                        Uri.parse(realPath)
                    } else realPath

                    ImageLoader.with()
                        .load(loadPath)
                        .centerCrop()
                        .into(ivImage)

                    if (PictureMimeType.isHasVideo(item.mimeType)) {
                        ivVideoTag.visibility = View.VISIBLE
                    } else {
                        ivVideoTag.visibility = View.GONE
                    }

                    // 上传七牛云
                    if (isSubmitting) {
                        xProgressBar.visibility = View.VISIBLE
                        // 隐藏删除按钮
                        ivDelete.visibility = View.GONE
                        ivVideoTag.visibility = View.GONE
                        ivReload.visibility = View.GONE

                        val suffix: String = getSuffix(item.mimeType)
                        // A bind while isSubmitting is true starts an upload for this item only
                        // if it has no key yet and no upload of it is running. Tapping an item
                        // that has no key yet rebinds it, and that is how a failed upload gets
                        // retried.
                        if (imageUrlList.getOrNull(holder.absoluteAdapterPosition).isNullOrEmpty() && uploadingMedia.add(item)) {
                            // On success the key from the response is stored at this item's grid
                            // position, and the first callback to find no empty slot ends
                            // submitting, passes the untrimmed text, all keys and the scope to
                            // onSubmit, and dismisses; a null response stores an empty string,
                            // which keeps that slot counted as not uploaded.
                            QiNiuUploadUtils.upload2QiNiu(mContext, realPath, suffix, { key, info, response ->
                                uploadingMedia.remove(item)
                                // 七牛云上传后后端返回的key
                                qiNiuUrl = response ?: ""
                                imageUrlList[holder.absoluteAdapterPosition] = qiNiuUrl
                                if (isSubmitting && imageUrlList.uploadComplete()) {
                                    isSubmitting = false
                                    onSubmit.invoke(binding.etContent.text?.toString() ?: "", imageUrlList, visibleScope)
                                    // 回调成功后，销毁弹窗
                                    dismiss()
                                }
                                // Success forces the bar to 100; the progress callback below
                                // receives a fraction from 0.0 to 1.0 and scales it to a percent,
                                // so 0.456 shows as 46%.
                                xProgressBar.progress = 100
                            }, { key, percent, progress ->
                                xProgressBar.progress = (progress * 100).roundToInt() // 0.0 ~ 1.0
                            }, { key, token, throwable ->
                                uploadingMedia.remove(item)
                                // On failure the reload icon replaces the bar, marking which item
                                // needs a tap.
                                xProgressBar.visibility = View.GONE
                                ivReload.visibility = View.VISIBLE
                            })
                        }
                    } else {
                        // Outside submitting, the progress and reload overlays stay hidden.
                        xProgressBar.visibility = View.GONE
                        ivReload.visibility = View.GONE
                    }

                }
                // During submitting only an item with no key from this bind is rebound on tap;
                // otherwise a tap first leaves delete mode if it is on, then the add item calls
                // onAddClicked and any other item calls onPreviewImage with its grid position,
                // which equals its index in the selection.
                ivImage?.let { containerLayout ->
                    RxView.clicks(containerLayout)
                        .throttleFirst(1, TimeUnit.SECONDS).subscribe {
                            // 提交中只有尚未上传成功的条目点击后刷新
                            if (isSubmitting) {
                                if (qiNiuUrl.isEmpty()) {
                                    // 如果待上传图片的链接为空，则需要刷新
                                    notifyItemChanged(holder.absoluteAdapterPosition)
                                }
                            } else {
                                // 删除模式下点击则退出删除模式
                                if (isDeleteMode) {
                                    isDeleteMode = false
                                    notifyDataSetChanged()
                                } else {
                                    if (item?.id == addLocalMediaId) {
                                        onAddClicked.invoke()
                                    } else {
                                        // 预览图片
                                        onPreviewImage.invoke(holder.absoluteAdapterPosition)
                                    }
                                }

                            }
                            ClickHelper.clickPlayer.playWithSoundPool()
                        }

                }
                // Long press on a media item outside submitting enters delete mode, vibrates for
                // 200 ms once and shows delete icons on all items, consuming the press; on the add
                // item or during submitting it returns false and the press is not consumed.
                ivImage.setOnLongClickListener {
                    if (item?.id == addLocalMediaId) {
                        false
                    } else {
                        if (!isSubmitting) {
                            if (!isDeleteMode) {
                                isDeleteMode = true
                                // 长按机震
                                VibrateUtils.vibrate(200)
                                notifyDataSetChanged()
                            }
                            true
                        } else {
                            false
                        }
                    }
                }


                // Delete removes the item from both lists and, when upload slots exist, the slot
                // at the same position, keeping slots aligned with the selection; before the first
                // submit imageUrlList is empty and nothing is removed there.
                ivDelete?.let { deleteLayout ->
                    RxView.clicks(deleteLayout)
                        .throttleFirst(1, TimeUnit.SECONDS).subscribe {
                            mSelectData.remove(item)
                            mDataList.remove(item)
                            if (imageUrlList.size > holder.absoluteAdapterPosition) {
                                // 上传链接列表中有该位置时一并移除
                                imageUrlList.removeAt(holder.absoluteAdapterPosition)
                            }
                            // Delete mode ends once no media remains, since only the add item
                            // would be left.
                            if (mSelectData.isNullOrEmpty()) {
                                isDeleteMode = false
                            }
                            // If the grid becomes empty, for example after deleting a lone video,
                            // the add item is brought back.
                            if (mDataList.isNullOrEmpty()) {
                                addADDItem()
                                mAdapter?.notifyDataSetChanged()
                            } else {
                                // The add item is appended only when none exists, no video remains
                                // and fewer than eight items remain; for example, deleting one of
                                // eight photos with no add item leaves seven, so the add item
                                // returns and all items rebind, while other cases just animate the
                                // removed position out.
                                if (hasVideo(mDataList) || hasAddItem(mDataList) || mDataList.size >= 8) {
                                    notifyItemRemoved(holder.absoluteAdapterPosition)
                                } else {
                                    addADDItem()
                                    mAdapter?.notifyDataSetChanged()
                                }
                            }
                            // 刷新按钮
                            freshSubmit()
                            ClickHelper.clickPlayer.playWithSoundPool()
                        }
                }


            }
        }
        binding.recyclerView.adapter = mAdapter
        // Sets the button state from the selection that setData stored before the view existed.
        freshSubmit()
    }


    /**
     * 初始化选择的图片数据
     */
    fun setData(data: java.util.ArrayList<LocalMedia>) {
        // Keeps the passed list itself, while mDataList receives a copy of its elements plus the
        // add item.
        mSelectData = data
        mDataList.clear()
        mDataList.addAll(mSelectData)

        var hasVideo = false
        // 如果只有一张图
        if (mDataList?.size == 1) {
            // 并且是视频的话，就不需要加号按钮
            if (PictureMimeType.isHasVideo(mDataList[0].mimeType)) {
                hasVideo = true
            }
        }
        // The add item is appended when fewer than eight items are selected, unless the selection
        // is one video; three photos give four cells, one video gives one cell, eight photos give
        // eight cells.
        if (mDataList.size < 8 && !hasVideo) {
            addADDItem()
        }
    }

    /**
     * 添加加号按钮item
     */
    private fun addADDItem() {
        // The placeholder is a fresh LocalMedia marked only by its id, which convert, the click
        // handlers, hasVideo and hasAddItem all test.
        val addMedia = LocalMedia.create()
        addMedia.id = addLocalMediaId
        mDataList.add(addMedia)
    }

    /**
     * 手动给新的数据集
     */
    fun refreshData(data: ArrayList<LocalMedia>) {
        // setData alone updates neither the button nor the grid, so this also refreshes both.
        setData(data)
        freshSubmit()
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Counts grid cells, so the add item is included: three photos report 4.
     */
    fun getDataSize(): Int {
        return mDataList.size
    }

    /**
     * 是否有视频item
     */
    private fun hasVideo(list: ArrayList<LocalMedia>): Boolean {
        // The add item is skipped, and an empty list gives false.
        if (list.isNullOrEmpty()) return false
        list.forEach {
            if (it.id != addLocalMediaId) {
                if (PictureMimeType.isHasVideo(it.mimeType)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 是否有添加按钮item
     */
    private fun hasAddItem(list: ArrayList<LocalMedia>): Boolean {
        if (list.isNullOrEmpty()) return false
        list.forEach {
            if (it.id == addLocalMediaId) {
                return true
            }
        }
        return false
    }

    /**
     * 重置数据
     */
    fun resetData() {
        // Clears the text and its counter, empties the selection and puts the scope back to 0 with
        // its checkmarks.
        binding.etContent.setText("")
        binding.editNum.text = "0/${maxNum}"
        // The selection is replaced by an empty list, leaving only the add item; imageUrlList is
        // not touched.
        setData(arrayListOf())
        freshSubmit()
        mAdapter?.notifyDataSetChanged()
        visibleScope = 0
        changePrivacyType()
    }

    /**
     * 图片是否上传完毕
     */
    private fun ArrayList<String>.uploadComplete(): Boolean {
        // An empty list counts as complete, since it holds no empty entry.
        forEach {
            if (it.isEmpty()) return false
        }
        return true
    }

    /**
     * 切换可视状态
     */
    private fun changePrivacyType() {
        // Each checkmark depends on visibleScope alone, so for scope 0 or 1 exactly one of the two
        // shows as checked.
        binding.checkImg2.setImageResource(
            if (visibleScope == 0) R.drawable.ic_training_expr_record_checked
            else R.drawable.ic_training_expr_record_uncheck
        )
        binding.checkImg3.setImageResource(
            if (visibleScope == 1) R.drawable.ic_training_expr_record_checked
            else R.drawable.ic_training_expr_record_uncheck
        )
    }

    /**
     * 刷新提交按钮
     */
    private fun freshSubmit() {
        // During submitting only the flag is updated; the views keep the disabled state set by the
        // submit click.
        enableSubmit = mSelectData.isNotEmpty()
        if (!isSubmitting) {
            binding.clSubmit.isEnabled = enableSubmit
            binding.btnSubmitText.isEnabled = enableSubmit
        }
    }

    /**
     * 编辑监听
     */
    private fun editListener() {
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                // The counter shows the current length over maxNum, so 12 characters read 12/150;
                // freshSubmit keeps the button in step, though its result depends only on the
                // selection.
                binding.editNum.text = "${editable?.length}/$maxNum"
                freshSubmit()
            }
        })
    }

    /**
     * The popup grows from 30% to full size while fading in.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig().scale(0.3f, 1.0f))
            .withAlpha(AlphaConfig.IN)
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        // Dismissal uses the same 0.3 to 1.0 scale config with a fade out, built through
        // toDismiss.
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig().scale(0.3f, 1.0f))
            .withAlpha(AlphaConfig.OUT)
            .toDismiss()
    }

    /**
     * Only delegates to the base class.
     */
    override fun showPopupWindow() {
        super.showPopupWindow()
    }

}
