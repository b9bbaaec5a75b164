/*
 * Shows a calligraphy book tip: a horizontal, animated list of tip images chosen by type 1 to 4, a
 * "don't show again" toggle, and a start button with a six-second auto-start countdown. A per-type
 * display counter in SpUtils decides when the toggle appears, and the toggle writes a per-type
 * hide flag. Starting, by tap or by countdown, calls BtnClick and dismisses; dismissal cancels the
 * RxTimerUtil timer.
 */
package com.nordeza.common.popup

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordeza.common.R
import com.nordeza.common.base.BaseGKPopupWindow
import com.nordeza.common.popup.adapter.ShufaBookTipsAdapter
import com.nordeza.common.utils.AnimationUtils
import com.nordeza.common.utils.RxTimerUtil
import com.nordeza.common.utils.SpUtils
import com.nordeza.common.utils.ToastUtil
import com.nordeza.common.utils.ViewUtil
import com.nordeza.common.utils.bean.AnimaDirection

class BookTipsPopup(context: Context,bookName:String,type:Int) : BaseGKPopupWindow(context) {
    private var btnClick: BtnClick? = null
    private lateinit var imageBooks: RecyclerView
    /**
     * Starts false on every construction rather than being read from the stored hide flag, so the
     * first tap always turns it on.
     */
    private var isCheck = false
    private lateinit var textNoShow: LinearLayout
    private lateinit var imageCheck: ImageView
    private lateinit var adapter:ShufaBookTipsAdapter
    private lateinit var textBookTips: TextView
    private lateinit var textStart:TextView
    init {
        contentView = onCreateContentView()
        imageBooks = findViewById(R.id.imageBooks)
        textNoShow = findViewById(R.id.textNoShow)
        imageCheck = findViewById(R.id.imageCheck)
        imageBooks.layoutManager = LinearLayoutManager(this.context,RecyclerView.HORIZONTAL,false)
        adapter = ShufaBookTipsAdapter(this.context)
        imageBooks.adapter=adapter
        // Each type keeps its own counter shufaClickN. If the key is missing, the toggle keeps its
        // layout visibility; otherwise it shows once the stored count is 2 or more. The count is
        // then incremented and saved. On the first display it goes from 0 to 1, the second display
        // reads 1 (hidden), the third reads 2 (visible), and so on. Any other type writes nothing
        // and leaves the list empty.
        when (type) {
            1 -> {
                var click1=0
                if (SpUtils.contains("shufaClick1")){
                    click1 = SpUtils.getInt("shufaClick1")
                    if (click1 >= 2){
                        textNoShow.visibility = View.VISIBLE
                    }else{
                        textNoShow.visibility = View.GONE
                    }
                }
                click1++
                SpUtils.put("shufaClick1",click1)
                adapter.addAllDevice(arrayListOf(R.mipmap.iv_book_tips_5))
            }
            2 -> {
                var click2=0
                if (SpUtils.contains("shufaClick2")){
                    click2 = SpUtils.getInt("shufaClick2")
                    if (click2 >= 2){
                        textNoShow.visibility = View.VISIBLE
                    }else{
                        textNoShow.visibility = View.GONE
                    }
                }
                click2++
                SpUtils.put("shufaClick2",click2)
                adapter.addDevice(R.mipmap.iv_book_tips_2)
            }
            3 -> {
                var click3=0
                if (SpUtils.contains("shufaClick3")){
                    click3 = SpUtils.getInt("shufaClick3")
                    if (click3 >= 2){
                        textNoShow.visibility = View.VISIBLE
                    }else{
                        textNoShow.visibility = View.GONE
                    }
                }
                click3++
                SpUtils.put("shufaClick3",click3)
                adapter.addAllDevice(arrayListOf(R.mipmap.iv_book_tips_3))
            }
            4 -> {
                var click4=0
                if (SpUtils.contains("shufaClick4")){
                    click4 = SpUtils.getInt("shufaClick4")
                    if (click4 >= 2){
                        textNoShow.visibility = View.VISIBLE
                    }else{
                        textNoShow.visibility = View.GONE
                    }
                }
                click4++
                SpUtils.put("shufaClick4",click4)
                // Type 4 is the only type with two tip images.
                adapter.addDevice(R.mipmap.iv_book_tips_1)
                adapter.addDevice(R.mipmap.iv_book_tips_1_1)
            }
        }
        textBookTips = findViewById(R.id.textBookTips)
        textStart=findViewById(R.id.textStart)
        textBookTips.text = context.getString(R.string.book_tips)
        imageBooks.visibility = View.VISIBLE
        AnimationUtils.showView(imageBooks, AnimaDirection.BOTTOM2TOP)

        // Flips isCheck, swaps the check icon, and stores the new state under shufaHideTipsN for
        // the current type. Only the checked state shows a toast naming bookName, which is
        // otherwise unused.
        textNoShow.setOnClickListener {
            isCheck = if (isCheck){
                false
            }else{
                true
            }
            if (isCheck){
                imageCheck.setImageResource(R.mipmap.icon_check_tips_true)
            }else{
                imageCheck.setImageResource(R.mipmap.icon_check_tips_false)
            }
            when (type) {
                1 -> {
                    SpUtils.put("shufaHideTips1",isCheck)
                }
                2 -> {
                    SpUtils.put("shufaHideTips2",isCheck)
                }
                3 -> {
                    SpUtils.put("shufaHideTips3",isCheck)
                }
                4 -> {
                    SpUtils.put("shufaHideTips4",isCheck)
                }
            }
            if (isCheck){
                ToastUtil.show("《$bookName》 提示框不再显示")
            }
        }
        // Manual start calls the callback and closes without waiting for the countdown.
        textStart.setOnClickListener {
            btnClick?.click()
            dismiss()
        }
        // 倒计时 6 秒后自动开始
        RxTimerUtil.interval(1, 6) {
            // The label counts down from the tick value; for example, tick 2 shows 准备好了(4). When
            // the tick reaches 6, it shows (0) and the popup auto-starts exactly as a textStart
            // tap does.
            textStart.text = "准备好了(${6 - it})"
            if (it == 6L){
                btnClick?.click()
                dismiss()
            }
        }
        ViewUtil.onTouchClick(textStart)
    }

    /**
     * Cancelling here stops the countdown from updating the label or calling btnClick after the
     * popup closes, whichever way it was dismissed.
     */
    override fun onDismiss() {
        RxTimerUtil.cancel()
        super.onDismiss()
    }

    private fun onCreateContentView(): View {
        //  设置内容view
        return createPopupById(R.layout.popup_book_tips)
    }


    fun setBtnClick(btnClick: BtnClick?): BookTipsPopup {
        this.btnClick = btnClick
        return this
    }

    /**
     * Overrides the counter-based visibility of the toggle; call it after construction, since init
     * sets that visibility itself.
     */
    fun changeCheck(showCheck:Boolean){
        textNoShow.visibility = if (showCheck){
            View.VISIBLE
        }else{
            View.GONE
        }
    }

    interface BtnClick{
        fun click()
    }
}
