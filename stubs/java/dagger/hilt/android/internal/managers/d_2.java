package dagger.hilt.android.internal.managers;

/** Stand-in for Hilt's Android runtime (not served): makes an activity-retained lifecycle. */
public final class d_2 implements q3.a_2 {
    private d_2() {
    }

    public static q3.a_2 a() {
        return new d_2();
    }
}
