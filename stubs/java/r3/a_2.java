package r3;

/** Stand-in for Hilt's Android runtime (not served): an activity component. */
public interface a_2 {
}
