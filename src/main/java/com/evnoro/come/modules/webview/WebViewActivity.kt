/*
 * A viewless activity whose onCreate injects it through the activity component before
 * super.onCreate.
 */
package com.evnoro.come.modules.webview

import android.os.Bundle
import androidx.activity.ComponentActivity
import com.evnoro.come.app.MainApplication
import data.AppDataStore

class WebViewActivity : ComponentActivity() {
    @JvmField
    var appDataStore: AppDataStore? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        MainApplication.activityComponent(this).injectWebViewActivity(this)
        super.onCreate(savedInstanceState)
    }
}
