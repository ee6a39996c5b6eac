package rsa

import android.app.Application
import android.util.Base64
import bridge.UiEngine
import config.ApiConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import support.waitUntil
import javax.crypto.Cipher
import kotlin.concurrent.thread

/** Runs the call on its own thread while the main thread, where the engine answers, runs. */
private fun call(block: () -> String): String {
    var result: String? = null
    val caller = thread(isDaemon = true) { result = block() }
    waitUntil("the call to end") { !caller.isAlive }
    return result!!
}

@RunWith(RobolectricTestRunner::class)
class RsaHelperTest {
    private fun rsa(mode: Int, input: ByteArray): ByteArray =
        Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(mode, UiEngine.get().publicKey()) }.doFinal(input)

    @Test
    fun eachCallReturnsItsChannelsReply() {
        val sealed = Base64.encodeToString(rsa(Cipher.ENCRYPT_MODE, "密文".toByteArray()), Base64.NO_WRAP)
        assertEquals("密文", call { RsaHelper.decryptByPrivateKey(sealed) })

        val signed = call { RsaHelper.encryptByPrivateKey("明文") }
        assertEquals("明文", String(rsa(Cipher.DECRYPT_MODE, Base64.decode(signed, Base64.NO_WRAP))))

        assertEquals(ApiConfig.baseUrl(), call { RsaHelper.initBaseUrl() })
        assertEquals(ApiConfig.baseUrl(), call { RsaHelper.initBackUpDomain() })
        // the stand-in holds no decoder: no value comes back, which the call gives as ""
        assertEquals("", call { RsaHelper.decodeCustomSecret("secret") })
    }
}

/** Before the app has registered its channels, each call ends with no reply instead of waiting. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RsaHelperWithoutChannelsTest {
    @Test
    fun eachCallGivesEmpty() {
        assertEquals("", call { RsaHelper.decodeCustomSecret("secret") })
        assertEquals("", call { RsaHelper.decryptByPrivateKey("x") })
        assertEquals("", call { RsaHelper.encryptByPrivateKey("x") })
        assertEquals("", call { RsaHelper.initBackUpDomain() })
        assertEquals("", call { RsaHelper.initBaseUrl() })
    }
}
