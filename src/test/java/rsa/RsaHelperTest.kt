package rsa

import android.os.Looper
import android.util.Base64
import bridge.UiEngine
import config.ApiConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import javax.crypto.Cipher
import kotlin.concurrent.thread

/** Each call blocks its own thread while the main thread, where the engine answers, runs. */
@RunWith(RobolectricTestRunner::class)
class RsaHelperTest {
    private fun call(block: () -> String): String {
        var result: String? = null
        val caller = thread { result = block() }
        while (caller.isAlive) {
            shadowOf(Looper.getMainLooper()).idle()
            caller.join(10)
        }
        return result!!
    }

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
