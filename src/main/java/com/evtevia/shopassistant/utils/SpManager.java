/*
 * Every accessor fetches the shop_assistant preferences through the running application, which is
 * found by reflection, so none needs a Context argument. Writes use apply, so a following read in
 * the same process already sees them. The login token, session id and account type live here
 * together; clearLoginState and clearSessionState remove them in two separate groups.
 */
package com.evtevia.shopassistant.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储：应用唯一的 SharedPreferences 文件
 */
public class SpManager {

    private static final String NAME = "shop_assistant";

    /**
     * Starts loading the file ahead of its first read. Every other member works without it.
     */
    public static void init() {
        preferences();
    }

    private static SharedPreferences preferences() {
        // The running application is looked up here, so this works from the first line of
        // InitApp.onCreate, before InitApp.appContext is set.
        try {
            // The platform caches SharedPreferences by name, so repeated calls get the same object
            // and the file is loaded only once.
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static String getLoginToken() {
        // Absent keys read as the empty string, never null.
        return preferences().getString("login_token", "");
    }

    public static String getSessionId() {
        return preferences().getString("session_id", "");
    }

    /**
     * The base address that replaces the server's in every request URL; empty for none.
     */
    public static String getApiSetting() {
        return preferences().getString("api_setting", "");
    }

    public static void clearLoginState() {
        // Removing account_type makes isStoreAccount and isMerchAccount both false; the session id
        // stays until clearSessionState.
        preferences().edit().remove("login_token").remove("account_type").apply();
    }

    public static void clearSessionState() {
        preferences().edit().remove("session_id").apply();
    }

    public static boolean isStoreAccount() {
        // The value is compared against the literal, so a missing type is simply false.
        return "store".equals(preferences().getString("account_type", ""));
    }

    public static boolean isMerchAccount() {
        return "merch".equals(preferences().getString("account_type", ""));
    }
}
