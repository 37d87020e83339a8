/*
 * Formats durations and timestamps as text, using the device's default locale and time zone.
 */
package com.velritec.ppt2.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {

    fun formatToMinSec(millis: Long): String {
        val totalSeconds = millis / 1000
        val seconds = totalSeconds % 60
        // Minutes are not wrapped into hours: 125500 ms gives 125 s, shown as "02:05", and one
        // hour shows as "60:00".
        val minutes = totalSeconds / 60
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
    }


    fun getTimeString(l: Long, dateFormat: String = "yyyy-MM-dd HH:mm:ss"): String {
        val date = Date(l)
        return getTimeString(date, dateFormat)
    }


    fun getTimeString(date: Date, dateFormat: String): String {
        // A new formatter is created on each call, and times are rendered in the default time
        // zone.
        val dateFormatInstance = SimpleDateFormat(dateFormat, Locale.getDefault())
        return dateFormatInstance.format(date)
    }

}
