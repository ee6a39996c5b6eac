package q3;

/** Stand-in for Hilt's Android runtime (not served): the lifecycle of an activity-retained component. */
public interface a_2 {
}
