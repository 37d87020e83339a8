/*
 * Holds the part level between ResultBean and ChapterBean. title and subtitle are private and
 * mutable, but no member shown here reads or changes them; they only feed equals, hashCode and
 * toString.
 */
package com.velritec.ppt2.data.bean

class PartBean(
    private var title: String,
    private var subtitle: String,
    val chapters: MutableList<ChapterBean> = mutableListOf()
) {
    /**
     * Compares chapters deeply through ChapterBean.equals, so two parts are equal only when every
     * chapter and section matches in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PartBean) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (chapters != other.chapters) return false

        return true
    }

    /**
     * Recurses through every chapter and its sections, so the cost grows with the whole subtree.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + chapters.hashCode()
        return result
    }

    override fun toString(): String {
        return "PartBean(title=${title}, subtitle=${subtitle}, chapters=${chapters})"
    }
}
