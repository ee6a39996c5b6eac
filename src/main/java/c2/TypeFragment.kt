/*
 * Shows one text view listing the titles of category FIRST_TYPE_ID, one per line, from the view
 * model's refresh LiveData. A toast message from the view model replaces the list in that same
 * view. onCreateView injects first, then asks Hilt's fragment factory for TypeVm, attaches both
 * observers and only then calls init.
 */
package c2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.hilt.FragmentComponentBase
import com.evnoro.come.app.MainApplication
import com.evnoro.come.modules.type.vm.TypeVm
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager

/** The type screen: the titles of the first category's first page, or the failure toast. */
class TypeFragment : Fragment(), GeneratedComponentManager<FragmentComponentBase> {
    private lateinit var component: FragmentComponentBase

    override fun generatedComponent() = component

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        component = MainApplication.fragmentComponent(this)
        component.injectTypeFragment(this)
        val text = TextView(requireContext())
        val vm = ViewModelProvider(
            this, DefaultViewModelFactories.getFragmentFactory(this, defaultViewModelProviderFactory)
        )[TypeVm::class.java]
        // Each new value replaces the whole text, so only the latest list of titles is shown.
        vm.refreshLive.observe(viewLifecycleOwner) { model -> text.text = model.data.joinToString("\n") { it.vod_name } }
        // A message overwrites the titles rather than appearing beside them.
        vm.uiState.toast.observe(viewLifecycleOwner) { text.text = it }
        vm.init(0, FIRST_TYPE_ID, null)
        return text
    }

    companion object {
        const val FIRST_TYPE_ID = 1
    }
}
