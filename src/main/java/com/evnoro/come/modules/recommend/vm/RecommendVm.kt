/*
 * Fetches adverts (argument 2), the recommendation feed and one history entry, all at the same
 * time. It waits for all three, then merges them into one RecommendLoadFinishModel posted to
 * recommendLiveData. Each field is filled only when its response succeeded with usable data.
 * Otherwise that field keeps the model's default.
 */
package com.evnoro.come.modules.recommend.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.history.helper.HistoryHelper
import com.evnoro.come.lib.base.BaseViewModel
import com.evnoro.come.model.recommend.RecommendLoadFinishModel
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import api.ApiProvider
import request.ApiRequest

/**
 * 推荐模块业务
 */
class RecommendVm : BaseViewModel() {

    val recommendLiveData = MutableLiveData<RecommendLoadFinishModel>()

    fun initData() {
        viewModelScope.launch {
            uiEvents().loadingLiveData().value = null
            val adDeffered = async {
                ApiRequest.execute {
                    ApiProvider.service().getAdverts(2)
                }
            }
            val recDeffered = async {
                ApiRequest.execute {
                    ApiProvider.service().getRecommend()
                }
            }
            val historyDeffered = async {
                HistoryHelper.listWithLimit(1)
            }

            // The three calls are already running, so these awaits take about as long as the
            // slowest call, not the sum of all three.
            val adResp = adDeffered.await()
            val recResp = recDeffered.await()
            val historyResp = historyDeffered.await()
            val model = RecommendLoadFinishModel()
            if (adResp.isSuccess && adResp.data != null) {
                model.advertData = adResp.data!!
            }
            if (historyResp.isSuccess && !historyResp.data.isNullOrEmpty()) {
                // The isNullOrEmpty check above ensures index 0 exists. Only the first entry is
                // kept.
                model.historyEntity = historyResp.data!![0]
            }

            if (recResp.isSuccess && recResp.data != null) {
                model.indexRecommendData = recResp.data!!
            }
            // This is the only post, made after all three calls finish.
            recommendLiveData.value = model
        }
    }
}
