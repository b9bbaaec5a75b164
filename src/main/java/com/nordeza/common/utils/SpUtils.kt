/*
 * Stores and reads simple values in one private preferences file, which the sp getter fetches from
 * the application on every access. put picks the typed setter from the value's runtime type and
 * writes asynchronously with apply. The getters return the given default when a key is absent.
 */
package com.nordeza.common.utils

import android.content.Context
import android.content.SharedPreferences
import com.nordeza.common.base.BaseApp

/**
 * The shared library's key-value store, one SharedPreferences file for the whole app.
 */
object SpUtils {

    private const val FILE_NAME = "gk_common_sp"

    private val sp: SharedPreferences
        get() = BaseApp.application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    fun put(key: String, value: Any?) {
        val editor = sp.edit()
        // A null value removes the key. Other types, such as Double, are stored as their toString
        // text, so they can only be read back with getString.
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    @JvmOverloads
    fun getString(key: String, defValue: String = ""): String {
        return sp.getString(key, defValue) ?: defValue
    }

    @JvmOverloads
    fun getInt(key: String, defValue: Int = 0): Int {
        // A key stored with another type, such as a Long, makes SharedPreferences throw
        // ClassCastException.
        return sp.getInt(key, defValue)
    }

    @JvmOverloads
    fun getBoolean(key: String, defValue: Boolean = false): Boolean {
        return sp.getBoolean(key, defValue)
    }

    fun contains(key: String): Boolean {
        return sp.contains(key)
    }

    fun remove(key: String) {
        sp.edit().remove(key).apply()
    }
}
