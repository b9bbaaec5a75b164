/*
 * Character tests and alignment passes for a poem list in which each entry is expected to hold one
 * character. The regex tests decide which entries count as readable characters. The differ passes
 * then walk the local list and give the next result item only to readable entries, so punctuation
 * never uses up a result. Later checks read the scores and isRead flags left on the entries to
 * find where reading can resume, which readable entry comes last, and whether a recitation counts
 * as complete, either strictly or in blur mode.
 */
package com.nordeza.gkwxhd.recite.components.utils

import android.text.TextUtils
import android.util.Log
import com.nordeza.common.utils.LogUtil
import com.nordeza.gkwxhd.recite.bean.RealtimeDetail
import com.nordeza.gkwxhd.recite.bean.ReciteWordsBean
import com.nordeza.gkwxhd.recite.bean.TestDetail
import java.util.regex.Pattern

object ComponentDifferUtils {

    //utf-8编码集
    const val chinesePattern = "[a-zA-Z0-9\\u4E00-\\u9FA5\\uf900-\\ufa2d]"

    //[，。？！]
    const val dorMarkPattern = "[\\uFF0C\\u3002\\uFF1F\\uFF01]"

    /**
     * Complement of chinesePattern: exactly one character that is not a letter, a digit or a
     * character in the listed CJK ranges.
     */
    const val markPattern = "[^a-zA-Z0-9\\u4E00-\\u9FA5\\uf900-\\ufa2d]"

    /**
     * 正则表达式,括号
     */
    const val regex_all_brackets =
        "\\<.*?\\>|\\(.*?\\)|\\（.*?\\）|\\[.*?\\]|\\【.*?\\】|\\{.*?\\}|\\《.*?\\》"

    //规则 <>()（）【】{}《》
    const val regex_ignore_middle_brackets =
        "\\<.*?\\>|\\(.*?\\)|\\（.*?\\）|\\【.*?\\】|\\{.*?\\}|\\《.*?\\》"

    /**
     * 去除文字中括号标注的部分（古文注释等），保留中括号
     */
    fun deleteBracketsIgnoreMiddle(str: String?): String {
        // Null or empty input yields an empty string.
        if (str.isNullOrEmpty()) return ""
        val pattern = Pattern.compile(regex_ignore_middle_brackets)
        // The reluctant .*? removes each bracket pair together with its text, while square-bracket
        // pairs stay, e.g. "床(chuáng)前[注]" becomes "床前[注]".
        return pattern.toRegex().replace(str, "")
    }

    /**
     * 去除括号
     */
    fun deleteBrackets(str: String?): String {
        if (str.isNullOrEmpty()) return ""
        val pattern = Pattern.compile(regex_all_brackets)
        // Same as above, but square brackets are removed too: "床(chuáng)前[注]" becomes "床前".
        return pattern.toRegex().replace(str, "")
    }

    /**
     * 纯中文,字母文字
     */
    fun isChinese(str: String?): Boolean {
        // Blank and newline input are rejected before the regex runs, so whitespace never counts
        // as readable.
        if (str.isNullOrEmpty() or str.isNullOrBlank() or TextUtils.equals(str, "\n")) {
            return false
        }
        // matches() needs the whole string to be one character from the class: "床" and "a" pass,
        // but "床前" and "，" do not.
        return Pattern.compile(chinesePattern).matcher(str).matches()
    }

    /**
     * 标点符号
     */
    fun isOutOfWords(str: String?): Boolean {
        if (str.isNullOrEmpty() or str.isNullOrBlank() or TextUtils.equals(str, "\n")) {
            return false
        }
        // True only for a one-character string outside the readable set, such as "，"; longer
        // strings return false.
        return Pattern.compile(markPattern).matcher(str).matches()
    }

    /**
     * 不是纯中文,字母文字
     */
    fun isNotChinese(str: String?): Boolean {
        // Because it only negates isChinese, this is also true for null, empty, blank,
        // multi-character and punctuation strings.
        return !isChinese(str)
    }

    //标点符号
    fun isContainsDotMark(str: String?): Boolean {
        if (str.isNullOrEmpty()) return false
        // find() accepts the four marks anywhere in the string, unlike isDotMark.
        return Pattern.compile(dorMarkPattern).matcher(str).find()
    }

    //标点符号
    fun isDotMark(str: String?): Boolean {
        if (str.isNullOrEmpty()) return false
        // A line break counts as a sentence break here, although the regex would not match it.
        if (str == "\n") {
            return true
        }
        // Only a single ，。？ or ！ matches; other punctuation returns false.
        return Pattern.compile(dorMarkPattern).matcher(str).matches()
    }

