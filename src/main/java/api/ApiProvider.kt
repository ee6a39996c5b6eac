/*
 * Gives callers the ApiService that RetrofitClient.api() returns.
 */
package api

import network.RetrofitClient

object ApiProvider {
    fun service(): ApiService = RetrofitClient.api()
}
