/*
 * Holds an editable title and subtitle with a list of integers; every field has a default, so an
 * instance can be created empty and filled later.
 */
package com.velritec.ppt2.data.bean

class OutlineBean(
    var title: String = "",
    var subtitle: String = "",
    val numberList: MutableList<Int> = mutableListOf()
) {
    /**
     * numberList equality depends on order, so [1, 2] and [2, 1] make two beans unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OutlineBean) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (numberList != other.numberList) return false

        return true
    }

    /**
     * Adding to numberList after the bean is stored in a hashed set changes this hash.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + numberList.hashCode()
        return result
    }

    override fun toString(): String {
        return "OutlineBean(title=${title}, subtitle=${subtitle}, numberList=${numberList})"
    }
}
