/*
 * Provides the lookup and rule logic for a crossword-style idiom board held as IdiomsBean cells.
 * findAllIdioms scans a grid of cells for four-cell runs and builds the idiom list that most other
 * methods take as allIdioms. The remaining methods search that list and the flat cell list by
 * position, by shared cell or by fill state. A cell is skipped as already solved when isAlwaysStay
 * is set. A cell counts as filled by the player when isEnter is set or it holds an enterBean, and
 * correctness compares word with enterBean.word.
 */
package com.nordeza.gkwxhd.idioms.game

import android.text.TextUtils
import com.nordeza.common.thread.ThreadUtils
import com.nordeza.gkwxhd.idioms.api.IdiomMeansWord
import kotlin.random.Random

/**
 * 成语帮助类
 */
object IdiomsUtils {
    /**
     * 获取bean
     * @param dataList 源数据列表
     * @param x
     * @param y
     * @return
     */
    fun getBean(dataList: ArrayList<IdiomsBean>, x: Int, y: Int): IdiomsBean? {
        // Linear scan by grid position; the first cell whose x and y both match wins, so duplicate
        // coordinates after the first are never returned.
        for (idiomsBean in dataList) {
            if (idiomsBean.x == x && idiomsBean.y == y) {
                return idiomsBean
            }
        }
        return null
    }

    /**
     * 获取index
     * @param dataList 源数据列表
     * @param x
     * @param y
     * @return
     */
    fun getIndex(dataList: ArrayList<IdiomsBean>, x: Int, y: Int): Int {
        for (i in dataList.indices) {
            val wordsBean: IdiomsBean = dataList.get(i)
            if (wordsBean.x == x && wordsBean.y == y) {
                return i
            }
        }
        // -1 signals no cell at that position; callers must check for it before indexing dataList.
        return -1
    }

    /**
     * 获取index
     * @param dataList 源数据列表
     * @param bean 要查找的目标
     * @return
     */
    fun getIndex(dataList: ArrayList<IdiomsBean>, bean: IdiomsBean): Int {
        for (i in dataList.indices) {
            val wordsBean: IdiomsBean = dataList.get(i)
            // Only the coordinates of bean are compared, so a bean from another list at the same
            // position finds this list's cell.
            if (wordsBean.x == bean.x && wordsBean.y == bean.y) {
                return i
            }
        }
        return -1
    }

    /**
     * 获取包含Index和Bean的对象
     * @param dataList 源数据列表
     * @param x
     * @param y
     * @return
     */
    fun getIndexAndBean(dataList: ArrayList<IdiomsBean>, x: Int, y: Int): IndexIdiomsBean {
        for (i in dataList.indices) {
            val wordsBean: IdiomsBean = dataList.get(i)
            if (wordsBean.x == x && wordsBean.y == y) {
                // The index is paired with the cell actually stored in dataList, not with a
                // caller's copy.
                return IndexIdiomsBean(i, wordsBean)
            }
        }
        // A miss still yields index 0 with a null bean, so callers must test the bean rather than
        // the index to detect failure.
        return IndexIdiomsBean(0, null)
    }

    /**
     * 获取包含Index和Bean的对象
     * @param dataList 源数据列表
     * @param item 要查找的目标
     * @return
     */
    fun getIndexAndBean(dataList: ArrayList<IdiomsBean>, item: IdiomsBean): IndexIdiomsBean {
        for (i in dataList.indices) {
            val wordsBean: IdiomsBean = dataList.get(i)
            if (wordsBean.x == item.x && wordsBean.y == item.y) {
                return IndexIdiomsBean(i, wordsBean)
            }
        }
        return IndexIdiomsBean(0, null)
    }

    /**
     * 根据用户已填写内容的IdiomsBean查找源数据中index和bean的封装
     *  @param dataList 源数据
     * @param enterBean 已填写的IdiomsBean
     * @return IndexIdiomsBean
     */
    fun getIndexAndBeanForEnterBean(
        dataList: ArrayList<IdiomsBean>,
        enterBean: IdiomsBean
    ): IndexIdiomsBean {
        for (i in dataList.indices) {
            val wordsBean: IdiomsBean = dataList.get(i)
            // Only cells the player has filled and that hold an enterBean are candidates; unfilled
            // or fixed cells are never matched.
            if (wordsBean.isEnter && wordsBean.enterBean != null) {
                if (wordsBean.enterBean == enterBean) {
                    return IndexIdiomsBean(i, wordsBean)
                } else if (wordsBean.enterBean!!.x == enterBean.x && wordsBean.enterBean!!.y == enterBean.y) {
                    return IndexIdiomsBean(i, wordsBean)
                }
            }
        }
        // Same miss convention as getIndexAndBean: index 0 with a null bean.
        return IndexIdiomsBean(0, null)
    }

