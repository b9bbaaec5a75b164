/*
 * Lists RecVideoGroup names in item_popup_group rows and reports the tapped row's position and
 * name to an OnItemClickListener. Every bind resets a row to the unselected look (check icon
 * hidden, half-transparent text). A tap switches that row to the selected look before calling the
 * listener. Click handlers are attached only if a listener was set before the row was bound, so
 * setOnItemClickListener must be called before the list is displayed, or the rows must be bound
 * again afterwards.
 */
package com.nordeza.bijiben.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.nordeza.bijiben.R
import com.nordeza.bijiben.bean.RecVideoGroup

class CloudGroupAdapter(var context: Context, var listData:ArrayList<RecVideoGroup>):RecyclerView.Adapter<CloudGroupAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_popup_group, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    /**
     * Looks up the three views once per inflated row, so binding does not repeat findViewById.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        val tv_describe:TextView
        val iv_check:ImageView
        val cl:ConstraintLayout

        init{
            tv_describe = view.findViewById(R.id.tv_describe)
            iv_check = view.findViewById(R.id.iv_check)
            cl = view.findViewById(R.id.cl)
        }
    }
    /**
     * adapter中设置点击事件
     */
    private var mOnItemClickListener: OnItemClickListener? = null
    //定义接口
    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int, name: String)
    }

    //传递数据
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv_describe.text = listData[position].name
        // Holders are recycled, so the selected look from an earlier tap is cleared here on every
        // bind.
        holder.iv_check.visibility = View.GONE
        holder.tv_describe.setTextColor(context.resources.getColor(R.color.aliwx_halftransparent))
        // If no listener is registered at bind time, the row gets no click handler at all, not
        // even the selection styling.
        mOnItemClickListener?.let {
            holder.cl.setOnClickListener {
                holder.tv_describe.setTextColor(context.resources.getColor(R.color.c_00B7FA))
                holder.iv_check.visibility = View.VISIBLE
                Log.e("hjq","position" + position)
                // The position is read at click time from layoutPosition instead of using the
                // bound position, because rows can move after binding.
                val pos = holder.layoutPosition
                // A group whose name is null makes this call throw at the !! operator.
                mOnItemClickListener!!.onItemClick(holder.itemView, pos, listData[pos].name!!)
            }
        }

    }
}
