/*
 * Shows one entry of the host activity's mList: its main image (original `path` or the cleaned
 * `path_rtr`), an optional analysis image, and a horizontal list of reasons to pick from. All
 * clicks go through `onClick`. Picking a reason or tapping "don't save" writes `reasonId` onto the
 * entry's `exerciseItem` and refreshes the host's tabs and counts. The main image waits for the
 * first layout pass, which stores the maximum image size in `WrongUpConfig` for later loads.
 * `switchImg` swaps `img_view` and `layout_analysis` between their parent frames, and
 * `isBigQuestion` records which arrangement is current.
 */
package com.nordeza.gkwxhd.paperanalysis.wrong_upload

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.nordeza.common.support.CameraAlbumHelper
import com.nordeza.common.utils.FileUtils
import com.nordeza.common.utils.ViewUtil
import com.nordeza.gkwxhd.paperanalysis.R
import com.nordeza.gkwxhd.paperanalysis.utils.ImageUtils
import com.cytaren.base.common.dialog.BottomTwoDialog
import com.cytaren.base.common.dialog.CommonDialog
import com.cytaren.base.entity.BoxItem
import com.cytaren.base.entity.SaveOptionsBean
import com.cytaren.base.utils.DeviceUtils
import com.cytaren.base.utils.ViewUtils

import java.io.File

class WrongUpFragment : Fragment(), View.OnClickListener {

    /**
     * The cast throws ClassCastException if the fragment is hosted by any activity other than
     * WrongUpActivity; the fragment reads and writes that activity's mPos, mList and reasonList
     * throughout.
     */
    private val mContext by lazy { requireActivity() as WrongUpActivity }

    /**
     * Each view is looked up on first access and then cached, so none may be touched before
     * onViewCreated; requireView throws IllegalStateException while no view exists.
     */
    private val btn_not_save: TextView by lazy { requireView().findViewById(R.id.btn_not_save) }
    private val btn_pre: ImageView by lazy { requireView().findViewById(R.id.btn_pre) }
    private val btn_next: ImageView by lazy { requireView().findViewById(R.id.btn_next) }
    private val text_reason: TextView by lazy { requireView().findViewById(R.id.text_reason) }
    private val text_reason_icon: ImageView by lazy { requireView().findViewById(R.id.text_reason_icon) }
    private val img_view: ImageView by lazy { requireView().findViewById(R.id.img_view) }
    val img_analysis: ImageView by lazy { requireView().findViewById(R.id.img_analysis) }
    private val img_analysis_del: LinearLayout by lazy { requireView().findViewById(R.id.img_analysis_del) }
    private val recycler_view: ReasonRecycler by lazy { requireView().findViewById(R.id.recycler_view) }
    private val btn_analysis: LinearLayout by lazy { requireView().findViewById(R.id.btn_analysis) }
    private val img_analysis_tip: ImageView by lazy { requireView().findViewById(R.id.img_analysis_tip) }
    private val type_source: LinearLayout by lazy { requireView().findViewById(R.id.type_source) }
    private val type_source_icon: ImageView by lazy { requireView().findViewById(R.id.type_source_icon) }
    private val type_rtr: LinearLayout by lazy { requireView().findViewById(R.id.type_rtr) }
    private val type_rtr_icon: ImageView by lazy { requireView().findViewById(R.id.type_rtr_icon) }
    private val btn_erase: ImageView by lazy { requireView().findViewById(R.id.btn_erase) }
    private val layout_img_view: FrameLayout by lazy { requireView().findViewById(R.id.layout_img_view) }
    private val layout_analysis: FrameLayout by lazy { requireView().findViewById(R.id.layout_analysis) }
    private val layout_root_analysis: FrameLayout by lazy { requireView().findViewById(R.id.layout_root_analysis) }
    private val layout_type: LinearLayout by lazy { requireView().findViewById(R.id.layout_type) }
    private val layout_reason: LinearLayout by lazy { requireView().findViewById(R.id.layout_reason) }

    /**
     * Assigned only in freshData, just before loadImg reads it; loadImg called before any
     * freshData would throw UninitializedPropertyAccessException.
     */
    private lateinit var item: BoxItem
    /**
     * Read from the "position" argument; stays -1 if the argument is missing, in which case the
     * first freshData(childPos) returns at once. It also prefixes every log line.
     */
    private var childPos = -1
    /**
     * Starts true and is flipped only by a swap in switchImg that succeeds. It decides which image
     * tap triggers a swap and whether the type selector can show.
     */
    private var isBigQuestion: Boolean = true

