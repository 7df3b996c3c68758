/*
 * Builds each HTTP call as a cold Observable. address swaps the fixed server prefix for the API
 * setting when one is set, request runs the OkGo call for that address on an io thread once
 * subscribed, and parse turns the returned body into the caller's class. Results and errors then
 * reach the observer through the main looper, so UI code can subscribe without switching threads
 * itself.
 */
package com.evtevia.shopassistant.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evtevia.shopassistant.Config;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpMethod;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求：通过 OkGo 发送，回复解析为 bean
 */
public class RxUtils {

    private static final String SERVER = "https://shop.example";

    public static <T> Observable<T> request(HttpMethod method, String url, Class<T> clazz) {
        return request(method, url, clazz, new HashMap<>());
    }

    /**
     * url with a set API setting in place of the server address at its start.
     */
    public static String address(String url) {
        String apiSetting = Config.ApiConfig.apiSetting;
        return !TextUtils.isEmpty(apiSetting) && url.startsWith(SERVER) ? apiSetting + url.substring(SERVER.length()) : url;
    }

    /**
     * The request goes to url's address, runs on an io thread and its result is delivered on the
     * main thread.
     */
    public static <T> Observable<T> request(HttpMethod method, String url, Class<T> clazz, Map<String, String> params) {
        // The setting is read when the Observable is built, not when it is subscribed.
        String address = address(url);
        return Observable.fromCallable(() -> parse(OkGo.getInstance().execute(method, address, params), clazz))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post));
    }

    @SuppressWarnings("unchecked")
    private static <T> T parse(String body, Class<T> clazz) {
        // String.class gets the raw text, every other class the JSON parsed into it.
        return clazz == String.class ? (T) body : new Gson().fromJson(body, clazz);
    }
}
