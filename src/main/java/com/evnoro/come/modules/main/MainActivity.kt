/*
 * Passes itself to DsxDev.setAct, then lays the chosen fragments out in a vertical layout, each in
 * its own container with equal weight. The route extra chooses between the single login screen and
 * the three main screens. When a saved state exists, it returns before adding anything.
 */
package com.evnoro.come.modules.main

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.evnoro.come.DsxDev
import com.evnoro.come.app.MainApplication
import data.AppDataStore

/** The recommend, type and mine screens, one under the other; or the login screen when routed to it. */
class MainActivity : FragmentActivity() {
    @JvmField
    var appDataStore: AppDataStore? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        MainApplication.activityComponent(this).injectMainActivity(this)
        super.onCreate(savedInstanceState)
        DsxDev.setAct(this)
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(root)
        if (savedInstanceState != null) return
        val screens = if (intent.getStringExtra(EXTRA_ROUTE) == ROUTE_LOGIN) {
            listOf(k1.LoginFragment())
        } else {
            listOf(u1.RecommendFragment(), c2.TypeFragment(), O1.MineFragment())
        }
        val transaction = supportFragmentManager.beginTransaction()
        for (screen: Fragment in screens) {
            // A generated id gives the transaction a distinct target for each new container.
            val container = FrameLayout(this).apply { id = View.generateViewId() }
            // A height of 0 with weight 1 splits the height evenly: with three screens, each gets
            // a third.
            root.addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            transaction.add(container.id, screen)
        }
        // commitNow adds all the fragments before onCreate returns.
        transaction.commitNow()
    }

    companion object {
        const val EXTRA_ROUTE = "route"
        const val ROUTE_LOGIN = "login"
    }
}
