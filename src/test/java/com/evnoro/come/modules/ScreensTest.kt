/*
 * Tests the first screens' view models and tasks against the stub API server under Robolectric.
 * Results are awaited with waitUntil, which runs the main looper while the requests complete.
 * Tests that stop the server restart it on the same port through restartApi in a finally block, so
 * later tests still reach it at the address the client was built with.
 */
package com.evnoro.come.modules

import android.widget.Button
import androidx.lifecycle.viewModelScope
import app.history.helper.HistoryHelper
import com.evnoro.come.model.history.HistoryEntity
import com.evnoro.come.model.type.TypeFilterDataModel
import com.evnoro.come.model.videodetail.SyncOfflineHistoryRequest
import com.evnoro.come.modules.main.MainActivity
import com.evnoro.come.modules.mine.vm.MineVm
import com.evnoro.come.modules.recommend.vm.RecommendVm
import com.evnoro.come.modules.settings.SettingsActivity
import com.evnoro.come.modules.splash.vm.SplashInitTask
import com.evnoro.come.modules.splash.vm.SplashVm
import com.evnoro.come.modules.type.vm.TypeVm
import com.evnoro.come.model.videodetailnormal.VodInfo
import com.evnoro.come.model.videodetailnormal.VodUrlWithPlayer
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import network.RetrofitClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import session.UserSession
import stubserver.ApiServer
import support.startApiServer
import support.waitUntil
import java.nio.file.Path
import java.time.Duration

