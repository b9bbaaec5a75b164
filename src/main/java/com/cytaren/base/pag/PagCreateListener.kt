/*
 * Declares a single-method callback that receives a PAGFile and can be written as a lambda.
 */
package com.cytaren.base.pag

import org.libpag.PAGFile

fun interface PagCreateListener {
    fun onCreate(pagFile: PAGFile)
}
