/*
 * A shared base for the Robolectric tests. One static MockWebServer serves every test, and
 * pointAtServer rewrites the API setting and drains leftover requests before each test. The
 * helpers await, took and check subscribe to a call, pump the main looper until the reply arrives,
 * and compare the next recorded request with an expected "METHOD path {params}" string.
 */
package com.evtevia.shopassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evtevia.shopassistant.api.SimpleNetObserver;
import com.evtevia.shopassistant.host.ShopServer;
import com.evtevia.shopassistant.utils.SpManager;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app as Robolectric boots it, with the API setting pointing at one local server for the
 * whole run (the setting is read once per class loader). The server answers "{}" unless a test
 * queues a reply.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * The server is static, so it starts once per class loader and keeps one port for every test
     * in it.
     */
    protected static final MockWebServer SERVER = startServer();

    private static MockWebServer startServer() {
        MockWebServer server = new MockWebServer();
        QueueDispatcher dispatcher = new QueueDispatcher();
        dispatcher.setFailFast(new MockResponse().setBody("{}"));
        server.setDispatcher(dispatcher);
        try {
            server.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    @Before
    public void pointAtServer() throws InterruptedException {
        // Robolectric gives each test fresh preferences, so the setting is written again before
        // every test, with the port never changing.
        SpManager.putString("api_setting", "http://127.0.0.1:" + SERVER.getPort());
        // takeRequest with a zero timeout returns null at once when nothing is queued, which ends
        // the drain.
        while (SERVER.takeRequest(0, TimeUnit.MILLISECONDS) != null) {
            // Requests left from an earlier test.
        }
    }

    /** Runs the main looper until done holds or ms have passed; returns done. */
    protected static boolean waitFor(BooleanSupplier done, int ms) {
        // Each round sleeps 5 ms so io threads can work, then idles the main looper to run what
        // they posted; e.g. 1000 ms allows at most about 200 rounds.
        for (long end = System.currentTimeMillis() + ms; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more, so one met in the last round still counts.
        return done.getAsBoolean();
    }

    /** Subscribes as the app does; the result, or the error, once it has reached the main thread. */
    protected static <T> Object await(Observable<T> call) {
        Object[] result = new Object[1];
        call.subscribe(new SimpleNetObserver<T>() {
            @Override
            public void onSuccess(T t) {
                // Delivery on another thread records an AssertionError, which check then reports
                // as a failure.
                result[0] = Looper.myLooper() == Looper.getMainLooper() ? t : new AssertionError("off the main thread");
            }

            @Override
            public void onError(Throwable e) {
                // Calling super keeps the app's error logging before the error is recorded as the
                // result.
                super.onError(e);
                result[0] = e;
            }
        });
        waitFor(() -> result[0] != null, 20000);
        // The result is still null if nothing arrived within 20 s.
        return result[0];
    }

    /** The next request as "METHOD path {params}", its params taken from the query or the form. */
    protected static String took() throws InterruptedException {
        RecordedRequest request = SERVER.takeRequest(5, TimeUnit.SECONDS);
        HttpUrl url = ShopServer.params(request);
        // A TreeMap sorts the names, so {account=a, password=p} comes out the same whatever order
        // the app added them in.
        TreeMap<String, String> params = new TreeMap<>();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        // Only the encoded path is kept, e.g. POST /api/site/account/logout {}.
        return request.getMethod() + " " + request.getRequestUrl().encodedPath() + " " + params;
    }

    /** Makes the call, checks that a reply reached the caller and what the server got; the reply. */
    protected static Object check(Observable<?> call, String request) throws InterruptedException {
        Object reply = await(call);
        // The reply's text is the failure message, so an error shows its cause.
        assertFalse(String.valueOf(reply), reply == null || reply instanceof Throwable);
        assertEquals(request, took());
        return reply;
    }
}
