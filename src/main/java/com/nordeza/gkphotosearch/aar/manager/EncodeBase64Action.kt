/*
 * Encodes the helper's current file to Base64 and stores the text in the shared reference, using
 * an empty string whenever encoding returns null.
 */
package com.nordeza.gkphotosearch.aar.manager

import com.nordeza.gkwxhd.paperanalysis.utils.FileUtils

import kotlin.jvm.internal.Ref

internal class EncodeBase64Action(
    private val base64Str: Ref.ObjectRef<String>,
    private val helper: GkSearchHelper
) : () -> Unit {
    override fun invoke() {
        base64Str.element = FileUtils.encodeBase64File(helper.mFile) ?: ""
    }
}
