/*
 * Holds the result of checking one idiom: whether all its cells are filled and whether the answer
 * is right. Two results are equal when both flags match.
 */
package com.nordeza.gkwxhd.idioms.game

/**
 * @Description: 成语校验
 */

data class IdiomsChecker(

    var isComplete: Boolean = false, //是否完全补全
    var isRight: Boolean = false, //是否正确


    ) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdiomsChecker) return false

        if (isComplete != other.isComplete) return false
        if (isRight != other.isRight) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (isComplete) 1 else 0
        // The hash is 31 times the completion bit plus the correctness bit. For example, complete
        // and right gives 31*1+1 = 32.
        result = 31 * result + (if (isRight) 1 else 0)
        return result
    }
}
