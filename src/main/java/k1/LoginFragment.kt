/*
 * Shows a single text view with the login label. onCreateView builds and injects the fragment
 * component, which it keeps for generatedComponent. It then asks Hilt's fragment factory for
 * LoginVm without keeping the result.
 */
package k1

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.hilt.FragmentComponentBase
import com.evnoro.come.app.MainApplication
import com.evnoro.come.modules.loginregister.login.vm.LoginVm
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager

/** The login screen; LoginVm holds no login yet. */
class LoginFragment : Fragment(), GeneratedComponentManager<FragmentComponentBase> {
    private lateinit var component: FragmentComponentBase

    override fun generatedComponent() = component

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        component = MainApplication.fragmentComponent(this)
        component.injectLoginFragment(this)
        // The lookup alone creates the view model and ties it to this fragment's store; the
        // returned instance goes unused.
        ViewModelProvider(
            this, DefaultViewModelFactories.getFragmentFactory(this, defaultViewModelProviderFactory)
        )[LoginVm::class.java]
        return TextView(requireContext()).apply { text = "登录" }
    }
}
