/*
 * RxUtils.request is checked against the shared mock server SERVER. The tests cover how params
 * travel, how failures are retried and fall back to a cached reply, and how cookies are kept
 * across calls and a new onCreate. await gives either a request's result or the error it ended
 * with, so failures are tested with instanceof IOException.
 */
package com.evtevia.shopassistant.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evtevia.shopassistant.AppTestBase;
import com.lzy.okgo.model.HttpMethod;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;

/**
 * What every server call rests on: params, failures, retries, the cache and cookies. The API
 * setting and delivery on the main thread are checked by every call of the job tests.
 */
public class RxUtilsTest extends AppTestBase {

    private static final String URL = "https://shop.example/rule";

    @Test
    public void paramsGoInTheQueryOrTheFormAndNullsAreSentEmpty() throws Exception {
        // A null value goes out empty (a=), in the query of a GET and in the form of a POST, and
        // the space in b arrives intact.
        Map<String, String> params = new HashMap<>();
        params.put("a", null);
        params.put("b", "x y");
        check(RxUtils.request(HttpMethod.GET, URL, String.class, params), "GET /rule {a=, b=x y}");
        check(RxUtils.request(HttpMethod.POST, URL, String.class, params), "POST /rule {a=, b=x y}");
    }

    /**
     * Four 500s cover the first try and three retries.
     */
    private static void failNextFour() {
        for (int i = 0; i < 4; i++) {
            SERVER.enqueue(new MockResponse().setResponseCode(500));
        }
    }

    @Test
    public void failedRequestIsRetriedThriceThenReadsTheCacheOfAGetOrFails() throws Exception {
        SERVER.enqueue(new MockResponse().setBody("good"));
        assertEquals("good", await(RxUtils.request(HttpMethod.GET, URL, String.class)));
        failNextFour();
        int before = SERVER.getRequestCount();
        // After four failed tries, this GET gets the "good" reply cached by the first one. A count
        // of exactly 4 requests shows there are three retries.
        assertEquals("good", await(RxUtils.request(HttpMethod.GET, URL, String.class)));
        assertEquals(4, SERVER.getRequestCount() - before);

        failNextFour();
        // This is the same path with other params, so nothing is cached and the GET fails with an
        // IOException.
        assertTrue(await(RxUtils.request(HttpMethod.GET, URL, String.class, Map.of("page", "2"))) instanceof IOException);
        SERVER.enqueue(new MockResponse().setBody("sent"));
        assertEquals("sent", await(RxUtils.request(HttpMethod.POST, URL, String.class)));
        failNextFour();
        // This POST fails even though one just succeeded, so replies to POSTs are not read from
        // the cache.
        assertTrue(await(RxUtils.request(HttpMethod.POST, URL, String.class)) instanceof IOException);
        int closedPort;
        // Port 0 gets a free port, and closing the socket leaves nothing listening there. The
        // connection itself then fails and also ends in an IOException.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertTrue(await(RxUtils.request(HttpMethod.GET, "http://127.0.0.1:" + closedPort + "/", String.class)) instanceof IOException);
    }

    /** The cookies sent with a request whose reply is the given one. */
    private static String cookiesSentBefore(MockResponse reply) throws Exception {
        SERVER.enqueue(reply.setBody("{}"));
        await(RxUtils.request(HttpMethod.GET, URL, String.class));
        String cookies = SERVER.takeRequest(5, TimeUnit.SECONDS).getHeader("Cookie");
        return cookies == null ? "" : new TreeSet<>(Arrays.asList(cookies.split("; "))).toString();
    }

    @Test
    public void cookiesAreSentBackAndSurviveARestart() throws Exception {
        // Each call returns the cookies of its own request, which were set by the reply before it.
        // This first request sends none, and the second sends both cookies set by this reply.
        assertEquals("", cookiesSentBefore(new MockResponse().addHeader("Set-Cookie", "sid=1").addHeader("Set-Cookie", "old=1")));
        // This reply replaces sid and expires old with Max-Age=0, so the next request carries only
        // sid=2.
        assertEquals("[old=1, sid=1]", cookiesSentBefore(new MockResponse().addHeader("Set-Cookie", "sid=2").addHeader("Set-Cookie", "old=1; Max-Age=0")));
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("[sid=2]", cookiesSentBefore(new MockResponse()));
    }
}
