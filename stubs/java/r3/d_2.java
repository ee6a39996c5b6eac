package r3;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

/** Stand-in for Hilt's Android runtime (not served): a view model component, its providers by class name. */
public interface d_2 {
    Map<String, Provider<ViewModel>> viewModelMap();
}
