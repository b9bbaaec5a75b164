/*
 * One printable content module, whose fields are filled only when the JSON is parsed.
 */
package com.nordeza.android.printer.entity

import com.google.gson.annotations.SerializedName

class ModuleEntity  {
    var name: String? = null
        /**
         * Private setters leave these fields read-only to other code; only reflection-based
         * parsing writes them.
         */
        private set
    var schema: String? = null
        private set
    var icon: String? = null
        private set
    /**
     * The JSON key is "mcode".
     */
    @SerializedName("mcode")
    var code: String? = null
        private set
}
