/*
 * Carries the history list that MineFragment shows; null shows as empty text.
 */
package com.evnoro.come.model.mine

import com.evnoro.come.model.history.HistoryEntity

class MineHistoryCollectionLoadFinishModel {
    var historyList: List<HistoryEntity>? = null
}
