/*
 * Wraps a single non-null Connect value, its only field.
 */
package com.nordeza.common.draw.bean

data class NewHotSpot(val connect:Connect)
