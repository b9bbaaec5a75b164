/*
 * Lists the four states a mask can take.
 */
package com.nordeza.common.draw.ui

enum class MaskState {
    NORMAL,//正常
    ANSWER_RIGHT,//题目答对了
    ANSWER_UNKNOWN,
    WRITE_FAULT_FLAG
}
