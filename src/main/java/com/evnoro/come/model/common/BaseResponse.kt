package com.evnoro.come.model.common

/** An API answer: code 1 is success; data is filled from the JSON "data" field or from list. */
class BaseResponse<T>(
    var code: Int = 0,
    var msg: String = "",
    private val success: Boolean = false,
    var no_content_permission: Boolean = false,
    list: T? = null,
) {
    var data: T? = list

    val isSuccess: Boolean
        get() = success || code == 1
}
