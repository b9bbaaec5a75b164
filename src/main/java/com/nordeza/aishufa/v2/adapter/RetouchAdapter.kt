/*
 * Only the list's size is used. Each row is an inflated layout with nothing bound to it, so the
 * strings never show.
 */
package com.nordeza.aishufa.v2.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.nordeza.aishufa.R

/**
 * The ruled lines behind the video list, one 50dp row per entry.
 */
class RetouchAdapter(private val context: Context, private val list: List<String>) :
    RecyclerView.Adapter<RetouchAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_shufa_retouch, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
    }

    /**
     * The count follows list.size each time it is asked. The list is kept by reference, so changes
     * to it show only after a notify call.
     */
    override fun getItemCount(): Int = list.size

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}
