package com.evnoro.come.model.videodetail

import com.evnoro.come.model.history.HistoryEntity

/** Where playback resumes: player, episode and time. */
data class LastHistoryInfoModel(val playerIndex: Int = 0, val section: Int = 0, val historyTime: Long = 0L)

class SyncOfflineHistoryRequest(val data: List<HistoryEntity>, val password: String)
