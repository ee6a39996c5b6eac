package v3;

import android.app.Application;

import java.util.Set;

/** Stand-in for Hilt's Android runtime (not served): makes the view model factory of an activity. */
public final class b_2 {
    private b_2() {
    }

    public static a_2.c_2 a(Application application, Set<String> keys, u3.d_2 builder) {
        return new a_2.c_2(keys, builder);
    }
}
