/*
 * Data holder for a nullable back-press flag, true by default.
 */
package com.nordeza.gkwxhd.recite.event

data class BackPressedEvent (var onBackPressed:Boolean?=true)
