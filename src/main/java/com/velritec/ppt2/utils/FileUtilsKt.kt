/*
 * Formats a byte count with two decimals, as KB below 0x100000 bytes and as MB from there up.
 */
package com.velritec.ppt2.utils

fun Long.toFileSize() : String{
    return if (this < 0x100000) {
        "%.2fKB".format(this / 1024.0)
    } else {
        "%.2fMB".format(this / 1024.0 / 1024.0)
    }
}
