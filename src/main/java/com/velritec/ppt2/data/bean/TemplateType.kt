/*
 * Pairs a fixed numeric template id with a title that can be changed.
 */
package com.velritec.ppt2.data.bean

data class TemplateType(val id: Int, var title: String)
