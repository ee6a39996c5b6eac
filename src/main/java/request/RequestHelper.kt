/*
 * Passes the call straight to ApiRequest.execute; adds no behaviour.
 */
package request

import com.evnoro.come.model.common.BaseResponse

object RequestHelper {
    suspend fun <T> request(block: suspend () -> BaseResponse<T>): BaseResponse<T> = ApiRequest.execute(block)
}
