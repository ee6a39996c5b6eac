package u3;

import androidx.fragment.app.Fragment;

/** Stand-in for Hilt's Android runtime (not served): the builder of a fragment component. */
public interface c_2 {
    c_2 b(Fragment fragment);

    r3.c_2 a();
}
