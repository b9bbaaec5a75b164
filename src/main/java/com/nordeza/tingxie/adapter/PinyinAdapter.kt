/*
 * Lays out a list of pinyin strings between a header row and a footer row, both inflated from
 * item_tx_head, and highlights the string whose list index equals pos. Adapter positions are
 * shifted by one relative to the list: position 0 is the header, positions 1 to size hold the
 * strings, and the last position is the footer. Taps on a string report its list index through the
 * registered OnClickListener.
 */
package com.nordeza.tingxie.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nordeza.tingxie.R

class PinyinAdapter(private val list: MutableList<String>) :
  RecyclerView.Adapter<PinyinAdapter.MyViewHolder>() {

  /**
   * Set while creating header and footer holders, so MyViewHolder's init can tell which kind of
   * view it received by comparing against them.
   */
  var footerView: View? = null
  var headerView: View? = null
  private var pos: Int = 0

  fun setPos(pos: Int) {
    this.pos = pos
    notifyDataSetChanged()
  }

  // 0 = header, 2 = footer, 1 = pinyin item
  override fun getItemViewType(position: Int): Int {
    return when (position) {
      0 -> 0
      itemCount - 1 -> 2
      else -> 1
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
    return when (viewType) {
      0 -> {
        headerView = LayoutInflater.from(parent.context).inflate(R.layout.item_tx_head, parent, false)
        MyViewHolder(headerView!!)
      }

      2 -> {
        footerView = LayoutInflater.from(parent.context).inflate(R.layout.item_tx_head, parent, false)
        MyViewHolder(footerView!!)
      }
      else -> {
        val view = LayoutInflater.from(parent.context)
          .inflate(R.layout.item_tingxie_pinyin, parent, false)
        MyViewHolder(view)
      }
    }
  }

  override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
    // Converts the adapter position to a list index, so position 3 maps to list[2].
    val newPos = position - 1
    holder.textPinyin?.text = list[newPos]
    if (pos == newPos) {
      holder.textPinyin?.setBackgroundResource(com.nordeza.common.R.drawable.shape_bg_white)
      holder.textPinyin?.setTextColor(Color.parseColor("#40adff"))
    } else {
      holder.textPinyin?.setBackgroundResource(com.nordeza.common.R.color.transparent)
      holder.textPinyin?.setTextColor(Color.parseColor("#ffffff"))
    }
  }

  override fun getItemCount(): Int {
    // Adds two rows for the header and footer, so a list of 5 gives 7 rows.
    return list.size + 2
  }

  inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var textPinyin: TextView? = null

    init {
      when (itemView) {
        footerView -> {
          footerView?.setOnClickListener { }
        }
        headerView -> {
          headerView?.setOnClickListener { }
        }
        else -> {
          textPinyin = itemView.findViewById(R.id.textPinyin)
          textPinyin?.setOnClickListener {
            if (onClickListener != null) {
              // Subtracting one undoes the header offset, so tapping the first string reports 0.
              onClickListener?.onCLick(layoutPosition - 1)
            }
          }
        }

      }
    }
  }

  private var onClickListener: OnClickListener? = null

  interface OnClickListener {
    fun onCLick(pos: Int)
  }

  fun setOnClickListener(onClickListener: OnClickListener) {
    this.onClickListener = onClickListener
  }
}
