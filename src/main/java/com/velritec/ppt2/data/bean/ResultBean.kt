/*
 * Holds the root of the nesting: an editable title, an editable subtitle and an ordered list of
 * PartBeans. equals, hashCode and toString all walk down through parts, chapters and sections.
 */
package com.velritec.ppt2.data.bean

class ResultBean(
    var title: String,
    var subtitle: String,
    val parts: MutableList<PartBean> = mutableListOf()
) {
    /**
     * Equal only when every part, chapter and section matches in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResultBean) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (parts != other.parts) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + parts.hashCode()
        return result
    }

    /**
     * Includes every nested level's text, so the output grows with the whole tree.
     */
    override fun toString(): String {
        return "ResultBean(title=${title}, subtitle=${subtitle}, parts=${parts})"
    }
}
