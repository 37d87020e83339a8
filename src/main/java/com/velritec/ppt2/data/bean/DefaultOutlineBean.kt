/*
 * Holds a title and three url strings, all empty by default; only title and url2 can be read from
 * outside, and no field has a public setter, so nothing outside the class can change them after
 * construction.
 */
package com.velritec.ppt2.data.bean

class DefaultOutlineBean {
    var title: String = ""
        private set
    private var url: String = ""
    private var url1: String = ""
    var url2: String = ""
        private set

    /**
     * All four fields take part in equality, including the two private urls.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefaultOutlineBean) return false
        if (title != other.title) return false
        if (url != other.url) return false
        if (url1 != other.url1) return false
        return url2 == other.url2
    }
    /**
     * Hashes the same four fields as equals, in the same order, with multiplier 31.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + url1.hashCode()
        result = 31 * result + url2.hashCode()
        return result
    }
    override fun toString(): String {
        return "DefaultOutlineBean(title=${title}, url=${url}, url1=${url1}, url2=${url2})"
    }
}