    /**
     * 找下一个填写的
     * @param lastIndex
     * @param dataList
     * @return
     */
    fun findNextIndex(lastIndex: Int, dataList: ArrayList<IdiomsBean>): Int {
        // Returns the first open cell in list order, skipping lastIndex; passing -1 skips nothing.
        for (i in dataList.indices) {
            if (i == lastIndex) {
                continue
            }
            val wordsBean: IdiomsBean = dataList.get(i)
            // A cell is open only if it is not fixed, not marked entered and has no enterBean.
            if (wordsBean.isAlwaysStay || wordsBean.isEnter || wordsBean.enterBean != null) {
                continue
            }
            return i
        }
        return -1
    }


    /**
     * 根据成语位置的不同而找下一个成语
     * @param idiomsBean 当前汉字
     * @return 如果没有找到就返回-1
     */
    fun findNextIdiomsIndex(
        idiomsBean: IdiomsBean,
        allIdioms: ArrayList<ArrayList<IdiomsBean>>,
        dataList: ArrayList<IdiomsBean>
    ): Int { //寻找包含当前汉字且剩余空格最少的成语
        var finalIdioms: ArrayList<IdiomsBean>? = null
        // Starting at 4 with an exclusive upper bound means only idioms with 1 to 3 open cells can
        // be chosen; an idiom with all four cells open is never picked here.
        var minWordsCount = 4
        val idiomsList = getAllIdiomsOfWord(idiomsBean, allIdioms)
        for (list in idiomsList) {
            val wordCount = getLastWordsCount(list)
            // Strictly smaller counts replace the choice, so ties keep the earlier idiom in the
            // sorted order from getAllIdiomsOfWord. Example: open counts 3, 1, 2 select the idiom
            // with 1.
            if (wordCount in 1..<minWordsCount) {
                minWordsCount = wordCount
                finalIdioms = list
            }
        }

        var index = -1
        if (finalIdioms != null) {  //找到了
            // Takes the first open cell of the chosen idiom and maps it back to its position in
            // dataList.
            for (wordsBean in finalIdioms) {
                if (wordsBean.isEnter || wordsBean.isAlwaysStay) continue
                index = getIndex(dataList, wordsBean)
                break
            }
        } else {
            for (list in allIdioms) {
                if (list.contains(idiomsBean)) {
                    for (wordsBean in list) {
                        if (wordsBean.isEnter || wordsBean.isAlwaysStay) continue
                        index = getIndex(dataList, wordsBean)
                        break
                    }
                }
            }
        }
        // If nothing was found through the current cell's idioms, fall back to the first open cell
        // on the whole board.
        return if (index == -1) {
            findNextIndex(-1, dataList)
        } else index
    }

    /**
     * 剩余还未填充的格子数
     * @param list
     * @return
     */
    fun getLastWordsCount(list: ArrayList<IdiomsBean>): Int {
        // Counts cells that are neither entered nor fixed; a cell that only holds an enterBean
        // still counts as open here.
        var count = 0
        for (wordsBean in list) {
            if (wordsBean.isEnter || wordsBean.isAlwaysStay) continue
            count++
        }
        return count
    }

