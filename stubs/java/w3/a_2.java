package w3;

import android.content.Context;

/** Stand-in for Hilt's Android runtime (not served): the module that holds the application context. */
public final class a_2 {
    final Context context;

    public a_2(Context context) {
        this.context = context;
    }
}
