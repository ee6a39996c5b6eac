package request

import com.evnoro.come.model.common.BaseResponse
import kotlinx.coroutines.CancellationException

/** Runs one API call; a call that throws comes back as a failed response. */
object ApiRequest {
    suspend fun <T> execute(block: suspend () -> BaseResponse<T>): BaseResponse<T> =
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            BaseResponse(-1, e.message ?: e.toString())
        }
}