    var gradePopY: Int = 0//弹窗位置Y轴
    private var popupWindow: PopupWindow? = null//引导窗

    private var mAdapter : SubAdapter? = null
    /**
     * The reason chosen in the list; it stays null until the user taps one, and notSelect() tests
     * exactly that.
     */
    private var reasonBean: SaveOptionsBean.SaveOptionsDTO.OptionsDTO? = null
    /**
     * Set by the "don't save" button only while a reason exists, and cleared again when a reason
     * is tapped.
     */
    private var isNotSave = false

    var childType: Int = 0// 0-原图，1-纯净版

    private var bottomTwoDialog: BottomTwoDialog? = null
    private var cameraAlbumHelper : CameraAlbumHelper? = null
    private var eraseDialog: EraseDialog? = null

    companion object {
        /**
         * The index is stored under "position", the key dealArgument reads back.
         */
        fun newInstance(index: Int) =
            WrongUpFragment().apply {
                arguments = Bundle().apply {
                    putInt("position", index)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        log("onCreateView")
        return inflater.inflate(R.layout.fragment_wrong_up, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        log("onViewCreated")
        // Must run before freshData(childPos), or childPos would still be the -1 default and
        // nothing would load.
        dealArgument()
        initUI()
        freshData(childPos)
    }

    /**
     * Only logs visibility state; it changes nothing.
     */
    fun fresh() {
        log("fresh userVisibleHint:$userVisibleHint ,isVisible: $isVisible ")
    }

    private fun dealArgument() {
        arguments?.apply {
            if (containsKey("position")) {
                childPos = getInt("position")
            }
        }
    }

    private fun initUI() {
        btn_pre.setOnClickListener(this)
        btn_next.setOnClickListener(this)
        btn_analysis.setOnClickListener(this)
        img_view.setOnClickListener(this)
        img_analysis.setOnClickListener(this)
        type_source.setOnClickListener(this)
        type_rtr.setOnClickListener(this)
        btn_not_save.setOnClickListener(this)
        btn_erase.setOnClickListener(this)
        img_analysis_del.setOnClickListener(this)

        ViewUtils.onTouchClick(btn_pre)
        ViewUtils.onTouchClick(btn_next)
        ViewUtils.onTouchClick(btn_analysis)
        ViewUtils.onTouchClick(img_view)
        ViewUtils.onTouchClick(img_analysis)
        ViewUtils.onTouchClick(type_source)
        ViewUtils.onTouchClick(type_rtr)
        ViewUtils.onTouchClick(btn_not_save)
        ViewUtils.onTouchClick(btn_erase)
        ViewUtils.onTouchClick(img_analysis_del)

        // The delete control stays hidden until the crop callback sets an analysis image.
        img_analysis_del.visibility = View.GONE

        // The adapter is built on the activity's reasonList, so a click position indexes that same
        // list directly.
        mAdapter = SubAdapter(1, mContext.reasonList)
        recycler_view.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        recycler_view.adapter = mAdapter
        // Highlights the row, stores the reason and clears isNotSave, so notSave() turns false
        // when the reason's id is >= 0. freshReason then writes the choice onto the current entry.
        mAdapter?.setOnItemClickListener { _, _, position ->
            mAdapter?.freshPos(position)
            reasonBean = mContext.reasonList[position]
            isNotSave = false
            freshReason()
        }

        // After an erase, reloads the entry at the host's mPos (freshData's default index) so the
        // edited file is shown.
        eraseDialog = EraseDialog(requireActivity()) {
            freshData()
        }

        // Only the crop result is handled; the camera and album results are ignored here.
        val listener = object : CameraAlbumHelper.ResultListener {

            override fun camera(uri: Uri?) {}

            override fun album(uri: Uri?, path: String?) {}

            override fun crop(uri: Uri?) {
                uri?.also {
                    // The cropped URI is copied into a file under the activity's fileDir. That
                    // absolute path is used both to display the image and to store it on the
                    // entry.
                    val path = FileUtils.uriToFileApiQ(it, mContext, mContext.fileDir).absolutePath

                    Glide.with(mContext).asBitmap().load(path).into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            log("originSize Glide onResourceReady : width:${resource.width}, height:${resource.height}")

                            // Keeps the aspect ratio at a fixed 68dp height. Example: a 400x200
                            // bitmap with 68dp = 136px gives width 136/200*400 = 272px.
                            // setRootAnalysis then raises any width below 65dp to 65dp.
                            val height = DeviceUtils.dip2px(68f)
                            val width = (1f * height / resource.height * resource.width).toInt()

                            setRootAnalysis(width, height)
                            img_analysis.setImageBitmap(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            log("originSize Glide onLoadCleared ")
                        }
                    })

                    // This local shadows the `item` field. The path is stored on the entry at the
                    // host's current mPos.
                    var item = mContext.mList[mContext.mPos]
                    item.path_analysis = path
                    img_analysis_del.visibility = View.VISIBLE
                    img_analysis_tip.visibility = View.VISIBLE
                    img_analysis.visibility = View.VISIBLE
                    btn_analysis.visibility = View.GONE
                }
            }
        }

        cameraAlbumHelper = CameraAlbumHelper(mContext, listener).also {
            it.cropConfig(0, 0, 0, 0, false)
        }

        initSelect()
    }

    /**
     * Returns for an index outside 0..size-1, which covers every index when mList is empty (size-1
     * = -1). It loads at once if a max size is already known in WrongUpConfig; otherwise it waits
     * for layout_img_view's first global layout.
     */
    fun freshData(index: Int = mContext.mPos) {
        if (index <0 || index > mContext.mList.size - 1) return

        // Erasing is offered only while the cleaned version (childType 1) is shown.
        btn_erase.visibility = if (childType == 1) View.VISIBLE else View.GONE

        item = mContext.mList[index]
        log("freshData mPos:$index ")
        if (WrongUpConfig.frg_img_max_width > 0 && WrongUpConfig.frg_img_max_height > 0) {
            loadImg()
        } else {
            layout_img_view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        }
    }

    /**
     * The defaults of 130x40dp restore the size of the empty "add" state after a delete. Width
     * never drops below 65dp, and nothing changes unless the params are
     * ConstraintLayout.LayoutParams.
     */
    fun setRootAnalysis(
        mWidth: Int = DeviceUtils.dip2px(130f),
        mHeight: Int = DeviceUtils.dip2px(40f)
    ) {
        val btnWidth = DeviceUtils.dip2px(65f)
        val params = layout_root_analysis.layoutParams
        if (params != null && params is ConstraintLayout.LayoutParams) {
            params.width = if (mWidth < btnWidth) btnWidth else mWidth
            params.height = mHeight
            layout_root_analysis.layoutParams = params
        }
    }

    /**
     * Records layout_img_view's measured size as the shared maximum, then loads the image;
     * loadImg(true) detaches this listener so it runs once per registration.
     */
    private val listener: ViewTreeObserver.OnGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        log("defnfe w:${layout_img_view.width}, h:${layout_img_view.height}")

        WrongUpConfig.frg_img_max_width = layout_img_view.width
        WrongUpConfig.frg_img_max_height = layout_img_view.height

        loadImg(true)
    }

