/*
 * Holds one book entry of the kind getBookList lists; book_id, type and version start at 0 and
 * grade starts at 1, while every other field is nullable and starts as null.
 */
package com.nordeza.gkwxhd.trainingcamp.bean

data class Book(

        var book_id : Int = 0,
        var cover : String? = null,
        var grade : Int = 1,
        var is_trial : Int? = null,
        var isbn : String? = null,
        var market : Int? = null,
        var phase : Int? = null,
        var price : Int? = null,
        var spm : String? = null,
        var term : Int? = null,
        var title : String? = null,
        var type : Int = 0,
        var version : Int = 0
)
