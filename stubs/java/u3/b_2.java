package u3;

/** Stand-in for Hilt's Android runtime (not served): the builder of an activity-retained component. */
public interface b_2 {
    r3.b_2 a();
}
