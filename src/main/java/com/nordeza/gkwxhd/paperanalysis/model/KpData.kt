/*
 * Holds nested Final lists and questions; both are null by default.
 */
package com.nordeza.gkwxhd.paperanalysis.model

data class KpData(val result: List<List<Final>>? = null, val questions: List<Question>? = null)
