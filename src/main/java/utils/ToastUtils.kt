package utils

import android.widget.Toast
import com.evnoro.come.app.MainApplication

/** Shows one toast at a time; call on the main thread. */
object ToastUtils {
    private var toast: Toast? = null

    fun show(message: String) {
        toast = Toast.makeText(MainApplication.get(), message, Toast.LENGTH_SHORT).also { it.show() }
    }

    fun cancel() {
        toast?.cancel()
        toast = null
    }
}
