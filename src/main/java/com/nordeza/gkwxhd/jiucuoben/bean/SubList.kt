/*
 * An ArrayList of SubListItem under its own name, adding no members.
 */
package com.nordeza.gkwxhd.jiucuoben.bean

class SubList : ArrayList<SubListItem>()
