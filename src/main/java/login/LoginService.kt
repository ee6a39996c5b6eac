package login

import session.UserSession

object LoginService {
    /** Forgets the login: the session it made is cleared. */
    fun reset() = UserSession.current().clear()
}
