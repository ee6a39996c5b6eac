/*
 * Serves a copy of the stub config with pending set to true, then launches SplashActivity. The
 * launcher must show the review notice, ending in the device code, and start no other activity
 * even after 3 s of looper time.
 */
package com.evnoro.come

import android.os.Looper
import com.evnoro.come.modules.splash.SplashActivity
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.shownText
import support.startConfigServer
import support.waitUntil
import java.time.Duration

/** The config server answers that the device awaits review. */
@RunWith(RobolectricTestRunner::class)
class PendingDeviceTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun pendingServer() {
            // The replace only matches the exact spacing of "pending": false; if it doesn't match,
            // the file is served unchanged.
            startConfigServer { it.replace("\"pending\": false", "\"pending\": true") }
        }
    }

    @Test
    fun pendingDeviceIsHeldAtTheLauncherWithTheReviewNotice() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        DsxCfg.awaitLoad(10000)
        waitUntil("the review notice") { shownText(splash).contains("设备需要审核，请联系客服审核！") }
        assertTrue(shownText(splash).endsWith("设备码：" + DsxDev.id()))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}
