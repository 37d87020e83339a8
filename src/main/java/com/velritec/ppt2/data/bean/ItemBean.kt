package com.velritec.ppt2.data.bean

/**
 * One line under a section of the outline. Gson writes it as {"title": "..."}.
 */
class ItemBean(
    private var title: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemBean) return false

        return title == other.title
    }

    override fun hashCode(): Int {
        return title.hashCode()
    }

    override fun toString(): String {
        return "ItemBean(title=${title})"
    }
}
