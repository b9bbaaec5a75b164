/*
 * Shows a list of image URLs as a square grid of rounded images loaded with Glide. The constructor
 * reads the view's side length, spacing and corner radius from styled attributes, then attaches a
 * grid adapter over the internal list. initData refills that list, chooses 1, 2 or 3 columns and
 * the cell size, and then notifies the adapter. The adapter's convert reads the cell size to size
 * and space each image, while onMeasure pins the whole view to mSize square.
 */
package com.nordeza.gkwxhd.idioms.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nordeza.gkwxhd.idioms.R
import com.nordeza.gkwxhd.idioms.databinding.IdiomsNineGirdAvatarViewBinding
import com.pichs.common.widget.cardview.XCardConstraintLayout
import com.pichs.common.widget.roundview.XRoundImageView

class NineGridAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : XCardConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = IdiomsNineGirdAvatarViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Side length of the whole view in pixels. It is 0 when the attribute is absent, which makes
     * onMeasure produce a 0×0 view.
     */
    private var mSize = 0
    private var mSpacingSize = 0
    private var mItemRadius = 0
    /**
     * Stays -1 until initData sets it. convert reads it for every layout
     * except the single-image one.
     */
    private var itemSize = -1

    private val list = ArrayList<String>()

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.NineGridAvatarView, defStyleAttr, 0)
        mSize = ta.getDimensionPixelSize(R.styleable.NineGridAvatarView_gk_nine_avatar_view_size, 0)
        mSpacingSize = ta.getDimensionPixelSize(R.styleable.NineGridAvatarView_gk_nine_avatar_view_spacingSize, 0)
        mItemRadius = ta.getDimensionPixelSize(R.styleable.NineGridAvatarView_gk_nine_avatar_view_item_radius, 0)
        ta.recycle()
        // Starts with one column; initData swaps in a new layout manager each time data is set.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = object :
            BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_idioms_nine_avatar_grid, this@NineGridAvatarView.list) {
            override fun convert(holder: BaseViewHolder, item: String) {
                val imageView = holder.getView<XRoundImageView>(R.id.iv_image)
                val spacing: Int
                val radius: Float
                val itemW: Int
                // The 2–4 and 5+ branches compute the same values; only the column count chosen in
                // initData differs. Example: mSize 300, no padding, spacing 4, four images gives
                // itemSize 150 and itemW 142, and the 4+4 margins bring each cell back to 150.
                if (list.size == 1) {
                    spacing = 0
                    // A single image uses mSize directly, so view padding is not subtracted here,
                    // although initData subtracts it.
                    itemW = mSize
                    radius = 0f
                } else if (list.size < 5) {
                    spacing = mSpacingSize
                    radius = mItemRadius.toFloat()
                    itemW = itemSize - spacing * 2
                } else {
                    spacing = mSpacingSize
                    radius = mItemRadius.toFloat()
                    itemW = itemSize - spacing * 2
                }
                // Only grids of two or more images get a border.
                imageView.setBorderWidth(if (list.size == 1) 0F else 1F)
                imageView.setCornerRadius(radius)
                val layoutParams = imageView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.width = itemW
                layoutParams.height = itemW
                layoutParams.marginStart = spacing
                layoutParams.marginEnd = spacing
                layoutParams.topMargin = spacing
                layoutParams.bottomMargin = spacing
                imageView.layoutParams = layoutParams
                Glide.with(this@NineGridAvatarView.context).load(item).into(imageView)
            }
        }
    }

    /**
     * Copies data into the internal list, so later changes to the caller's list are not shown.
     * Columns and cell size are chosen before the adapter is notified.
     */
    fun initData(data: ArrayList<String>) {
        // The list is cleared and refilled in place because this same list object was handed to
        // the adapter in init.
        list.clear()
        list.addAll(data)
        run {
            if (list.size == 1) {
                binding.recyclerView.layoutManager = GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)
                itemSize = mSize - paddingStart - paddingEnd
            } else if (list.size < 5) {
                binding.recyclerView.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
                // Integer division drops any odd pixel; for example, a width of 301 gives a cell
                // of 150.
                itemSize = (mSize - paddingStart - paddingEnd) / 2
            } else {
                binding.recyclerView.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
                // Five or more images use three columns. Beyond nine, the extra rows exceed the
                // square height that onMeasure fixes.
                itemSize = (mSize - paddingStart - paddingEnd) / 3
            }
            // The notify call must come after itemSize is set, because convert reads it while
            // binding.
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Returns the internal list itself. Edits made by the caller change the adapter's data without
     * notifying it.
     */
    fun getData(): ArrayList<String> {
        return list
    }

    /**
     * Both incoming specs are ignored, and the view is always exactly mSize by mSize.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(mSize, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(mSize, View.MeasureSpec.EXACTLY)
        )
    }
}
