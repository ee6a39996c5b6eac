package u3;

import androidx.lifecycle.SavedStateHandle;

/** Stand-in for Hilt's Android runtime (not served): the builder of a view model component. */
public interface d_2 {
    d_2 b(SavedStateHandle savedStateHandle);

    r3.d_2 a();
}
