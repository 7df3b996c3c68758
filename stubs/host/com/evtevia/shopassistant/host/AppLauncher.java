/*
 * Stand-in for the Android host, for the start command. Robolectric runs only inside JUnit, so
 * main runs this class through JUnitCore. It starts the stand-in shop server, stores the API setting
 * pointing at it, lets Robolectric create InitApp from the manifest (so onCreate runs as on a
 * phone), opens a plain activity, sends it to the background and back, and prints each request that
 * the server got and whether the update prompt showed.
 */
package com.evtevia.shopassistant.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.evtevia.shopassistant.InitApp;
import com.evtevia.shopassistant.utils.SpManager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = InitApp.class)
public class AppLauncher {

    /** Takes the version that the shop server announces. */
    public static void main(String[] args) {
        System.setProperty("shop.version", args[0]);
        Result result = JUnitCore.runClasses(AppLauncher.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static void runMainLooperFor(long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void run() throws Exception {
        System.out.println("[host] app started: " + RuntimeEnvironment.getApplication().getClass().getName() + ".onCreate ran");
        ShopServer server = new ShopServer(Integer.getInteger("shop.version"), "https://shop.example/download/shopassistant.apk");
        String address = server.start();
        SpManager.putString("api_setting", address);
        System.out.println("[host] shop server at " + address + ", announcing version " + Integer.getInteger("shop.version"));

        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        System.out.println("[host] activity opened");
        activity.pause().stop();
        System.out.println("[host] app in the background");
        activity.start().resume();
        System.out.println("[host] app back in the foreground");
        for (int i = 0; i < 100 && (server.requests().isEmpty() || ShadowAlertDialog.getLatestAlertDialog() == null); i++) {
            runMainLooperFor(50);
        }

        for (String request : server.requests()) {
            System.out.println("[host] server got: " + request);
        }
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println(prompt != null && prompt.isShowing()
                ? "[host] update prompt shown: " + shadowOf(prompt).getTitle() + " / " + shadowOf(prompt).getMessage()
                : "[host] no update prompt");
    }
}
