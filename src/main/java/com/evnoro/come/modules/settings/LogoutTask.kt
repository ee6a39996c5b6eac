/*
 * Logs out by running a cache-clearing repository call through RequestHelper, then clearing the
 * user store, the two saved MMKV login keys and the login service state before showing a success
 * toast.
 */
package com.evnoro.come.modules.settings

import com.tencent.mmkv.MMKV
import login.LoginService
import repository.DataRepository
import request.RequestHelper
import user.UserStore
import utils.ToastUtils

/**
 * 退出登录：调用接口后清除本地用户信息与登录 Token，并提示成功。
 */
class LogoutTask {

    /** 经请求工具调用接口，清理本地登录数据后取消当前 Toast 并提示成功 */
    suspend fun run() {
        RequestHelper.request {
            DataRepository.get().clearCache()
        }
        UserStore.get().logout()
        MMKV.defaultMMKV().remove("last_user_info")
        MMKV.defaultMMKV().remove("last_login_token")
        LoginService.reset()
        ToastUtils.cancel()
        ToastUtils.show("退出登录成功")
    }
}
