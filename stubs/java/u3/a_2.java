package u3;

import android.app.Activity;

/** Stand-in for Hilt's Android runtime (not served): the builder of an activity component. */
public interface a_2 {
    a_2 b(Activity activity);

    r3.a_2 a();
}
