/*
 * Wires the app's objects together with Dagger Hilt. An application-level component holds one
 * cached AppDataStore. Components for retained activity state, activities, fragments and view
 * models are built below it, and each keeps references to its parents. Control runs from
 * activityRetainedBuilder to a retained component, then to its activityBuilder, and from there to
 * fragmentBuilder or to getHiltInternalFactoryFactory, which hands out a builder for view model
 * components. Activity injection copies the one shared AppDataStore into each injected activity's
 * appDataStore field. View models are created by an integer-switched provider, and their
 * class-name keys are listed in two places that must match.
 */
package app.hilt;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.evnoro.come.app.MainApplication;
import com.evnoro.come.modules.advert.AdvertImgActivity;
import com.evnoro.come.modules.advert.vm.AdvertImgVm;
import com.evnoro.come.modules.historycollection.HistoryCollectionActivity;
import com.evnoro.come.modules.historycollection.collection.vm.CollectionVm;
import com.evnoro.come.modules.historycollection.history.vm.HistoryVm;
import com.evnoro.come.modules.historycollection.vm.HistoryCollectionVm;
import com.evnoro.come.modules.loginregister.login.vm.LoginVm;
import com.evnoro.come.modules.loginregister.reg.vm.RegVm;
import com.evnoro.come.modules.main.MainActivity;
import com.evnoro.come.modules.main.vm.MainVm;
import com.evnoro.come.modules.mine.vm.MineVm;
import com.evnoro.come.modules.recommend.vm.RecommendVm;
import com.evnoro.come.modules.search.SearchActivity;
import com.evnoro.come.modules.search.main.vm.SearchViewModel;
import com.evnoro.come.modules.settings.SettingsActivity;
import com.evnoro.come.modules.settings.vm.SettingsVm;
import com.evnoro.come.modules.splash.SplashActivity;
import com.evnoro.come.modules.splash.vm.SplashVm;
import com.evnoro.come.modules.start.StartAdvertActivity;
import com.evnoro.come.modules.start.vm.StartAdvertVm;
import com.evnoro.come.modules.type.vm.TypeVm;
import com.evnoro.come.modules.videodetail.VideoDetailActivity;
import com.evnoro.come.modules.videodetail.full.vm.PlayerFullBottomPlayerVm;
import com.evnoro.come.modules.videodetail.full.vm.PlayerFullBottomRateVm;
import com.evnoro.come.modules.videodetail.full.vm.PlayerFullBottomSectionVm;
import com.evnoro.come.modules.videodetail.vm.VideoDetailVm;
import com.evnoro.come.modules.webview.WebViewActivity;
import com.evnoro.come.modules.webview.vm.WebViewVm;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import data.AppDataStore;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

import x1.l_2;

/**
 * The root component. Its constructor is private, so the only way to make one is Builder.build. It
 * owns the single dataStoreProvider that every activity injection method below reads.
 */
public final class AppComponentImpl extends AppComponentBase {
    /**
     * A reference to this instance that is handed to the provider created in initialize. It is
     * assigned first in the constructor, before initialize runs.
     */
    private final AppComponentImpl self;

    /**
     * Not final because initialize assigns it after the constructor has set the other fields. The
     * DoubleCheck wrapper makes the first get create one AppDataStore and makes later calls return
     * that same object.
     */
    private Provider<AppDataStore> dataStoreProvider;
    /**
     * Kept for the life of the component. getHiltInternalFactoryFactory resolves the Application
     * from this module on every call.
     */
    private final ApplicationContextModule applicationContextModule;

    private AppComponentImpl(ApplicationContextModule applicationContextModule) {
        this.self = this;

        this.applicationContextModule = applicationContextModule;

        // Runs last, so self and the module are already assigned when the providers are created.
        initialize(applicationContextModule);
    }

    /**
     * Each call returns an independent Builder, and builders share no state.
     */
    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(ApplicationContextModule applicationContextModuleParam) {
        // DoubleCheck caches the first result of the wrapped provider. AppDataStore is therefore
        // built lazily on the first injection and then shared. Without the wrapper, each get would
        // create a new store, because SharedInstanceProvider.get calls new every time.
        this.dataStoreProvider = DoubleCheck.provider(new SharedInstanceProvider<>(self, 0));
    }

