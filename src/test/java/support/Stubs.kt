package support

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import stubserver.ApiServer
import stubserver.ConfigServer
import java.nio.file.Files
import java.nio.file.Path

/** Runs the main looper until the condition holds, for at most 15 s. */
fun waitUntil(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** The stub API server on a free port, set as the app's come.api.url. */
fun startApiServer() = ApiServer(0, Path.of("stubs/data/api.json")).also {
    System.setProperty("come.api.url", it.baseUrl())
}

/** The stub config server on a free port over a copy of config.json that [edit] may change. */
fun startConfigServer(edit: (String) -> String = { it }): ConfigServer {
    val file = Files.createTempFile("config", ".json")
    Files.writeString(file, edit(Files.readString(Path.of("stubs/data/config.json"))))
    return ConfigServer(0, file).also { System.setProperty("come.cfg.url", it.configUrl()) }
}
