/*
 * Describes how one feature is gated, keyed by its key. Every field is fixed at construction
 * except the contents of the permissions list. equals and hashCode both cover all seven fields, so
 * two beans built from the same values compare equal until one permissions list is changed.
 */
package com.velritec.ppt2.data.bean

class FuncFlowBean(
    val key: String,// 功能key 标识
    val freeTimes: Int,// 免费次数
    val needLogin: Boolean,// 是否需要登录
    val needVip: Boolean,// 是否需要会员
    val needShowVip: Boolean,// 是否需要显示会员标识
    val permissions: MutableList<String> = mutableListOf(), // 权限
    val uploadRegister: Boolean = true,// 是否需要上传原始文档
) {
    /**
     * Permission lists compare in order, so the same strings listed in a different order make two
     * beans unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FuncFlowBean) return false

        if (key != other.key) return false
        if (freeTimes != other.freeTimes) return false
        if (needLogin != other.needLogin) return false
        if (needVip != other.needVip) return false
        if (needShowVip != other.needShowVip) return false
        if (permissions != other.permissions) return false
        return uploadRegister == other.uploadRegister
    }

    /**
     * Booleans fold in as 1 or 0; for example, with key hash h and freeTimes 3, the second step
     * gives 31*h+3 before the three flags are added.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + freeTimes
        result = 31 * result + (if (needLogin) 1 else 0)
        result = 31 * result + (if (needVip) 1 else 0)
        result = 31 * result + (if (needShowVip) 1 else 0)
        result = 31 * result + permissions.hashCode()
        result = 31 * result + (if (uploadRegister) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "FuncFlowBean(key=${key}, freeTimes=${freeTimes}, needLogin=${needLogin}, needVip=${needVip}, needShowVip=${needShowVip}, permissions=${permissions}, uploadRegister=${uploadRegister})"
    }
}
