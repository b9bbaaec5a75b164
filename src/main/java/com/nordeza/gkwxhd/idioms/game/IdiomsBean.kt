/*
 * Holds one grid cell of an idiom puzzle: its character, its x and y position, whether it is a
 * crossing point with another idiom, and flags for input selection, correctness and tip and bomb
 * animations. Equality and hashing use only the character and coordinates, so cells that differ
 * only in state or animation flags count as the same cell in sets and maps.
 */
package com.nordeza.gkwxhd.idioms.game

import java.io.Serializable

/**
 * @Description: 成语游戏实体
 */

data class IdiomsBean(

    var word: String = "", //文字
    var isEnter: Boolean = false, //是否另一个成语的交叉点，默认false，不是交叉点
    var isAlwaysStay: Boolean = true, //是否一直显示，默认true
    var isSelected: Boolean = false, //文字格子是否已选为输入框

    //////////文字坐标
    var x: Int = 0, //文字所在 x 坐标
    var y: Int = 0, //文字所在 y 坐标

    var state: Int = 0, //格子状态

    var showTipsAnim: Boolean = false, //是否显示错误的抖动动画

    var isBomb: Boolean = false, //是否为爆点
    var bombState: Int = 0, //爆点动画步骤

    var crossTimes: Int = -1, //该格子作为交叉点的次数
    var isComplete: Boolean = false, //格子中的字，正确

    var enterBean: IdiomsBean? = null //与该格子成为交叉点的实体
) :
    Serializable, Cloneable {

    /**
     * The copy keeps the character, position, flags and completion state. It resets the shake
     * animation and bomb flag to false, bombState to 0 and crossTimes to -1. It passes on the same
     * enterBean reference rather than a copy.
     */
    public override fun clone(): IdiomsBean {
        return IdiomsBean(
            word,
            isEnter,
            isAlwaysStay,
            isSelected,
            x,
            y,
            state,
            false,
            false,
            0,
            -1,
            isComplete,
            enterBean
        )
    }

    override fun hashCode(): Int {
        // Builds the hash from the joined string, for example "山" at x 1, y 2 gives "山12". This
        // agrees with equals, since both use only word, x and y.
        return (word + x + y).hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IdiomsBean

        if (word != other.word) return false
        if (x != other.x) return false
        if (y != other.y) return false

        return true
    }
}
