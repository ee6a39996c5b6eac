package k1

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.evnoro.come.app.MainApplication
import com.evnoro.come.modules.loginregister.login.vm.LoginVm

/** The login screen; LoginVm holds no login yet. */
class b_2 : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val component = MainApplication.fragmentComponent(this)
        component.injectFragmentFive(this)
        ViewModelProvider(this, component.hiltInternalFactory)[LoginVm::class.java]
        return TextView(requireContext()).apply { text = "登录" }
    }
}
