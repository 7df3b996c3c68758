/*
 * Stand-in for the shop server, which can't be had here: an okhttp MockWebServer on 127.0.0.1. It
 * answers the update check with the version and file that it was started with, and every other
 * path with a JSON reply built from the request (its path and params). It keeps the requests that
 * it got.
 */
package com.evtevia.shopassistant.host;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class ShopServer extends Dispatcher {

    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final int version;
    private final String file;

    public ShopServer(int version, String file) {
        this.version = version;
        this.file = file;
        server.setDispatcher(this);
    }

    /** Starts the server; its base address. */
    public String start() throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        return "http://127.0.0.1:" + server.getPort();
    }

    public List<String> requests() {
        return requests;
    }

    /** The request's params as the query of a URL: a GET's own query, or else its form body. */
    public static HttpUrl params(RecordedRequest request) {
        String form = request.getBody().readUtf8();
        return request.getMethod().equals("GET") ? request.getRequestUrl()
                : HttpUrl.get("http://form/" + (form.isEmpty() ? "" : "?" + form));
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        HttpUrl params = params(request);
        JsonObject reply = new JsonObject();
        if (path.equals("/shop/apps/manageapp/manage/update/check")) {
            reply.addProperty("version", version);
            reply.addProperty("file", file);
        } else {
            JsonObject values = new JsonObject();
            for (String name : params.queryParameterNames()) {
                values.addProperty(name, params.queryParameter(name));
            }
            reply.addProperty("path", path);
            reply.add("params", values);
        }
        requests.add(request.getMethod() + " " + path + (params.query() == null ? "" : "?" + params.query()) + " -> " + reply);
        return new MockResponse().setBody(reply.toString());
    }
}
