package com.evnoro.come.modules.settings

import android.os.Bundle
import android.widget.Button
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.evnoro.come.app.MainApplication
import com.evnoro.come.modules.settings.vm.SettingsVm
import data.AppDataStore
import kotlinx.coroutines.launch

/** The settings: its one button logs the user out. */
class SettingsActivity : ComponentActivity() {
    @JvmField
    var appDataStore: AppDataStore? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        val component = MainApplication.activityComponent(this)
        component.injectSettingsActivity(this)
        super.onCreate(savedInstanceState)
        val vm = ViewModelProvider(this, component.hiltInternalFactory)[SettingsVm::class.java]
        setContentView(Button(this).apply {
            text = "退出登录"
            setOnClickListener { vm.viewModelScope.launch { LogoutTask().run() } }
        })
    }
}
