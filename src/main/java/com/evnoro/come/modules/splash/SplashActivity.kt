/*
 * Injects itself, passes itself to DsxDev.setAct, and shows one text view that the advert LiveData
 * fills with the advert's title. The wait for the config runs on the IO dispatcher inside the view
 * model's scope, which keeps the main thread free and lets the wait outlive a rotation. Once the
 * view model posts ready, MainActivity opens and the splash finishes.
 */
package com.evnoro.come.modules.splash

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.hilt.ActivityComponentBase
import com.evnoro.come.DsxCfg
import com.evnoro.come.DsxDev
import com.evnoro.come.app.MainApplication
import com.evnoro.come.modules.main.MainActivity
import com.evnoro.come.modules.splash.vm.SplashInitTask
import com.evnoro.come.modules.splash.vm.SplashVm
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import data.AppDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The launcher: waits for the remote config, stops where it blocks, else runs the splash and opens MainActivity. */
class SplashActivity : ComponentActivity(), GeneratedComponentManager<ActivityComponentBase> {
    @JvmField
    var appDataStore: AppDataStore? = null
    private lateinit var component: ActivityComponentBase

    override fun generatedComponent() = component

    override fun onCreate(savedInstanceState: Bundle?) {
        component = MainApplication.activityComponent(this)
        component.injectSplashActivity(this)
        super.onCreate(savedInstanceState)
        DsxDev.setAct(this)
        val text = TextView(this)
        setContentView(text)
        val vm = ViewModelProvider(
            this, DefaultViewModelFactories.getActivityFactory(this, defaultViewModelProviderFactory)
        )[SplashVm::class.java]
        vm.advert.observe(this) { text.text = it.title }
        vm.ready.observe(this) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
        vm.viewModelScope.launch {
            withContext(Dispatchers.IO) { DsxCfg.awaitLoad(CONFIG_WAIT_MILLIS) }
            // A blocked config leaves DsxCfg.welcome on screen and skips the splash tasks, so
            // ready is never posted and the app goes no further.
            if (DsxCfg.blocked()) {
                text.text = DsxCfg.welcome
                return@launch
            }
            // Runs only after the wait ends and the block check passes.
            SplashInitTask(vm).run()
        }
    }

    companion object {
        /**
         * Waits at most ten seconds for the config before going on.
         */
        const val CONFIG_WAIT_MILLIS = 10000L
    }
}
