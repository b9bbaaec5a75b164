/*
 * Lists RecVideoGroup names in item_popup_group rows and shows a check icon on the row whose id
 * equals groupId. A tap hands the whole RecVideoGroup and its layout position to an
 * OnItemClickListener. The check state is computed only while binding, so a changed groupId needs
 * a notify call before it shows. The listener must be set before rows are bound.
 */
package com.nordeza.bijiben.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.nordeza.bijiben.R
import com.nordeza.bijiben.bean.RecVideoGroup

class GroupAdapter(var context: Context, var listData:ArrayList<RecVideoGroup>,var groupId:Int):RecyclerView.Adapter<GroupAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_popup_group, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    /**
     * Holds the views of one row, looked up once when the row is inflated.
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
        fun onItemClick(view: View?, position: Int, bean:RecVideoGroup)
    }

    //传递数据
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv_describe.text = listData[position].name
        // Exactly the rows matching groupId show the check; the else branch hides it again on
        // recycled holders.
        if (groupId == listData[position].id){
            holder.iv_check.visibility = View.VISIBLE
        }else{
            holder.iv_check.visibility = View.GONE
        }
        // The click handler is attached only when a listener already exists at bind time.
        mOnItemClickListener?.let {
            holder.cl.setOnClickListener {
                // Reads layoutPosition at click time so the item passed matches the row's current
                // place.
                val pos = holder.layoutPosition
                mOnItemClickListener!!.onItemClick(holder.itemView, pos,listData[pos])
            }
        }

    }
}
