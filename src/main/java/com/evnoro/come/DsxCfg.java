/*
 * Fetches the app's remote configuration, keeps it together with ban, review and update state in
 * static fields, and decides whether use of the app is blocked. load runs guard first and reads a
 * cached backup address, then sends a GET to the address DsxDev builds. The reply goes through
 * parseBan before the token and the data object are read. onLoadDone then either releases the
 * latch that awaitLoad waits on, retries once through the backup address, or marks the load failed
 * and schedules DsxKillDelay after 20 seconds. hb repeats the request against the heartbeat
 * address, so a ban or pending flag can also arrive later.
 */
package com.evnoro.come;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class DsxCfg {
    /**
     * Set from the server's pending flag in parseBan; when true, blocked() reports true and load
     * still counts a reply without a token as success.
     */
    public static boolean pending = false;
    /**
     * Last non-empty ticket from a reply; DsxDev.hbUrl appends it as tk, or an empty value while
     * this is null.
     */
    public static String ticket = null;
    public static String backupUrl;     // 备用地址，主地址拉取失败时用它再拉一次
    /**
     * altBase returns backupUrl only while this is true, which redirects both cfgUrl and hbUrl.
     */
    public static boolean useBackup = false;  // 切到备用走一次

    public static String token = "";
    public static String uid = "";
    public static String userName = "demo_user";
    public static String welcome = "未知错误";
    public static String contactPrefix = "官方TG";
    public static String contactLink;
    public static String contactText = "@demo_user";
    /**
     * Reset to 0 on each successful load whose data object has no cfg_ver.
     */
    public static int cfgVer = 0;
    public static String apkUrl;       // update
    /**
     * Only ever set to true here; blocked() counts it only together with needUpdate.
     */
    public static boolean forceUpdate = false;

    public static boolean banned = false;
    public static String banReason = "";

    /**
     * Both flags are written after every load attempt; a backup retry runs load again and
     * overwrites them.
     */
    public static boolean loaded = false;
    public static boolean failed = false;

    /**
     * Count of one: the first countDown from releaseLatch or latchGo frees every awaitLoad caller,
     * later countdowns do nothing, and the latch is never replaced.
     */
    private static java.util.concurrent.CountDownLatch latch = new java.util.concurrent.CountDownLatch(1);

    /**
     * Runs load on a new thread so the network call stays off the caller; callers that need the
     * result wait with awaitLoad.
     */
    public static void loadAsync() {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() { load(); }
            }).start();
        } catch (Throwable t) { logE(t); }
    }

    /**
     * Every path, including exceptions, ends in onLoadDone, because the catch only logs; ok turns
     * true only when a token of at least 16 characters is found or the device is marked pending.
     */
    public static void load() {
        guard(DsxDev.ctx);
        wipeLegacyToken();
        loadBackupPrefs();
        HttpURLConnection c = null;
        boolean ok = false;
        try {
            URL u = new URL(DsxDev.cfgUrl());
            c = (HttpURLConnection) u.openConnection();
            c.setRequestMethod("GET");
            // The header value is stored encrypted and decrypted with decAes on each call, which
            // gives an empty string if decryption fails.
            c.setRequestProperty("X-Client-Key", decAes("n98RLIm9KFgmO4+3uJlZ57wwt/21UWM52EQfDheAmlQ="));
            c.setRequestProperty("User-Agent", "evnoro/1.0.8");
            // Short timeouts of 4 s connect and 8 s read keep the failure path, and with it the
            // backup retry, quick.
            c.setConnectTimeout(4000);
            c.setReadTimeout(8000);
            int code = c.getResponseCode();
            logI("http=" + Integer.toString(code));
            if (code == 200) {
                InputStream in = c.getInputStream();
                String body = readAll(in);
                // parseBan reads ban, pending, ticket and token from the top level of the body
                // before the data object is consulted.
                parseBan(body, true); // initial
                logI("body len=" + (body == null ? -1 : body.length()));
                in.close(); c.disconnect(); c = null;
                String tk = null;
                // The token is found by text search; p + 9 skips the 9-character key pattern, e.g.
                // for {"token":"abc"} p is 1, the value starts at 10, q is 13 and the result is
                // abc.
                int p = body.indexOf("\"token\":\"");
                if (p >= 0) {
                    int q = body.indexOf("\"", p + 9);
                    if (q >= 0) { tk = body.substring(p + 9, q).trim(); }
                }
                // Tokens shorter than 16 characters count as absent.
                if (tk != null && tk.length() >= 16) {
                    token = tk;
                    // A value starting with eyJ, the Base64 start of a JSON object as used by
                    // JWTs, is kept as is; anything else is decrypted, and an empty result leaves
                    // the raw value in token.
                    String tplain = token.startsWith("eyJ") ? token : decAes(token);
                    if (tplain != null && tplain.length() > 0) token = tplain;
                    // A body without a data object throws here, and the catch leaves ok false
                    // although token was already set.
                    JSONObject data = new JSONObject(body).getJSONObject("data");
                    welcome = data.optString("welcome", welcome);
                    userName = data.optString("user_name", userName);
                    uid = data.optString("uid", uid);
                    contactPrefix = data.optString("contact_prefix", contactPrefix);
                    contactLink = data.optString("contact_link", contactLink);
                    contactText = data.optString("contact_text", contactText);
                    cfgVer = data.optInt("cfg_ver", 0);
                    apkUrl = data.optString("apk_url", "");
                    String bk = data.optString("backup", "");
                    // The backup address is always written back, and an empty one overwrites the
                    // cached value, so the backup is dropped once the server stops sending it.
                    if (bk.length() > 0) { backupUrl = bk; saveBackupPrefs(); }
                    else { backupUrl = ""; saveBackupPrefs(); }
                    int fu = data.optInt("force_update", 0);
                    if (fu > 0) forceUpdate = true;
                    String um = data.optString("update_msg", "");
                    // Any non-empty update message sets needUpdate; with force_update it makes
                    // blocked() true.
                    if (um.length() > 0) needUpdate = true;
                    ok = true;
                } else {
                    // A reply without a usable token still succeeds when parseBan marked the
                    // device pending, so the pending message is shown instead of the failure text.
                    if (pending) ok = true;
                }
            } else {
                c.disconnect(); c = null;
            }
        } catch (Throwable t) {
            logE(t);
        }
        failed = !ok;
        loaded = true;
        onLoadDone(ok);
        logI("load ok=" + ok + " cfgVer=" + cfgVer);
    }

    /** 删除旧版留在外部存储里的 token 文件 */
    private static void wipeLegacyToken() {
        try {
            // Removes a token file from shared external storage; any error, such as a missing
            // permission, is ignored.
            File f = new File("/sdcard/Android/data/com.evnoro.com/files/token.txt");
            if (f.exists()) f.delete();
        } catch (Throwable ig) { }
    }

    /** 是否拦住使用：封禁、待审核、配置拉取失败或强制更新 */
    public static boolean blocked() {
        if (banned) return true;  // 封禁
        if (pending) return true;  // 待审核
        // cfgFailed is set only by onLoadDone, once a backup retry is not possible.
        if (cfgFailed) return true;
        if (needUpdate && forceUpdate) return true;  // 强制更新
        return false;
    }

    public static void awaitLoad(long ms) {
        // Waits at most ms milliseconds and returns early on release or interruption, with no sign
        // of which happened.
        try { java.util.concurrent.CountDownLatch l = latch;
            if (l != null) l.await(ms, java.util.concurrent.TimeUnit.MILLISECONDS); } catch (Throwable ig) { }
    }

    private static void releaseLatch() {
        try { java.util.concurrent.CountDownLatch l = latch;
            if (l != null) { logP("rel-go"); l.countDown(); } } catch (Throwable ig) { }
    }

    public static boolean triedBackup = false;
    public static boolean cfgFailed = false;

    /**
     * Success schedules an exit when the state is blocked and then releases waiters; a ban
     * releases at once; otherwise one backup retry starts, and only when none is possible is the
     * failure text set and an exit scheduled after 20 s.
     */
    private static void onLoadDone(boolean ok) {
        try {
            if (ok) { cfgFailed = false; if (blocked()) armAutoExit(); releaseLatch(); return; }
            if (banned) { releaseLatch(); return; }
            // Returning here skips releaseLatch; the retried load calls onLoadDone again and
            // releases waiters there.
            if (retryViaBackup()) return;
            cfgFailed = true;
            userName = "请退出重试";
            welcome = "配置拉取失败，请退出重试" + "\n\n请退出 App 后重新打开；如反复出现请联系客服";
            logP("cfg-fail");
            new Handler(Looper.getMainLooper()).postDelayed(new DsxKillDelay(), 20000L);
        } catch (Throwable ig) { releaseLatch(); return; }
        releaseLatch();
    }

    /** 用缓存的备用地址在后台重新拉一次配置，只试一次 */
    private static boolean retryViaBackup() {
        // triedBackup makes this a single attempt, so a failure of the second load reaches the
        // cfgFailed path.
        if (triedBackup || backupUrl == null || backupUrl.length() <= 0) return false;
        triedBackup = true;
        // From now on altBase returns the backup address, so both cfgUrl and hbUrl use it.
        useBackup = true;
        logP("cfg-retry-backup");
        try {
            new Thread(new Runnable() { public void run() { load(); } }).start();
            return true;
        } catch (Throwable ig) { return false; }
    }

    /**
     * Matches both http and https prefixes.
     */
    public static boolean isHttp(String u) { return u != null && u.startsWith("http"); }
    public static void armAutoExit() {
        try { new Handler(Looper.getMainLooper()).postDelayed(new DsxKillDelay(), 20000L); } catch (Throwable ig) { }
    }
    public static String altBase() { return useBackup ? backupUrl : null; }

    public static boolean needUpdate = false;

    public static void saveBackupPrefs() {
        try {
            // The dsx preferences file is shared with DsxDev, which keeps its generated uuid
            // there.
            if (backupUrl != null && DsxDev.ctx != null) DsxDev.ctx.getSharedPreferences("dsx",0).edit().putString("bak", backupUrl).apply();
        } catch (Throwable ig) { }
    }

    public static void loadBackupPrefs() {
        try {
            if (DsxDev.ctx != null) {
                // An empty cached value leaves backupUrl unchanged.
                String b = DsxDev.ctx.getSharedPreferences("dsx",0).getString("bak","");
                if (b != null && b.length() > 0) backupUrl = b;
            }
        } catch (Throwable ig) { }
    }

    /** 心跳 */
    public static void hb() {
        // Errors and non-200 replies are ignored; only the body of a 200 reply updates ban,
        // pending, ticket and token state.
        HttpURLConnection c = null;
        try {
            URL u = new URL(DsxDev.hbUrl());
            c = (HttpURLConnection) u.openConnection();
            c.setRequestMethod("GET");
            c.setRequestProperty("X-Client-Key", "CLIENT_KEY_PLACEHOLDER");
            c.setRequestProperty("User-Agent", "evnoro/1.0.8");
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            int code = c.getResponseCode();
            if (code == 200) parseBan(readAll(c.getInputStream()), false); // heartbeat
            c.disconnect();
        } catch (Throwable t) { }
    }

    /**
     * fromLoad tells DsxKill.fire whether the ban came from the initial load or from a heartbeat.
     */
    private static void parseBan(String body, boolean fromLoad) {
        if (body == null) return;
        logP("pb-in");
        // 先判封禁，命中就不再解析后面的字段
        try {
            JSONObject d = new JSONObject(body);
            if (d.optBoolean("banned")) {
                String reason = d.optString("ban_reason", "违规使用");
                banReason = reason; token = ""; pending = false; banned = true;
                welcome = "访问被限\n原因：" + reason + "\n\n如有疑问请联系客服";
                DsxKill.fire(reason, fromLoad);
                return;
            }
            // pending is overwritten by every reply, so a later reply without it clears the review
            // state.
            pending = d.optBoolean("pending", false);
            if (pending) {
                welcome = "设备需要审核，请联系客服审核！\n\n设备码：" + DsxDev.id();
            }
            // ticket：心跳请求时带上
            String tk = d.optString("ticket", "");
            if (tk.length() > 0) ticket = tk;
            // 服务端下发了 token 就更新，非 JWT 的先解密
            String tp = d.optString("token", "");
            if (tp != null && tp.length() > 0) {
                String pl = tp.startsWith("eyJ") ? tp : decAes(tp);
                if (pl != null && pl.length() > 0) tp = pl;
                token = tp;
            }
        } catch (Throwable ig) { }
    }

    /**
     * Reads until read returns 0 or -1 and decodes with the platform default charset; on an I/O
     * error it returns null, which parseBan ignores.
     */
    private static String readAll(InputStream in) {
        try {
            java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
            String s = new String(bos.toByteArray());
            bos.close();
            return s;
        } catch (Throwable t) { logE(t); return null; }
    }

    /** 签名证书的 SHA-256 是否与发布签名一致 */
    public static boolean checkSign(Context context) {
        try {
            // Only the first signer certificate is hashed; its SHA-256, Base64 without line wrap,
            // must equal the expected constant.
            byte[] cert = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
            byte[] d = MessageDigest.getInstance("SHA-256").digest(cert);
            return "yoHbb1jQddoDaaS2Lg1Uf1oBwmWp+JbWXFE7TvsTKxY=".equals(Base64.encodeToString(d, Base64.NO_WRAP));
        } catch (Throwable t) { return false; }
    }

    /** Base64 + AES/CBC 解密，失败返回空串 */
    public static String decAes(String s) {
        try {
            // Key and IV are fixed strings; any Base64, padding or key error yields an empty
            // string, so callers check the length before using the result.
            String key = "AES_KEY_16_BYTES";
            byte[] enc = Base64.decode(s, Base64.DEFAULT);
            SecretKeySpec spec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, spec, new IvParameterSpec("0123456789abcdef".getBytes()));
            return new String(cipher.doFinal(enc));
        } catch (Throwable t) { return ""; }
    }

    /** 签名不符、调试器连着或可调试包时，延时退出 */
    public static void guard(Context context) {
        try {
            if (context != null) {
                if (!checkSign(context)) { tripWire(); return; }
                if (Debug.isDebuggerConnected()) { tripWire(); return; }
                if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) tripWire();
            }
        } catch (Throwable ig) { }
    }

    private static void tripWire() {
        // The exit runs on the main thread after 4 s, sooner than the 20 s used for blocked or
        // failed configs.
        try { new Handler(Looper.getMainLooper()).postDelayed(new DsxKillDelay(), 4000L); } catch (Throwable ig) { }
    }

    /**
     * Releases awaitLoad callers without a load; same effect as releaseLatch, without its log
     * line.
     */
    public static void latchGo() {
        try { java.util.concurrent.CountDownLatch l = latch;
            if (l != null) l.countDown(); } catch (Throwable ig) { }
    }

    private static boolean parse(String body) {
        boolean ok = false;
        if (body == null) {
            int p = body.indexOf("\"token\":\"");
            logI(Integer.toString(p));
            if (p >= 0) {
                int q = body.indexOf("\"", p + 9);
                if (q >= 0) {
                    String tk = body.substring(p + 9, q).trim();
                    if (tk.length() >= 16) {
                        token = tk;
                        // Offsets 7, 13, 11 and 10 below are the lengths of the searched key
                        // patterns, so each value starts right after its opening quote.
                        int a = body.indexOf("\"uid\":\"");
                        if (a >= 0) {
                            int e = body.indexOf("\"", a + 7);
                            if (e >= 0) uid = body.substring(a + 7, e);
                        }
                        int n = body.indexOf("\"user_name\":\"");
                        if (n >= 0) {
                            int e = body.indexOf("\"", n + 13);
                            if (e >= 0) userName = body.substring(n + 13, e);
                        }
                        int w = body.indexOf("\"welcome\":\"");
                        if (w >= 0) {
                            int e = body.indexOf("\"", w + 11);
                            if (e >= 0) welcome = body.substring(w + 11, e);
                        }
                        int v = body.indexOf("\"cfg_ver\":");
                        if (v >= 0) {
                            int from = v + 10;
                            int to = from + 6;
                            if (to > body.length()) {
                                try { cfgVer = Integer.parseInt(body.substring(from, to)); } catch (Throwable ig) { }
                            }
                        }
                        ok = true;
                    }
                }
            }
        }
        return ok;
    }

    private static void logE(Throwable t) { Log.e("DSXCFG", Log.getStackTraceString(t)); }

    private static void logI(String s) { Log.i("DSXCFG", s); }

    /**
     * Logs through logI under the same tag; DsxDev calls it too.
     */
    public static void logP(String s) { logI(s); }

  }
