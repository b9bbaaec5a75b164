/*
 * Callback a study view uses to report a back action, with no result argument.
 */
package com.nordeza.gkwxhd.wikiqa.view

interface OnWikiStudyViewListener{
    fun onBackClicked()
}
