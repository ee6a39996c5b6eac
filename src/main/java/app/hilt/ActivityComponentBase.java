/*
 * Declares the activity-level component that MainApplication.activityComponent builds: one
 * member-injection method per activity class, plus fragmentBuilder for the fragment components
 * beneath it. AppComponentImpl supplies the bodies. The activities shown call their inject method
 * before super.onCreate. SplashActivity and SettingsActivity also keep the component, so Hilt's
 * activity view model factory can read it through the ActivityEntryPoint.
 */
package app.hilt;

import com.evnoro.come.modules.advert.AdvertImgActivity;
import com.evnoro.come.modules.historycollection.HistoryCollectionActivity;
import com.evnoro.come.modules.main.MainActivity;
import com.evnoro.come.modules.search.SearchActivity;
import com.evnoro.come.modules.settings.SettingsActivity;
import com.evnoro.come.modules.splash.SplashActivity;
import com.evnoro.come.modules.start.StartAdvertActivity;
import com.evnoro.come.modules.videodetail.VideoDetailActivity;
import com.evnoro.come.modules.webview.WebViewActivity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The activity component's members, as AppComponentImpl overrides them; Hilt's view model factories
 * reach it through the activity.
 */
public abstract class ActivityComponentBase
        implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, GeneratedComponent {
    public abstract void injectSettingsActivity(SettingsActivity activity);

    public abstract void injectVideoDetailActivity(VideoDetailActivity activity);

    public abstract void injectWebViewActivity(WebViewActivity activity);

    public abstract void injectMainActivity(MainActivity activity);

    public abstract void injectSplashActivity(SplashActivity activity);

    public abstract void injectHistoryCollectionActivity(HistoryCollectionActivity activity);

    public abstract void injectStartAdvertActivity(StartAdvertActivity activity);

    public abstract void injectAdvertImgActivity(AdvertImgActivity activity);

    public abstract void injectSearchActivity(SearchActivity activity);

    /**
     * MainApplication.fragmentComponent takes this builder, sets the fragment, and casts what it
     * builds to FragmentComponentBase.
     */
    public abstract FragmentComponentBuilder fragmentBuilder();
}
