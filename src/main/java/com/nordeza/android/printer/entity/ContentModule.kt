/*
 * Payload of the printable-modules call: a nullable, mutable list of modules.
 */
package com.nordeza.android.printer.entity

class ContentModule {
    var list: MutableList<ModuleEntity>? = null
}
