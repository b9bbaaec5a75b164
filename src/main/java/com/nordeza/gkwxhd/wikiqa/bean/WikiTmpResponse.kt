/*
 * Holds only an optional WikiError in err, which is null by default.
 */
package com.nordeza.gkwxhd.wikiqa.bean

data class WikiTmpResponse(
    var err: WikiError? = null
)
