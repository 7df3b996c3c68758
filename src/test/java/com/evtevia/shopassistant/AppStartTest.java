/*
 * Robolectric tests of InitApp's start and of what follows it. Each test either reads the state
 * the start leaves behind (the OkGo client, the Glide tag, the Toasty colour, preferences and the
 * pusher) or drives the main looper and the local server to see which requests go out and when.
 * laterLaunch reruns onCreate on the same application object, as a second process would, after
 * storing the first-launch flag as false.
 */
package com.evtevia.shopassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;

import com.bumptech.glide.request.target.ViewTarget;
import com.evtevia.shopassistant.utils.SpManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.vendor.push.PushClient;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.util.ReflectionHelpers.getField;
import static org.robolectric.util.ReflectionHelpers.getStaticField;

/**
 * The app's start, push start, return to the foreground and the captcha URL.
 */
public class AppStartTest extends AppTestBase {

    /**
     * Robolectric boots TestInitApp, a subclass of InitApp, so the cast holds.
     */
    private final InitApp app = (InitApp) RuntimeEnvironment.getApplication();

    private SharedPreferences preferences() {
        return app.getSharedPreferences("shop_assistant", Context.MODE_PRIVATE);
    }

    /** A later start of the app in a new process, with the first-launch flag stored false. */
    private void laterLaunch() {
        SpManager.putBoolean("SP_IS_FIRST_ENTER_APP", false);
        app.onCreate();
    }

    @Test
    public void firstLaunchSetsUpTheAppWithoutCrashLogOrPush() {
        // The start sets Glide's view tag id to R.id.glide_tag; TestInitApp cleared it first, so
        // this value comes from this start.
        assertEquals(R.id.glide_tag, (int) (Integer) getStaticField(ViewTarget.class, "tagId"));
        OkHttpClient client = getField(OkGo.getInstance(), "okHttpClient");
        assertTrue(client.cookieJar() instanceof CookieJarImpl);
        assertTrue(client.interceptors().get(0) instanceof HttpLoggingInterceptor);
        // Read and write time out after 60 s and connect after 15 s, all given in milliseconds.
        assertEquals(List.of(60000, 60000, 15000), List.of(client.readTimeoutMillis(), client.writeTimeoutMillis(), client.connectTimeoutMillis()));
        assertEquals(CacheMode.REQUEST_FAILED_READ_CACHE, getField(OkGo.getInstance(), "cacheMode"));
        assertEquals(-1L, (long) (Long) getField(OkGo.getInstance(), "cacheTime"));
        assertEquals(3, (int) (Integer) getField(OkGo.getInstance(), "retryCount"));
        assertEquals(app.getColor(R.color.toasty_info), (int) (Integer) getStaticField(Toasty.class, "infoColor"));
        // The WeChat SDK logs under this tag when the app registers with it.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(log -> log.msg.contains("register app")));
        // A null default tells an absent key apart from the empty string that the start writes.
        assertEquals("", preferences().getString("goodsKey", null));
        assertEquals("", preferences().getString("goods_cate_ids", null));
        // With a default of true, each read is false only if the start stored false.
        assertFalse(SpManager.getBoolean("inChat", true) || SpManager.getBoolean("update_hint", true));
        // A first launch creates no pusher.
        assertNull(InitApp.pusher);
    }

