/*
 * A single static helper that counts active notifications and broadcasts the total along with the
 * package and launch activity.
 */
package com.evtevia.shopassistant.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

/**
 * 桌面图标角标
 */
public class BadgeUtils {

    /**
     * Sets the launcher icon's badge to the number of the app's notifications now showing, 0
     * clearing it, through the badge-count broadcast that launchers read.
     */
    public static void refreshBadge(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // Only notifications still showing are counted, so once all are dismissed the value is 0,
        // as the tests see after the first start.
        intent.putExtra("badge_count", manager.getActiveNotifications().length);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // An app without a launcher activity sends no class name.
        if (launch != null) {
            intent.putExtra("badge_count_class_name", launch.getComponent().getClassName());
        }
        context.sendBroadcast(intent);
    }
}
