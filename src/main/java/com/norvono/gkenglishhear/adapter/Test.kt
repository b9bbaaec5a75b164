/*
 * Holds a string list with two logging helpers and three GraphQL query strings; addA appends one
 * fixed entry and logs the new size, while replay only logs the size.
 */
package com.norvono.gkenglishhear.adapter

import com.norvono.gkenglishhear.utls.LogUtil

class Test {
    private val list: MutableList<String> = ArrayList()
    fun addA(){
        list.add("DevUser Niubi!")
        LogUtil.d("Test","list----sizeA:" + list.size)
    }

    fun replay(){
        LogUtil.d("Test","list----sizeB:" + list.size)
    }

    /**
     * Requests the current sync book with its material, plus its groups and their lessons, both
     * ordered by sort ascending.
     */
    private var studySyncBookQuery : String = "query exerciseCurStudySyncBook{\n\n" +
            "exerciseCurStudySyncBook{\n\n" +
            "id\nunit\npic\nunit_id\nperiod\nwordsCount\nsentenceCount\nrolePlayCount\nuserHave\n" +
            "material{\n" +
            "materials\n" +
            " }\n" +
            "groups(orderBy:sort_ASC){\n" +
            "id\ngroup\ngroup_id\n" +
            "lessons(orderBy:sort_ASC){\n" +
            "id\n" +
            "lessons\n" +
            "lessons_id\n" +
            " }\n" +
            " }\n" +
            "}\n\n}"

    private var questionTypeQuery : String = "query exerciseGetQuestionType {\n" +
            "exerciseGetQuestionType(lessons_id: \"59551\")\n}"

    /**
     * Asks for the first page of exercise records, ten per page.
     */
    private var recordQuery : String = "query exerciseQueryRecord {\n" +
            "exerciseQueryRecord(pageSize: 10, pageIndex: 1)\n}"
}