    /**
     * 真实上传和结果返回，认为是一一对应，但也可能不是
     */
    fun differ(data: MutableList<ReciteWordsBean>, realTimeList: List<RealtimeDetail>) {
        // Position in realTimeList. It advances only when a readable entry takes an item, so for
        // data 床，前 and two items, 床 gets the first item and 前 the second.
        var curIndexInReal = 0
        data.forEach {
            val chinese = isChinese(it.content)
            Log.e("", "<< ${it.content} >>-->  IS_CHINESE:: $chinese ,, curIndexInReal: $curIndexInReal")
            if (chinese) {
                // Once realTimeList runs out, the remaining readable entries keep their old
                // values; any surplus realtime items are ignored.
                if (curIndexInReal <= realTimeList.size - 1) {
                    it.start = realTimeList[curIndexInReal].start
                    it.end = realTimeList[curIndexInReal].end
                    it.dur = realTimeList[curIndexInReal].dur
                    it.dp_type = realTimeList[curIndexInReal].dp_type
                    //注意.已读过的不要重新赋值分数,其它逻辑可能会只根据此分数判断是否跳读等
                    if (!it.isRead) {//非已读
                        // A zero score leaves the entry unscored and unflagged. A positive score
                        // also marks the entry as the current reading point, which
                        // ComponentHotRange looks for.
                        if (realTimeList[curIndexInReal].score > 0.0) {
                            it.score = realTimeList[curIndexInReal].score
                            it.isCurReadingIndex = true
                        }
                    }
                    curIndexInReal++
                }
            }
        }
    }

    /**
     * 将返回结果拷贝到原始数据上
     */
    fun differResult2Data(localDatas: List<ReciteWordsBean>, resultList: List<TestDetail>) {
        // Same alignment as differ: each readable local entry takes the next result item's char as
        // its pinyin, together with the tone.
        var curReadIndexInReal = 0
        localDatas.forEach {
            val chinese = isChinese(it.content)
            Log.e("", "<< ${it.content} >>-->  IS_CHINESE:: $chinese ,, curIndexInReal: $curReadIndexInReal")
            if (chinese) {
                if (curReadIndexInReal <= resultList.size - 1) {
                    val testDetail = resultList[curReadIndexInReal]
                    it.pinyin = testDetail.char
                    it.tone = testDetail.tone
                    curReadIndexInReal++
                }
            }
        }
    }

    /**
     * Aligns two TestDetail lists in place: each readable chn_char entry in localDatas takes
     * score, type, char, timing and tone from the next item of resultList.
     */
    fun differResult(localDatas: List<TestDetail>, resultList: List<TestDetail>) {
        var curReadIndexInReal = 0
        localDatas.forEach {
            val chinese = isChinese(it.chn_char)
            Log.e("", "<< ${it.chn_char} >>-->  IS_CHINESE:: $chinese ,, curIndexInReal: $curReadIndexInReal")
            if (chinese) {
                if (curReadIndexInReal <= resultList.size - 1) {
                    val testDetail = resultList[curReadIndexInReal]
                    it.score = testDetail.score
                    it.dp_type = testDetail.dp_type
                    it.char = testDetail.char
                    it.dur = testDetail.dur
                    it.tone = testDetail.tone
                    it.start = testDetail.start
                    it.end = testDetail.end
                    curReadIndexInReal++
                }
            }
        }
    }

    /**
     * ccIndex: 当前正在读的词
     * 计算上次朗读停留位置
     * 思路：首先判断当前位置可用否。先判断当前位置是否满足要求[ 词不是太短、不能是题目、不能是诗人、当前位置试读词]。如果满足要求，那么往前追溯，判断两个标点符号或句首之间是不是都大于70分，
     * 如果都大于70分，那么在当前位置续播。如果不满足要求或追溯发现有小于70分的则直接运行。
     */
    fun calculateLastReadPerfectPosition(
	    title: String, author: String, data: List<ReciteWordsBean>,
	    ccIndex: Int, lastChineseIndexInList: Int
    ): Int {
        // -1 means no resume position. It is returned when ccIndex is unset, lies past the last
        // readable entry, or is the final entry, because ccIndex + 1 must exist.
        if (ccIndex == -1) {
            return -1
        }
        if (ccIndex > lastChineseIndexInList) {
            return -1
        }
        if (ccIndex > data.size - 2) {
            return -1
        }
        // With a title and author of 6 characters in total, ccIndex must be at least 9.
        if (ccIndex < (title + author).length + 3) {//题目 作者+标点
            return -1
        }
        if (isChinese(data[ccIndex + 1].content)) {//最后一个字需要倒数第二是标点符号,否则不建议续播,可能不好用
            return -1
        }
        // Gets the nearest sentence mark at least four entries back, or titleAndAuthorLen - 1 when
        // no mark is found.
        val preDotDunIndex = findPreDotPosition((title + author).length, data, ccIndex)
        //如果当前字距离没到标点符号两三个字则不建议续播.回退几个字,让学生朗读的顺畅一点
        if (ccIndex - preDotDunIndex < 3) {
            return -1
        }
        //判断isGood

        //如果上个句号与当前位置之间的所有字分数不能满足70分,则不建议续播
        for (i in ccIndex downTo preDotDunIndex + 1) {
            if (isChinese(data[i].content) && data[i].score < 70) {//不建议续播
                return -1
            }
        }
        // The resume position is ccIndex itself, not the start of the sentence.
        return ccIndex
    }

