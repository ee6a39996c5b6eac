/*
 * Declares the server's endpoints as Retrofit suspend functions, each answering with a
 * BaseResponse whose isSuccess reads the code. Paths have no leading slash, so they resolve
 * against the client's base URL.
 */
package api

import com.evnoro.come.model.common.AdvertModel
import com.evnoro.come.model.common.BaseResponse
import com.evnoro.come.model.history.HistoryEntity
import com.evnoro.come.model.type.TypeVideoListModel
import com.evnoro.come.model.videodetail.SyncOfflineHistoryRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** The app's one API interface; the logged-in user's token goes in the "token" header. */
interface ApiService {
    @GET("api/user/info")
    suspend fun getUserInfo(): BaseResponse<Any>

    @GET("api/advert/list")
    suspend fun getAdverts(@Query("type") type: Int): BaseResponse<List<AdvertModel>>

    @GET("api/index/recommend")
    suspend fun getRecommend(): BaseResponse<List<TypeVideoListModel>>

    /**
     * Each map entry becomes one query parameter; the caller chooses the keys.
     */
    @GET("api/vod/type")
    suspend fun fetchVideos(@QueryMap params: Map<String, String>): BaseResponse<List<TypeVideoListModel>>

    @POST("api/user/clear_cache")
    suspend fun clearCache(): BaseResponse<Any>

    /**
     * Sends the locally kept history in one request body, together with the user's password.
     */
    @POST("api/history/sync")
    suspend fun syncOfflineHistory(@Body request: SyncOfflineHistoryRequest): BaseResponse<Any>

    @GET("api/history/list")
    suspend fun historyList(@QueryMap params: Map<String, String>): BaseResponse<List<HistoryEntity>>

    /**
     * A POST whose parameters still travel in the query string, not in the body.
     */
    @POST("api/history/remove")
    suspend fun removeHistory(@QueryMap params: Map<String, String>): BaseResponse<Any>
}
