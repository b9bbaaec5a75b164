/*
 * Carries an error's message text, which may be null.
 */
package com.nordeza.gkwxhd.wikiqa.bean

data class WikiError(
    var message: String? = null
)
