/*
 * Read-test card view that inflates its layout into the abstract card base, reports a fixed card
 * type and shows a 1-based index when slid in.
 */
package com.nordeza.gkwxhd.aicard.english.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.nordeza.gkwxhd.wikiqa.databinding.WikiViewCardReadTestBinding

class CardReadTestView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractAICardView(context, attrs, defStyleAttr) {
    private val binding: WikiViewCardReadTestBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = WikiViewCardReadTestBinding.inflate(layoutInflater, this, true)
    }

    /**
     * Fixed type key that identifies this card kind.
     */
    override fun getCardType(): String {
        return "ren_du_ce"
    }

    override fun onRefreshView() {
        if (mData == null) return
        isPlaceHolder
    }

    /**
     * Example: index 0 displays 1.
     */
    override fun onSlideIn(index: Int) {
        binding.tvCardIndex.text = "${index + 1}"
    }
}
