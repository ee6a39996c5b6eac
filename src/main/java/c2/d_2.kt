package c2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.evnoro.come.app.MainApplication
import com.evnoro.come.modules.type.vm.TypeVm

/** The type screen: the titles of the first category's first page, or the failure toast. */
class d_2 : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val component = MainApplication.fragmentComponent(this)
        component.injectFragmentTwo(this)
        val text = TextView(requireContext())
        val vm = ViewModelProvider(this, component.hiltInternalFactory)[TypeVm::class.java]
        vm.refreshLive.observe(viewLifecycleOwner) { model -> text.text = model.data.joinToString("\n") { it.vod_name } }
        vm.uiState.toast.observe(viewLifecycleOwner) { text.text = it }
        vm.init(0, FIRST_TYPE_ID, null)
        return text
    }

    companion object {
        const val FIRST_TYPE_ID = 1
    }
}
