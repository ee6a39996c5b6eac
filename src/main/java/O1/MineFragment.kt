/*
 * Builds a vertical screen in code with the user name read from DsxCfg, a text of watched titles,
 * and a button that opens SettingsActivity. onCreateView first makes and injects the fragment
 * component. generatedComponent then hands that component to Hilt's fragment view model factory.
 * The view model's history LiveData fills the titles, one per line, and initData is called only
 * after that observer is attached.
 */
package O1

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.hilt.FragmentComponentBase
import com.evnoro.come.DsxCfg
import com.evnoro.come.app.MainApplication
import com.evnoro.come.modules.mine.vm.MineVm
import com.evnoro.come.modules.settings.SettingsActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager

/** The mine screen: the user's name, the last history titles, and the way to the settings. */
class MineFragment : Fragment(), GeneratedComponentManager<FragmentComponentBase> {
    private lateinit var component: FragmentComponentBase

    override fun generatedComponent() = component

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This must run before anything calls generatedComponent, because the lateinit field
        // throws until it is set. Hilt's fragment factory below reads the component that way.
        component = MainApplication.fragmentComponent(this)
        component.injectMineFragment(this)
        val context = requireContext()
        val name = TextView(context).apply { text = DsxCfg.userName }
        val history = TextView(context)
        val settings = Button(context).apply {
            text = "设置"
            setOnClickListener { startActivity(Intent(context, SettingsActivity::class.java)) }
        }
        val vm = ViewModelProvider(
            this, DefaultViewModelFactories.getFragmentFactory(this, defaultViewModelProviderFactory)
        )[MineVm::class.java]
        // A null list shows as an empty text. Observing with viewLifecycleOwner stops updates once
        // this view is destroyed.
        vm.historyLiveData.observe(viewLifecycleOwner) { model ->
            history.text = model.historyList.orEmpty().joinToString("\n") { it.vod_name }
        }
        vm.initData()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(name)
            addView(history)
            addView(settings)
        }
    }
}
