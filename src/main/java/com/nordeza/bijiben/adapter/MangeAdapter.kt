/*
 * Shows a list of RecVideoGroup entries, each row with its name plus an edit icon and a delete
 * icon, and passes icon taps to one registered OnItemClickListener. The host owns listData and
 * calls updateInfo or removeAt after changing groups, and each of these redraws every row. Rows
 * whose name is "未分组" or "全部" hide both icons, so no edit or delete tap can come from them.
 */
package com.nordeza.bijiben.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView
import com.nordeza.bijiben.R
import com.nordeza.bijiben.bean.RecVideoGroup

class MangeAdapter(var context: Context,var listData: ArrayList<RecVideoGroup>) : RecyclerView.Adapter<MangeAdapter.ViewHolder>() {

    /**
     * Stays null until setOnItemClickListener is called, and icon taps are ignored while it is
     * null.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    /**
     * This only triggers a full redraw from listData as it stands, because pos is not read here.
     */
    fun removeAt(pos: Int) {
        notifyDataSetChanged()
    }

    /**
     * Renames the group at pos in place and redraws all rows, so pos must be a valid index of
     * listData or the lookup throws.
     */
    fun updateInfo(pos:Int,name:String){
        listData!![pos].name = name
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tv_describe: TextView
        val iv_make:ImageView
        val iv_delete:ImageView
        init {
            tv_describe = view.findViewById(R.id.tv_describe)
            iv_make = view.findViewById(R.id.iv_make)
            iv_delete = view.findViewById(R.id.iv_delete)
        }
    }

    @NonNull
    override fun onCreateViewHolder(@NonNull parent: ViewGroup, viewType: Int): ViewHolder {
        // 创建新视图
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_mange_group, parent, false)

        // 返回一个Holder
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listData.size ?: 0
    }

    interface OnItemClickListener {
        fun onUpdate(position: Int, bean: RecVideoGroup)
        fun onDelete(position: Int, bean: RecVideoGroup)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    /**
     * Visibility is set in both branches because a recycled holder keeps the icon state of the row
     * it showed before.
     */
    override fun onBindViewHolder(@NonNull holder: ViewHolder, position: Int) {
        holder.tv_describe.setText(listData!!.get(position).name)
        if (listData!!.get(position).name == "未分组"||listData!!.get(position).name=="全部"){
            holder.iv_make.visibility=View.GONE
            holder.iv_delete.visibility=View.GONE
        }else{
            holder.iv_make.visibility=View.VISIBLE
            holder.iv_delete.visibility=View.VISIBLE
        }
        holder.iv_make.setOnClickListener {
            if (mOnItemClickListener != null) {
                mOnItemClickListener?.onUpdate(position,listData!!.get(position))
            }
        }
        holder.iv_delete.setOnClickListener {
            if (mOnItemClickListener != null) {
                mOnItemClickListener?.onDelete(position,listData!!.get(position))
            }
        }
    }
}
