/*
 * Matches recited text against speech-evaluation results and decides reading progress, working on
 * lists of per-character items. `isChinese` matches only a single CJK character or digit, and it
 * decides which items count. The `differ*` methods walk the local list with one cursor into the
 * result list, so results line up with Chinese items in order while punctuation is skipped.
 * `calculateLastReadPerfectPosition` uses `findPreDotPosition`, the 70-point threshold and the
 * read flags to judge a stopping point. `lastChineseIndexInList` and `isReadComplete` summarise
 * the list.
 */
package com.nordeza.gkwxhd.recite.utils

import android.text.TextUtils
import android.util.Log
import com.nordeza.gkwxhd.recite.bean.RealtimeDetail
import com.nordeza.gkwxhd.recite.bean.ReciteWordsBean
import com.nordeza.gkwxhd.recite.bean.TestDetail
import java.util.regex.Matcher
import java.util.regex.Pattern

object DifferUtils {
    const val dorMarkPattern = "[\\uFF0C\\u3002\\uFF1F\\uFF01]"//，。？！
    /**
     * The class includes ASCII digits as well as the CJK ranges, so `isChinese("7")` is true and
     * digits use up an evaluation result just like characters do.
     */
    const val chinesePattern = "[0-9\\u4E00-\\u9FA5\\uf900-\\ufa2d]"//匹配中文
    const val markPattern = "[^a-zA-Z0-9\\u4E00-\\u9FA5\\uf900-\\ufa2d]"//匹配书籍标题作者名特殊字符
    /**
     * Both bracket regexes use lazy `.*?`, so each opener pairs with its nearest closer; they
     * differ only in that `regex_all_brackets` also removes `[...]` spans.
     */
    const val regex_ignore_middle_brackets = "\\<.*?\\>|\\(.*?\\)|\\（.*?\\）|\\【.*?\\】|\\{.*?\\}|\\《.*?\\》"//忽略中间部分括号内容<()（）【】{}《》>
    const val regex_all_brackets = "\\<.*?\\>|\\(.*?\\)|\\（.*?\\）|\\[.*?\\]|\\【.*?\\】|\\{.*?\\}|\\《.*?\\》"//删除代表多音字的[]内容

    //忽略中间部分括号内容<()（）【】{}《》>
    fun deleteBracketsIgnoreMiddle(str: String?): String {
        if (str.isNullOrEmpty()) {
            return ""
        }
        // 匹配一对<>或()或{}或【】或（）或《》之间的内容
        val pattern = Pattern.compile(regex_ignore_middle_brackets)
        // Example: "诗[shī](注)" becomes "诗[shī]", because square brackets are kept here.
        return pattern.toRegex().replace(str, "")
    }

    //删除中间部分括号内容<()（）[]【】{}《》>
    fun deleteBrackets(str: String?): String {
        if (str.isNullOrEmpty()) {
            return ""
        }
        // 匹配一对<>或()或[]或{}或【】或（）或《》之间的内容
        val pattern = Pattern.compile(regex_all_brackets)
        // Example: "诗[shī](注)" becomes "诗".
        return pattern.toRegex().replace(str, "")
    }

    //判断是否是中文
    fun isChinese(str: String?): Boolean {
        if (str.isNullOrEmpty() || str.isBlank() || TextUtils.equals(str, "\n")) {
            return false;
        }
        val p: Pattern = Pattern.compile(chinesePattern)
        val m: Matcher = p.matcher(str)
        // `matches()` needs the whole string to be one character from the class, so "床前" is false;
        // only one-character items can count as Chinese.
        return m.matches()
    }

    //是否是标点符号
    fun isOutOfWords(str: String?): Boolean {
        if (str.isNullOrEmpty() || str.isBlank() || TextUtils.equals(str, "\n")) {
            return false
        }
        val p: Pattern = Pattern.compile(markPattern)
        val m: Matcher = p.matcher(str)
        // True only for exactly one character that is not a letter, digit or CJK character, for
        // example "，"; blank input and "\n" are rejected first.
        return m.matches()
    }

    //判断是否不是中文
    fun isNotChinese(str: String?): Boolean {
        return !isChinese(str)
    }

