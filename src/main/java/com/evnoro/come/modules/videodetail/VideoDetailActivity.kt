/*
 * An activity with no view yet. It is injected through its activity component before
 * super.onCreate, so its fields are set before the base class runs.
 */
package com.evnoro.come.modules.videodetail

import android.os.Bundle
import androidx.activity.ComponentActivity
import com.evnoro.come.app.MainApplication
import data.AppDataStore

class VideoDetailActivity : ComponentActivity() {
    @JvmField
    var appDataStore: AppDataStore? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        MainApplication.activityComponent(this).injectVideoDetailActivity(this)
        super.onCreate(savedInstanceState)
    }
}
