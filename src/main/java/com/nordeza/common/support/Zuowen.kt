package com.nordeza.common.support

import com.nordeza.common.draw.bean.ZuowenCorrectBean

/**
 * The composition pages written in this session (Chinese and English), with their bounding boxes.
 */
object Zuowen {
    val zuowenIds: MutableList<Int> = mutableListOf()
    val zuowenCorrectBeans: MutableList<ZuowenCorrectBean> = mutableListOf()
    val zuowenEngIds: MutableList<Int> = mutableListOf()
    val zuowenEngCorrectBeans: MutableList<ZuowenCorrectBean> = mutableListOf()
}
