/*
 * Stand-in for the push vendor's client, a service that can't be had here: it hands out one
 * registration token for this install and delivers nothing.
 */
package com.vendor.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class PushClient {

    public static String register(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("push_client", Context.MODE_PRIVATE);
        String token = preferences.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString("token", token).apply();
        }
        return token;
    }
}
