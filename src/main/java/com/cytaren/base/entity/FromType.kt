/*
 * Singleton holding two source-type string constants, "web" and "app".
 */
package com.cytaren.base.entity

object FromType {
    val WEB = "web"
    val APP = "app"
}
