/*
 * Holds the name of the table that stores collected finger records.
 */
package com.brabevio.fingerpro.collect

const val FINGER_COLLECT_TABLE_NAME = "finger_collect_table"
