/*
 * Checks that the config load falls back to the backup address when the main one fails. The backup
 * is a running stub config server, while come.cfg.url points at port 1 on loopback.
 */
package com.evnoro.come

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.startConfigServer

/** The main config address answers nothing; the backup address is the config server. */
@RunWith(RobolectricTestRunner::class)
class BackupConfigTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun deadMainAddress() {
            DsxCfg.backupUrl = startConfigServer().base()
            // Must follow startConfigServer, which sets come.cfg.url to the working server itself.
            System.setProperty("come.cfg.url", "http://127.0.0.1:1/api/v1/config")
        }
    }

    @Test
    fun failingMainAddressRetriesOnceThroughTheBackup() {
        DsxCfg.awaitLoad(10000)
        assertTrue(DsxCfg.triedBackup)
        assertEquals("欢迎使用", DsxCfg.welcome)
        assertEquals("stub_user", DsxCfg.userName)
        assertFalse(DsxCfg.blocked())
    }
}
