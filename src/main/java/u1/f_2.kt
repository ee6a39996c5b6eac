package u1

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.evnoro.come.app.MainApplication
import com.evnoro.come.modules.recommend.vm.RecommendVm

/** The recommend screen: the advert, the recommended titles and the last history entry. */
class f_2 : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val component = MainApplication.fragmentComponent(this)
        component.injectFragmentOne(this)
        val text = TextView(requireContext())
        val vm = ViewModelProvider(this, component.hiltInternalFactory)[RecommendVm::class.java]
        vm.recommendLiveData.observe(viewLifecycleOwner) { model ->
            text.text = (model.advertData.map { it.title } + model.indexRecommendData.map { it.vod_name } +
                listOfNotNull(model.historyEntity?.vod_name)).joinToString("\n")
        }
        vm.initData()
        return text
    }
}
