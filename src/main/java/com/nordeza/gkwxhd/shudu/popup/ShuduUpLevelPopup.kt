/*
 * Shows a full-screen level-up popup that plays a one-shot PAG animation and then closes itself.
 * The constructor sets the layout, onViewCreated binds it and sets the priority and background,
 * and showPopupWindow waits 20 ms before revealing the container and starting playback. The grid
 * size picks the image swapped into the animation. The render engine is kept in a field so that
 * onDismiss can release it.
 */
package com.nordeza.gkwxhd.shudu.popup

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.nordeza.common.ktx.visible
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.gkwxhd.shudu.R
import com.nordeza.gkwxhd.shudu.databinding.PopupShuduUpLevelBinding
import com.nordeza.paglib.Pag
import com.pichs.common.widget.utils.XColorHelper
import razerdp.basepopup.BasePopupWindow

/***
 * 晋级弹窗
 *
 */
class ShuduUpLevelPopup(
    context: AppCompatActivity,
    var gridNumber: Int
) : BasePopupWindow(context) {


    /**
     * The JVM name is changed so that this getter does not clash with the getContext method
     * inherited from BasePopupWindow.
     */
    @get:JvmName("getContext_2")
    var context: AppCompatActivity = context
    private lateinit var binding: PopupShuduUpLevelBinding
    /**
     * Stays null until the first playback starts, and onDismiss releases it through a safe call,
     * so a dismiss before then does nothing here.
     */
    private var pagEngine: Pag.PagRenderEngine? = null

    init {
        setContentView(R.layout.popup_shudu_up_level)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)

        contentView.apply {
            binding = PopupShuduUpLevelBinding.bind(this)
            setPriority(Priority.HIGH)
            this@ShuduUpLevelPopup.setBackgroundColor(XColorHelper.parseColor("#C000"))

        }

    }

    override fun showPopupWindow() {
        super.showPopupWindow()
        // 展示pag 动画
        binding.pagContainer.postDelayed({
            binding.pagContainer.visible()
            showPagAnimation()
        }, 20L)
    }

    /***
     * 播放pag动画
     */
    private fun showPagAnimation() {
        val engine = Pag
            .with(context)
            .load(assetsPath)
            .repeatCount(1)
            .replaceImage(1, bitmap)
        // Keeping the engine in this field is what lets onDismiss free it later.
        pagEngine = engine.into(binding.pagContainer)
        pagEngine?.play()
        ThreadUtils.postDelay(3000L) {
            // 延迟3秒退出
            dismiss()
        }
    }

    private val assetsPath: String
        get() {
            when (gridNumber) {
                9 -> return "shudu/pag/关卡等级进阶.pag"
                6 -> return "shudu/pag/关卡等级进阶.pag"
                4 -> return "shudu/pag/关卡等级进阶.pag"
            }
            return ""
        }

    /**
     * For grid 4 this decodes ic_shudu_jinjie_6, while grid 6, grid 9 and every other value decode
     * ic_shudu_jinjie_9.
     */
    private val bitmap: Bitmap
        get() {
            when (gridNumber) {
                4 -> return BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.ic_shudu_jinjie_6
                )
                6 -> return BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.ic_shudu_jinjie_9
                )
                9 -> return BitmapFactory.decodeResource(
                    context.resources,
                    R.drawable.ic_shudu_jinjie_9
                )
            }
            return BitmapFactory.decodeResource(context.resources, R.drawable.ic_shudu_jinjie_9)
        }

    override fun onDismiss() {
        super.onDismiss()
        pagEngine?.release()
    }


}
