/*
 * Shows the content text of one DailyStudyEntity.DataDTO in a card. Data can be set before or
 * after the view exists. The setter updates the text view once it has been created, and
 * onCreateView applies whatever data is already held. Null data or null content shows an empty
 * string.
 */
package com.nordeza.android.printer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.nordeza.android.printer.R
import com.nordeza.android.printer.entity.DailyStudyEntity
import com.nordeza.common.utils.LogUtil

class SimpleCardFragment : Fragment() {
    private var tvContent: TextView? = null
    var data: DailyStudyEntity.DataDTO? = null
        set(value) {
            field = value
            // Before onCreateView, tvContent is null, so only the field is stored.
            tvContent?.text = value?.content ?: ""
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.d("SimpleCardFragment", "onCreate()")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_simple_card, container, false)
        tvContent = view.findViewById(R.id.tvContent)
        tvContent?.text = data?.content ?: ""
        return view
    }

    companion object {
        /**
         * Data goes through the setter while no view exists yet; onCreateView shows it later.
         */
        fun getInstance(data: DailyStudyEntity.DataDTO): SimpleCardFragment {
            val fragment = SimpleCardFragment()
            fragment.data = data
            return fragment
        }
    }

}
