/*
 * A viewless activity whose onCreate only injects it through the activity component, before
 * super.onCreate runs.
 */
package com.evnoro.come.modules.search

import android.os.Bundle
import androidx.activity.ComponentActivity
import com.evnoro.come.app.MainApplication
import data.AppDataStore

class SearchActivity : ComponentActivity() {
    @JvmField
    var appDataStore: AppDataStore? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        MainApplication.activityComponent(this).injectSearchActivity(this)
        super.onCreate(savedInstanceState)
    }
}
