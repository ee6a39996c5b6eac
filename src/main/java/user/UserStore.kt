/*
 * Single shared instance; logout() empties the current session's token and password.
 */
package user

import session.UserSession

class UserStore private constructor() {
    fun logout() = UserSession.current().clear()

    companion object {
        private val store = UserStore()

        fun get() = store
    }
}
