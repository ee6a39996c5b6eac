/*
 * Builds and injects its activity component before super.onCreate, and keeps it for Hilt's
 * activity view model factory. It then shows a single button. A click launches LogoutTask in the
 * view model's scope, so the logout survives a rotation but is cancelled when the view model is
 * cleared.
 */
package com.evnoro.come.modules.settings

import android.os.Bundle
import android.widget.Button
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.hilt.ActivityComponentBase
import com.evnoro.come.app.MainApplication
import com.evnoro.come.modules.settings.vm.SettingsVm
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import data.AppDataStore
import kotlinx.coroutines.launch

/** The settings: its one button logs the user out. */
class SettingsActivity : ComponentActivity(), GeneratedComponentManager<ActivityComponentBase> {
    @JvmField
    var appDataStore: AppDataStore? = null
    private lateinit var component: ActivityComponentBase

    override fun generatedComponent() = component

    override fun onCreate(savedInstanceState: Bundle?) {
        component = MainApplication.activityComponent(this)
        component.injectSettingsActivity(this)
        super.onCreate(savedInstanceState)
        val vm = ViewModelProvider(
            this, DefaultViewModelFactories.getActivityFactory(this, defaultViewModelProviderFactory)
        )[SettingsVm::class.java]
        setContentView(Button(this).apply {
            text = "退出登录"
            // Each click starts its own coroutine, so repeated clicks run LogoutTask more than
            // once.
            setOnClickListener { vm.viewModelScope.launch { LogoutTask().run() } }
        })
    }
}
