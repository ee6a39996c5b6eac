package session

/** The logged-in user: a user is logged in while the token is not empty. */
class UserSession private constructor() {
    var token = ""
    var password = ""

    fun clear() {
        token = ""
        password = ""
    }

    companion object {
        private val session = UserSession()

        fun current() = session
    }
}
