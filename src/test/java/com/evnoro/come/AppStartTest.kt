/*
 * Launches the app's LAUNCHER activity under Robolectric and follows it to MainActivity. Along the
 * way it checks the loaded remote config, the splash advert and the three main fragments. Stub API
 * and config servers are started only when their addresses don't come as system properties. Exact
 * texts are asserted only when the test started both servers; otherwise it just gives the screens
 * time to load. A blocked config ends the test at the launcher, with no next activity started.
 */
package com.evnoro.come

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.evnoro.come.app.MainApplication
import com.evnoro.come.modules.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.shownText
import support.startApiServer
import support.startConfigServer
import support.waitUntil
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        /** Whether this test started the stubs itself, over the unedited data. */
        private var ownStubs = false

        @JvmStatic
        @BeforeClass
        fun servers() {
            // the README's run gives the addresses of stub servers it started, over data it may have edited
            ownStubs = System.getProperty("come.api.url") == null && System.getProperty("come.cfg.url") == null
            // Each server starts only if its address wasn't given, so giving just one address
            // still leaves ownStubs false.
            if (System.getProperty("come.api.url") == null) startApiServer()
            if (System.getProperty("come.cfg.url") == null) startConfigServer()
        }
    }

    @Test
    fun launcherShowsSplashThenMainWithItsThreeScreens() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // Read from the manifest, so the test follows whichever activity is declared as launcher;
        // single() fails unless exactly one is.
        val launcher = app.packageManager.queryIntentActivities(launch, 0).single().activityInfo.name
        // setup() takes the activity through create, start and resume and makes it visible.
        val splash = Robolectric.buildActivity(Class.forName(launcher) as Class<android.app.Activity>).setup().get()

        // The config fields below are only meaningful once the load has ended.
        DsxCfg.awaitLoad(10000)
        if (ownStubs) {
            assertEquals("欢迎使用", DsxCfg.welcome)
            assertEquals("stub_user", DsxCfg.userName)
            assertEquals("@stub_support", DsxCfg.contactText)
            assertEquals("", DsxCfg.backupUrl)
            assertFalse(DsxCfg.blocked())
        }
        // A blocked device stays on the launcher. After its notice shows and 3 s of looper time
        // pass, no activity has been started.
        if (DsxCfg.blocked()) {
            waitUntil("the launcher's notice") { shownText(splash).contains(DsxCfg.welcome) }
            println(shownText(splash))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
            assertNull(shadowOf(app).nextStartedActivity)
            return
        }
        // Own stubs give a known advert title to wait for; with other servers the test can only
        // let real time pass.
        if (ownStubs) waitUntil("the splash advert") { shownText(splash).contains("开屏广告") } else settle(3000)
        // Moves the looper clock on 3 s before the splash is expected to be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        waitUntil("the splash to end") { splash.isFinishing }
        println(shownText(splash))

        // The splash must have started MainActivity. Its intent is reused to build the activity,
        // so any extras reach it.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        if (ownStubs) waitUntil("the three screens") {
            val shown = shownText(main)
            listOf("首页广告", "春日来信", "夜航", "stub_user").all { it in shown }
        } else settle(2000)
        println(shownText(main))
        // Exactly these three fragments, in this order.
        assertTrue(main.supportFragmentManager.fragments.map { it.javaClass } ==
            listOf(u1.RecommendFragment::class.java, c2.TypeFragment::class.java, O1.MineFragment::class.java))
    }

    /** Runs the main looper for [millis] of real time: the time the screens' requests get on data the test can't know. */
    private fun settle(millis: Int) = repeat(millis / 10) {
        // idle() runs only what is due now and does not move the clock, so the sleep is what lets
        // real time pass; for example, 3000 gives 300 rounds.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