    @Test
    public void laterLaunchLogsCrashesAndStartsPush() {
        // The app's crash handler is swapped back out afterwards, so it does not stay installed
        // for later tests in this class loader.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        SpManager.putBoolean("update_hint", true);
        laterLaunch();
        // A later start resets update_hint, so each new process may prompt again.
        assertFalse(SpManager.getBoolean("update_hint"));
        assertNotNull(InitApp.pusher);
        try {
            // The installed handler is called directly with the exception; it writes one file in
            // the crash folder of the external cache and logs escrash: with the message under the
            // evtevia tag.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        File[] crashes = new File(app.getExternalCacheDir(), "crash").listFiles();
        assertEquals(1, crashes.length);
        assertTrue(ShadowLog.getLogsForTag("evtevia").stream().anyMatch(log -> log.msg.contains("escrash:") && log.msg.contains("boom")));
    }

    @Test
    public void pushStartsThirtySecondsAfterStartWithALoginToken() throws Exception {
        SpManager.putString("login_token", "token");
        laterLaunch();
        // Advancing the paused main looper by 29 s leaves the push start still pending, and 300 ms
        // of real time shows that no request reached the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertNull(SERVER.takeRequest(300, TimeUnit.MILLISECONDS));
        // One more second reaches the 30 s mark, and the request then carries the brand and the
        // token from PushClient, in sorted order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("POST /shop/apps/manageapp/manage/token/set {app_device=" + Build.BRAND + ", app_token=" + PushClient.register(app) + "}", took());
    }

    @Test
    public void noPushWithoutALoginToken() throws Exception {
        laterLaunch();
        // 31 s, past the mark, still sends nothing when no login_token is stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertNull(SERVER.takeRequest(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void backToTheForegroundChecksForAnUpdateOnce() throws Exception {
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        // The first start of an activity sends no update check.
        assertNull(SERVER.takeRequest(300, TimeUnit.MILLISECONDS));
        Intent badge = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        // No notifications are showing, so the badge broadcast carries 0.
        assertEquals(0, badge.getIntExtra("badge_count", -1));

        SERVER.enqueue(new MockResponse().setBody("{\"version\":12,\"file\":\"https://shop.example/app.apk\"}"));
        // Returning from the background sends the check, a GET with no params.
        activity.pause().stop().start();
        assertEquals("GET /shop/apps/manageapp/manage/update/check {}", took());
        // The reply is parsed on an io thread and posted to the main looper, which waitFor keeps
        // idling until the dialog appears.
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 20000));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.update_title), shadowOf(prompt).getTitle());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The update button opens the file address from the reply.
        assertEquals(Uri.parse("https://shop.example/app.apk"), shadowOf(app).getNextStartedActivity().getData());
        assertTrue(SpManager.getBoolean("update_hint"));
        // There is one badge broadcast for the first start and one for the return.
        assertEquals(2, shadowOf(app).getBroadcastIntents().size());

        activity.pause().stop().start();
        // update_hint is now stored, so a further return sends no check.
        assertNull(SERVER.takeRequest(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void versionElevenShowsNoPrompt() throws Exception {
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        SERVER.enqueue(new MockResponse().setBody("{\"version\":11,\"file\":\"https://shop.example/app.apk\"}"));
        activity.pause().stop().start();
        assertEquals("GET /shop/apps/manageapp/manage/update/check {}", took());
        // A reply of 11 brings no dialog within a second, while 12 in the test above brings one.
        assertFalse(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 1000));
    }

    @Test
    public void noPromptOnAnActivityClosedBeforeTheReply() throws Exception {
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        // Delaying the reply by 500 ms lets the activity be destroyed before the reply arrives.
        SERVER.enqueue(new MockResponse().setBody("{\"version\":12,\"file\":\"x\"}").setBodyDelay(500, TimeUnit.MILLISECONDS));
        activity.pause().stop().start().stop().destroy();
        assertFalse(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 2000));
        // The late reply produces neither a dialog nor update_hint.
        assertFalse(SpManager.getBoolean("update_hint"));
    }

    @Test
    public void captchaUrlCarriesTheSessionAndAFreshTime() {
        SpManager.putString("session_id", "s1");
        long before = System.currentTimeMillis();
        // The captcha address is built at call time from the API setting, the stored session id
        // and the current time in milliseconds.
        Uri url = Uri.parse(Config.getCaptchaUrl());
        assertTrue(url.toString().startsWith("http://127.0.0.1:" + SERVER.getPort() + "/utility/captcha/get?"));
        assertEquals("s1", url.getQueryParameter("session-id"));
        long time = Long.parseLong(url.getQueryParameter("time"));
        assertTrue(time >= before && time <= System.currentTimeMillis());
    }
}
