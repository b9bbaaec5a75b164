/*
 * Groups a list of books with their total count, allowance flags, ids and version list; every
 * field is mutable and has a default.
 */
package com.nordeza.gkwxhd.trainingcamp.bean

data class BookListData (

        var bookSum : Int = 0,
        var books : List<Book>? = null,
        var eid : String? = null,
        var gradeAllowed : String? = null,
        var isAllowed : Boolean? = null,
        var uid : String? = null,
        var verList : List<BookVer>? = null
)
