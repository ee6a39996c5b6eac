/*
 * A viewless activity that injects itself through its activity component before super.onCreate.
 */
package com.evnoro.come.modules.start

import android.os.Bundle
import androidx.activity.ComponentActivity
import com.evnoro.come.app.MainApplication
import data.AppDataStore

class StartAdvertActivity : ComponentActivity() {
    @JvmField
    var appDataStore: AppDataStore? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        MainApplication.activityComponent(this).injectStartAdvertActivity(this)
        super.onCreate(savedInstanceState)
    }
}