    @Override
    public ActivityRetainedComponentBuilder activityRetainedBuilder() {
        // Each call yields a new builder, and each build on it makes a separate retained
        // component. Nothing here caches them.
        return new ActivityRetainedComponentBuilder(self);
    }

    @Override
    public Set<Boolean> excludedFlags() {
        // Returns an empty, immutable set, so a caller that tries to add to it gets
        // UnsupportedOperationException.
        return Collections.<Boolean>emptySet();
    }

    @Override
    public void injectApplication(MainApplication application) {
    }

    /**
     * Collects the one required Activity before build. Each build call returns a new
     * ActivityComponentImpl that shares this builder's retained component.
     */
    private static final class ActivityComponentBuilder
            implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        private final AppComponentImpl appComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private Activity activity;

        private ActivityComponentBuilder(AppComponentImpl appComponent,
                ActivityRetainedComponentImpl activityRetainedComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            // Null is refused at once with NullPointerException, earlier than the requirement
            // check in build.
            this.activity = Objects.requireNonNull(activity);
            return this;
        }

        @Override
        public ActivityComponent build() {
            // Throws IllegalStateException when activity was never set, so an activity component
            // cannot be made without its Activity.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl(appComponent, activityRetainedComponent, activity);
        }
    }

    /**
     * Injects activities and opens the fragment and view model scopes. Besides its parents it
     * holds no state, so every value it hands out comes from the application component.
     */
    private static final class ActivityComponentImpl extends ActivityComponentBase {
        private final AppComponentImpl appComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl self;

        private ActivityComponentImpl(AppComponentImpl appComponent,
                ActivityRetainedComponentImpl activityRetainedComponent, Activity activity) {
            this.self = this;

            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public void injectSettingsActivity(SettingsActivity activity) {
            // Every activity type below receives the same cached AppDataStore, because all of them
            // read the one DoubleCheck provider of the application component. Creating a new
            // instance here instead would give activities separate stores that do not see each
            // other's changes.
            activity.appDataStore = appComponent.dataStoreProvider.get();
        }

        @Override
        public void injectVideoDetailActivity(VideoDetailActivity activity) {
            activity.appDataStore = appComponent.dataStoreProvider.get();
        }

        @Override
        public void injectWebViewActivity(WebViewActivity activity) {
            activity.appDataStore = appComponent.dataStoreProvider.get();
        }

        @Override
        public void injectMainActivity(MainActivity activity) {
            activity.appDataStore = appComponent.dataStoreProvider.get();
        }

        @Override
        public void injectSplashActivity(SplashActivity activity) {
            activity.appDataStore = appComponent.dataStoreProvider.get();
        }

        @Override
        public void injectHistoryCollectionActivity(HistoryCollectionActivity activity) {
            activity.appDataStore = appComponent.dataStoreProvider.get();
        }

        @Override
        public void injectStartAdvertActivity(StartAdvertActivity activity) {
            activity.appDataStore = appComponent.dataStoreProvider.get();
        }

        @Override
        public void injectAdvertImgActivity(AdvertImgActivity activity) {
            activity.appDataStore = appComponent.dataStoreProvider.get();
        }

        @Override
        public FragmentComponentBuilder fragmentBuilder() {
            // Passes self so that fragments reach this activity's view model factory through
            // FragmentComponentImpl.getHiltInternalFactoryFactory.
            return new FragmentComponentBuilder(appComponent, activityRetainedComponent, self);
        }

        @Override
        public void injectSearchActivity(SearchActivity activity) {
            activity.appDataStore = appComponent.dataStoreProvider.get();
        }

        // Builds the view model factory from the application and the keys of all known view models.
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Each call resolves the Application again and builds a fresh key set and a fresh
            // ViewModelComponentBuilder. Nothing is cached across calls.
            Application application = ApplicationContextModule_ProvideApplicationFactory
                    .provideApplication(appComponent.applicationContextModule);
            // 19 equals the number of names added below, and the names match the keys in
            // ViewModelComponentImpl.getHiltViewModelMap one for one.
            SetBuilder viewModelKeys = SetBuilder.newSetBuilder(19);
            // The set has no order, but these names follow ids 0 to 18 so the two lists are easy
            // to compare by eye.
            viewModelKeys.add("com.evnoro.come.modules.advert.vm.AdvertImgVm");
            viewModelKeys.add("com.evnoro.come.modules.historycollection.collection.vm.CollectionVm");
            viewModelKeys.add("com.evnoro.come.modules.historycollection.vm.HistoryCollectionVm");
            viewModelKeys.add("com.evnoro.come.modules.historycollection.history.vm.HistoryVm");
            viewModelKeys.add("com.evnoro.come.modules.loginregister.login.vm.LoginVm");
            viewModelKeys.add("com.evnoro.come.modules.main.vm.MainVm");
            viewModelKeys.add("com.evnoro.come.modules.mine.vm.MineVm");
            viewModelKeys.add("com.evnoro.come.modules.videodetail.full.vm.PlayerFullBottomPlayerVm");
            viewModelKeys.add("com.evnoro.come.modules.videodetail.full.vm.PlayerFullBottomRateVm");
            viewModelKeys.add("com.evnoro.come.modules.videodetail.full.vm.PlayerFullBottomSectionVm");
            viewModelKeys.add("com.evnoro.come.modules.recommend.vm.RecommendVm");
            viewModelKeys.add("com.evnoro.come.modules.loginregister.reg.vm.RegVm");
            viewModelKeys.add("com.evnoro.come.modules.search.main.vm.SearchViewModel");
            viewModelKeys.add("com.evnoro.come.modules.settings.vm.SettingsVm");
            viewModelKeys.add("com.evnoro.come.modules.splash.vm.SplashVm");
            viewModelKeys.add("com.evnoro.come.modules.start.vm.StartAdvertVm");
            viewModelKeys.add("com.evnoro.come.modules.type.vm.TypeVm");
            viewModelKeys.add("com.evnoro.come.modules.videodetail.vm.VideoDetailVm");
            viewModelKeys.add("com.evnoro.come.modules.webview.vm.WebViewVm");
            // The key set tells the factory which view model classes this graph can create. The
            // builder is bound to the same application and retained components and is used to make
            // a component for those view models.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application,
                    viewModelKeys.build(), new ViewModelComponentBuilder(appComponent, activityRetainedComponent));
        }
    }

    /**
     * Works like ActivityComponentBuilder, but it also carries the owning activity component so
     * the fragment component can delegate factory lookups to it.
     */
    private static final class FragmentComponentBuilder
            implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        private final AppComponentImpl appComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;
        private Fragment fragment;

        private FragmentComponentBuilder(AppComponentImpl appComponent,
                ActivityRetainedComponentImpl activityRetainedComponent,
                ActivityComponentImpl activityComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            this.fragment = Objects.requireNonNull(fragment);
            return this;
        }

        @Override
        public FragmentComponent build() {
            // Throws IllegalStateException if fragment was never set, which blocks building a
            // fragment component without its Fragment.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
        }
    }

    /**
     * Keeps only the activity component. The inject methods assign no fields, so fragments get
     * their view models through the activity's factory.
     */
    private static final class FragmentComponentImpl extends FragmentComponentBase {
        private final ActivityComponentImpl activityComponent;

        private FragmentComponentImpl(AppComponentImpl appComponent,
                ActivityRetainedComponentImpl activityRetainedComponent,
                ActivityComponentImpl activityComponent, Fragment fragment) {
            this.activityComponent = activityComponent;
        }

        @Override
        public void injectRecommendFragment(u1.RecommendFragment recommendFragment) {
        }

        @Override
        public void injectTypeFragment(c2.TypeFragment typeFragment) {
        }

        @Override
        public void injectFragmentThree(j2.j_2 fragmentThree) {
        }

        @Override
        public void injectFragmentFour(j2.d_2 fragmentFour) {
        }

        @Override
        public void injectLoginFragment(k1.LoginFragment loginFragment) {
        }

        @Override
        public void injectFragmentSix(f1.d_2 fragmentSix) {
        }

        @Override
        public void injectFragmentSeven(j2.f_2 fragmentSeven) {
        }

        @Override
        public void injectFragmentEight(B1.c_2 fragmentEight) {
        }

        @Override
        public void injectFragmentNine(l_2 fragmentNine) {
        }

        @Override
        public void injectMineFragment(O1.MineFragment mineFragment) {
        }

        @Override
        public void injectFragmentEleven(x1.h_2 fragmentEleven) {
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegating means fragments use the same key list as their activity and reach view
            // models through the same retained component.
            return activityComponent.getHiltInternalFactoryFactory();
        }
    }

    /**
     * A new builder comes from each getHiltInternalFactoryFactory call; savedStateHandle must be
     * given the SavedStateHandle before build makes the component.
     */
    private static final class ViewModelComponentBuilder
            implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        private final AppComponentImpl appComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        /**
         * Assigned through savedStateHandle. It stays null until then, and build reports that
         * case.
         */
        private SavedStateHandle savedStateHandle;

        private ViewModelComponentBuilder(AppComponentImpl appComponent,
                ActivityRetainedComponentImpl activityRetainedComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
            // Null is refused at once with NullPointerException rather than at build time.
            this.savedStateHandle = Objects.requireNonNull(savedStateHandle);
            return this;
        }

        @Override
        public ViewModelComponent build() {
            // Throws IllegalStateException when savedStateHandle was not set, so a view model
            // component is never made without one.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            return new ViewModelComponentImpl(appComponent, activityRetainedComponent, savedStateHandle);
        }
    }

    /**
     * Built once per ViewModelComponentBuilder.build call; it holds one provider per view model, and
     * getHiltViewModelMap exposes them by class name.
     */
    private static final class ViewModelComponentImpl extends ViewModelComponentBase {
        private final AppComponentImpl appComponent;
        private final ActivityRetainedComponentImpl activityRetainedComponent;
        private final ViewModelComponentImpl self;

        /**
         * None of these providers is wrapped in DoubleCheck, so every get builds a new view model.
         * Keeping a single instance is up to the caller.
         */
        private Provider<AdvertImgVm> advertImgVmProvider;
        private Provider<CollectionVm> collectionVmProvider;
        private Provider<HistoryCollectionVm> historyCollectionVmProvider;
        private Provider<HistoryVm> historyVmProvider;
        private Provider<LoginVm> loginVmProvider;
        private Provider<MainVm> mainVmProvider;
        private Provider<MineVm> mineVmProvider;
        private Provider<PlayerFullBottomPlayerVm> playerFullBottomPlayerVmProvider;
        private Provider<PlayerFullBottomRateVm> playerFullBottomRateVmProvider;
        private Provider<PlayerFullBottomSectionVm> playerFullBottomSectionVmProvider;
        private Provider<RecommendVm> recommendVmProvider;
        private Provider<RegVm> regVmProvider;
        private Provider<SearchViewModel> searchViewModelProvider;
        private Provider<SettingsVm> settingsVmProvider;
        private Provider<SplashVm> splashVmProvider;
        private Provider<StartAdvertVm> startAdvertVmProvider;
        private Provider<TypeVm> typeVmProvider;
        private Provider<VideoDetailVm> videoDetailVmProvider;
        private Provider<WebViewVm> webViewVmProvider;

        private ViewModelComponentImpl(AppComponentImpl appComponent,
                ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle savedStateHandle) {
            this.self = this;

            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;

            // Providers for all 19 view models are created eagerly, but no view model is
            // instantiated until its provider's get is called.
            initialize(savedStateHandle);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final SavedStateHandle savedStateHandleParam) {
            // Ids 0 to 18 follow the order of the fields and of the map keys. Adding a view model
            // takes a new field, a new id here, a new case in SwitchingProvider.get, a map entry
            // in getHiltViewModelMap and a name in
            // ActivityComponentImpl.getHiltInternalFactoryFactory.
            this.advertImgVmProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 0);
            this.collectionVmProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 1);
            this.historyCollectionVmProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 2);
            this.historyVmProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 3);
            this.loginVmProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 4);
            this.mainVmProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 5);
            this.mineVmProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 6);
            this.playerFullBottomPlayerVmProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 7);
            this.playerFullBottomRateVmProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 8);
            this.playerFullBottomSectionVmProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 9);
            this.recommendVmProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 10);
            this.regVmProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 11);
            this.searchViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 12);
            this.settingsVmProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 13);
            this.splashVmProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 14);
            this.startAdvertVmProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 15);
            this.typeVmProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 16);
            this.videoDetailVmProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 17);
            this.webViewVmProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, self, 18);
        }

        // Maps each view model class name to the provider that creates it.
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // 19 is the count of put calls below.
            MapBuilder editor = MapBuilder.newMapBuilder(19);
            // Each key is the fully qualified name of the class its provider creates. The same 19
            // names appear in ActivityComponentImpl.getHiltInternalFactoryFactory, and the two lists
            // must stay identical.
            editor.put("com.evnoro.come.modules.advert.vm.AdvertImgVm", advertImgVmProvider);
            editor.put("com.evnoro.come.modules.historycollection.collection.vm.CollectionVm", collectionVmProvider);
            editor.put("com.evnoro.come.modules.historycollection.vm.HistoryCollectionVm", historyCollectionVmProvider);
            editor.put("com.evnoro.come.modules.historycollection.history.vm.HistoryVm", historyVmProvider);
            editor.put("com.evnoro.come.modules.loginregister.login.vm.LoginVm", loginVmProvider);
            editor.put("com.evnoro.come.modules.main.vm.MainVm", mainVmProvider);
            editor.put("com.evnoro.come.modules.mine.vm.MineVm", mineVmProvider);
            editor.put("com.evnoro.come.modules.videodetail.full.vm.PlayerFullBottomPlayerVm", playerFullBottomPlayerVmProvider);
            editor.put("com.evnoro.come.modules.videodetail.full.vm.PlayerFullBottomRateVm", playerFullBottomRateVmProvider);
            editor.put("com.evnoro.come.modules.videodetail.full.vm.PlayerFullBottomSectionVm", playerFullBottomSectionVmProvider);
            editor.put("com.evnoro.come.modules.recommend.vm.RecommendVm", recommendVmProvider);
            editor.put("com.evnoro.come.modules.loginregister.reg.vm.RegVm", regVmProvider);
            editor.put("com.evnoro.come.modules.search.main.vm.SearchViewModel", searchViewModelProvider);
            editor.put("com.evnoro.come.modules.settings.vm.SettingsVm", settingsVmProvider);
            editor.put("com.evnoro.come.modules.splash.vm.SplashVm", splashVmProvider);
            editor.put("com.evnoro.come.modules.start.vm.StartAdvertVm", startAdvertVmProvider);
            editor.put("com.evnoro.come.modules.type.vm.TypeVm", typeVmProvider);
            editor.put("com.evnoro.come.modules.videodetail.vm.VideoDetailVm", videoDetailVmProvider);
            editor.put("com.evnoro.come.modules.webview.vm.WebViewVm", webViewVmProvider);
            // A new map is built on each call. Its values are this component's provider fields,
            // though, so two calls hand out the same provider objects.
            return editor.build();
        }

        // Creates the view model that belongs to the given index.
        private static final class SwitchingProvider<T> implements Provider<T> {
            /**
             * Chooses which view model class get constructs. The value comes from
             * ViewModelComponentImpl.initialize.
             */
            private final int id;

            /**
             * Only id is kept, because get needs nothing from the passed components.
             */
            private SwitchingProvider(AppComponentImpl appComponent,
                    ActivityRetainedComponentImpl activityRetainedComponent,
                    ViewModelComponentImpl viewModelComponent, int id) {
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // For example, the provider made with id 12 returns a new SearchViewModel on each
                // call. The cast to T is unchecked, so each field's type must name the same class
                // as its case, or the error only shows up where the value is used.
                switch (id) {
                    case 0:
                        // Each case calls a no-argument constructor, so no dependency or
                        // SavedStateHandle is passed to the new view model.
                        return (T) new AdvertImgVm();
                    case 1:
                        return (T) new CollectionVm();
                    case 2:
                        return (T) new HistoryCollectionVm();
                    case 3:
                        return (T) new HistoryVm();
                    case 4:
                        return (T) new LoginVm();
                    case 5:
                        return (T) new MainVm();
                    case 6:
                        return (T) new MineVm();
                    case 7:
                        return (T) new PlayerFullBottomPlayerVm();
                    case 8:
                        return (T) new PlayerFullBottomRateVm();
                    case 9:
                        return (T) new PlayerFullBottomSectionVm();
                    case 10:
                        return (T) new RecommendVm();
                    case 11:
                        return (T) new RegVm();
                    case 12:
                        return (T) new SearchViewModel();
                    case 13:
                        return (T) new SettingsVm();
                    case 14:
                        return (T) new SplashVm();
                    case 15:
                        return (T) new StartAdvertVm();
                    case 16:
                        return (T) new TypeVm();
                    case 17:
                        return (T) new VideoDetailVm();
                    case 18:
                        return (T) new WebViewVm();
                    default:
                        // Any id outside 0 to 18 lands here and throws an AssertionError carrying
                        // that id. This is what happens if a provider id is added in initialize
                        // without a matching case.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Each build() call creates a fresh ActivityRetainedComponentImpl tied to this application
     * component.
     */
    private static final class ActivityRetainedComponentBuilder
            implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        private final AppComponentImpl appComponent;

        private ActivityRetainedComponentBuilder(AppComponentImpl appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityRetainedComponent build() {
            // Nothing is cached, so two build calls give two retained components, each with its
            // own lifecycle provider.
            return new ActivityRetainedComponentImpl(appComponent);
        }
    }

    /**
     * Sits between the application and its activities; every activity component built from it
     * shares its activityRetainedLifecycleProvider.
     */
    private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
        private final AppComponentImpl appComponent;
        private final ActivityRetainedComponentImpl self;

        /**
         * Filled in initialize. DoubleCheck makes the lifecycle object a single instance within
         * this retained component, not across the application.
         */
        private Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider;

        private ActivityRetainedComponentImpl(AppComponentImpl appComponent) {
            this.self = this;

            this.appComponent = appComponent;

            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // activityRetainedLifecycleProvider is created once per retained component, so every
            // call to activityRetainedLifecycle goes through the same provider.
            this.activityRetainedLifecycleProvider =
                    DoubleCheck.provider(new SwitchingProvider<>(appComponent, self, 0));
        }

        @Override
        public ActivityComponentBuilder activityBuilder() {
            // Each activity builder receives self. This is how activity components reach this
            // retained component and, through it, their view model components.
            return new ActivityComponentBuilder(appComponent, self);
        }

        @Override
        public ActivityRetainedLifecycle activityRetainedLifecycle() {
            // The first call creates the lifecycle object, and later calls on this component
            // return the cached one.
            return activityRetainedLifecycleProvider.get();
        }

        /**
         * Ignores its constructor arguments. Only id 0 is ever passed in, so get needs no switch.
         */
        private static final class SwitchingProvider<T> implements Provider<T> {
            private SwitchingProvider(AppComponentImpl appComponent,
                    ActivityRetainedComponentImpl activityRetainedComponent, int id) {
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // The DoubleCheck wrapper in initialize is what keeps this to one lifecycle object
                // per retained component.
                return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            }
        }
    }

    /**
     * Creates a new AppDataStore on every get. The single shared instance comes from the
     * DoubleCheck wrapper in AppComponentImpl.initialize, not from this class.
     */
    private static final class SharedInstanceProvider<T> implements Provider<T> {
        private SharedInstanceProvider(AppComponentImpl appComponent, int id) {
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            return (T) new AppDataStore();
        }
    }

    /**
     * The public entry point for creating the root component.
     */
    public static final class Builder {
        private ApplicationContextModule applicationContextModule;

        private Builder() {
        }

        public Builder setApplicationContextModule(ApplicationContextModule applicationContextModule) {
            // Null is accepted here and rejected later by the requirement check in build.
            this.applicationContextModule = applicationContextModule;
            return this;
        }

        /**
         * setApplicationContextModule must be called first; the component keeps this module, and
         * ActivityComponentImpl.getHiltInternalFactoryFactory derives the Application from it.
         */
        public AppComponentBase build() {
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            // Each build call makes a new component with its own AppDataStore cache, so building
            // twice gives two separate stores.
            return new AppComponentImpl(applicationContextModule);
        }
    }
}
