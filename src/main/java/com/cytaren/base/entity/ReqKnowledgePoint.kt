/*
 * Pairs a user ID and source with a required list of point strings.
 */
package com.cytaren.base.entity

data class ReqKnowledgePoint(var userId: String = "", var from: String = "", var points: List<String>)
