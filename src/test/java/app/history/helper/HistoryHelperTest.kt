/*
 * Tests HistoryHelper's local history and its sync to the stub API server under Robolectric.
 * save() writes one entry through saveHistoryOffline, then sleeps briefly so each save is later
 * than the one before; the newest-first order asserted below relies on that. The first test stays
 * logged out and checks listing, limits, resume positions and removal. The second sets a token and
 * checks what each sync leaves on the server.
 */
package app.history.helper

import com.evnoro.come.model.history.HistoryEntity
import com.evnoro.come.model.videodetail.LastHistoryInfoModel
import com.evnoro.come.model.videodetailnormal.VodInfo
import com.evnoro.come.model.videodetailnormal.VodUrl
import com.evnoro.come.model.videodetailnormal.VodUrlWithPlayer
import kotlinx.coroutines.runBlocking
import network.RetrofitClient
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.UserSession
import support.startApiServer

@RunWith(RobolectricTestRunner::class)
class HistoryHelperTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            startApiServer()
        }
    }

    private val player = VodUrlWithPlayer("p1", 1, listOf(VodUrl("第1集", 0), VodUrl("第2集", 1)))

    /**
     * Defaults are 30 watched and section "第2集", which is index 1 in player p1's sources.
     */
    private fun save(id: Int, name: String, watched: Long = 30, section: String = "第2集") = runBlocking {
        HistoryHelper.saveHistoryOffline(VodInfo(id, name, ""), 1, 100, watched, player, section)
        Thread.sleep(2)
    }

    /**
     * Names on the server's first history page, fetched with whatever token the session holds at
     * the time.
     */
    private fun serverNames() = runBlocking { RetrofitClient.api().historyList(mapOf("pg" to "1")) }.data!!.map { it.vod_name }

    @Test
    fun localHistorySavesListsResumesAndRemoves() = runBlocking {
        // The session is one shared object, so each test clears it first.
        UserSession.current().clear()
        save(1, "山海之间", watched = 10)
        save(1, "山海之间", watched = 40)
        save(2, "夜航", section = "番外")
        save(3, "未开始", watched = 0)
        save(4, "192.168.1.20")

        // Newest first. The two saves of id 1 give one entry, and neither the entry with nothing
        // watched nor the one named like a private IP address is listed.
        assertEquals(listOf("夜航", "山海之间"), HistoryHelper.list(5).data!!.map { it.vod_name })
        assertEquals(listOf("夜航"), HistoryHelper.listWithLimit(1).data!!.map { it.vod_name })
        // Of id 1's two saves, the later one (40 watched, not 10) is the one resumed.
        assertEquals(LastHistoryInfoModel(1, 1, 40), HistoryHelper.initLastHistoryInfo(listOf(player), null, 1))
        // 番外 is not among the sources: the stored index stands
        assertEquals(LastHistoryInfoModel(1, 1, 30), HistoryHelper.initLastHistoryInfo(listOf(player), null, 2))
        // A player with another code, or p1 with no sources, gives the empty model.
        assertEquals(LastHistoryInfoModel(), HistoryHelper.initLastHistoryInfo(listOf(VodUrlWithPlayer("p2", 2, player.source)), null, 1))
        assertEquals(LastHistoryInfoModel(), HistoryHelper.initLastHistoryInfo(listOf(VodUrlWithPlayer("p1", 1, emptyList())), null, 1))

        HistoryHelper.removeById(2)
        assertEquals(listOf("山海之间"), HistoryHelper.list(1).data!!.map { it.vod_name })
    }

    @Test
    fun serverHistorySyncsOnlyWhatIsNewerThanTheLastSync() = runBlocking {
        UserSession.current().clear()
        save(1, "山海之间")
        // With a token set, the sync and serverNames act for that user.
        UserSession.current().token = "stub-token-1001"
        HistoryHelper.syncOfflineHistory()
        assertEquals(listOf("山海之间"), serverNames())

        // After a local removal and a new save, the next sync leaves only the new entry on the
        // server, and the local list agrees.
        HistoryHelper.removeById(1)
        save(2, "夜航")
        HistoryHelper.syncOfflineHistory()
        assertEquals(listOf("夜航"), serverNames())
        assertEquals(listOf("夜航"), HistoryHelper.listWithLimit(1).data!!.map { it.vod_name })
        val fromServer = HistoryEntity(2, "夜航", 0, 100, 30, "", "第2集", 1, "p1")
        // An entry passed in from the server for id 2, with section "第2集" and 30 watched, resolves
        // against p1 to the same (1, 1, 30).
        assertEquals(LastHistoryInfoModel(1, 1, 30), HistoryHelper.initLastHistoryInfo(listOf(player), fromServer, 2))
    }
}
