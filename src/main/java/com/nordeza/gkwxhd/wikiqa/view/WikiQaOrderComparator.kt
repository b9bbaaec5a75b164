package com.nordeza.gkwxhd.wikiqa.view

import com.nordeza.gkwxhd.wikiqa.bean.WikiQA

/**
 * Item 显示顺序排序方式
 * 答错的题目排在后面
 */
class WikiQaOrderComparator : Comparator<WikiQA> {
    /**
     * Puts o1 after o2 only when o1 was answered and got wrong and o2 was not.
     */
    override fun compare(o1: WikiQA, o2: WikiQA): Int {
        return (o1.isAnswered && !o1.isAnsweredRight).compareTo(o2.isAnswered && !o2.isAnsweredRight)
    }

}
