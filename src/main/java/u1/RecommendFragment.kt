/*
 * Shows the recommend screen's data as plain text. One TextView lists the advert titles, then the
 * recommended names, then the last history entry's name, one per line. onCreateView builds the
 * Hilt component by hand, injects the fragment, and gets RecommendVm through Hilt's fragment
 * factory. It then observes the model and starts the load.
 */
package u1

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.hilt.FragmentComponentBase
import com.evnoro.come.app.MainApplication
import com.evnoro.come.modules.recommend.vm.RecommendVm
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager

/** The recommend screen: the advert, the recommended titles and the last history entry. */
class RecommendFragment : Fragment(), GeneratedComponentManager<FragmentComponentBase> {
    private lateinit var component: FragmentComponentBase

    override fun generatedComponent() = component

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        component = MainApplication.fragmentComponent(this)
        component.injectRecommendFragment(this)
        val text = TextView(requireContext())
        val vm = ViewModelProvider(
            this, DefaultViewModelFactories.getFragmentFactory(this, defaultViewModelProviderFactory)
        )[RecommendVm::class.java]
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed. A null history
        // entry adds no line.
        vm.recommendLiveData.observe(viewLifecycleOwner) { model ->
            text.text = (model.advertData.map { it.title } + model.indexRecommendData.map { it.vod_name } +
                listOfNotNull(model.historyEntity?.vod_name)).joinToString("\n")
        }
        vm.initData()
        return text
    }
}
