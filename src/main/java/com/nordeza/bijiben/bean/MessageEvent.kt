/*
 * Carries a mutable path plus a nullable local flag.
 */
package com.nordeza.bijiben.bean

class MessageEvent(var path: String?, var local: Boolean?)
