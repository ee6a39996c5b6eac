package config

import session.UserSession

object ApiConfig {
    object Config {
        /** When set, history stays in the local database for every user. */
        var isFree = false
    }

    /** The API's base URL: the setting come.api.url. */
    fun baseUrl(): String = System.getProperty("come.api.url", "http://127.0.0.1:8089/")
}

fun isUserLogin() = UserSession.current().token.isNotEmpty()

fun userPassword() = UserSession.current().password
