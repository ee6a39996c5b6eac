/*
 * Runs against a stub config server set to banned with a reason. At load, the launcher shows the
 * reason, waits DsxKill.LOAD_NOTICE_MILLIS of looper time, then finishes with a toast of the
 * reason. The heartbeat test clears the banned flag, runs one hb() against the same server, and
 * checks that the ban is read again and the activity passed to DsxDev.setAct finishes.
 * NAME_ASCENDING makes the load test run first.
 */
package com.evnoro.come

import android.os.Looper
import androidx.activity.ComponentActivity
import com.evnoro.come.modules.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import support.shownText
import support.startConfigServer
import support.waitUntil
import java.time.Duration

/** The config server answers banned; the load at start must come first. */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class RemoteConfigTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun bannedServer() {
            startConfigServer { it.replace("\"banned\": false", "\"banned\": true").replace("\"ban_reason\": \"\"", "\"ban_reason\": \"共享账号\"") }
        }
    }

    @Test
    fun banAtLoadIsShownByTheLauncherThenEndsTheApp() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        DsxCfg.awaitLoad(10000)
        waitUntil("the ban notice") { shownText(splash).contains("原因：共享账号") }
        assertTrue(DsxCfg.blocked())
        // The notice holds the launcher open until the notice time has passed.
        assertFalse(splash.isFinishing)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DsxKill.LOAD_NOTICE_MILLIS))
        assertTrue(splash.isFinishing)
        assertEquals("共享账号", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun heartbeatReadsABanAndEndsTheCurrentActivity() {
        val current = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        DsxDev.setAct(current)
        DsxCfg.banned = false
        DsxCfg.hb()
        assertTrue(DsxCfg.banned)
        // Finishing the activity is posted to the main looper, so it shows only after idle().
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(current.isFinishing)
    }
}
