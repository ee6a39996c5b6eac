package startup

import android.os.Looper
import java.util.concurrent.CountDownLatch

object IdleWaiter {
    /** Blocks the calling thread until the main thread has nothing left to do. */
    fun waitForIdle() {
        val idle = CountDownLatch(1)
        Looper.getMainLooper().queue.addIdleHandler {
            idle.countDown()
            false
        }
        idle.await()
    }
}
