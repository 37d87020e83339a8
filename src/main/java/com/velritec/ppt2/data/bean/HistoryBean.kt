package com.velritec.ppt2.data.bean

import com.velritec.ppt2.utils.FileUtils
import com.priratra.globallibs.constant.FileMIME
import com.priratra.globallibs.file.FileInfo
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * Has no equals or hashCode override, so two entries built from the same url compare by identity
 * only.
 */
class HistoryBean(
    val url: String,
    val time: Long,
    private val size: Long,
    val status: String,// 当前对象状态
    val ongoing: Boolean,//是否有任务正在执行
    val expiryDate: Long,// 过期时间
) {
    /**
     * Set once by the init block and read-only from outside; the defaults below are overwritten
     * there.
     */
    var fullName: String? = null
        private set
    var type: Int = -1
        private set
    var name: String = ""
        private set

    /**
     * Type codes returned by getType, plus the two storage status strings.
     */
    companion object {
        const val WORD = 0
        const val EXECL = 1
        const val PPT = 3
        const val PDF = 5
        const val TXT = 4
        const val IMAGE = 6
        const val STANDARD = "Standard"
        const val COLDARCHIVE = "ColdArchive"
    }
    /**
     * Kotlin runs initializers in source order, so the property defaults above must stay above
     * this block, or they would overwrite the computed values.
     */
    init {
        val file = FileUtils.getFileInfo(url)
        name = getName(file)
        fullName = getFullName(file)
        type = getType(file)
    }

    private fun getFullName(fileInfo: FileInfo): String? {
        return try {
            // Decodes percent escapes and plus signs, so 'my%20deck.pptx' becomes 'my deck.pptx';
            // if the charset is unsupported, the raw full name is kept.
            URLDecoder.decode(fileInfo.fullName, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            fileInfo.fullName
        }
    }

    private fun getName(fileInfo: FileInfo): String {
        return try {
            // name is non-null, so a null fileName makes construction throw.
            URLDecoder.decode(fileInfo.fileName, "UTF-8")!!
        } catch (e: UnsupportedEncodingException) {
            fileInfo.fileName!!
        }
    }

    private fun getType(fileInfo: FileInfo): Int {
        // Checks the extension sets in this order, and the first match wins; for example, an
        // extension in PPTX_EXT gives 3, and one found in no set gives -1.
        return when (fileInfo.fileExt) {
            in FileMIME.WORD_EXT -> {
                WORD
            }
            in FileMIME.XLSX_EXT -> {
                EXECL
            }
            in FileMIME.PPTX_EXT -> {
                PPT
            }
            in FileMIME.PDF_EXT -> {
                PDF
            }
            in FileMIME.TXT_EXT -> {
                TXT
            }
            in FileMIME.IMG_EXT -> {
                IMAGE
            }
           else -> {
                -1
            }
        }
    }

    /**
     * status, ongoing and expiryDate are left out of this text.
     */
    override fun toString(): String {
        return "HistoryBean(url='$url', time=$time, size=$size, fullName=$fullName, type=$type, name='$name')"
    }
}
