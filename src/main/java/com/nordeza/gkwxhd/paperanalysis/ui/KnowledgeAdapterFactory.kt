/*
 * Builds a new PaperKnowledgeInfoAdapter, backed by its own empty mutable list, on every invoke.
 */
package com.nordeza.gkwxhd.paperanalysis.ui

import com.nordeza.gkwxhd.paperanalysis.adapter.PaperKnowledgeInfoAdapter

internal object KnowledgeAdapterFactory : () -> PaperKnowledgeInfoAdapter{
    override fun invoke(): PaperKnowledgeInfoAdapter {
      return  PaperKnowledgeInfoAdapter(mutableListOf())
    }
}
