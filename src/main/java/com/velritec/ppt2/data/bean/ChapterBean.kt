/*
 * Holds the chapter level of a nested structure: ResultBean holds PartBeans, each PartBean holds
 * ChapterBeans, and each ChapterBean holds SectionBeans.
 */
package com.velritec.ppt2.data.bean

class ChapterBean(
    private var title: String,
    private var subtitle: String,
    val sections: MutableList<SectionBean> = mutableListOf()
) {
    /**
     * Equality is structural: the sections lists compare in order, element by element, through
     * SectionBean's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChapterBean) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (sections != other.sections) return false

        return true
    }

    /**
     * Folds the same three fields with multiplier 31, so it matches equals; adding to sections
     * after storing the bean in a hashed set changes its hash.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + sections.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChapterBean(title=${title}, subtitle=${subtitle}, sections=${sections})"
    }
}
