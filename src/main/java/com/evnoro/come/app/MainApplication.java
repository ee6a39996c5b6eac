/*
 * Holds the process-wide state that the rest of the app reaches statically: the single application
 * instance, its root component, and four message channels from UiEngine. onCreate builds and
 * injects the component before anything else, then sets up MMKV, the Room database and the
 * channels. It starts the remote config load last, after DsxDev has its base URL.
 * activityComponent and fragmentComponent build new components from the root on each call, so
 * screens that need theirs later store them.
 */
package com.evnoro.come.app;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;

import app.hilt.ActivityComponentBase;
import app.hilt.ActivityRetainedComponentBase;
import app.hilt.AppComponentBase;
import app.hilt.AppComponentImpl;
import app.hilt.FragmentComponentBase;

import bridge.MessageChannel;
import bridge.UiEngine;

import com.evnoro.come.DsxCfg;
import com.evnoro.come.DsxDev;
import com.tencent.mmkv.MMKV;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import database.DatabaseManager;

/**
 * Builds the app's component, opens its storage and channels, and starts the remote config and
 * heartbeat. The config server's address is the setting come.cfg.url.
 */
public class MainApplication extends Application {
    private static MainApplication app;
    private static MessageChannel decodeSecretChannel;
    private static MessageChannel decryptChannel;
    private static MessageChannel encryptChannel;
    private static MessageChannel domainChannel;

    private AppComponentBase component;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so get() and the component helpers work for anything started later in
        // onCreate.
        app = this;
        component = AppComponentImpl.builder().setApplicationContextModule(new ApplicationContextModule(this)).build();
        component.injectApplication(this);
        MMKV.initialize(this);
        DatabaseManager.INSTANCE.init(this);
        UiEngine engine = UiEngine.get();
        decodeSecretChannel = engine.decodeSecretChannel();
        decryptChannel = engine.decryptChannel();
        encryptChannel = engine.encryptChannel();
        domainChannel = engine.domainChannel();
        // A JVM system property; when it is unset, the loopback default is used.
        DsxDev.baseUrl = System.getProperty("come.cfg.url", "http://127.0.0.1:8090/api/v1/config");
        DsxDev.init(this);
        // Runs after DsxDev.init so the load starts with the base URL in place. SplashActivity
        // later waits on this load through DsxCfg.awaitLoad.
        DsxCfg.loadAsync();
    }

    public static MainApplication get() {
        return app;
    }

    /** The component of an activity, as Hilt's generated base class would make it in onCreate. */
    public static ActivityComponentBase activityComponent(Activity activity) {
        // A new retained component is built on every call and is never shared between activities.
        ActivityRetainedComponentBase retained = (ActivityRetainedComponentBase) app.component
                .activityRetainedBuilder().build();
        return (ActivityComponentBase) retained.activityBuilder().activity(activity).build();
    }

    public static FragmentComponentBase fragmentComponent(Fragment fragment) {
        // requireActivity throws when the fragment is not attached, so call this from onCreateView
        // or later.
        return (FragmentComponentBase) activityComponent(fragment.requireActivity()).fragmentBuilder()
                .fragment(fragment).build();
    }

    public static MessageChannel getDecodeSecretChannel() {
        return decodeSecretChannel;
    }

    public static MessageChannel getDecryptChannel() {
        return decryptChannel;
    }

    public static MessageChannel getEncryptChannel() {
        return encryptChannel;
    }

    public static MessageChannel getDomainChannel() {
        return domainChannel;
    }
}
