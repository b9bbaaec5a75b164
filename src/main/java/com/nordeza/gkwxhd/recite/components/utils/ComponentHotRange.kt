/*
 * Picks a hot entry from the recitation list. Candidates are entries that differ flagged as the
 * current reading point, that are not yet read and that have dp_type 0 with a positive score.
 * Among them it chooses the one preceded by the longest run without a dp_type 1 entry. The chosen
 * index is cached in hotIndex until release resets it to 0.
 */
package com.nordeza.gkwxhd.recite.components.utils

import com.nordeza.gkwxhd.recite.bean.ReciteWordsBean

/**
 * 热点算法工具
 */
class ComponentHotRange {

    var hotIndex = 0

    /**
     * 优先以连续读的最长分割点计,如果有相同则选择第一个
     * @return 分割词的index
     */
    fun getHotIndex(data: List<ReciteWordsBean>): Int {
        val splitContinueMap = HashMap<Int, Int>()//分割词，连读次数
        var index = 0
        data.forEach {
            //是打分测评且分数大于0 且是上次读过头的'>'，才计算连续次数
            if (it.dp_type == 0 && it.score > 0 && it.isCurReadingIndex && !it.isRead) {
                //连续读的字数
                splitContinueMap[index] = getReadCountBackward(index, data)
            }
            index++
        }
        if (splitContinueMap.isEmpty()) {
            return -1
        }

        // A single candidate is returned directly, and hotIndex is not updated in that case.
        if (splitContinueMap.size == 1) {
            splitContinueMap.entries.iterator().forEach {
                return it.key
            }
        }
        hotIndex = findMaxCountIndex(splitContinueMap)
        return hotIndex
    }

    /**
     * 以间隔符或头结计分割词数，最长连续的为分割词
     *
     * @return 分割词的index
     */
    private fun findMaxCountIndex(splitContinueMap: HashMap<Int, Int>): Int {
        var maxCount = 0
        var index = -1
        for ((key, value) in splitContinueMap) {
            // The strict comparison keeps the first key met in HashMap iteration order when counts
            // tie; each candidate counts at least itself, so a key is always found.
            if (maxCount < value) {
                maxCount = value
                index = key
            }
        }
        return index
    }

    private fun getReadCountBackward(currentIndex: Int, data: List<ReciteWordsBean>): Int {
        var readCount = 0
        var index = currentIndex
        // Counts the candidate and the entries before it, stopping at the first dp_type 1 entry;
        // for dp_type 0,1,0,0 with the candidate last, the count is 2.
        while (index >= 0) {
            //会被分割
            if (data[index].dp_type == 1) {//如： 'is 0 1 0', 'you 0 0 0'...
                break
            }
            readCount++
            --index
        }
        return readCount
    }

    /**
     * 一轮结束后，重新回到播放界面时，调用回收热点词状态
     */
    fun release() {
        hotIndex = 0
    }
}