    /**
     * sizeImg fits the entry's width/height into the stored maximum; element 0 becomes the target
     * width and element 1 the height.
     */
    private fun loadImg(isFirst: Boolean = false) {
        if (isFirst) {
            layout_img_view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }

        val path = if (childType == 1) item.path_rtr else item.path

        val size = ImageUtils.sizeImg(
            item.width, item.height,
            WrongUpConfig.frg_img_max_width, WrongUpConfig.frg_img_max_height
        )

        // Memory cache, disk cache and a per-call timestamp signature are all bypassed. A file
        // rewritten at the same path, such as after erasing, is therefore decoded again instead of
        // served stale.
        Glide.with(mContext).asBitmap().load(path)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .signature(ObjectKey(System.currentTimeMillis()))
            .into(object : CustomTarget<Bitmap>(size[0], size[1]) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    log("Glide onResourceReady : width:${resource.width}, height:${resource.height}")
                    img_view.setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    log("Glide onLoadCleared ")
                }
            })
    }

    override fun onClick(v: View?) {
        // Clicks arriving within 300ms of the previous one are dropped.
        if (ViewUtil.isFastClick(300)) return

        when {
            v?.id == btn_pre.id -> {
                if (mContext.mPos <= 0) {
                    mContext.toast("已经是第一页了")
                } else {
                    // mPos is decremented before turnPage receives it, so the host's position
                    // already points at the new page; btn_next mirrors this with an increment.
                    mContext.wrongUpHelper?.turnPage(--mContext.mPos)
                }
            }
            v?.id == btn_next.id -> {
                if (mContext.mPos >= mContext.mList.size - 1) {
                    mContext.toast("已经是最后一页了")
                } else {
                    mContext.wrongUpHelper?.turnPage(++mContext.mPos)
                }
            }
            // Opens the chooser built in initSelect (camera or album, both followed by crop).
            v?.id == btn_analysis.id -> {
                updateSelect()
            }
            // Only tapping whichever image is currently small swaps the two.
            v?.id == img_view.id -> {
                if (!isBigQuestion) {
                    switchImg()
                }
            }
            v?.id == img_analysis.id -> {
                if (isBigQuestion) {
                    switchImg()
                }
            }
            v?.id == type_source.id -> {
                childType = 0
                changeType()
            }
            v?.id == type_rtr.id -> {
                childType = 1
                changeType()
            }
            v?.id == btn_not_save.id -> {
                // "Don't save" is recorded on the item as a reasonId of -1. If nothing was picked,
                // the flag is not set and notSave() is already true.
                if (reasonBean != null) isNotSave = true
                freshReason()
                mContext.tabFresh()
            }
            v?.id == btn_erase.id -> {
                // Erases the same file that loadImg would show for the current childType.
                var path = if (childType == 0) {
                    mContext.mList[mContext.mPos].path
                } else {
                    mContext.mList[mContext.mPos].path_rtr
                }

                eraseDialog?.showData(path, mContext.mList[mContext.mPos])
            }
            v?.id == img_analysis_del.id -> {
                mContext.wrongUpHelper?.showDialog(
                    "确定要删除吗？", "取消", "确定",
                    listener = object : CommonDialog.OnConfirmListener {
                        override fun onConfirm() {
                            // Restores the empty state: it hides the image, tip and delete
                            // control, shows the add button, clears path_analysis to "" and swaps
                            // back if the analysis image was the large one.
                            img_analysis_del.visibility = View.GONE
                            img_analysis_tip.visibility = View.GONE
                            img_analysis.visibility = View.GONE
                            btn_analysis.visibility = View.VISIBLE

                            img_analysis.setImageResource(0)
                            mContext.mList[mContext.mPos].path_analysis = ""
                            if (!isBigQuestion) {
                                switchImg()
                            }
                            setRootAnalysis()
                        }

                        override fun onCancel() {}
                    })
            }
        }
    }

    /**
     * Updates the radio icons and label, then stores childType on the entry as is_rtr. Because &&
     * binds tighter than ||, it reloads at once for the original or an existing cleaned file.
     * Otherwise it shows loading, calls loadRtr(false), then reloads and dismisses loading in the
     * callback.
     */
    private fun changeType() {
        if (childType == 0) {
            type_source_icon.setImageResource(R.mipmap.icon_select_true)
            type_rtr_icon.setImageResource(R.mipmap.icon_select_false)
        } else {
            type_source_icon.setImageResource(R.mipmap.icon_select_false)
            type_rtr_icon.setImageResource(R.mipmap.icon_select_true)
        }

        freshSelect()

        mContext.mList[mContext.mPos].is_rtr = childType

        if (childType == 0 || !mContext.mList[mContext.mPos].path_rtr.isNullOrEmpty() &&
            File(mContext.mList[mContext.mPos].path_rtr).exists()) {
            freshData()
        } else {
            mContext.showAiLoading()
            mContext.loadRtr(false) {
                freshData()
                mContext.dismissAiLoading()
            }
        }
    }

    /**
     * A "not saved" state stores reasonId -1 and an empty box reason. Otherwise the reason's id
     * and name are stored; reasonBean!! cannot fail there because notSave() is false only when
     * reasonBean is non-null.
     */
    private fun freshReason() {
        if (notSave()) {
            mContext.mList[mContext.mPos].exerciseItem.reasonId = -1
            mContext.addBoxReason("")
            mContext.tabFresh()
        } else {
            mContext.mList[mContext.mPos].exerciseItem.reasonId = reasonBean!!.id
            mContext.addBoxReason(reasonBean!!.name)
        }

        freshSelect()
        mContext.freshNumSave()
        mContext.freshTabSelect()
    }


    /**
     * This is true when no reason was picked (null) or when "don't save" was tapped. notSelect()
     * tells these apart, giving "待选择" versus "不保存".
     */
    private fun notSave() : Boolean {
        if (reasonBean != null && !isNotSave && reasonBean!!.id >= 0) {
            return false
        }
        return true
    }

    /**
     * Separates "nothing picked yet" from "explicitly not saved" for freshSelect's label.
     */
    private fun notSelect() : Boolean {
        return reasonBean == null
    }

    /**
     * Grey label with the false icon when not saved, using "待选择" instead of "不保存" if nothing was
     * ever picked. Otherwise a green label naming the image type and reason, e.g. childType 1
     * gives "已选择(纯净版)/<name>".
     */
    private fun freshSelect() {
        if (notSave()) {
            text_reason.text = "不保存"
            if (notSelect()) {
                text_reason.text = "待选择"
            }
            text_reason.setTextColor(Color.parseColor("#999999"))
            text_reason_icon.setImageResource(R.mipmap.icon_submit_false)
        } else {
            text_reason.text = "已选择(${if (childType == 0) "原图" else "纯净版" })/${reasonBean!!.name}"
            text_reason.setTextColor(Color.parseColor("#19CE73"))
            text_reason_icon.setImageResource(R.mipmap.icon_submit_true)
        }
        freshTypeVis()
    }

    private fun updateSelect() {
        bottomTwoDialog?.showDialog()
    }

    /**
     * Option one opens the camera, option two the album; onThree does nothing.
     */
    private fun initSelect() {
        bottomTwoDialog = BottomTwoDialog(requireActivity(), object : BottomTwoDialog.BottomTwoListener{
            override fun onOne() {
                cameraAlbumHelper?.openCamera(true)
            }

            override fun onTwo() {
                cameraAlbumHelper?.openAlbum(true)
            }

            override fun onThree() {}
        })

        bottomTwoDialog?.setOne("拍照上传")
        bottomTwoDialog?.setTwo("从相册选择")
    }

    /**
     * The swap happens only when both parents are FrameLayouts. removeAllViews drops every child
     * of both parents, not just the two swapped views. freshTypeVis runs even when no swap
     * happened.
     */
    private fun switchImg() {
        val vParent = img_view.parent
        val aParent = layout_analysis.parent

        if (vParent != null && aParent != null
                && vParent is FrameLayout && aParent is FrameLayout) {
            vParent.removeAllViews()
            aParent.removeAllViews()

            vParent.addView(layout_analysis)
            aParent.addView(img_view)

            isBigQuestion = !isBigQuestion
        }

        freshTypeVis()
    }

    /**
     * The original/cleaned selector shows only while the main image is large and a reason is
     * saved.
     */
    private fun freshTypeVis() {
        layout_type.visibility = if (isBigQuestion && !notSave()) View.VISIBLE else View.GONE
    }

    /**
     * Forwards camera, album and crop results to the helper, which then calls the listener built
     * in initUI.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        cameraAlbumHelper?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Dismisses any dialog or popup still showing and drops the references.
     */
    override fun onDestroy() {
        super.onDestroy()
        log("onDestroy")
        eraseDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
        eraseDialog = null
        popupWindow?.apply {
            if (isShowing) {
                dismiss()
            }
        }
        popupWindow = null
        bottomTwoDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
        bottomTwoDialog = null
    }


    /**
     * Builds a 480x100dp tip popup, placed with gradePopY above layout_reason, and gives
     * layout_reason a dashed background while it shows. Tapping the tip, or dismissing it in any
     * other way, clears that background.
     */
    fun showReasonTip() {
        val layoutInflater  =
            LayoutInflater.from(requireActivity()).inflate(R.layout.layout_popup_reason_tip, null, false)

        popupWindow = PopupWindow(
            layoutInflater, DeviceUtils.dip2px(480f),
            DeviceUtils.dip2px(100f)
        )

        layoutInflater.setOnClickListener {
            popupWindow?.apply {
                dismiss()
            }
        }

        popupWindow?.also {
            it.isOutsideTouchable = true//可以点击外部消失
            it.isFocusable = true

            it.setOnDismissListener {
                layout_reason.setBackgroundResource(0)
            }

            if (!it.isShowing) {
                gradePopLocation(layout_reason)//定位
                it.showAtLocation(layout_reason, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, gradePopY)//弹窗位置设置
                it.isFocusable = true
                it.update()
                layout_reason.setBackgroundResource(R.drawable.bg_dash_19ce73)
            }
        }
    }

    /**
     * Computed once and then reused while gradePopY > 0. The result is the view's top in the
     * window minus the 100dp popup height and a 10dp gap. Example at density 2 with a top of
     * 900px: 900 - 200 - 20 = 680. If the view is not laid out yet (y or height 0), gradePopY
     * stays 0 and the next call tries again.
     */
    fun gradePopLocation(view: View) {//引导窗定位置
        if (gradePopY > 0) {
            return//已经定义了，直接返回
        }
        val pos = intArrayOf(0, 0)
        view.getLocationInWindow(pos)
        val vHeight = view.height

        if (pos[1] > 0 && vHeight > 0) {
            gradePopY = pos[1] - DeviceUtils.dip2px(
                100f
            ) -
                DeviceUtils.dip2px(10f)
        }
    }

    /**
     * Logs at error level, tagged with childPos so lines from different pages can be told apart.
     */
    fun log(str: String) {
        Log.e("WrongUpFragment", "mPos:$childPos, $str")
    }

}
