/*
 * Request body for getAICardList: the book id, the page size, optional card options and an
 * optional list of earlier study scores.
 */
package com.nordeza.gkwxhd.wikiqa.api

import java.io.Serializable
import java.util.ArrayList

data class CardRequestParams(
        //学段id
        var bookId :Int = 0,
        //每页条数
        var pageSize :Int = 10,

        var options:CardRequestOptions?= null,

        var scoreList: ArrayList<CardRequestScoreListBean>? = null
):Serializable
