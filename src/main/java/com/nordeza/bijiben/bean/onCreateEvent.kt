/*
 * Mutable wrapper around a single nullable string, its property literally named String.
 */
package com.nordeza.bijiben.bean

class onCreateEvent(var String: String?)
