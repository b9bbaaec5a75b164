/*
 * Mutable file record; @JvmOverloads gives Java callers constructors that fall back to the empty
 * or zero defaults.
 */
package com.cytaren.base.entity

class PhotoDoc @JvmOverloads constructor(var filepath: String = "",
                    var filename: String = "",
                    var filesize: Long = 0L,
                    var fileurl: String = "",
                    var status: Int = 0,
                    )