    private fun checkIsContinueGoodScore(
	    data: List<ReciteWordsBean>,
	    preDotPos: Int,
	    index: Int
    ): Boolean {
        for (i in preDotPos + 1..index) {
            if (isChinese(data[i].content)) {
                if ((data[i].score) < 70) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * 查找前一个标点符号的位置
     */
    private fun findPreDotPosition(titleAndAuthorLen: Int, data: List<ReciteWordsBean>, index: Int): Int {
        //如果当前词距离句号太近则这里获取到的上一个句号会是在上上个句号,则不建议续播
        var startIndex = index
        // Scans down to titleAndAuthorLen inclusive, so index must be a valid position in data.
        while (startIndex >= titleAndAuthorLen) {
            Log.w(
                "TAG",
                "calculateLastReadGoodPosition-findPreDotPosition:startIndex-index (${index}-${startIndex}): ${startIndex}-${data[startIndex].content}"
            )
            // Marks within three entries of index are skipped, so for index 10 the first candidate
            // is position 6.
            if (index - startIndex >= 4 && isDotMark(data[startIndex].content)) {
                return startIndex
            }
            --startIndex
        }
        // Fallback just before titleAndAuthorLen, so the later score check starts at
        // titleAndAuthorLen.
        return titleAndAuthorLen - 1
    }

    /**
     * 最后的中文
     */
    fun lastChineseIndexInList(data: List<ReciteWordsBean>): Int {
        if (data.isEmpty()) return -1
        // Returns the highest index whose content passes isChinese, or -1 when no entry does.
        var index: Int = data.size - 1
        while (index >= 0) {
            if (isChinese(data[index].content)) {
                return index
            }
            --index
        }
        return -1
    }

    /**
     * 是否已经读完，标点符号全部读完后，获取到当前所有要读的词，均连续读完
     */
    fun isReadComplete(data: List<ReciteWordsBean>, isBlurMode: Boolean = false): Boolean {
        // An empty list is never complete.
        if (data.isEmpty()) return false
        LogUtil.d("isReadComplete 自动结束吧：isBlurMode:$isBlurMode")
        if (isBlurMode) {//每次都检测，不完美也可以
            // Blur mode also accepts the list when its last five readable entries are read and
            // more than 70% of all readable entries are; 7 of 10 is not enough.
            if (isLastWordsRead(data) && readCompletePercent(data) > 0.7f) {
                return true
            }
        }
        // Strict check, also reached in blur mode: any unread readable entry means the list is not
        // complete.
        var index: Int = data.size - 1
        while (index >= 0) {
            if (isChinese(data[index].content) && !data[index].isRead) {
                return false
            }
            --index
        }
        return true
    }

    /**
     * 读完的百分比， 非标点符号全部
     */
    fun readCompletePercent(data: List<ReciteWordsBean>): Float {
        // Only readable entries count, so punctuation adds to neither the total nor the read
        // count.
        var count = 0
        var readCount = 0
        data.forEach {
            if (isChinese(it.content)) {
                count++
                if (it.isRead) {
                    readCount++
                }
            }
        }
        // No readable entries, or none read, yields 0 and avoids dividing by zero.
        if (count == 0) return 0f
        if (readCount == 0) return 0f
        // For example, 8 read out of 10 readable gives 0.8.
        val percent = readCount.toFloat() / count.toFloat()
        LogUtil.d("readCompletePercent 自动结束吧：Percent:$percent")
        return percent
    }

    /**
     * 模糊模式，都读完了，最后几个词能读出一个就可以了
     */
    fun isLastWordsRead(data: List<ReciteWordsBean>): Boolean {
        if (data.isEmpty()) return false
        // Fewer than six entries of any kind, punctuation included, never qualify.
        if (data.size < 6) return false
        //从后往前判断，遇到没读 终止
        var index: Int = data.size - 1
        var lastwordsReadCount = 0
        // Punctuation is skipped, but the first unread readable entry from the end stops the
        // count.
        while (index >= 0) {
            if (isChinese(data[index].content)) {
                if (data[index].isRead) {
                    lastwordsReadCount++
                } else {
                    break
                }
            }
            --index
        }
        LogUtil.d("isLastWordsRead 自动结束吧：lastwordsReadCount:$lastwordsReadCount")
        // Five read characters in a row at the end are enough, whatever earlier text was skipped.
        return lastwordsReadCount >= 5
    }
}
