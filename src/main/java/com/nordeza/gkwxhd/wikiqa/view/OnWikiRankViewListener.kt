/*
 * Callback a rank view uses to report a back action, carrying a success flag.
 */
package com.nordeza.gkwxhd.wikiqa.view

interface OnWikiRankViewListener{
    fun onBackClicked(isSuccess:Boolean)
}
