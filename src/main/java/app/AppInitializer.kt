package app

import app.history.helper.HistoryHelper

object AppInitializer {
    /** Work left for the splash: the history watched offline goes to the server. */
    suspend fun init() {
        HistoryHelper.syncOfflineHistory()
    }
}