    /**
     * 获取所有成语
     * @param dataArray
     * @return
     */
    fun findAllIdioms(dataArray: ArrayList<ArrayList<IdiomsBean>>): ArrayList<ArrayList<IdiomsBean>> {
        val retArray = ArrayList<ArrayList<IdiomsBean>>()
        // An empty grid gives an empty result and starts no cross-count pass.
        if (dataArray.isEmpty()) {
            return retArray
        }
        //竖向查找
        for (i in dataArray[0].indices) {
            var idioms = ArrayList<IdiomsBean>()
            var count = 0
            for (j in dataArray.indices) {
                val wordsBean = dataArray[j][i]
                // A cell whose word is the empty string breaks a run and discards any partial
                // idiom collected so far.
                if (wordsBean.word == "") {
                    idioms.clear()
                    count = 0
                    continue
                }
                idioms.add(wordsBean)
                // When a run reaches four cells it is stored, and the fourth cell starts the next
                // run, so idioms chained end to start share that cell. Example: seven filled cells
                // in a column give two idioms, cells 0-3 and 3-6; five filled cells give one idiom
                // and the last two are dropped.
                if (++count == 4) {
                    retArray.add(idioms)
                    idioms = ArrayList<IdiomsBean>() //创建一个新的list
                    idioms.add(wordsBean)        //重新加入当前的bean
                    count = 1
                }
            }
        }
        //横向查找
        for (j in dataArray.indices) {
            var idioms = ArrayList<IdiomsBean>()
            var count = 0
            for (i in dataArray[j].indices) {
                val wordsBean = dataArray[j][i]
                if (wordsBean.word == "") {
                    idioms.clear()
                    count = 0
                    continue
                }
                idioms.add(wordsBean)
                if (++count == 4) {
                    retArray.add(idioms)
                    idioms = ArrayList<IdiomsBean>() //创建一个新的list
                    idioms.add(wordsBean)    //重新加入当前的bean
                    count = 1
                }
            }
        }
        // Cross counts are handed to ThreadUtils.runOnIOThread instead of running inline, so
        // crossTimes may not be set yet when the list is returned.
        ThreadUtils.runOnIOThread { this.initAllIdiomsCrossTime(retArray) }
        return retArray
    }

    /**
     * 初始化所有成语中每个汉字属于几个成语
     * @param allIdioms
     */
    fun initAllIdiomsCrossTime(allIdioms: ArrayList<ArrayList<IdiomsBean>>) {
        // Each idiom adds one to crossTimes of every cell in it, so a cell shared by a row and a
        // column idiom ends with 2. Calling this twice on the same cells doubles the counts.
        for (idioms in allIdioms) {
            for (wordsBean in idioms) {
                wordsBean.crossTimes += 1
            }
        }
    }


    /**
     * 是否全部正确
     * @param dataList 源数据
     * @return true代表全部正确
     */
    fun isAllRight(dataList: ArrayList<IdiomsBean>): Boolean {
        // An empty list counts as all right. Every non-fixed cell must be entered, hold an
        // enterBean and carry the same word.
        for (wordsBean in dataList) {
            if (wordsBean.isAlwaysStay) continue
            if (!wordsBean.isEnter) return false
            if (wordsBean.enterBean == null) return false
            if (!TextUtils.equals(wordsBean.word, wordsBean.enterBean!!.word)) return false
        }
        return true
    }


    /**
     * 查找所有包括自己在内的包含此字的成语
     * @param idiomsBean 本身
     * @param allIdioms 所有成语
     * @return 包括自己在内的包含此字的成语
     */
    fun getAllIdiomsOfWord(
        idiomsBean: IdiomsBean,
        allIdioms: ArrayList<ArrayList<IdiomsBean>>
    ): ArrayList<ArrayList<IdiomsBean>> {
        val retArray = ArrayList<ArrayList<IdiomsBean>>()
        for (idioms in allIdioms) {
            // contains uses IdiomsBean equality, and the result is ordered with solved idioms
            // first by sortAllIdiomsOfWord.
            if (!idioms.contains(idiomsBean)) continue
            retArray.add(idioms)
        }
        sortAllIdiomsOfWord(retArray)
        return retArray
    }

    /**
     * 查找所有作为开头的成语
     */
    fun getAllIdiomsStartOfWord(
        idiomsBean: IdiomsBean,
        allIdioms: ArrayList<ArrayList<IdiomsBean>>
    ): ArrayList<ArrayList<IdiomsBean>> {
        val retArray = ArrayList<ArrayList<IdiomsBean>>()
        for (idioms in allIdioms) {
            // Only the first cell of each idiom is compared, so an idiom where the cell appears
            // later is not returned.
            if (idioms.get(0) != idiomsBean) continue
            retArray.add(idioms)
        }
        return retArray
    }

    fun isAllIdiomsBomb(idioms: ArrayList<IdiomsBean>): Boolean {
        for (wordsBean in idioms) {
            // Each cell must be flagged isBomb and have bombState equal to 1. Any other cell fails
            // the check, and an empty list returns true.
            if (!wordsBean.isBomb) {
                return false
            }
            if (wordsBean.bombState != 1) {  //都是成功炸开的
                return false
            }
        }
        return true
    }

