package r3;

/** Stand-in for Hilt's Android runtime (not served): an activity-retained component. */
public interface b_2 {
}
