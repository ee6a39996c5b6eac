/*
 * Bundles adverts, at most one history entry and recommended video lists. The lists start empty
 * and the entry starts null.
 */
package com.evnoro.come.model.recommend

import com.evnoro.come.model.common.AdvertModel
import com.evnoro.come.model.history.HistoryEntity
import com.evnoro.come.model.type.TypeVideoListModel

class RecommendLoadFinishModel {
    var advertData: List<AdvertModel> = emptyList()
    var historyEntity: HistoryEntity? = null
    var indexRecommendData: List<TypeVideoListModel> = emptyList()
}
