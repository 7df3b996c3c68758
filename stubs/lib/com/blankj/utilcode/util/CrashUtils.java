/*
 * Stand-in for blankj's utilcode CrashUtils (no served version has this API): an uncaught-exception
 * handler that writes the crash info (time, app, thread, stack trace) to a file in the crash folder,
 * calls the listener with it, then hands the crash on to the handler that was there before.
 */
package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class CrashUtils {

    public interface OnCrashListener {
        void onCrash(String crashInfo, Throwable e);
    }

    public static void init(File crashDir, OnCrashListener listener) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            String time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS", Locale.US).format(new Date());
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            String crashInfo = "Time: " + time + "\nApp: " + (Utils.app == null ? "" : Utils.app.getPackageName())
                    + "\nThread: " + thread.getName() + "\n" + trace;
            crashDir.mkdirs();
            try (Writer writer = new FileWriter(new File(crashDir, "crash_" + time + ".txt"))) {
                writer.write(crashInfo);
            } catch (IOException ignored) {
                // The listener still gets the crash when the file can't be written.
            }
            // A null listener makes this throw, whereas utilcode's CrashUtils checks the listener
            // for null before calling it.
            listener.onCrash(crashInfo, e);
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        });
    }
}