    //判断是否包含逗号等标点符号
    fun isContainsDotMark(str: String?): Boolean {
        if (str.isNullOrEmpty()) {
            return false;
        }
        val p: Pattern = Pattern.compile(dorMarkPattern)
        val m: Matcher = p.matcher(str)
        // `find()` succeeds if any of the four marks appears anywhere, so "明月，" is true.
        return m.find()
    }
    //判断是否是逗号等标点符号或换行
    fun isDotMark(str: String?): Boolean {
        if (str.isNullOrEmpty()) {
            return false;
        }
        if (str == "\n") {
            return true;
        }
        val p: Pattern = Pattern.compile(dorMarkPattern)
        val m: Matcher = p.matcher(str)
        // A whole-string match means only a lone mark counts, plus the line-break case above;
        // `findPreDotPosition` uses this as its sentence boundary.
        return m.matches()
    }

    /**
     * Copies timing and `dp_type` from the realtime list onto Chinese items in order, and skips
     * other items without using up an entry. With data [床, 前, ，, 明] and three realtime entries, 床
     * gets 0, 前 gets 1 and 明 gets 2. Once the realtime list runs out, the remaining items are left
     * unchanged.
     */
    fun differ(data: List<ReciteWordsBean>, realTimeList: List<RealtimeDetail>) {
        var curIndexInReal = 0
        data.forEach { word ->
            val isChinese = isChinese(word.content)//是否是中文
            Log.e("", "<< ${word.content} >>-->  IS_CHINESE:: $isChinese ,, curIndexInReal: $curIndexInReal")
            if (isChinese) {
                if (curIndexInReal <= realTimeList.size - 1) {
                    word.start = realTimeList[curIndexInReal].start
                    word.end = realTimeList[curIndexInReal].end
                    word.dur = realTimeList[curIndexInReal].dur
                    word.dp_type = realTimeList[curIndexInReal].dp_type
                    // The score is written only to unread items and only for a positive realtime
                    // score; that same condition sets `isCurReadingIndex`, which `HotRange` later
                    // filters on.
                    if (!word.isRead && realTimeList[curIndexInReal].score > 0) {//已经读过的字不需要赋值
                        word.score = realTimeList[curIndexInReal].score
                        word.isCurReadingIndex = true//实时评测正在读的字
                    }
                    curIndexInReal++
                }
            }
        }
    }

    /**
     * Uses the same in-order alignment as `differ`, but copies only `char` into `pinyin`, plus
     * `tone`.
     */
    fun differResult2Data(localDatas: List<ReciteWordsBean>, resultList: List<TestDetail>) {
        var curIndexInReal = 0
        localDatas.forEach { word ->
            val isChinese = isChinese(word.content)//是否是中文
            Log.e("", "<< ${word.content} >>-->  IS_CHINESE:: $isChinese ,, curIndexInReal: $curIndexInReal")
            if (isChinese) {
                if (curIndexInReal <= resultList.size - 1) {
                    word.pinyin = resultList[curIndexInReal].char
                    word.tone = resultList[curIndexInReal].tone
                    curIndexInReal++
                }
            }
        }
    }

    /**
     * Uses the same alignment keyed on `chn_char`, and copies seven result fields onto each
     * matched local entry.
     */
    fun differResult(localDatas: List<TestDetail>, resultList: List<TestDetail>) {
        var curIndexInReal = 0
        localDatas.forEach { word ->
            val isChinese = isChinese(word.chn_char)//是否是中文
            Log.e("", "<< ${word.chn_char} >>-->  IS_CHINESE:: $isChinese ,, curIndexInReal: $curIndexInReal")
            if (isChinese) {
                if (curIndexInReal <= resultList.size - 1) {
                    word.score = resultList[curIndexInReal].score
                    word.dp_type = resultList[curIndexInReal].dp_type
                    word.char = resultList[curIndexInReal].char
                    word.dur = resultList[curIndexInReal].dur
                    word.tone = resultList[curIndexInReal].tone
                    word.start = resultList[curIndexInReal].start
                    word.end = resultList[curIndexInReal].end
                    curIndexInReal++
                }
            }
        }
    }


