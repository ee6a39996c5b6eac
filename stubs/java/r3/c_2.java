package r3;

/** Stand-in for Hilt's Android runtime (not served): a fragment component. */
public interface c_2 {
}
