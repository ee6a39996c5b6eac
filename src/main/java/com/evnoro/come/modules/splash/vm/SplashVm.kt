/*
 * Holds the splash state: its start time and minimum length in milliseconds, the advert to show,
 * and the ready signal SplashActivity observes.
 */
package com.evnoro.come.modules.splash.vm

import androidx.lifecycle.MutableLiveData
import com.evnoro.come.lib.base.BaseViewModel
import com.evnoro.come.model.common.AdvertModel

class SplashVm : BaseViewModel() {
    val startTime = System.currentTimeMillis()
    val minSplashMillis = 3000L

    /** The advert the splash shows. */
    val advert = MutableLiveData<AdvertModel>()
    val ready = MutableLiveData<Boolean>()

    fun saveAdvert(advert: AdvertModel) = this.advert.postValue(advert)
}