/** The view models and tasks of the first screens, on the stub API server. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    companion object {
        /**
         * The token the logged-in tests send; the stub server keeps history under it.
         */
        const val USER = "stub-token-1001"
        /**
         * Replaced by restartApi each time a test stops the server.
         */
        lateinit var api: ApiServer

        @JvmStatic
        @BeforeClass
        fun server() {
            api = startApiServer()
        }
    }

    @Before
    fun loggedOut() = UserSession.current().clear()

    @Test
    fun recommendDeliversAdvertsRecommendAndLastHistory() {
        runBlocking {
            // Saved while logged out, so the recommend model takes its last history entry from
            // this local save.
            HistoryHelper.saveHistoryOffline(VodInfo(3, "春日来信", ""), 0, 100, 10, VodUrlWithPlayer("p", 0, emptyList()), "第1集")
        }
        val vm = RecommendVm()
        vm.initData()
        waitUntil("the recommend model") { vm.recommendLiveData.value != null }
        val model = vm.recommendLiveData.value!!
        assertEquals(listOf("首页广告"), model.advertData.map { it.title })
        assertEquals(listOf("山海之间", "春日来信"), model.indexRecommendData.map { it.vod_name })
        // The entry saved above, id 3.
        assertEquals(3, model.historyEntity!!.vod_id)
    }

    @Test
    fun typeSendsAllAsEmptyThenFiltersFromPageOne() {
        val vm = TypeVm()
        vm.init(0, 1, null)
        waitUntil("the first page") { vm.refreshLive.value != null }
        assertEquals(listOf("山海之间", "夜航", "春日来信"), vm.refreshLive.value!!.data.map { it.vod_name })
        assertTrue(vm.refreshLive.value!!.data.all { it.no_content_permission })

        // A filter reloads the list from page one; only the item in that area comes back.
        vm.selectedFilter(TypeFilterDataModel("area", "香港"))
        waitUntil("the filtered list") { vm.filteredVideos.value != null }
        assertEquals(listOf("夜航"), vm.filteredVideos.value!!.map { it.vod_name })
        assertTrue(vm.filteredVideos.value!!.all { it.no_content_permission })
    }

    @Test
    fun typeLoadMoreThatFailsCanRunAgain() {
        val vm = TypeVm()
        vm.init(0, 1, null)
        waitUntil("the first page") { vm.refreshLive.value != null }
        vm.setHasMore(true)
        api.stop()
        // The finally block restarts the server even if the wait times out.
        try {
            // With the server stopped, this load must end with loadMoreLive false rather than stay
            // in progress.
            vm.loadMore()
            waitUntil("the failed load-more to end") { vm.loadMoreLive.value == false }
        } finally {
            restartApi()
        }
        // After the restart, a second load-more runs; the stub gives the next page as an empty
        // list.
        vm.loadMore()
        waitUntil("the next page") { vm.videoListLive.value != null }
        assertEquals(emptyList<Any>(), vm.videoListLive.value)
    }

    @Test
    fun mineWithFailedUserInfoClearsTheSessionAndOpensLogin() {
        // An expired token and a stored last_login_token make up a logged-in state whose user-info
        // request fails.
        UserSession.current().token = "expired"
        MMKV.defaultMMKV().putLong("last_login_token", 1)
        val vm = MineVm()
        vm.initData()
        // peek leaves the started intent in place for the next line to take.
        waitUntil("the login screen") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val login = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity.ROUTE_LOGIN, login.getStringExtra(MainActivity.EXTRA_ROUTE))
        assertEquals("", UserSession.current().token)
        // Reading the default -1 shows the stored 1 is no longer there.
        assertEquals(-1L, MMKV.defaultMMKV().getLong("last_login_token", -1))
        // The history still loads after the user-info failure.
        waitUntil("the history") { vm.historyLiveData.value != null }
    }

    @Test
    fun mineOfALoggedInUserShowsItsServerHistory() {
        UserSession.current().token = USER
        // Puts one entry on the server for USER, through the token the client sends.
        runBlocking {
            RetrofitClient.api().syncOfflineHistory(SyncOfflineHistoryRequest(listOf(entry(2, "夜航", 5)), ""))
        }
        val vm = MineVm()
        vm.initData()
        waitUntil("the history") { vm.historyLiveData.value != null }
        assertEquals(listOf("夜航"), vm.historyLiveData.value!!.historyList!!.map { it.vod_name })
        // A working token opens no login screen and is kept.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())
        assertEquals(USER, UserSession.current().token)
    }

    @Test
    fun logoutFromSettingsClearsServerCacheAndSession() {
        UserSession.current().token = USER
        MMKV.defaultMMKV().putLong("last_user_info", 1)
        runBlocking {
            RetrofitClient.api().syncOfflineHistory(SyncOfflineHistoryRequest(listOf(entry(1, "山海之间", 5)), ""))
        }
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        (settings.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as Button)
            .performClick()
        // The toast marks the end of the logout.
        waitUntil("the logout") { ShadowToast.getTextOfLatestToast() == "退出登录成功" }
        assertEquals("", UserSession.current().token)
        assertEquals(-1L, MMKV.defaultMMKV().getLong("last_user_info", -1))
        // Sending the same token again finds no history on the server, so the logout cleared the
        // server side as well.
        UserSession.current().token = USER
        assertEquals(0, runBlocking { RetrofitClient.api().historyList(mapOf("pg" to "1")) }.data!!.size)
    }

    @Test
    fun splashIsReadyWhenTheAdvertFetchFails() {
        api.stop()
        try {
            val vm = SplashVm()
            vm.viewModelScope.launch { SplashInitTask(vm).run() }
            // The 100 ms step moves the looper clock on each round, so delayed work in the task
            // gets to run.
            waitUntil("ready", Duration.ofMillis(100)) { vm.ready.value == true }
            assertNull(vm.advert.value)
        } finally {
            restartApi()
        }
    }

    private fun restartApi() {
        api = ApiServer(api.baseUrl().substringAfterLast(':').trimEnd('/').toInt(), Path.of("stubs/data/api.json"))
    }

    /**
     * A history entry with fixed playback fields; only id, name and time vary.
     */
    private fun entry(id: Int, name: String, time: Long) = HistoryEntity(id, name, time, 100, 10, "", "第1集", 0, "p")
}
