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

/** The activity component's members, as AppComponentImpl overrides them. */
public abstract class ActivityComponentBase implements r3.a_2 {
    public abstract void injectSettingsActivity(SettingsActivity activity);

    public abstract void injectVideoDetailActivity(VideoDetailActivity activity);

    public abstract void injectWebViewActivity(WebViewActivity activity);

    public abstract void injectMainActivity(MainActivity activity);

    public abstract void injectSplashActivity(SplashActivity activity);

    public abstract void injectHistoryCollectionActivity(HistoryCollectionActivity activity);

    public abstract void injectStartAdvertActivity(StartAdvertActivity activity);

    public abstract void injectAdvertImgActivity(AdvertImgActivity activity);

    public abstract void injectSearchActivity(SearchActivity activity);

    public abstract u3.c_2 fragmentBuilder();

    public abstract v3.a_2.c_2 getHiltInternalFactory();
}
