/*
 * Keeps a watch history for videos, sending reads and writes either to the remote API or to the
 * local history DAO depending on login state and ApiConfig.Config.isFree, checked on every call.
 * In local mode, playback progress is stored by saveHistoryOffline. syncOfflineHistory later
 * uploads rows newer than a timestamp kept in MMKV. initLastHistoryInfo maps a stored entry onto
 * the current player list to give a player index, section and resume time.
 */
package app.history.helper

import com.evnoro.come.model.common.BaseResponse
import com.evnoro.come.model.history.HistoryEntity
import com.evnoro.come.model.videodetail.LastHistoryInfoModel
import com.evnoro.come.model.videodetail.SyncOfflineHistoryRequest
import com.evnoro.come.model.videodetailnormal.VodInfo
import com.evnoro.come.model.videodetailnormal.VodUrlWithPlayer
import com.tencent.mmkv.MMKV
import config.ApiConfig
import config.isUserLogin
import config.userPassword
import database.DatabaseManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.RetrofitClient
import request.NetHelper
import util.IPPatternHelper

object HistoryHelper {

// Logged-in users without the free config use the server; everyone else uses the local database.
suspend fun syncOfflineHistory(){
    if (isUserLogin() && !ApiConfig.Config.isFree) {
        // A missing key yields 0L, so the first sync passes time 0 to listAfterTime.
        val time = MMKV.defaultMMKV().getLong("last_sync_offline_video_play_time", 0L)
        val data = withContext(Dispatchers.IO) {
            DatabaseManager.db.historyDao().listAfterTime(time)
        }
        // Returning here leaves the stored timestamp unchanged.
        if (data.isEmpty()) return
        NetHelper.doNet {
            RetrofitClient.api().syncOfflineHistory(
                SyncOfflineHistoryRequest(
                    data = data,
                    password = userPassword()
                )
            )
        }
        // Written only after doNet returns, so the next sync queries from this moment on.
        MMKV.defaultMMKV().putLong("last_sync_offline_video_play_time", System.currentTimeMillis())
    }
}

suspend fun initLastHistoryInfo(
    data : List<VodUrlWithPlayer>,
    historyEntity: HistoryEntity?,
    vodId: Int
) : LastHistoryInfoModel{

    // In server mode the caller's entity is used as given and may be null; otherwise the row is
    // looked up locally by vodId.
    val history = if (isUserLogin() && !ApiConfig.Config.isFree) {
        historyEntity
    } else {
        withContext(Dispatchers.IO) {
            DatabaseManager.db.historyDao().getByVodId(vodId)
        }
    }
    
    // With no history, the default model is returned.
    if (history == null) {
        return LastHistoryInfoModel()
    }
        
    var thisPlayerIndex = 0
    var thisSection = 0
    var thisHistoryTime = 0L
    // If no player matches history.player_code, the result keeps player 0, section 0 and time 0
    // rather than the default model.
    val playerData1 =
        data.filter { it.code == history.player_code }
    if (playerData1.isNotEmpty()) {
        thisPlayerIndex = playerData1[0].index
        // A matched player with no sources returns the default model, not index 0.
        if (playerData1[0].source.isEmpty()) {
            return LastHistoryInfoModel()
        }
        val sectionData =
            playerData1[0].source.filter { it.name == history.video_section_name }
        // Matching by section name comes first, so a stored name "EP2" now at index 3 resumes at
        // 3; the stored index is used only when no name matches.
        thisSection = if (sectionData.isNotEmpty()) {
            sectionData[0].index
        } else {
            history.video_section_index
        }
        thisHistoryTime = history.watch_time
    }
     return LastHistoryInfoModel(
        playerIndex = thisPlayerIndex,
        section = thisSection,
        historyTime =thisHistoryTime
    )
}

suspend fun list(
    index:Int
) : BaseResponse<List<HistoryEntity>>{
    // Only the server branch pages with "pg"; the local branch ignores index and returns every row
    // for any page.
    return if (isUserLogin() && !ApiConfig.Config.isFree) {
        NetHelper.doNet {
            RetrofitClient.api()
                .historyList(
                    mapOf(
                        "pg" to index.toString()
                    )
                )
        }
    } else {
        withContext(Dispatchers.IO) {
            // Code 1 and an empty message wrap local rows in the same response type the server
            // returns.
            BaseResponse(
                1,
                "",
                list = DatabaseManager.db.historyDao().getAll()
            )
        }
    }
}

suspend fun listWithLimit(
    limit:Int
) : BaseResponse<List<HistoryEntity>>{
    return if (isUserLogin() && !ApiConfig.Config.isFree) {
        NetHelper.doNet {
            RetrofitClient.api()
                .historyList(
                    mapOf(
                        "pg" to "1",
                        "limit" to limit.toString()
                    )
                )
        }
    } else {
        withContext(Dispatchers.IO) {
            BaseResponse(
                1,
                "",
                list = DatabaseManager.db.historyDao().getWithLimit(limit)
            )
        }
    }
}


suspend fun removeById(
    id:Int
){
    // The local row is deleted only outside server mode, but the server request below is sent in
    // both modes.
    if (!isUserLogin() || ApiConfig.Config.isFree) {
        withContext(Dispatchers.IO) {
            DatabaseManager.db.historyDao().deleteByVodId(id)
        }
    }
    NetHelper.doNet {
        RetrofitClient.api().removeHistory(
            mapOf("id" to id.toString())
        )
    }
}

suspend fun saveHistoryOffline(
    vodInfo: VodInfo,
    sectionIndex: Int,
    totalTime: Long,
    currentWatchTime: Long,
    playerSelect: VodUrlWithPlayer,
    sectionName: String,
){
    // Zero watch time leaves nothing to resume, so nothing is stored.
    if (currentWatchTime == 0L) return
    // Entries whose name is a local IP address are never recorded.
    if (IPPatternHelper.isLocalIPAddress(vodInfo.vod_name)) return
    val history = HistoryEntity(
        vodInfo.vod_id,
        vodInfo.vod_name,
        System.currentTimeMillis(),
        totalTime,
        currentWatchTime,
        vodInfo.vod_pic,
        sectionName,
        sectionIndex,
        playerSelect.code
    )
    withContext(Dispatchers.IO) {
        val db = DatabaseManager.db.historyDao()
        // Insert or update by vod_id keeps one row per video, each save replacing the previous
        // progress.
        if (db.getByVodId(history.vod_id) == null) {
            db.insert(history)
        } else {
            db.update(history)
        }
    }
}
}
