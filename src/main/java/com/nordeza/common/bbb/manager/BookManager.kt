package com.nordeza.common.bbb.manager

/**
 * Which module a pen book type belongs to (the same grouping PageJumpManager routes by).
 */
object BookManager {

    /**
     * Dictation books: 5 and 6 Chinese, 7 English.
     */
    fun isTingxieBook(bookType: Int): Boolean = bookType == 5 || bookType == 6 || bookType == 7

    /**
     * Notebooks, exercise books and composition books.
     */
    fun isBijibenBook(bookType: Int): Boolean =
        bookType == 4 || bookType == 8 || bookType == 10 || bookType == 13 || bookType == 14 || bookType == 15

    /**
     * The calligraphy one-word book.
     */
    fun isShufaOneBook(bookType: Int): Boolean = bookType == 3
}
