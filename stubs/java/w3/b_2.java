package w3;

import android.app.Application;

/** Stand-in for Hilt's Android runtime (not served): gives the Application of the context module. */
public final class b_2 {
    private b_2() {
    }

    public static Application a(a_2 module) {
        return (Application) module.context.getApplicationContext();
    }
}
