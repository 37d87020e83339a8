/*
 * Loads the user's history records once, when the model is created, and publishes them as
 * LiveData. initHistory asks OfficeMgr for the history and parses the "data" array of the JSON
 * reply into HistoryBeans. Entries without a URL are skipped. A failure or a missing array
 * publishes an empty list. The search field holds a query string that this class never reads.
 */
package com.velritec.ppt2.data.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velritec.ppt2.data.bean.HistoryBean
import com.velritec.ppt2.utils.ToastUtils
import com.priratra.globallibs.business.OfficeMgr
import com.priratra.globallibs.listener.IGetDataListener
import org.json.JSONObject

class HistoryViewModel : ViewModel() {
    // 历史数据
    val historyData = MutableLiveData<List<HistoryBean>>(mutableListOf())

    // 搜索词
    val search = MutableLiveData<String>("")

    init {
        initHistory()
    }

    //初始化
    fun initHistory() {
        // 获取历史记录
        OfficeMgr.getInstance().getHistory(object : IGetDataListener<JSONObject> {
            override fun onFailure(reasonObj: Any) {
                ToastUtils.showError(reasonObj)
                // On failure, any earlier result is replaced with an empty list after the error
                // toast.
                historyData.postValue(mutableListOf())
            }

            override fun onSuccess(dataObj: JSONObject) {
                val jsonList = dataObj.optJSONArray("data")
                if (jsonList == null) {
                    historyData.postValue(mutableListOf())
                    return
                }

                val items = mutableListOf<HistoryBean>()

                for (i in 0 until jsonList.length()) {
                    // Entries that are not JSON objects are skipped, like entries with no URL.
                    val item = jsonList.optJSONObject(i) ?: continue
                    val url = item.optString("url")
                    if (url.isEmpty())
                        continue
                    // 解析文件数据
                    val ctime = item.optLong("ctime")
                    val fsize = item.optLong("fsize")
                    val storageClass = item.optString("storageClass")


                    // 解析restoreInfo
                    var ongoingRequest = false
                    var expiryDate = 0L

                    val restoreInfo = item.optJSONObject("restoreInfo")
                    if (restoreInfo != null) {
                        ongoingRequest = restoreInfo.optBoolean("ongoing-request", false)
                        expiryDate = restoreInfo.optLong("expiry-date", 0L)
                    }

                    val historyBean =
                        HistoryBean(url, ctime, fsize, storageClass, ongoingRequest, expiryDate)
                    items.add(historyBean)
                }

                // postValue hands the list to the main thread, whatever thread the callback runs
                // on.
                historyData.postValue(items)
            }
        })
    }
}
