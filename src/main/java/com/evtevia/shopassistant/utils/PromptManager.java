/*
 * An update prompt helper whose one method builds the dialog on the given activity and records
 * that the dialog was shown.
 */
package com.evtevia.shopassistant.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.evtevia.shopassistant.R;

/**
 * 提示框
 */
public class PromptManager {

    /**
     * Shows the update dialog, whose update button opens file. Only when force is false can it be
     * dismissed. Stores update_hint, which stops further update checks in this process. An activity
     * that has closed since the check can show no window, so it gets no prompt and the next return
     * to the foreground checks again.
     */
    public static void showUpdatePrompt(Activity activity, String file, boolean force) {
        // Showing a dialog on a finishing or destroyed activity would fail to add its window, so
        // the method returns before building one.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.update_title)
                .setMessage(R.string.update_message)
                .setCancelable(!force)
                .setPositiveButton(R.string.update_now, (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(file))));
        if (!force) {
            builder.setNegativeButton(R.string.update_later, null);
        }
        builder.show();
        // The flag is written only after show, so the early return above leaves it unset.
        SpManager.putBoolean("update_hint", true);
    }
}
