/*
 * Holds a section title and a mutable list of its item beans.
 */
package com.velritec.ppt2.data.bean

data class SectionBean(
    private var title: String,
    val items: MutableList<ItemBean> = mutableListOf()
) // 分类和对应项
