/*
 * Bundles paging and filter values for a listing request: page starts at 1, pageSize at 0, the two
 * filter arrays may be null, and jobType defaults to a fixed set of eight codes.
 */
package com.velritec.ppt2.data.bean

class DocParam(
    var page: Int = 1,
    var pageSize: Int = 0,
    val title: String = "",
    val tags: IntArray? = null,
    val stutas: IntArray? = null,
    val jobType: IntArray = intArrayOf(2, 3, 20, 30, 31, 32, 51, 33),
) {
    /**
     * Uses an exact class match, so a subclass instance never equals a DocParam; jobType is not
     * compared here or hashed below, so params that differ only in jobType count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as DocParam

        if (page != other.page) return false
        if (pageSize != other.pageSize) return false
        if (title != other.title) return false
        // Nullable contentEquals treats two nulls as equal, but a null array and an empty array as
        // different.
        if (!tags.contentEquals(other.tags)) return false
        if (!stutas.contentEquals(other.stutas)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = page
        result = 31 * result + pageSize
        result = 31 * result + title.hashCode()
        // A null array's contentHashCode is 0, so a null tags adds nothing beyond the
        // multiplication by 31.
        result = 31 * result + tags.contentHashCode()
        result = 31 * result + stutas.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "DocParam(page=$page, pageSize=$pageSize, title=$title, tags=${tags.contentToString()}, stutas=${stutas.contentToString()}, jobType=${jobType.contentToString()})"
    }
}
