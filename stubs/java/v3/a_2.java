package v3;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.Set;

import javax.inject.Provider;

/** Stand-in for Hilt's Android runtime (not served): its view model factories. */
public final class a_2 {
    private a_2() {
    }

    /** Creates a view model of a known class from a new view model component's map, by class name. */
    public static final class c_2 implements ViewModelProvider.Factory {
        private final Set<String> keys;
        private final u3.d_2 builder;

        c_2(Set<String> keys, u3.d_2 builder) {
            this.keys = keys;
            this.builder = builder;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
            String name = modelClass.getName();
            if (!keys.contains(name)) {
                throw new IllegalArgumentException("No view model " + name);
            }
            Provider<ViewModel> provider = builder.b(SavedStateHandleSupport.createSavedStateHandle(extras)).a()
                    .viewModelMap().get(name);
            return modelClass.cast(provider.get());
        }
    }
}
