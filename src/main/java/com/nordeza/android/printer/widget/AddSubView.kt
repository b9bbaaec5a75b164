/*
 * Shows an integer counter with minus and plus buttons, bounded by min and max values read from
 * XML attributes. Construction reads the attributes, inflates the layout, shows the default value
 * and sends both button clicks to onClick. Each click moves currentValue by one and reports
 * onNumberChange to the optional listener. At a bound the value does not change, and the listener
 * gets onMinValue or onMaxValue instead.
 */
package com.nordeza.android.printer.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.nordeza.android.printer.R

class AddSubView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private var minValue = 1
    private var maxValue = 10
    private var defaultValue = 1
    private var currentValue = 1
    private var valueUnit: String? = ""
    private var tvNumber: TextView? = null

    private var onAddSubClickListener: OnAddSubClickListener? = null

    /**
     * initAttrs must run first, because init displays defaultValue formatted with valueUnit.
     */
    init {
        initAttrs(context, attrs)
        init(context)
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.AddSubView)
        // getString returns null when the attribute is absent, and setCurrentValue treats null
        // like an empty unit.
        valueUnit = ta.getString(R.styleable.AddSubView_addSubViewUnit)
        minValue = ta.getInt(R.styleable.AddSubView_addSubViewMinValue, 1)
        maxValue = ta.getInt(R.styleable.AddSubView_addSubViewMaxValue, 10)
        defaultValue = ta.getInt(R.styleable.AddSubView_addSubViewDefaultValue, 1)
        ta.recycle()
    }

    private fun init(context: Context) {
        inflate(context, R.layout.add_sub_view, this)
        val rlSub = findViewById<RelativeLayout>(R.id.rlSub)
        val rlAdd = findViewById<RelativeLayout>(R.id.rlAdd)
        // tvNumber must be assigned before setCurrentValue, which dereferences it with !!.
        tvNumber = findViewById(R.id.tv_number)
        setCurrentValue(defaultValue)

        rlSub.setOnClickListener(this)
        rlAdd.setOnClickListener(this)
    }

    fun getMinValue(): Int {
        return minValue
    }

    /**
     * Only the bound is stored; currentValue and the shown text stay as they are until the next
     * press compares against it.
     */
    fun setMinValue(minValue: Int) {
        this.minValue = minValue
    }

    fun getMaxValue(): Int {
        return maxValue
    }

    fun setMaxValue(maxValue: Int) {
        this.maxValue = maxValue
    }

    fun getDefaultValue(): Int {
        return defaultValue
    }

    /**
     * Only stored; the displayed value was taken from defaultValue once, during construction.
     */
    fun setDefaultValue(defaultValue: Int) {
        this.defaultValue = defaultValue
    }

    /**
     * Displays the value without clamping it to minValue..maxValue and without notifying the
     * listener; with unit "pcs" and value 3 the text reads "3pcs".
     */
    fun setCurrentValue(value: Int) {
        currentValue = value
        if (!TextUtils.isEmpty(valueUnit)) tvNumber!!.text = "$value$valueUnit"
        else tvNumber!!.text = value.toString()
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.rlSub) {
            subNumber()
        } else if (id == R.id.rlAdd) {
            addNumber()
        }
    }

    private fun subNumber() {
        // With minValue 1 and currentValue 1, a press only calls onMinValue.
        if (currentValue > minValue) {
            currentValue--
            updateCurrentValue()
        } else {
            if (onAddSubClickListener != null) onAddSubClickListener!!.onMinValue()
        }
    }

    private fun addNumber() {
        if (currentValue < maxValue) {
            currentValue++
            updateCurrentValue()
        } else {
            if (onAddSubClickListener != null) onAddSubClickListener!!.onMaxValue()
        }
    }

    private fun updateCurrentValue() {
        setCurrentValue(currentValue)
        // Only button presses reach this path, so onNumberChange fires for clicks and never for
        // direct setCurrentValue calls.
        if (onAddSubClickListener != null) onAddSubClickListener!!.onNumberChange(currentValue)
    }

    fun setOnAddSubClickListener(onAddSubClickListener: OnAddSubClickListener?) {
        this.onAddSubClickListener = onAddSubClickListener
    }

    interface OnAddSubClickListener {
        fun onMinValue()
        fun onMaxValue()
        fun onNumberChange(value: Int)
    }
}
