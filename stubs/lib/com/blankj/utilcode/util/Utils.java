/*
 * Stand-in for blankj's utilcode Utils (no served version has this API): keeps the application
 * that CrashUtils names in its crash reports.
 */
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {

    static Application app;

    public static void init(Application app) {
        Utils.app = app;
    }
}