    /**
     * 找到所有与此字有关的字
     * @param idiomsBean
     * @param allIdioms
     * @return
     */
    fun getRelationWords(
        idiomsBean: IdiomsBean,
        allIdioms: ArrayList<ArrayList<IdiomsBean>>
    ): ArrayList<IdiomsBean> {
        val allIdiomsArr = ArrayList<ArrayList<IdiomsBean>>()
        for (idioms in allIdioms) {
            if (!idioms.contains(idiomsBean)) continue
            allIdiomsArr.add(idioms)
        }

        val wordsArr = ArrayList<IdiomsBean>()
        for (idioms in allIdiomsArr) {
            for (wordsBean in idioms) {
                // Keeps entered, non-fixed cells of the idioms through this cell, dropping any
                // whose word equals this cell's word wherever it sits. A cell shared by two such
                // idioms is added twice.
                if (wordsBean.isAlwaysStay || !wordsBean.isEnter || wordsBean.word == idiomsBean.word) continue
                wordsArr.add(wordsBean)
            }
        }
        return wordsArr
    }

    /**
     * 找到当和此字有关的都填满的有关成语
     * @param idiomsBean
     * @param allIdioms
     * @return
     */
    fun getRelationCompleteIdioms(
        idiomsBean: IdiomsBean,
        allIdioms: ArrayList<ArrayList<IdiomsBean>>
    ): ArrayList<ArrayList<IdiomsBean>> {
        val allIdiomsArr = ArrayList<ArrayList<IdiomsBean>>()
        for (idioms in allIdioms) {
            if (!idioms.contains(idiomsBean)) continue
            allIdiomsArr.add(idioms)
        }

        val retArr = ArrayList<ArrayList<IdiomsBean>>()
        val wordsArr = ArrayList<IdiomsBean>()
        for (idioms in allIdiomsArr) {
            for (wordsBean in idioms) {
                if (wordsBean.isAlwaysStay || !wordsBean.isEnter || wordsBean.word == idiomsBean.word) continue
                wordsArr.add(wordsBean)
                // For each related entered cell, every idiom through it that is fully filled is
                // collected, right or not. The same idiom can be added more than once, including
                // the ones that contain the starting cell.
                val wordIdioms: ArrayList<ArrayList<IdiomsBean>> =
                    getAllIdiomsOfWord(wordsBean, allIdioms)
                for (idioms in wordIdioms) {
                    if (!isIdiomsComplete(idioms).isComplete) {
                        continue
                    }
                    retArr.add(idioms)
                }
            }
        }
        return retArr
    }

    /**
     * 找到和此字有关的填写的字和未填写的字
     * @param idiomsBean
     * @param allIdioms
     * @return
     */
    fun getAllAndNearIdiomsOfWord(
        idiomsBean: IdiomsBean,
        allIdioms: ArrayList<ArrayList<IdiomsBean>>
    ): IdiomsOtherFinder {
        val finder = IdiomsOtherFinder(null, null)
        val allIdiomsArr = ArrayList<ArrayList<IdiomsBean>>()
        for (idioms in allIdioms) {
            if (!idioms.contains(idiomsBean)) continue
            allIdiomsArr.add(idioms)
        }
        val retArr = ArrayList<ArrayList<IdiomsBean>>()
        val wordsArr = ArrayList<IdiomsBean>()
        for (idioms in allIdiomsArr) {
            for (wordsBean in idioms) {
                if (wordsBean.isAlwaysStay || !wordsBean.isEnter || wordsBean.word == idiomsBean.word) continue
                wordsArr.add(wordsBean)
                for (otherIdioms in allIdioms) {
                    // Skips the idiom being scanned (list equality compares elements) and idioms
                    // that do not pass through the related cell.
                    if (idioms == otherIdioms || !otherIdioms.contains(wordsBean)) continue
                    val checker = isIdiomsComplete(otherIdioms)
                    //两者都成立，才表示是填写完成 且答案正确
                    if (checker.isComplete && checker.isRight) continue
                    retArr.add(otherIdioms)
                }
            }
        }
        // others gets the related entered cells and idioms gets the unsolved neighbour idioms,
        // ordered complete-first.
        sortAllIdiomsOfWord(retArr)
        finder.others = wordsArr
        finder.idioms = retArr
        return finder
    }

    /**
     * 根据已填写和正确排序
     * @param allIdiomsOfWord
     */
    private fun sortAllIdiomsOfWord(allIdiomsOfWord: ArrayList<ArrayList<IdiomsBean>>) {
        if (allIdiomsOfWord.size <= 1) return
        // Ranking puts complete-and-right idioms first, then complete but wrong ones, then
        // incomplete ones; a pair with neither complete compares equal and keeps its order.
        allIdiomsOfWord.sortWith { o1: ArrayList<IdiomsBean>, o2: ArrayList<IdiomsBean> ->
            val checker1: IdiomsChecker = isIdiomsComplete(o1)
            val checker2: IdiomsChecker = isIdiomsComplete(o2)
            if (checker1.isComplete && checker1.isRight) {
                return@sortWith -1
            }
            if (checker2.isComplete && checker2.isRight) {
                return@sortWith 1
            }
            if (checker1.isComplete) {
                return@sortWith -1
            }
            if (checker2.isComplete) {
                return@sortWith 1
            }
            0
        }
    }


