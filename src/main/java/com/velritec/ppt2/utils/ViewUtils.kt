/*
 * Shared view helpers: a time-based guard against repeated clicks, and binders that fill user and
 * VIP views from the user info held by MainMgr, falling back to defaults when it or its fields are
 * missing.
 */
package com.velritec.ppt2.utils

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.velritec.ppt2.R
import com.priratra.globallibs.business.MainMgr
import com.priratra.langlibs.R.string
import java.util.HashMap

object ViewUtils {
    private val repeatClickMap = HashMap<String, Long>()
    /**
     * 判断是否重复点击
     */
    fun isRepeatClick(key: String = ""): Boolean {
        val timeKey = repeatClickMap[key]
        val curDate = System.currentTimeMillis()
        // A time is stored only for accepted clicks, so the 200 ms window runs from the last
        // accepted one: clicks at 0, 150 and 250 ms return false, true and false. Callers using
        // the default key share one timestamp.
        if (timeKey != null && (curDate - timeKey) <= 200) {
            return true
        } else {
            repeatClickMap[key] = curDate
        }
        return false
    }


    /**
     * 更新用户信息
     */
    fun setUserInfo(headView: ImageView, nameView: TextView) {
        val userInfo = MainMgr.getInstance().getUserinfo()
        if (userInfo == null) {
            headView.setImageResource(R.drawable.def_user_head)
            nameView.setText(string.btn_sign_up_Log_in)
            return
        }
        val headTmp = userInfo.headurl
        val nameTmp = userInfo.nickname
        if (headTmp.isNullOrEmpty()) {
            headView.setImageResource(R.drawable.def_user_head)
        } else {
            Glide.with(headView.context)
                .load(headTmp)
                .into(headView)
        }

        if (nameTmp.isNullOrEmpty()) {
            nameView.setText(string.btn_sign_up_Log_in)
        } else {
            nameView.text = nameTmp
        }
    }

    fun setVipInfo(vipInfo: TextView, vipName: TextView) {
        val userInfo = MainMgr.getInstance().getUserinfo()
        vipInfo.text = userInfo?.expireDesc3
        // A null user leaves vipInfo empty, and the name falls back to "VIP" when the user,
        // skuInfo or title is null.
        vipName.text = userInfo?.skuInfo?.title ?: "VIP"
    }
}
