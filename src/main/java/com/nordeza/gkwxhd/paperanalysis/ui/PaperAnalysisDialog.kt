/*
 * Shows a dialog where the user picks a grade, subject and paper type from dropdown popups and
 * gathers paper photos in a horizontal list, then passes all of it to a select callback on
 * confirm. The photo list starts with a placeholder item whose url is empty; tapping it fires the
 * add callback, and tapping a filled item fires the view callback with its position. The chosen
 * grade decides the subject list by mapping its id through CommonUtil.getXueduanByGradeId to a
 * 1-based index into paperConfig.supports. Callers register callbacks through the setters and then
 * use addPic, removePic and clearPic, which change the list the adapter shows.
 */
package com.nordeza.gkwxhd.paperanalysis.ui

import android.app.Dialog
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.util.SparseArray
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordeza.gkwxhd.paperanalysis.R
import com.nordeza.gkwxhd.paperanalysis.adapter.PopupAddPaperAdapter
import com.nordeza.gkwxhd.paperanalysis.model.AddPaperData
import com.nordeza.gkwxhd.paperanalysis.model.PaperConfig
import com.nordeza.gkwxhd.paperanalysis.model.Subject
import com.nordeza.gkwxhd.paperanalysis.utils.CommonUtil
import com.nordeza.gkwxhd.paperanalysis.utils.Constant
import com.nordeza.gkwxhd.paperanalysis.utils.ViewUtils
import com.nordeza.gkwxhd.paperanalysis.utils.buildCornerDp
import com.nordeza.gkwxhd.paperanalysis.utils.buildSolid
import com.nordeza.gkwxhd.paperanalysis.utils.buildStrokeDp
import com.nordeza.gkwxhd.paperanalysis.utils.clickEnable
import com.nordeza.gkwxhd.paperanalysis.utils.clickWithTrigger
import com.nordeza.gkwxhd.paperanalysis.views.CommonDialog
import com.google.gson.Gson
import com.cytaren.base.utils.SPUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PaperAnalysisDialog(val mContext: Context, val paperConfig: PaperConfig) :
    Dialog(mContext) {
    val tvGrade by lazy { findViewById<TextView>(R.id.tvGrade) }
    val ivGrade by lazy { findViewById<ImageView>(R.id.ivGrade) }
    val tvSubject by lazy { findViewById<TextView>(R.id.tvSubject) }
    val ivSubject by lazy { findViewById<ImageView>(R.id.ivSubject) }
    val tvType by lazy { findViewById<TextView>(R.id.tvType) }
    val ivType by lazy { findViewById<ImageView>(R.id.ivType) }
    val labelApi by lazy { findViewById<TextView>(R.id.labelApi) }
    val tvCancel by lazy { findViewById<TextView>(R.id.tvCancel) }
    val tvConfirm by lazy { findViewById<TextView>(R.id.tvConfirm) }
    val recyclerPic by lazy { findViewById<RecyclerView>(R.id.recyclerPic) }
    val rootLayout by lazy { findViewById<ConstraintLayout>(R.id.root_layout) }
    /**
     * Backing list shared with the adapter; list and size read it directly, so they see no
     * placeholder until the adapter has been created.
     */
    val picList: MutableList<AddPaperData> = mutableListOf()
    /**
     * Positions into the grade, subject and type lists that the popups show; confirm turns them
     * back into ids and names.
     */
    var gradeIndex = 0
    var subjectIndex = 0
    var typeIndex = 0
    var gradID = 0
    private var onSelectListener: ((gradeId: Int?, gradeName: String?, subjectId: Int?, subjectName: String?, typeId: Int?, typeName: String, urlArr: ArrayList<AddPaperData>) -> Unit)? =
        null
    private var onAddListener: (() -> Unit)? = null
    private var onViewListener: ((Int) -> Unit)? = null
    private var commonDialog: CommonDialog? = null

    val list: List<AddPaperData>
        get() = picList
    val size: Int
        get() = picList.size
    /**
     * Creating the adapter adds the empty placeholder that acts as the add button, and the init
     * block does this when it assigns recyclerPic.adapter.
     */
    val adapter: PopupAddPaperAdapter by lazy {
        picList.add(AddPaperData("", ""))
        PopupAddPaperAdapter(picList, paperConfig.maxPaper)
    }

    init {
        setContentView(R.layout.dialog_paper_analysis)
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        val builder = StringBuilder()
        // Configured lines are joined with newlines; otherwise default rules are used, and a
        // non-empty msg becomes rule 2, which pushes the page limit to rule 3, e.g. msg null and
        // maxPaper 5 gives two lines ending in the limit of 5 pages.
        if (!paperConfig.msgList.isNullOrEmpty()) {
            for (str in paperConfig.msgList.orEmpty()) {
                if (builder.isNotEmpty()) builder.append("\n")
                builder.append(str)
            }
        } else {
            builder.append("1、每次分析仅限一份试卷，支持多页，不同份试卷请分开分析。").append("\n")
            if (paperConfig.msg.isNullOrEmpty()) builder.append("2、每份试卷最多拍" + paperConfig.maxPaper + "页")
            else builder.append("2、" + paperConfig.msg).append("\n").append("3、每份试卷最多拍" + paperConfig.maxPaper + "页")
        }
        labelApi.text = builder.toString()
        tvGrade.background = GradientDrawable().buildStrokeDp(1f, ContextCompat.getColor(mContext, R.color.color_CFCCFF)).buildCornerDp(5f)
        tvSubject.background = GradientDrawable().buildStrokeDp(1f, ContextCompat.getColor(mContext, R.color.color_CFCCFF)).buildCornerDp(5f)
        tvType.background = GradientDrawable().buildStrokeDp(1f, ContextCompat.getColor(mContext, R.color.color_CFCCFF)).buildCornerDp(5f)
        tvCancel.background = GradientDrawable().buildCornerDp(5f).buildSolid(ContextCompat.getColor(mContext, R.color.color_EF7B67))
        tvConfirm.background = GradientDrawable().buildCornerDp(5f).buildSolid(ContextCompat.getColor(mContext, R.color.color_6942DC))
        recyclerPic.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerPic.adapter = adapter
        // Routes child taps by view id: the image either adds or previews, and the remove frame
        // deletes that item from the adapter.
        adapter.setOnItemChildClickListener { _, view, position ->
            Log.w("PaperAnalysisDialog", "view id:${view.id}")
            Log.w("PaperAnalysisDialog", "view itemImage id:${R.id.itemImage}")
            Log.w("PaperAnalysisDialog", "view itemFrameRemove id:${R.id.itemFrameRemove}")
            // Taps are ignored when view.clickEnable() returns false.
            if (!view.clickEnable()) return@setOnItemChildClickListener
            when (view.id) {
                R.id.itemImage -> {
                    Log.d("paper", "child $position")
                    val url = adapter.list[position].url
                    // An empty url marks the placeholder, so the tap asks the caller to add a
                    // photo instead of opening a preview.
                    if (url.isNullOrEmpty()) {
                        onAddListener?.invoke()
                    } else {
                        onViewListener?.invoke(position)
                    }
                }

                R.id.itemFrameRemove -> {
                    adapter.removeData(position)
                }
            }
        }
        setCanceledOnTouchOutside(false)
        // The saved grade id is read as a string with "0" as default, and it picks the grade that
        // is first selected.
        gradID = SPUtils.getInstance(mContext).getString("gradeId", "0").toInt()
        val list = mutableListOf<Subject>()
        if (!paperConfig.gradeList.isNullOrEmpty()) {
            list.addAll(paperConfig.gradeList.orEmpty())
        }
        // Keeps the last index whose id matches; if none matches, gradeIndex stays 0 and the first
        // grade is shown.
        for (i in paperConfig.gradeList.orEmpty().indices) {
            if (paperConfig.gradeList.orEmpty()[i].id == gradID) {
                gradeIndex = i
            }
        }
        tvGrade.text = list.getOrNull(gradeIndex)?.name.orEmpty()
        val list1 = mutableListOf<Subject>()
        // Subjects come from the supports entry for the grade's stage, e.g. a stage value of 2
        // reads supports[1]; a missing grade or entry leaves the list empty.
        list1.addAll(
            list.getOrNull(gradeIndex)?.let { paperConfig.supports.getOrNull(CommonUtil.getXueduanByGradeId(it.id) - 1) }?.subjects.orEmpty()
        )
        tvGrade.setOnClickListener {
            // The arrow is flipped while the popup is open and turned back on dismiss.
            ivGrade.rotation = 180f
            PaperSelectPopup(this)
                .setCurrentIndex(gradeIndex)
                .setListData(list)
                .setLinearList(true)
                .setMiniWidth(170)
                .setOnClickItemListener { pos ->
                    gradeIndex = pos
                    tvGrade.text = list.getOrNull(gradeIndex)?.name.orEmpty()
                    // The subject list is replaced only when a supports entry exists for the new
                    // grade, and the subject choice always goes back to the first item.
                    paperConfig.supports.getOrNull(CommonUtil.getXueduanByGradeId(list[gradeIndex].id) - 1)?.let {
                        list1.clear()
                        list1.addAll(it.subjects)
                    }
                    subjectIndex = 0
                    tvSubject.text = list1.getOrNull(subjectIndex)?.name.orEmpty()
                }
                .setOnPopupDismissListener {
                    ivGrade.rotation = 0f
                }
                .setPopupGravity(Gravity.BOTTOM)
                .showPopupWindow(tvGrade)
        }
        tvSubject.text = list1.getOrNull(subjectIndex)?.name.orEmpty()
        tvSubject.setOnClickListener {
            ivSubject.rotation = 180f
            PaperSelectPopup(this)
                .setCurrentIndex(subjectIndex)
                .setListData(list1)
                .setLinearList(true)
                .setOnClickItemListener { pos ->
                    subjectIndex = pos
                    tvSubject.text = list1.getOrNull(subjectIndex)?.name.orEmpty()
                }
                .setOnPopupDismissListener {
                    ivSubject.rotation = 0f
                }
                .showPopupWindow(tvSubject)
        }
        // Type options come from Constant.typeList in its stored order; each Subject gets id 1
        // here, and the real type key is read from typeList.keyAt(typeIndex) on confirm.
        val list2 = mutableListOf<Subject>()
        val typeList: SparseArray<String> = Constant.typeList
        for (i in 0..<typeList.size()) {
            val pos = typeList.keyAt(i)
            val typeName = typeList.valueAt(i)
            list2.add(Subject(id = 1, name = typeName))
        }
        tvType.text = list2.getOrNull(typeIndex)?.name.orEmpty()
        tvType.setOnClickListener {
            ivType.rotation = 180f
            PaperSelectPopup(this)
                .setCurrentIndex(typeIndex)
                .setListData(list2)
                .setLinearList(true)
                .setOnClickItemListener { pos ->
                    typeIndex = pos
                    tvType.text = list2.getOrNull(typeIndex)?.name.orEmpty()
                }
                .setOnPopupDismissListener {
                    ivType.rotation = 0f
                }
                .showPopupWindow(tvType)
        }
        ViewUtils.onTouchClick(tvCancel)
        ViewUtils.onTouchClick(tvConfirm)
        tvCancel.clickWithTrigger {
            dismiss()
        }
        tvConfirm.clickWithTrigger {
            // With fewer than two items the list holds only the placeholder, so the user gets a
            // toast and firstIn asks for a photo.
            if (adapter.list.size < 2) {
                toast()
                firstIn()
                return@clickWithTrigger
            }
            val urlArr = arrayListOf<AddPaperData>()
            // Items with an empty url, such as the placeholder, are left out of the list handed to
            // the callback.
            for (item in adapter.list) {
                if (item.url != "") {
                    urlArr.add(item)
                }
            }
            onSelectListener?.let {
                // Grade id and name come from paperConfig.gradeList, and the subject is found
                // again from the supports entry of the chosen grade at subjectIndex, so any of
                // them is null when an index falls outside its list.
                it(
                    paperConfig.gradeList.getOrNull(gradeIndex)?.id,
                    paperConfig.gradeList.getOrNull(gradeIndex)?.name,
                    list.getOrNull(gradeIndex)?.let { g -> paperConfig.supports.getOrNull(CommonUtil.getXueduanByGradeId(g.id) - 1) }?.subjects?.getOrNull(subjectIndex)?.id,
                    list.getOrNull(gradeIndex)?.let { g -> paperConfig.supports.getOrNull(CommonUtil.getXueduanByGradeId(g.id) - 1) }?.subjects?.getOrNull(subjectIndex)?.name,
                    Constant.typeList.keyAt(typeIndex),
                    Constant.typeList.valueAt(typeIndex),
                    urlArr
                )
            }
            // The dialog closes after the callback returns, or straight away when no callback is
            // set.
            dismiss()
        }
    }

    private fun toast() {
        //弹出提醒
        val toast = Toast.makeText(mContext, "请先拍照哦", Toast.LENGTH_SHORT)
        // Centred so the hint shows over the dialog and not at the bottom edge.
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    fun removePic(position: Int) {
        adapter.removeData(position)
    }

    fun addPic(str: AddPaperData) {
        adapter.addSingleData(str)
    }

    /**
     * Runs only when ViewUtils.clearPic is set and resets the flag, so one request clears once;
     * the list goes back to a single placeholder.
     */
    fun clearPic() {
        if (!ViewUtils.clearPic) return
        ViewUtils.clearPic = false
        adapter.list.clear()
        adapter.list.add(AddPaperData("", ""))
        adapter.notifyDataSetChanged()
    }

    /**
     * Only one callback is kept, so a later call replaces the earlier one; the same holds for the
     * add and view setters.
     */
    fun setOnSelectListener(block: (gradeId: Int?, gradeName: String?, subjectId: Int?, subjectName: String?, typeId: Int?, typeName: String, urlListArr: ArrayList<AddPaperData>) -> Unit) {
        onSelectListener = block
    }

    fun setOnAddListener(block: () -> Unit) {
        onAddListener = block
    }

    fun setOnViewListener(block: (Int) -> Unit) {
        onViewListener = block
    }

    /**
     * 列表中只有空的占位项时，触发添加回调
     */
    fun firstIn() {
        // Fires only when the sole item is an empty placeholder with neither url nor img_base64.
        if (adapter.list.size == 1) {
            if (adapter.list[0].url.isNullOrEmpty() && adapter.list[0].img_base64.isNullOrEmpty()) {
                onAddListener?.invoke()
            }
        }
    }

    /**
     * Fills in display sizes on an io thread for items whose url is set but whose width or height
     * is not positive: width becomes CommonUtil.imgWidth and height keeps the bitmap's aspect
     * ratio, e.g. width 300 with a 1000x2000 bitmap gives 300*2000/1000 = 600.
     */
    fun sizeImg() {
        Observable.create<String> { emitter ->
            picList.forEach {
                if (!it.url.isNullOrEmpty()) {
                    if (it.width <= 0 || it.height <= 0) {
                        // Files that fail to decode are skipped and keep their size.
                        val bitmap = BitmapFactory.decodeFile(it.url) ?: return@forEach
                        Log.d("dragBox", it.url + ",w:" + bitmap.width + ", h:" + bitmap.height)
                        it.width = CommonUtil.imgWidth(mContext)
                        it.height =
                            it.width * bitmap.height / bitmap.width
                    }
                }
            }
            // Emits once after the pass, and onNext then logs the whole list as JSON on the main
            // thread.
            emitter.onNext("1")
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: String) {
                    Log.d("dragBox", Gson().toJson(picList))
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }
            })

    }

    /**
     * Builds a delete confirmation with the confirm button on the left and cancel on the right,
     * and shows it only if it is not already showing.
     */
    private fun showDialog(position: Int) {
        commonDialog = CommonDialog(mContext, {
        }).setMsg("确定要删除吗？").setLeft("确定").setRight("取消")
        commonDialog?.let {
            if (!it.isShowing) it.show()
        }
    }

    /**
     * Dismisses the confirmation only if it exists and is showing.
     */
    private fun dismissCommonDialog() {
        commonDialog?.let {
            if (it.isShowing) it.dismiss()
        }
    }
}
