/*
 * Drives the app's RetrofitClient against an OkHttp MockWebServer to check the project's Gson
 * converter. Request bodies must go out as JSON with the expected field names, and a good body
 * must come back as the declared response type. A body that fails to parse, or holds a second JSON
 * value, must come back as a failed response with code -1. come.api.url is set to the mock server
 * before any test, so the client is built on its address.
 */
package gson

import com.evnoro.come.model.history.HistoryEntity
import com.evnoro.come.model.videodetail.SyncOfflineHistoryRequest
import kotlinx.coroutines.runBlocking
import network.RetrofitClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Through the app's Retrofit client, on a mock server. */
@RunWith(RobolectricTestRunner::class)
class GsonConverterFactoryTest {
    companion object {
        val server = MockWebServer()

        @JvmStatic
        @BeforeClass
        fun start() {
            System.setProperty("come.api.url", server.url("/").toString())
        }
    }

    @Test
    fun requestGoesOutAsJson() {
        server.enqueue(MockResponse().setBody("""{"code":1,"msg":"ok"}"""))
        val entry = HistoryEntity(7, "夜航", 5, 100, 30, "", "第2集", 1, "p1")
        val response = runBlocking { RetrofitClient.api().syncOfflineHistory(SyncOfflineHistoryRequest(listOf(entry), "pw")) }
        assertTrue(response.isSuccess)
        // takeRequest blocks until a request arrives; anything other than a POST is passed over,
        // so the sync's POST is the one checked.
        val sent = generateSequence { server.takeRequest() }.first { it.method == "POST" }
        assertEquals("application/json; charset=UTF-8", sent.getHeader("Content-Type"))
        // The exact body: each HistoryEntity field under its JSON name, then the password beside
        // the data list.
        assertEquals(
            """{"data":[{"vod_id":7,"vod_name":"夜航","time":5,"totalTime":100,"watch_time":30,"vod_pic":"",""" +
                """"video_section_name":"第2集","video_section_index":1,"player_code":"p1"}],"password":"pw"}""",
            sent.body.readUtf8()
        )
    }

    @Test
    fun goodBodyComesBackAsTheDeclaredType() {
        server.enqueue(MockResponse().setBody("""{"code":1,"msg":"ok","data":[{"id":2,"title":"首页广告"}],"no_content_permission":true}"""))
        val response = runBlocking { RetrofitClient.api().getAdverts(2) }
        assertTrue(response.isSuccess)
        assertTrue(response.no_content_permission)
        assertEquals("首页广告", response.data!![0].title)
    }

    @Test
    fun bodyThatDoesNotParseOrHasMoreComesBackFailed() {
        // The first body ends mid-object; the second is a full object followed by another. Both
        // must give -1 rather than a partial result.
        for (body in listOf("""{"code":1,"data":[{"id":""", """{"code":1,"msg":"ok"} {"code":1}""")) {
            server.enqueue(MockResponse().setBody(body))
            val response = runBlocking { RetrofitClient.api().getAdverts(2) }
            assertEquals(-1, response.code)
            assertFalse(response.isSuccess)
        }
    }
}
