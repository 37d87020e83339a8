/*
 * Holds one job record: its id, type, title, creation time, result file URLs and file size, which
 * defaults to 0. equals and hashCode cover all six fields, including the two private ones.
 */
package com.velritec.ppt2.data.bean

class JobItem(
    val id: Int,// JobId
    private val jobType: Int,// 任务类型
    val title: String,// 原始标题
    val ctime: Int,// 创建时间
    val resultUrlList: List<String>,// 结果文件列表
    private val fileSize: Long = 0// 文件大小
) {
    /**
     * resultUrlList compares in order, so the same URLs in a different order make two items
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JobItem) return false

        if (id != other.id) return false
        if (jobType != other.jobType) return false
        if (title != other.title) return false
        if (ctime != other.ctime) return false
        if (resultUrlList != other.resultUrlList) return false

        return fileSize == other.fileSize
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + jobType
        result = 31 * result + title.hashCode()
        result = 31 * result + ctime
        result = 31 * result + resultUrlList.hashCode()
        // Long.hashCode xors the high and low 32 bits, so a fileSize of 0 adds 0, and a size above
        // Int range still contributes its upper bits.
        result = 31 * result + fileSize.hashCode()
        return result
    }

    override fun toString(): String {
        return "JobItem(id=$id, jobType=$jobType, title=$title, ctime=$ctime, resultUrlList=$resultUrlList, fileSize=$fileSize)"
    }
}
