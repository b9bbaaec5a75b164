/*
 * Supplies a new PaperKnowledgeInfoAdapter backed by an empty ArrayList each time it is invoked.
 */
package com.nordeza.gkwxhd.paperanalysis.ui

import com.nordeza.gkwxhd.paperanalysis.adapter.PaperKnowledgeInfoAdapter

internal object AdapterKnowledgeFactory : () -> PaperKnowledgeInfoAdapter {
    override fun invoke(): PaperKnowledgeInfoAdapter {
        return PaperKnowledgeInfoAdapter(ArrayList())
    }
}
