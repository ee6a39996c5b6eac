package com.evnoro.come.lib.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Base of the app's view models: the state a screen shows while they work. */
open class BaseViewModel : ViewModel() {

    /** loading is set when a load starts; toast carries a message to show. */
    class UiState {
        val loading = MutableLiveData<Any?>()
        val toast = MutableLiveData<String>()

        fun loadingLiveData() = loading
    }

    val uiState = UiState()

    fun uiEvents() = uiState
}
