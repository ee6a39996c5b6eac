package app.hilt;

/** The activity-retained component's members, as AppComponentImpl overrides them. */
public abstract class ActivityRetainedComponentBase implements r3.b_2 {
    public abstract u3.a_2 activityBuilder();

    public abstract q3.a_2 retainedManager();
}
