package com.evnoro.come;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Ends the app for the user as Android does: the reason is shown on the current activity
 * (DsxDev.act), and its task is finished. A ban read while loading the config waits for the
 * launcher to show it first.
 */
public class DsxKill {
    static final long LOAD_NOTICE_MILLIS = 3000L;

    public static void fire(final String reason, boolean fromLoad) {
        DsxCfg.logP("kill");
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() { end(reason); }
        }, fromLoad ? LOAD_NOTICE_MILLIS : 0L);
    }

    /** On the main thread. */
    static void end(String reason) {
        Activity a = DsxDev.act;
        if (a == null) return;
        Toast.makeText(a, reason, Toast.LENGTH_LONG).show();
        a.finishAffinity();
    }
}
