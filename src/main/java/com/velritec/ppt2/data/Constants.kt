/*
 * Supplies a new presentation document, fetched again from the editor manager on each read, and
 * three SKU ids.
 */
package com.velritec.ppt2.data

import com.priratra.globallibs.business.OfficeEditorMgr

object Constants {
    val newPpt: String
        get() = OfficeEditorMgr.getInstance().getNewDoc(2)

    val allSkuId = intArrayOf(327, 328, 329)
}
