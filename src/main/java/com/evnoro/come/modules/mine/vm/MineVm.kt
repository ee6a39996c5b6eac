/*
 * Loads the data behind this view model's screen. initData starts two coroutines in viewModelScope
 * with no ordering between them. One checks getUserInfo and, on failure, clears the session and
 * two stored MMKV keys before routing to login. The other fetches up to three history entries and
 * posts them in a MineHistoryCollectionLoadFinishModel to historyLiveData. refreshHistory repeats
 * only that history query.
 */
package com.evnoro.come.modules.mine.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.history.helper.HistoryHelper
import com.evnoro.come.lib.base.BaseViewModel
import com.evnoro.come.model.mine.MineHistoryCollectionLoadFinishModel
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import api.ApiProvider
import session.UserSession
import router.Router
import request.ApiRequest

class MineVm : BaseViewModel() {

    val historyLiveData = MutableLiveData<MineHistoryCollectionLoadFinishModel>()

    /**
     * 初始化数据
     */
    fun initData() {
        viewModelScope.launch {
            // 检查用户信息是否有效
            val userInfoResponse = ApiRequest.execute {
                ApiProvider.service().getUserInfo()
            }
            // Any unsuccessful response leads to a full logout here, not just one particular
            // error.
            if (!userInfoResponse.isSuccess) {
                UserSession.current().clear()
                MMKV.defaultMMKV().remove("last_user_info")
                MMKV.defaultMMKV().remove("last_login_token")
                Router.toLogin()
            }
        }

        // This runs alongside the user check, so history can still be posted while the user is
        // being sent to login.
        viewModelScope.launch {
            val historyList =
                HistoryHelper.listWithLimit(3)
            val model = MineHistoryCollectionLoadFinishModel()
            // On failure, historyList keeps the model's default value, yet the model is still
            // posted.
            if (historyList.isSuccess) {
                model.historyList = historyList.data ?: emptyList()
            }
            historyLiveData.value = model
        }
    }

    /**
     * 刷新历史记录
     */
    fun refreshHistory() {
        viewModelScope.launch {
            val historyList =
                HistoryHelper.listWithLimit(3)
            val model = MineHistoryCollectionLoadFinishModel()
            // Both a failed query and null data become an empty list, so observers always receive
            // a list.
            model.historyList = if (historyList.isSuccess) {
                historyList.data ?: emptyList()
            } else {
                emptyList()
            }
            historyLiveData.value = model
        }
    }
}
