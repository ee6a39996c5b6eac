/*
 * A single shared instance, reached through get(), hands each screen request straight to
 * RetrofitClient's ApiService and adds nothing of its own.
 */
package repository

import network.RetrofitClient

/** The screens' data, from the API. */
class DataRepository private constructor() {
    suspend fun fetchVideos(params: Map<String, String>) = RetrofitClient.api().fetchVideos(params)

    suspend fun fetchAdvert(type: Int) = RetrofitClient.api().getAdverts(type)

    suspend fun clearCache() = RetrofitClient.api().clearCache()

    companion object {
        private val repository = DataRepository()

        fun get() = repository
    }
}
