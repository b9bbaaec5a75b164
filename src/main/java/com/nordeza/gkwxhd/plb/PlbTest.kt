/*
 * Holds two functions, onePlb and twoPlb, whose bodies are empty.
 */
package com.nordeza.gkwxhd.plb

object PlbTest {

    fun onePlb() {
    }

    fun twoPlb() {
    }
}
