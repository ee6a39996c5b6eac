package support

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import stubserver.ApiServer
import stubserver.ConfigServer
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration

/** Runs the main looper, its clock moved on by [step] each time, until the condition holds (15 s at most). */
fun waitUntil(what: String, step: Duration = Duration.ZERO, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        shadowOf(Looper.getMainLooper()).idleFor(step)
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

/** All the text an activity shows. */
fun shownText(activity: Activity) = texts(activity.window.decorView)

private fun texts(view: View): String = when (view) {
    is TextView -> view.text.toString()
    is ViewGroup -> (0 until view.childCount).joinToString("\n") { texts(view.getChildAt(it)) }
    else -> ""
}
