/*
 * Data class wrapping a single Connect value, with generated equality and copy.
 */
package com.nordeza.common.draw.bean

data class MyAiPenPaperPage(
    val connect: Connect
)
