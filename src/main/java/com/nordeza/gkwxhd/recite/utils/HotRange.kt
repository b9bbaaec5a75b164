/*
 * Chooses the "hot" position among characters marked as currently being read. Each candidate is
 * scored by how many items lie back to the nearest `dp_type` 1 item, and the longest run wins.
 * `hotIndex` keeps the last multi-candidate winner until `release` resets it.
 */
package com.nordeza.gkwxhd.recite.utils

import com.nordeza.gkwxhd.recite.bean.ReciteWordsBean

class HotRange {

    var hotIndex: Int = 0

    fun getHotIndex(data: List<ReciteWordsBean>): Int {
        val hashMap = hashMapOf<Int, Int>()//hotIndex-hotCount
        data.forEachIndexed { index, wordBean ->
            if (wordBean.dp_type == 0) {
                if (wordBean.score > 0) {
                    // Candidates are unread items with `dp_type` 0 and a positive score that are
                    // flagged as the current reading index, a flag `DifferUtils.differ` sets.
                    if (wordBean.isCurReadingIndex && !wordBean.isRead) {
                        hashMap[index] = getReadCountBackward(index, data)
                    }
                }
            }
        }
        if (hashMap.isEmpty()) {
            return -1
        }
        return when (hashMap.size) {
            1 -> {
                // With a single candidate its index is returned directly, and `hotIndex` is not
                // updated.
                return hashMap.entries.first().key
            }

            else -> {
                hotIndex = findMaxCountIndex(hashMap)
                return hotIndex
            }
        }
    }

    private fun findMaxCountIndex(hashMap: HashMap<Int, Int>): Int {
        var maxCount = 0
        var maxCountIndex = -1
        for ((k, v) in hashMap) {
            // Strict `<` means ties go to whichever key the hash map yields first.
            if (maxCount < v) {
                maxCountIndex = k
                maxCount = v
            }
        }
        return maxCountIndex
    }

    private fun getReadCountBackward(index: Int, data: List<ReciteWordsBean>): Int {
        var readCount = 0
        // The item itself counts. For `dp_type` values [0, 1, 0, 0] and index 3, the count is 2.
        for (i in index downTo 0) {
            if (data[i].dp_type == 1) {
                return readCount
            }
            readCount++
        }
        return readCount
    }

    fun release() {
        hotIndex = 0
    }
}
