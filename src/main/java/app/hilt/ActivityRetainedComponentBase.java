/*
 * Sits between the application and activity components: MainApplication.activityComponent builds
 * one per call, then uses its activityBuilder to make the activity's component.
 */
package app.hilt;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/** The activity-retained component's members, as AppComponentImpl overrides them. */
public abstract class ActivityRetainedComponentBase implements ActivityRetainedComponent {
    public abstract ActivityComponentBuilder activityBuilder();

    public abstract ActivityRetainedLifecycle activityRetainedLifecycle();
}
