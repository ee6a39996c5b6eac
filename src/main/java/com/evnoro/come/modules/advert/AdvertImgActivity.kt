/*
 * An activity with no view yet. onCreate only injects it, before super.onCreate, so injected
 * fields are set before the base class runs.
 */
package com.evnoro.come.modules.advert

import android.os.Bundle
import androidx.activity.ComponentActivity
import com.evnoro.come.app.MainApplication
import data.AppDataStore

class AdvertImgActivity : ComponentActivity() {
    @JvmField
    var appDataStore: AppDataStore? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        MainApplication.activityComponent(this).injectAdvertImgActivity(this)
        super.onCreate(savedInstanceState)
    }
}
