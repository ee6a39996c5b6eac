/*
 * Builds the ApiService once, on the first api() call, so the base URL is read only at that time.
 * Its OkHttp client reads the current session's token at each request and sends it as a "token"
 * header, so a later login or logout applies without rebuilding.
 */
package network

import api.ApiService
import config.ApiConfig
import gson.GsonConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import session.UserSession

/** The one Retrofit client, on the base URL setting, with the project's gson converter. */
object RetrofitClient {
    private val service: ApiService by lazy {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("token", UserSession.current().token).build())
            }
            .build()
        Retrofit.Builder()
            .baseUrl(ApiConfig.baseUrl())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    /**
     * Every caller gets the same service instance.
     */
    fun api(): ApiService = service
}
