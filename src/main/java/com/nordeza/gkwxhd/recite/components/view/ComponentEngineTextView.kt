/*
 * Shows one recitation word and colors it from the ReciteWordsBean it holds. Non-Chinese content
 * uses markColor, and always-tipped words use tipsTextColor with an underline. Reading mode 0
 * colors by score, and mode 1 hides or greys unread words over a background and colors read ones
 * by score. setReciteWords stores the bean and sets the text, and setText picks a default color,
 * so updateReciteWords or selectSelf must run afterwards to apply the state colors. tipsAlways and
 * unTipsAlways write isAlwaysTips into the shared bean, and selectSelf reads it later. The shine
 * animation rewrites the text color on every frame until it is dismissed.
 */
package com.nordeza.gkwxhd.recite.components.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import com.nordeza.common.utils.LogUtil
import com.nordeza.gkwxhd.recite.bean.ReciteWordsBean
import com.nordeza.gkwxhd.recite.components.utils.ComponentDifferUtils
import com.nordeza.gkwxhd.recite.components.utils.ComponentEngineUtils
import com.nordeza.gkwxhd.recite.utils.DifferUtils
import com.cytaren.base.utils.hideUnderLine
import com.cytaren.base.utils.showUnderLine
import com.pichs.common.widget.utils.XColorHelper

class ComponentEngineTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Passed to getColorByScore on every score-based recolor, so a change only shows at the next
     * color call.
     */
    var isBlurScoreMode: Boolean = true
    /**
     * Set by both setText and onMeasure. setText treats "\n" or "\r\n" as a line break, but
     * onMeasure checks only "\n", so a "\r\n" view is set back to false and keeps its normal width
     * when measured.
     */
    var isChangeLine = false

    // 默认文本颜色
    @ColorInt
    var defaultTextColor: Int = Color.GRAY

    // 标记
    @ColorInt
    var markColor: Int = Color.GRAY

    // 默认，隐藏之前，那个背景色
    @ColorInt
    var defaultBackgroundColor: Int = Color.TRANSPARENT

    // 文字提示时的文本颜色
    @ColorInt
    var tipsTextColor: Int = Color.GRAY

    // 选中颜色， 相当于答案颜色
    @ColorInt
    var selectedTextColor: Int = XColorHelper.parseColor("#B8845C")

    // 从属对象
    private var reciteWordsBean: ReciteWordsBean? = null

    private var isChosen: Boolean = false
    /**
     * isShining stops a second animator from starting while one runs, and only
     * dismissShineAnimation clears it.
     */
    private var shineAnimation: ValueAnimator? = null
    private var isShining: Boolean = false

    /**
     *  @param isReading : 未读的字在朗读时文字透明
     */
    fun selectSelf(isSelected: Boolean, isReading: Boolean) {
        // When selected, only the text color changes, so any background or underline from an
        // earlier state stays as it was.
        isChosen = isSelected

        if (isSelected) {
            setTextColor(selectedTextColor)
        } else {
            // With no bean set, deselecting leaves the previous color in place.
            reciteWordsBean?.let { word ->
                if (!ComponentDifferUtils.isChinese(word.content)) {
                    // 非中文
                    setTextColor(markColor)
                    setBackgroundColor(Color.TRANSPARENT)
                } else {
                    // Tips take precedence over reciteMode, and this branch leaves the background
                    // untouched.
                    if (word.isAlwaysTips) {
                        // 文字提示
                        setTextColor(tipsTextColor)
                        showUnderLine()
                    } else {
                        hideUnderLine()
                        // A reciteMode other than 0 or 1 only hides the underline and keeps the
                        // current colors.
                        if (word.reciteMode == 0) {
                            // 不显示背景色，按分数着色
                            setTextColor(
                                ComponentEngineUtils.getColorByScore(
                                    context,
                                    word.score.toInt(),
                                    isBlurScoreMode,
                                    defaultTextColor
                                )
                            )
                            setBackgroundColor(Color.TRANSPARENT)

                        } else if (word.reciteMode == 1) {
                            // 未读字
                            if (!word.isRead) {
                                // 朗读时文字透明，否则用 defaultColor
                                if (isReading) {
                                    // Transparent text hides an unread character but keeps its
                                    // layout space, and defaultBackgroundColor shows as a
                                    // placeholder block.
                                    setTextColor(Color.TRANSPARENT)
                                } else {
                                    setTextColor(defaultTextColor)
                                }
                                setBackgroundColor(defaultBackgroundColor)
                            } else {
                                //  **** 已读的字，根据分数判定的颜色
                                setTextColor(
                                    ComponentEngineUtils.getColorByScore(
                                        context,
                                        word.score.toInt(),
                                        isBlurScoreMode,
                                        defaultTextColor
                                    )
                                )
                                setBackgroundColor(Color.TRANSPARENT)
                            }
                        }
                    }

                }
            }
        }
    }

    fun setScoreBlurMode(isScoreBlurMode: Boolean) {
        isBlurScoreMode = isScoreBlurMode
    }

    /**
     * A null bean clears the stored bean but leaves the old text on screen. Only the text and its
     * setText default color are applied, and the view is returned for chaining.
     */
    fun setReciteWords(bean: ReciteWordsBean?): ComponentEngineTextView {
        reciteWordsBean = bean
        this.reciteWordsBean?.let {
            setText(it.content, BufferType.NORMAL)
        }
        return this
    }

    /**
     * 文字提示：始终显示
     */
    fun tipsAlways() {
        // Acts only on mode-1 words. Setting the bean's flag makes a later selectSelf(false, …)
        // keep the tips color.
        LogUtil.d("文字提示：增加： ${reciteWordsBean?.content}，bean.reciteMode：${reciteWordsBean?.reciteMode} ")
        if (reciteWordsBean?.reciteMode == 1) {
            reciteWordsBean?.let {
                it.isAlwaysTips = true
                // 显示文字提示
                LogUtil.d("文字提示：增加 设置颜色-->： $tipsTextColor")
                setTextColor(tipsTextColor)
                // 显示下划线
                showUnderLine()
            }
        }
    }

    /**
     * Restores the score color for any mode-1 word, even an unread one, instead of the transparent
     * or default color that selectSelf would use.
     */
    fun unTipsAlways() {
        LogUtil.d("文字提示 消除：${reciteWordsBean?.content}")
        if (reciteWordsBean?.reciteMode == 1) {
            reciteWordsBean?.let {
                it.isAlwaysTips = false
                // 取消文字颜色
                setTextColor(
                    ComponentEngineUtils.getColorByScore(
                        context,
                        it.score.toInt(),
                        isBlurScoreMode,
                        defaultTextColor
                    )
                )
                // 隐藏下划线
                hideUnderLine()
            }
        }
    }

    /**
     * Matches the unselected path of selectSelf, except that it ignores isAlwaysTips and leaves
     * the underline alone. Mode 0 does not reset the background here.
     */
    fun updateReciteWords(wordsBean: ReciteWordsBean?, isReading: Boolean): ComponentEngineTextView {
        reciteWordsBean = wordsBean
        reciteWordsBean?.let { word ->
            if (ComponentDifferUtils.isChinese(word.content)) {
                // -----------中文部分------------
                if (word.reciteMode == 0) {
                    // 变色的字
                    setTextColor(
                        ComponentEngineUtils.getColorByScore(
                            context,
                            word.score.toInt(),
                            isBlurScoreMode,
                            defaultTextColor
                        )
                    )
                } else if (word.reciteMode == 1) {
                    // 未读字
                    if (!word.isRead) {
                        // 朗读时文字透明，否则用 defaultColor
                        if (isReading) {
                            setTextColor(Color.TRANSPARENT)
                        } else {
                            setTextColor(defaultTextColor)
                        }
                        LogUtil.d("颜色统计b：未读的字 ${reciteWordsBean?.content} =>背景色颜色 --- =>背景色 color：${XColorHelper.colorToString(defaultBackgroundColor)} ")
                        setBackgroundColor(defaultBackgroundColor)
                    } else {
                        // 已读的字，根据分数判定的颜色
                        setTextColor(
                            ComponentEngineUtils.getColorByScore(
                                context,
                                word.score.toInt(),
                                isBlurScoreMode,
                                defaultTextColor
                            )
                        )
                        LogUtil.d("颜色统计c：未读的字 ${reciteWordsBean?.content} =>背景色颜色 --- =>背景色 color：${XColorHelper.colorToString(Color.TRANSPARENT)} ")
                        setBackgroundColor(Color.TRANSPARENT)
                    }
                }
            } else {
                // -----------非中文部分------------
                // 非中文，都用markColor
                setTextColor(markColor)
                // 背景移除
                setBackgroundColor(Color.TRANSPARENT)
            }
        }
        return this
    }

    fun getReciteWords(): ReciteWordsBean? {
        return reciteWordsBean
    }

    /**
     * The color is chosen before super.setText, so every new text replaces earlier state colors
     * with markColor or defaultTextColor.
     */
    override fun setText(text: CharSequence, type: BufferType) {
        if ("\n".contentEquals(text) || "\r\n".contentEquals(text)) {
            // 换行标记
            isChangeLine = true
            LogUtil.d("设置了，这是个换行符")
        } else {
            isChangeLine = false
        }
        if (DifferUtils.isNotChinese(text.toString())) {
            setTextColor(markColor)
        } else {
            setTextColor(defaultTextColor)
        }
        super.setText(text, type)
    }


    /**
     * All recolors pass through here, including every animation frame, and they are logged only
     * for mode-1 beans.
     */
    override fun setTextColor(color: Int) {
        super.setTextColor(color)
        if (reciteWordsBean?.reciteMode == 1) {
            LogUtil.d("颜色统计： ${reciteWordsBean?.content} =>文本颜色 color：${XColorHelper.colorToString(color)}")
        }
    }


    /**
     * Same pattern as setTextColor: the background is applied first, then logged only for mode-1
     * words.
     */
    override fun setBackgroundColor(color: Int) {
        super.setBackgroundColor(color)
        if (reciteWordsBean?.reciteMode == 1) {
            LogUtil.d("颜色统计：${reciteWordsBean?.content} =>背景色 color：${XColorHelper.colorToString(color)}")
        }
    }

    /**
     * A newline-only view reports zero width and the full height from the spec, so it takes no
     * horizontal room.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if ("\n".contentEquals(getText())) {
            // 换行符不占宽度
            isChangeLine = true
            setMeasuredDimension(0, View.MeasureSpec.getSize(heightMeasureSpec))
        } else {
            isChangeLine = false
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    /**
     * ofArgb blends from transparent to the given color over 300 ms, then reverses without end. At
     * 150 ms the text is midway between the two, and each frame overrides any state color. A call
     * while shining returns early, even with a different color.
     */
    fun showShineAnimation(@ColorInt color: Int) {
        if (isShining) {
            return
        }
        shineAnimation = ValueAnimator.ofArgb(Color.TRANSPARENT, color)
        shineAnimation?.repeatMode = ValueAnimator.REVERSE
        shineAnimation?.repeatCount = ValueAnimator.INFINITE  // 可修改为指定的重复次数或者无限循环
        shineAnimation?.duration = 300
        shineAnimation?.addUpdateListener { animator ->
            setTextColor(animator.animatedValue as Int)
        }
        shineAnimation?.start()
        isShining = true
    }

    /**
     * Cancelling freezes the text at the current frame's color, and nothing restores the state
     * color here.
     */
    fun dismissShineAnimation() {
        if (shineAnimation != null) {
            shineAnimation?.cancel()
            shineAnimation = null
            isShining = false
        }
    }

}
