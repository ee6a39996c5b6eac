package router

import android.content.Intent
import com.evnoro.come.app.MainApplication
import com.evnoro.come.modules.main.MainActivity

object Router {
    /** Opens the login screen, in MainActivity on top of the task. */
    fun toLogin() {
        val app = MainApplication.get()
        app.startActivity(
            Intent(app, MainActivity::class.java)
                .putExtra(MainActivity.EXTRA_ROUTE, MainActivity.ROUTE_LOGIN)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
    }
}
