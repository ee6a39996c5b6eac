/*
 * The root component that MainApplication builds once in onCreate. Its activityRetainedBuilder
 * starts every activity component, and injectApplication runs right after it is built.
 */
package app.hilt;

import com.evnoro.come.app.MainApplication;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

import java.util.Set;

/** The application component's members, as AppComponentImpl overrides them. */
public abstract class AppComponentBase {
    public abstract ActivityRetainedComponentBuilder activityRetainedBuilder();

    public abstract Set<Boolean> excludedFlags();

    public abstract void injectApplication(MainApplication application);
}
