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
import com.evnoro.come.DsxCfg
import com.evnoro.come.app.MainApplication
import com.evnoro.come.modules.mine.vm.MineVm
import com.evnoro.come.modules.settings.SettingsActivity

/** The mine screen: the user's name, the last history titles, and the way to the settings. */
class b_2 : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val component = MainApplication.fragmentComponent(this)
        component.injectFragmentTen(this)
        val context = requireContext()
        val name = TextView(context).apply { text = DsxCfg.userName }
        val history = TextView(context)
        val settings = Button(context).apply {
            text = "设置"
            setOnClickListener { startActivity(Intent(context, SettingsActivity::class.java)) }
        }
        val vm = ViewModelProvider(this, component.hiltInternalFactory)[MineVm::class.java]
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
