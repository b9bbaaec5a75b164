/*
 * setData copies the list and redraws every card. Binding sets each card's colour, image, name and
 * info from its MainV2Bean and reports the name to the listener when the card is tapped.
 */
package com.nordeza.aishufa.v2.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nordeza.aishufa.R
import com.nordeza.aishufa.v2.bean.MainV2Bean
import com.nordeza.common.bbb.BBBPenHelper

/**
 * The calligraphy home's entries, each a card in its own colour. The cards are lit (full colour)
 * while the pen is connected and dimmed otherwise.
 */
class MainV2Adapter(private val context: Context) : RecyclerView.Adapter<MainV2Adapter.Holder>() {

    private val data = mutableListOf<MainV2Bean>()
    private var listener: ((String) -> Unit)? = null

    /**
     * Read on each bind, so a change in the pen's connection shows only when cards are rebound,
     * for example after setData.
     */
    val isLight: Boolean
        get() = BBBPenHelper.mDeviceConnected

    fun setData(list: List<MainV2Bean>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun setListener(listener: (name: String) -> Unit) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_shufa_main_v2, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = data[position]
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so each
        // bean's color must be a form it accepts, such as "#RRGGBB".
        holder.itemView.setBackgroundColor(Color.parseColor(bean.color))
        holder.itemView.alpha = if (isLight) 1f else 0.6f
        holder.image.setImageResource(bean.img)
        holder.name.text = bean.name
        holder.info.text = bean.info
        // The click passes the name, not the position. isLight is not checked, so a dimmed card
        // still reports clicks.
        holder.itemView.setOnClickListener { listener?.invoke(bean.name) }
    }

    override fun getItemCount(): Int = data.size

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.image_item)
        val name: TextView = view.findViewById(R.id.text_name)
        val info: TextView = view.findViewById(R.id.text_info)
    }
}
