/*
 * A full-window dialog that loads an image file into an EraseImage, lets the user pick one of
 * three pens and step back or forward, and on save writes the edited bitmap back to the same path.
 * The constructor inflates the layout and wires the click handlers, and showData must then be
 * called with the path before saving. showData defers the image load until the image container has
 * been laid out, because the target decode size depends on the container's measured size. filePath
 * is the shared state: showData sets it, and both the Glide load and the save read it. A
 * successful save hands the saved path to the listener.
 */
package com.nordeza.gkwxhd.paperanalysis.wrong_upload

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.nordeza.gkwxhd.paperanalysis.R
import com.nordeza.gkwxhd.paperanalysis.utils.CommonUtil
import com.nordeza.gkwxhd.paperanalysis.utils.FileUtils
import com.nordeza.gkwxhd.paperanalysis.utils.ImageUtils
import com.hjq.toast.ToastUtils
import com.cytaren.base.entity.BoxItem
import com.cytaren.base.utils.DialogUtil
import com.cytaren.base.utils.ViewUtils

class EraseDialog(private val mContext:Context, private val listener:(String)->Unit) : Dialog(mContext, R.style.transparent_dialog), View.OnClickListener {

    val layout_item_img by lazy { findViewById(R.id.layout_item_img) as FrameLayout }
    val item_img by lazy { findViewById(R.id.item_img) as EraseImage }
    val btn_pre by lazy { findViewById(R.id.btn_pre) as ImageView }
    val btn_next by lazy { findViewById(R.id.btn_next) as ImageView }
    val btn_pen1 by lazy { findViewById(R.id.btn_pen1) as View }
    val btn_pen2 by lazy { findViewById(R.id.btn_pen2) as View }
    val btn_pen3 by lazy { findViewById(R.id.btn_pen3) as View }
    val btn_save  by lazy { findViewById(R.id.btn_save) as TextView }
    val btn_cancel  by lazy { findViewById(R.id.btn_cancel) as TextView }
    val layout_1  by lazy { findViewById(R.id.layout_1) as LinearLayout }
    val layout_2  by lazy { findViewById(R.id.layout_2) as LinearLayout }
    val layout_3  by lazy { findViewById(R.id.layout_3) as LinearLayout }
    /**
     * Empty until showData runs, so a save before showData passes an empty path to saveBitmap.
     */
    private var filePath = ""

    /**
     * setContentView must come first because the lazy findViewById properties resolve against the
     * inflated layout; touching them earlier yields null and the cast throws.
     */
    init {
        setContentView(R.layout.dialog_erase)
        initUI()
    }

    fun showData(url:String,item: BoxItem) {

        // Before the first layout pass these sizes may still be zero, which is why the load below
        // waits for a layout callback.
        Log.d("defnfe", "showData w:${item_img.width}, h:${item_img.height}")
        DialogUtil.showNoNav(this)
        filePath = url

        // Runs once the container has a measured size, and removes itself so each showData call
        // triggers one load.
        layout_item_img.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
            layout_item_img.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // Fits the item's width and height into the container shrunk by 4 px per dimension;
            // the first two entries become the Glide target width and height.
            val integers =  ImageUtils.sizeImg(item.width,item.height,layout_item_img.width-4,layout_item_img.height-4)
            // Disabling both caches and adding a time-based signature forces a fresh decode from
            // the file, so an image overwritten by an earlier save is not served stale.
            Glide.with(mContext)
                .asBitmap()
                .load(filePath)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .signature(ObjectKey(System.currentTimeMillis()))
                .into(object : CustomTarget<Bitmap>(integers[0],integers[1]) {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        Log.d("showData", "Glide onResourceReady : width:${resource.width}, height:${resource.height}")
                        item_img.setImageBitmap(resource)
                    }

                    // Only logs; the bitmap already handed to item_img stays displayed.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        Log.d("showData", "Glide onLoadCleared ")
                    }

                })
            }
        })
        // This runs synchronously, before the deferred load, so the old edits are cleared before
        // the new bitmap arrives; requestLayout then schedules the layout pass that fires the
        // listener.
        item_img.clear()
        layout_item_img.requestLayout()
    }

    override fun onClick(v: View?) {
        // Drops rapid repeat clicks; a null view matches no branch below.
        if(CommonUtil.isFastClick()) return
        when(v?.id){
            btn_pre.id-> item_img.undo()
            btn_next.id-> item_img.redo()
            // Each layout_N selects pen index N-1 and highlights the matching dot, keeping the pen
            // and the indicator in step.
            layout_1.id->{
                item_img.setPen(0)
                freshPenSize(0)
            }
            layout_2.id->{
                item_img.setPen(1)
                freshPenSize(1)
            }
            layout_3.id->{
                item_img.setPen(2)
                freshPenSize(2)
            }
            // The save overwrites the source file. An empty returned path counts as failure: a
            // toast is shown and the dialog stays open with the edits kept. On success, the
            // listener runs before dismiss.
            btn_save.id->{
                val bitmap = item_img.buildBitmap()
                val s = FileUtils.saveBitmap(bitmap,filePath)
                if(s.isEmpty()) {
                    ToastUtils.show("图片保存失败！")
                } else {
                    item_img.clear()
                    listener(s)
                    dismiss()
                }
            }
            // Cancel discards the edits and never calls the listener.
            btn_cancel.id->{
                item_img.clear()
                dismiss()
            }
        }
    }

    /**
     * A transparent decor and MATCH_PARENT attributes make the dialog cover the whole window, and
     * outside taps do not close it, so the buttons are the intended way out.
     */
    private fun initUI(){

        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = params
        setCanceledOnTouchOutside(false)

        btn_pre.setOnClickListener(this)
        btn_next.setOnClickListener(this)
        layout_1.setOnClickListener(this)
        layout_2.setOnClickListener(this)
        layout_3.setOnClickListener(this)
        btn_save.setOnClickListener(this)
        btn_cancel.setOnClickListener(this)

        ViewUtils.onTouchClick(btn_pre)
        ViewUtils.onTouchClick(btn_next)
        ViewUtils.onTouchClick(layout_1)
        ViewUtils.onTouchClick(layout_2)
        ViewUtils.onTouchClick(layout_3)
        ViewUtils.onTouchClick(btn_save)
        ViewUtils.onTouchClick(btn_cancel)
    }

    /**
     * Exactly one dot turns green for type 0 to 2; any other value leaves all three white.
     */
    private fun freshPenSize(type:Int){
        btn_pen1.setBackgroundResource(if(type == 0) R.drawable.bg_circle_green else R.drawable.bg_circle_white)
        btn_pen2.setBackgroundResource(if(type == 1) R.drawable.bg_circle_green else R.drawable.bg_circle_white)
        btn_pen3.setBackgroundResource(if(type == 2) R.drawable.bg_circle_green else R.drawable.bg_circle_white)
    }
}
