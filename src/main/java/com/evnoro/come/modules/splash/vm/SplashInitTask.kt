/*
 * Runs the splash startup in sequence: it waits for idle on the IO dispatcher, initializes the
 * app, and saves one random advert when the fetch succeeds with a non-empty list. It then pads the
 * splash to its minimum duration before posting ready.
 */
package com.evnoro.come.modules.splash.vm

import app.AppInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import repository.DataRepository
import request.RequestHelper
import startup.IdleWaiter

/**
 * 闪屏期间的初始化任务：后台执行初始化与 [AppInitializer]，拉取广告，保证闪屏最短展示后再置 ready。
 *
 * @param vm 提供启动时间与最短展示时长，接收随机选中的广告并通过 [SplashVm.ready] 通知就绪。
 */
class SplashInitTask(private val vm: SplashVm) {

    /**
     * 准备就绪逻辑：在 IO 调度器执行 [IdleWaiter.waitForIdle]，随后 [AppInitializer.init]；
     * 拉取广告列表并随机选取一条交给 [SplashVm.saveAdvert]；
     * 根据 [SplashVm.startTime] 与 [SplashVm.minSplashMillis] 补足展示时长后置 [SplashVm.ready]。
     */
    suspend fun run() {
        withContext(Dispatchers.IO) {
            IdleWaiter.waitForIdle()
        }
        AppInitializer.init()
        val result = RequestHelper.request {
            DataRepository.get().fetchAdvert(1)
        }
        val data = result.data
        if (result.isSuccess && !data.isNullOrEmpty()) {
            vm.saveAdvert(data.random())
        }
        // For example, with minSplashMillis 2000 and 800 ms elapsed since startTime, it delays
        // 1200 ms; once 2000 ms or more have passed, it does not wait.
        val elapsed = System.currentTimeMillis() - vm.startTime
        if (elapsed < vm.minSplashMillis) {
            val remaining = vm.minSplashMillis - elapsed
            delay(remaining)
        }
        vm.ready.postValue(true)
    }
}