    //判断最后读到的是不是优秀&的位置
    fun calculateLastReadPerfectPosition(
        title: String,//标题
        author: String,//作者
        data: List<ReciteWordsBean>, //返回data 判断是不是读到&了 并且没有再读下去
        ccIndex: Int,//当前值cur 读到的索引
        lastChineseIndexInList: Int,
    ): Int {
        // Any of these guards returns -1: no current index, an index past the last Chinese item,
        // or no following item.
        if (ccIndex == -1) {
            return -1
        }//判断当前值
        if (ccIndex > lastChineseIndexInList) {//如果当前索引大于 最后一个汉字
            return -1
        }
        if (ccIndex > data.size - 2) {//大于data的倒数第二个位置
            return -1
        }

        // The combined length of title and author is used as an index offset; positions below it
        // plus three more never qualify.
        val titleAndAuthorLen = (title + author).length;

        if (ccIndex < titleAndAuthorLen + 3) {//标题作者后的前3个字不做
            return -1
        }

        // The item after `ccIndex` must be non-Chinese, such as punctuation or a line break, so
        // only the end of a phrase can qualify.
        if (isChinese(data[ccIndex + 1].content)) {//cur索引的下一个字是中文就退出
            return -1
        }
        // Example: the title and author have 6 characters, `ccIndex` is 12 and data[7] is "，".
        // Then `preDotPos` is 7, and items 8 through 12 must each score at least 70 for 12 to be
        // returned.
        val preDotPos =
            findPreDotPosition(titleAndAuthorLen = titleAndAuthorLen, data = data, startIndex = ccIndex)
        if (ccIndex - preDotPos < 3) {//距前一个标点不足3个字就退出
            return -1
        }
        //从当前位置往前到标点之后，每个字都需达到70分
        for (i in ccIndex downTo preDotPos + 1) {
            // Only Chinese items in the range are checked; punctuation items are skipped.
            if (isChinese(data[i].content) && data[i].score < 70) {
                return -1
            }
        }
        return ccIndex

    }

    private fun checkIsContinueGoodScore(data: List<ReciteWordsBean>, preDotPos: Int, index: Int): Boolean {
        ((preDotPos + 1)..index).forEach { i ->
            if (isChinese(data[i].content)) {
                if (data[i].score < 70) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Scans backward from `startIndex`, but only checks items that are at least 4 positions back.
     * It returns the first mark or line break it finds, so a found position is always at least 4
     * before `startIndex`.
     */
    private fun findPreDotPosition(titleAndAuthorLen: Int, data: List<ReciteWordsBean>, startIndex: Int): Int {
        (startIndex downTo titleAndAuthorLen).forEachIndexed { _, i ->
            Log.w(
                "TAG",
                "calculateLastReadGoodPosition-findPreDotPosition:startIndex-index ($startIndex-$i): $i-${data[i].content}"
            )
            if ((startIndex - i) >= 4) {
                if (isDotMark(data[i].content)) {//往前至少4个位置后遇到的标点
                    return i
                }
            }
        }
        // When no mark qualifies, including when `startIndex` is below `titleAndAuthorLen`, the
        // item just before the title/author offset stands in as the boundary.
        return titleAndAuthorLen - 1
    }

    fun lastChineseIndexInList(data: List<ReciteWordsBean>): Int {//返回list最后中文字符
        if (data.isEmpty()) {
            return -1
        }
        // The range ends at index 0. The result is the last one-character Chinese item, or -1 when
        // there is none.
        for (i in data.size - 1 downTo -1 + 1) {
            val isChinese = isChinese(data[i].content)//是否是中文
            if (isChinese) {
                return i
            }
        }
        return -1
    }


    //判断全诗是否已读完
    fun isReadComplete(data: List<ReciteWordsBean>): Boolean {
        if (data.isEmpty()) {
            return false
        }
        // Only Chinese items are checked, so a non-empty list with no Chinese items counts as
        // complete.
        for (i in data.size - 1 downTo -1 + 1) {
            if (isChinese(data[i].content)) {
                if (!data[i].isRead) {
                    return false
                }
            }
        }
        return true
    }

}