    /**
     * 判断成语是否完成和正确
     * @param idiomsList 成语字列表
     * @return
     */
    fun isIdiomsComplete(idiomsList: ArrayList<IdiomsBean>): IdiomsChecker {
        val checker = IdiomsChecker()
        // Both flags start true and are only cleared, so a list of fixed cells alone is complete
        // and right.
        checker.isComplete = true
        checker.isRight = true
        for (wordsBean in idiomsList) {
            if (wordsBean.isAlwaysStay) continue
            // A non-fixed cell without an enterBean makes the idiom both incomplete and not right,
            // and the scan stops there.
            if (wordsBean.enterBean == null) {
                checker.isComplete = false
                checker.isRight = false
                return checker
            }
            // Cells with an empty word skip the correctness comparison. Example: one fixed cell,
            // three entered with one mismatch gives complete true, right false.
            if (TextUtils.isEmpty(wordsBean.word)) continue
            if (!TextUtils.equals(wordsBean.enterBean!!.word, wordsBean.word)) {
                checker.isRight = false
            }
        }
        return checker
    }

    /**
     * 所有的成语是否填满了，不论正确与否
     * @param allIdioms
     * @return
     */
    fun isAllIdiomsComplete(allIdioms: ArrayList<ArrayList<IdiomsBean>>): Boolean {
        for (idioms in allIdioms) {
            // An empty idiom list counts as complete.
            if (!isIdiomsComplete(idioms).isComplete) {
                return false
            }
        }
        return true
    }

    /**
     * 随机提示一个
     * @param dataList
     * @return
     */
    fun randomANotRightIndex(dataList: ArrayList<IdiomsBean>): IdiomsBean? {
        // Collects the candidate cells before one is drawn at random.
        val fakeList = ArrayList<IdiomsBean>()
        for (idiomsBean in dataList) {
            // Any non-fixed cell not already filled correctly can be picked. The
            // nextInt upper bound is exclusive.
            if (idiomsBean.isAlwaysStay) continue
            if (idiomsBean.enterBean != null && TextUtils.equals(idiomsBean.word, idiomsBean.enterBean!!.word)) continue
            fakeList.add(idiomsBean)
        }

        // null means every non-fixed cell already holds the correct entry.
        if (fakeList.isEmpty()) {
            return null
        }

        //进行随机选择
        val index: Int = Random.nextInt(0, fakeList.size)
        return fakeList.get(index)
    }

    /**
     * 删除单个成语数据
     * @param tmpAllIdioms
     * @param arrayList
     */
    fun removeIdiomsFromAllIdioms(
        tmpAllIdioms: ArrayList<ArrayList<IdiomsBean>>,
        arrayList: ArrayList<IdiomsBean>
    ) {
        if (tmpAllIdioms.isEmpty()) return
        // Idioms are compared element by element over tmpIdioms' length against arrayList, and the
        // first full match is removed.
        for (tmpIdioms in tmpAllIdioms) {
            var isSame = true
            var i = 0
            val tmpIdiomsSize = tmpIdioms.size
            while (i < tmpIdiomsSize) {
                if (tmpIdioms[i] != arrayList[i]) {
                    isSame = false
                    break
                }
                i++
            }

            if (isSame) {
                tmpAllIdioms.remove(tmpIdioms)
                // Stopping right after the remove keeps the for-each iterator from advancing over
                // a modified list, which would throw ConcurrentModificationException.
                break
            }
        }
    }

    fun getMeansOfIdioms(
        meaningList: ArrayList<IdiomMeansWord>,
        idioms: ArrayList<IdiomsBean>
    ): IdiomMeansWord? {
        // The cells' words are joined in list order with no separator.
        var wordStr = ""
        for (idiomsBean in idioms) {
            wordStr += idiomsBean.word
        }
        for (idiomMeansWord in meaningList) {
            // Needs an exact name match with the joined string; the first match is returned and
            // null if none.
            if (idiomMeansWord.name == wordStr) {
                return idiomMeansWord
            }
        }
        return null
    }
}
