package app.hilt;

import com.evnoro.come.app.MainApplication;

import java.util.Set;

/** The application component's members, as AppComponentImpl overrides them. */
public abstract class AppComponentBase {
    public abstract u3.b_2 activityRetainedBuilder();

    public abstract Set<Boolean> excludedFlags();

    public abstract void injectApplication(MainApplication application);
}
