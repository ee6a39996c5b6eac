/*
 * Passes the API call straight to ApiRequest.execute, adding nothing.
 */
package request

import com.evnoro.come.model.common.BaseResponse

object NetHelper {
    suspend fun <T> doNet(block: suspend () -> BaseResponse<T>): BaseResponse<T> = ApiRequest.execute(block)
}
