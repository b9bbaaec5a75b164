package com.nordeza.gkwxhd.wikiqa.view

/**
 * Singleton () -> Unit whose invoke does nothing when called.
 */
internal object WikiRankViewNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
