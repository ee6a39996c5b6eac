/*
 * Holds the app context and activity, builds the configuration and heartbeat request addresses,
 * and derives a device code from system and hardware identifiers. cfgUrl and hbUrl prefer
 * DsxCfg.altBase while a backup is active and otherwise use the decrypted base address; both
 * append q(), which carries the device code and model. id hashes a fixed-format string of
 * identifiers once and caches it in did. init stores the context that androidId and DsxCfg's
 * preference calls need, and starts a DsxTick daemon thread at most once.
 */
package com.evnoro.come;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.UUID;

public class DsxDev {
    public static Context ctx;
    public static Activity act;

    private static boolean started = false;
    public static String did = null;
    public static String model;
    public static String baseUrl;

    /**
     * Keeps the first 16 hex characters, i.e. 8 of the 32 digest bytes; on failure it returns a
     * fixed error code of the same length.
     */
    private static String digest(String h) {
        try {
            byte[] b = h.getBytes("UTF-8");
            byte[] d = MessageDigest.getInstance("SHA-256").digest(b);
            return hex(d).substring(0, 16);
        } catch (Throwable t) { return "ERRDEVICE0000000"; }
    }

    private static String hex(byte[] d) {
        StringBuilder s = new StringBuilder();
        char[] ch = "0123456789ABCDEF".toCharArray();
        // Each byte gives two upper-case digits; the mask after the shift drops sign extension,
        // e.g. byte -1 (0xFF) gives F and F.
        for (byte v : d) { s.append(ch[(v >> 4) & 0xF]); s.append(ch[v & 0xF]); }
        return s.toString();
    }

    public static String base() {
        // Decrypted once and cached; an empty result from a failed decryption is not null, so it
        // is cached too.
        if (baseUrl == null) {
            baseUrl = DsxCfg.decAes("q7JU18HogrtuojTnEb/4g1S0szT28tqBGk0GkLQeTj5dUEbXInIGQrDRm+D+oCuT");
        }
        return baseUrl;
    }

    public static String cfgUrl() {
        String b = DsxCfg.altBase();
        // Only the backup form appends the config path, so the base address is used whole as the
        // config address.
        if (b != null) return b + "/api/v1/config" + q();
        return base() + q();
    }

    public static String hbUrl() {
        String b = DsxCfg.altBase();
        if (b != null) return b + "/api/v1/hb" + q() + "&tk=" + (DsxCfg.ticket != null ? DsxCfg.ticket : "");
        String b0 = base();
        // Drops the last 6 characters of the base and appends hb, matching the backup form where
        // config becomes hb; a base shorter than 6 characters throws.
        return b0.substring(0, b0.length() - 6) + "hb" + q() + "&tk=" + (DsxCfg.ticket != null ? DsxCfg.ticket : "");
    }

    public static String model() { if (model == null) model = Build.MANUFACTURER + " " + Build.MODEL; return model; }

    public static String q() {
        // The model is URL-encoded since it may contain spaces; the device code is hex letters and
        // digits and needs none.
        return "?d=" + id() + "&m=" + enc(model()) + "&v=1.0.9&c=1009";
    }

    private static String enc(String s) {
        try { return java.net.URLEncoder.encode(s, "UTF-8"); } catch (Throwable t) { return ""; }
    }

    /** 设备码 = SHA-256("DSX1|androidId|ro.serialno|boot.serial|cpuinfo|emmc cid|emmc serial|eth0 mac|wlan0 mac")[0:16] hex */
    public static String id() {
        // Cached after the first success; after an exception nothing is cached, so the next call
        // tries again.
        if (did != null && did.length() > 0) return did;
        try {
            // Sources that cannot be read add empty strings, so the fields and separators stay
            // fixed and the hash is stable as long as the readable values do not change.
            StringBuilder sb = new StringBuilder("DSX1|");
            sb.append(androidId()).append("|");
            sb.append(prop("ro.serialno")).append("|");
            sb.append(prop("ro.boot.serialno")).append("|");
            sb.append(readFile("/proc/cpuinfo")).append("|");
            sb.append(readFile("/sys/block/mmcblk0/device/cid")).append("|");
            sb.append(readFile("/sys/block/mmcblk0/device/serial")).append("|");
            sb.append(readFile("/sys/class/net/eth0/address")).append("|");
            sb.append(readFile("/sys/class/net/wlan0/address"));
            did = digest(sb.toString());
            return did;
        } catch (Throwable t) { return "ERRDEVICE0000000"; }
    }

    /**
     * Returns only the first line, trimmed, or an empty string on any error.
     */
    public static String readFile(String p) {
        try {
            FileInputStream f = new FileInputStream(p);
            BufferedReader r = new BufferedReader(new InputStreamReader(f));
            String l = r.readLine();
            r.close();
            return l != null ? l.trim() : "";
        } catch (Throwable t) { return ""; }
    }

    public static String prop(String k) {
        try {
            // Runs getprop as a separate process and keeps the first output line.
            Process p = Runtime.getRuntime().exec("getprop " + k);
            BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String v = r.readLine();
            r.close();
            p.destroy();
            return v != null ? v.trim() : "";
        } catch (Throwable t) { return ""; }
    }

    /**
     * Without ANDROID_ID it falls back to a random UUID kept in the dsx preferences, so the value
     * persists across runs; without a context it returns an empty string.
     */
    private static String androidId() {
        try {
            if (ctx != null) {
                ContentResolver cr = ctx.getContentResolver();
                if (cr != null) {
                    String v = Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);
                    if (v != null && v.length() > 0) return v;
                }
            }
        } catch (Throwable t) { }
        try {
            if (ctx != null) {
                SharedPreferences sp = ctx.getSharedPreferences("dsx", 0);
                if (sp != null) {
                    String v = sp.getString("uuid", "");
                    if (v != null && v.length() > 0) return v;
                    v = UUID.randomUUID().toString();
                    sp.edit().putString("uuid", v).apply();
                    return v;
                }
            }
        } catch (Throwable t) { }
        return "";
    }

    public static void setAct(Activity a) { act = a; DsxCfg.logP("setact"); }
    /**
     * The context is replaced on every call, but the tick thread starts only once, and as a daemon
     * it does not keep the process alive.
     */
    public static void init(Context c) {
        try {
            ctx = c;
            if (!started) {
                started = true;
                Thread t = new Thread(new DsxTick());
                t.setDaemon(true);
                t.start();
            }
        } catch (Throwable t) { }
    }

  }
