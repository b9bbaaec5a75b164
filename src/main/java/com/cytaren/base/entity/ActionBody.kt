/*
 * Holds one nullable title string, so readers must handle its absence.
 */
package com.cytaren.base.entity

data class ActionBody(val title: String?)
