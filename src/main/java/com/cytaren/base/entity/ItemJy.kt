/*
 * Pairs an Id string with a Name string; equality compares both.
 */
package com.cytaren.base.entity

data class ItemJy(var Id: String, var Name: String)
